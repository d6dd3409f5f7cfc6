package com.ixnorix.ixnorix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.user.jabyam.view.JabYamActivity
import com.ixnorix.ixnorix.user.jabyam.view.JabYamVideoActivity
import com.ixnorix.ixnorix.user.number_prediction.view.NumberPredictionActivity
import com.ixnorix.ixnorix.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class PredictionTest : AppTest() {
    private val preferences by lazy {
        PreferencesModule(RuntimeEnvironment.getApplication()).let { it.providePreferencesManager(it.provideSharedPreferences()) }
    }

    /** Like waitUntil, but the clock moves on too, so animations run. */
    private fun runUntil(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    private fun shown(fm: FragmentManager, tag: String): Fragment {
        runUntil { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!
    }

    private fun click(fragment: Fragment, vararg ids: Int) = ids.forEach { fragment.requireView().findViewById<View>(it).performClick() }

    private fun result(activity: FragmentActivity): Fragment = shown(activity.supportFragmentManager, "NumberPredictionResultFragment")

    @Test
    fun numberPredictionUsesTheDailyQuotaThenARewardedAdGivesOneMore() {
        val activity = fromTab(userMain(), R.id.menu_check_horo_free, R.id.btnNumberHoro, NumberPredictionActivity::class.java)
        var input = shown(activity.supportFragmentManager, "NumberPredictionInputFragment")
        val digits = listOf(R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4, R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9)
        // One tap a frame, as a person types: each digit is posted to the screen before the next.
        "0812345678".forEach { click(input, digits[it - '0']); shadowOf(Looper.getMainLooper()).idle() }
        click(input, R.id.tvBirthDate)
        val date = shown(input.childFragmentManager, "DatePickerDialog").requireView() as ViewGroup
        (0 until date.childCount).map { date.getChildAt(it) }.filterIsInstance<DatePicker>().single().updateDate(1990, 4, 12)
        date.getChildAt(date.childCount - 1).performClick()
        click(input, R.id.tvBirthTime)
        click(shown(input.childFragmentManager, "timePicker"), R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView0, R.id.textViewConfirm)
        assertEquals("12:30", input.requireView().findViewById<TextView>(R.id.tvBirthTime).text.toString())

        // Robolectric leaves this activity's window GONE, so the loading animation's drawable is told it is hidden and
        // holds its play until shown; on a device the shown window plays it. Show the drawable as the window would,
        // once the answer is in: Robolectric plays a looping animation to its first loop only, where the app looks.
        val loading = activity.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavLoading)
        for (left in 2 downTo 0) {
            loading.drawable.setVisible(false, false)
            click(input, R.id.btnPredict)
            runUntil { preferences.numberPredictionQuota == left }
            loading.drawable.setVisible(true, false)
            assertTrue(result(activity).requireView().findViewById<RecyclerView>(R.id.rvPrediction).adapter!!.itemCount > 0)
            activity.onBackPressedDispatcher.onBackPressed()
            input = shown(activity.supportFragmentManager, "NumberPredictionInputFragment")
        }
        // The free quota is used up: the app asks for a rewarded ad, and the ad gives one more prediction.
        loading.drawable.setVisible(false, false)
        click(input, R.id.btnPredict)
        click(shown(input.childFragmentManager, "WATCH_VIDEO_AD_REQUIRE"), R.id.confirmButton)
        runUntil { preferences.numberPredictionQuota == -1 }
        loading.drawable.setVisible(true, false)
        click(result(activity), R.id.btnSeers)
        val seers = shown(activity.supportFragmentManager, "NumberPredictionSeerFragment").requireView().findViewById<RecyclerView>(R.id.rvSeer)
        runUntil { seers.adapter!!.itemCount > 0 }
    }

    @Test
    fun jabYamGivesTheDailyFreePredictionsThenOneMoreForARewardedAd() {
        val topics = fromTab(userMain(), R.id.menu_check_horo_free, R.id.btnJabYam, JabYamActivity::class.java)
        val topicScreen = shown(topics.supportFragmentManager, "JabYamTopicFragment")
        val list = topicScreen.requireView().findViewById<RecyclerView>(R.id.rvJabYamTopic)
        // The shake clip is downloaded first.
        runUntil { topics.findViewById<View>(R.id.boxProgressBar).visibility == View.GONE && list.findViewHolderForAdapterPosition(1) != null }
        for (round in 1..4) {
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iBtnTopicIcon)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            click(shown(topicScreen.childFragmentManager, "AlertJabYamTopicSelectDialog"), R.id.confirmButton)
            var intent: Intent? = null
            runUntil { shadowOf(topics).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == JabYamVideoActivity::class.java.name }?.also { intent = it } != null }
            val video = Robolectric.buildActivity(JabYamVideoActivity::class.java, intent).setup().get()
            val screen = shown(video.supportFragmentManager, "JabYamVideoFragment")
            runUntil { true }
            screen.requireView().performClick()
            // The fourth: the free quota is used up, and the rewarded ad gives one more.
            if (round == 4) click(shown(screen.childFragmentManager, "WATCH_VIDEO_AD_REQUIRE"), R.id.confirmButton)
            runUntil { video.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
            shadowOf(topics).receiveResult(intent, Activity.RESULT_OK, null)
            val prediction = shown(topicScreen.childFragmentManager, "jabyamPredictionDialog")
            runUntil { preferences.jabYamQuota == 3 - round }
            if (round == 1) {
                // The app's second topic, money: the stub's prediction for that id is money's, under the app's header for it.
                assertEquals(topics.getString(R.string.jabyam_prediction_dialog_prediction_header_topic_2),
                    prediction.requireView().findViewById<TextView>(R.id.tvPredictionHeader).text.toString())
                assertTrue(prediction.requireView().findViewById<TextView>(R.id.tvPrediction).text.startsWith("Money: "))
                // The prediction is shared as a picture of it.
                click(prediction, R.id.btnShareToFacebook)
                var share: Intent? = null
                runUntil { shadowOf(topics).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { share = it } != null }
                val image = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
                assertTrue(File(topics.cacheDir, image.lastPathSegment!!).length() > 0)
            }
            (prediction as DialogFragment).dismiss()
        }
        // The free quota comes back at the next midnight.
        assertEquals(TimeUtils.nextMidNightTimeInMillis, preferences.nextJabYamQuotaRedeemTimeMilli)
    }
}
