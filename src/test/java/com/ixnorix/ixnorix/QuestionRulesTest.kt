/*
 * Drives the member's and the seer's chat screens against the test server and checks what the
 * screens and server then show: message order and kinds, close-request states, the refund after
 * the reply window, and the seer's countdown header. Each test calls userWithCoins and askByApi,
 * then opens the chat.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.QuestionScreens.chatDialog
import com.ixnorix.ixnorix.QuestionScreens.items
import com.ixnorix.ixnorix.QuestionScreens.openChat
import com.ixnorix.ixnorix.QuestionScreens.rows
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.questionmessage.model.ConfirmCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.ReclaimCoinQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerReplyCountdownItem
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The rules the conversation rests on: order and kinds of messages, closing and refund states, the reply countdown. */
class QuestionRulesTest : QuestionSteps() {
    @Test
    fun messagesAreNewestFirstAndShownByAuthorAndKind() {
        userWithCoins()
        val id = askByApi("Order question")
        api("sent_question_message.php", seerToken(), "question_id" to id, "message" to "First, from the seer")
        val chat = openChat(question(id))
        waitUntil { items(chat).isNotEmpty() }
        // The photo and voice messages are sent through the chat's view model instead of the
        // picker and recorder screens. Each send is awaited by the list growing by one item.
        val viewModel = ViewModelProvider(chat)[QuestionMessageViewModel::class.java]
        viewModel.sentQuestionMessages("", PNG)
        waitUntil { items(chat).size == 2 }
        // A 64-byte temp file with a .aac name is uploaded with the duration label 00:03, which
        // the audio item must carry unchanged.
        viewModel.uploadAudioFile(File.createTempFile("voice", ".aac").apply { writeBytes(ByteArray(64)) }, "00:03")
        waitUntil { items(chat).size == 3 }
        // Newest first: index 0 is the last send, which is the audio, then comes the photo, then
        // the seer's first message.
        val shown = items(chat)
        // an answered, open question has no header row
        assertTrue(shown[0] is MessageSenderAudioItem && shown[1] is MessageSenderPhotoItem && shown[2] is MessageReceiverItem)
        assertEquals("00:03", (shown[0] as MessageSenderAudioItem).timeDuration)
    }

    @Test
    fun closeRequestIsDeclinedByMemberOrWithdrawnBySeer() {
        userWithCoins()
        val user = token()
        val id = askByApi("Close question")
        val seer = seerToken()
        api("sent_question_message.php", seer, "question_id" to id, "message" to "Answer")
        // need_confirmation 1 turns the close into a request. The member's chat then puts a
        // ConfirmCloseQuestionItem with active 2 at the top, and declining sets active back to 0
        // and keeps the message box enabled.
        api("close_question.php", seer, "id" to id, "need_confirmation" to 1)
        val chat = openChat(question(id))
        waitUntil { (items(chat).firstOrNull() as? ConfirmCloseQuestionItem)?.active == 2 }
        rows(chat.findViewById(R.id.recyclerViewMessages))[0].findViewById<View>(R.id.ignoreButton).performClick()
        waitUntil { question(id, user).active == 0 }
        assertTrue(chat.findViewById<View>(R.id.etNewMessage).isEnabled)

        api("close_question.php", seer, "id" to id, "need_confirmation" to 1)
        Accounts.logInSeer()
        // This is the same question, read with the member's token but opened in the seer's
        // session, where the top item is a SeerCloseQuestionItem. Withdrawing the request needs a
        // confirm in the SEER_CANCEL_REQUEST_CLOSE_QUESTION dialog.
        val seerChat = openChat(question(id, user))
        waitUntil { (items(seerChat).firstOrNull() as? SeerCloseQuestionItem)?.questionActive == 2 }
        rows(seerChat.findViewById(R.id.recyclerViewMessages))[0].findViewById<View>(R.id.cancelCloseQuestionButton).performClick()
        chatDialog(seerChat, "SEER_CANCEL_REQUEST_CLOSE_QUESTION")!!.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { question(id, user).active == 0 }
    }

    @Test
    fun coinsComeBackOnlyAfterTheReplyWindow() {
        userWithCoins()
        val id = askByApi("Refund question")
        val early = openChat(question(id))
        waitUntil { items(early).firstOrNull() is ReclaimCoinQuestionItem }
        val button = rows(early.findViewById(R.id.recyclerViewMessages))[0].findViewById<View>(R.id.reclaimCoinButton)
        // Before the reply window ends, the reclaim button is dimmed to half alpha, and a tap
        // opens no RECLAIM_COIN dialog.
        assertEquals(0.5f, button.alpha)
        button.performClick()
        assertNull(chatDialog(early, "RECLAIM_COIN"))

        TestServer.endReplyWindow(id)
        val late = openChat(question(id))
        waitUntil { items(late).firstOrNull() is ReclaimCoinQuestionItem }
        rows(late.findViewById(R.id.recyclerViewMessages))[0].findViewById<View>(R.id.reclaimCoinButton).performClick()
        chatDialog(late, "RECLAIM_COIN")!!.findViewById<View>(R.id.confirmButton).performClick()
        // After the confirm, the question reads refunded 1 and active 1, and the member's
        // remaining_coin is 100.
        waitUntil { question(id).refunded == 1 }
        assertEquals(1, question(id).active)
        assertEquals(100, api("get_user_profile.php")["data"].asJsonObject["remaining_coin"].asInt)
    }

    @Test
    fun seerSeesReplyCountdownThenLateNotice() {
        animationsTakeNoTime()
        userWithCoins()
        val user = token()
        val late = askByApi("Late question")
        val inTime = askByApi("Countdown question")
        TestServer.endReplyWindow(late)
        Accounts.logInSeer()
        // Opens a fresh chat as the seer for the member's question, waits for the countdown item
        // at the top, and returns the title view of that first row.
        val title = { id: Int ->
            val chat = openChat(question(id, user))
            waitUntil { items(chat).firstOrNull() is SeerReplyCountdownItem }
            rows(chat.findViewById(R.id.recyclerViewMessages))[0].findViewById<TextView>(R.id.tvTitle)
        }
        assertTrue(title(late).text.startsWith("Late reply, time given"))
        // the countdown ticks every second: run its first tick alone
        val countdown = title(inTime)
        // Runs main-looper tasks one at a time, at most 200, and stops as soon as the title holds
        // a colon, so that no later tick moves the time on.
        for (i in 0 until 200) if (':' !in countdown.text) shadowOf(Looper.getMainLooper()).runOneTask()
        // The prefix fixes the hours and minutes just under a full day and leaves the seconds
        // free; on failure, the message is the title's text.
        assertTrue(countdown.text.toString(), countdown.text.startsWith("Reply within 23:59:"))
    }
}
