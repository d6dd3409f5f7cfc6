package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.QuestionScreens.chatDialog
import com.ixnorix.ixnorix.QuestionScreens.items
import com.ixnorix.ixnorix.QuestionScreens.openChat
import com.ixnorix.ixnorix.QuestionScreens.rows
import com.ixnorix.ixnorix.QuestionScreens.send
import com.ixnorix.ixnorix.QuestionScreens.texts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.SeerCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerReplyCountdownItem
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.ixnorix.ixnorix.util.MediaPlayerManager
import com.ixnorix.ixnorix.util.customview.AudioRecorderView
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** Job 3: the seer answers a member's question from the tasks tab; the member then plays the seer's voice reply (job 2). */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded with ImageDecoder, which Robolectric's legacy graphics can't do
class QuestionSeerTest : SeerAppTest() {
    /** Robolectric's media player needs to know a sound's length to play it. */
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    /** The question as the member's history holds it. */
    private fun memberQuestion(token: String, id: Int): Question =
        api("get_question_and_live_history.php", "access_token" to token, "is_opened" to 1)["data"].asJsonArray
            .map { it.asJsonObject["question"] }.first { it.isJsonObject && it.asJsonObject["id"].asInt == id }
            .let { Gson().fromJson(it, Question::class.java) }

    @Test
    fun seerRepliesWithTextPhotoAndVoiceThenClosesAndMemberPlaysVoice() {
        animationsTakeNoTime()
        val (member, id) = memberAsks(1, "Which house number suits me?")
        val main = seerMain()
        var task: View? = null
        waitUntil {
            task = main.findViewById<RecyclerView?>(R.id.recyclerViewTasks)?.takeIf { it.adapter != null }
                ?.let { list -> rows(list).firstOrNull { r -> texts(r).any { "Which house number suits me?" in it } } }
            task != null
        }
        task!!.performClick()
        val chat = next(main, QuestionMessageActivity::class.java)
        waitUntil { items(chat).firstOrNull() is SeerReplyCountdownItem }
        send(chat, "Number 9")
        waitUntil { items(chat).firstOrNull() is SeerCloseQuestionItem }

        // A photo from the camera: the test writes the picture the camera app would.
        chat.findViewById<View>(R.id.imageButton).performClick()
        chatDialog(chat, "dialogFragment")!!.findViewById<View>(R.id.dialogCameraButton).performClick()
        val camera = shadowOf(chat).nextStartedActivityForResult
        File(chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.jpg").outputStream()
            .use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        chatDialog(chat, "confirmSendPhoto")!!.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { items(chat).any { it is MessageSenderPhotoItem } }

        // A voice message held for two seconds: the test writes the sound the microphone would, and ticks the timer.
        chat.findViewById<View>(R.id.micButton).performClick()
        val recorder = chat.findViewById<AudioRecorderView>(R.id.recordAudioView)
        waitUntil { recorder.visibility == View.VISIBLE }
        val button = recorder.findViewById<View>(R.id.recordButton)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        File(chat.getDir("audio", Context.MODE_PRIVATE), "sample.aac").writeBytes(ByteArray(256))
        val timer = AudioRecorderView::class.java.getDeclaredField("countUpTimer").apply { isAccessible = true }.get(recorder)
        shadowOf(timer as CountDownTimer).invokeTick(58_000)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitUntil { items(chat).any { it is MessageSenderAudioItem && it.timeDuration == "2" } }

        // Slide to close: the member is asked to confirm.
        val bar = rows(chat.findViewById(R.id.recyclerViewMessages))[0].findViewById<SeekBar>(R.id.closeQuestionSeekBar)
        bar.progress = 100
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        chatDialog(chat, "SEER_REQUEST_CLOSE_QUESTION")!!.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { memberQuestion(member, id).active == 2 }

        // The member opens the question and plays the voice reply, then stops it.
        Accounts.logInUser(api("get_user_profile.php", "access_token" to member)["data"].asJsonObject["phone_number"].asString)
        val heard = openChat(memberQuestion(member, id))
        waitUntil { items(heard).any { it is MessageReceiverAudioItem } }
        // the list is laid out again before each tap, as the screen is between a person's taps
        val voice = { rows(heard.findViewById(R.id.recyclerViewMessages))[items(heard).indexOfFirst { it is MessageReceiverAudioItem }] }
        voice().findViewById<View>(R.id.boxMessage).performClick()
        waitUntil { MediaPlayerManager.player?.isPlaying == true }
        voice().findViewById<View>(R.id.boxMessage).performClick()
        assertNull(MediaPlayerManager.player)
    }
}
