/*
 * Drives the seer side of the app under Robolectric: the splash screen, login, going online,
 * tasks, income and settings. It checks both the screens and the stub server's answers. Each test
 * clicks views found by id, then polls with waitUntil until the fragment, dialog or view that the
 * click produces exists, because fragments and network answers arrive asynchronously. Fragments
 * are found by the tags or container id the app uses, and the next activity is taken with next
 * after the click that starts it. Server state is read back through Accounts.post and api, so each
 * UI step is checked against the data it changed.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.login.view.seer.SeerLoginActivity
import com.ixnorix.ixnorix.login.view.seer.SeerLoginFragment
import com.ixnorix.ixnorix.login.view.seer.SeerPhoneLoginFragment
import com.ixnorix.ixnorix.login.view.seer.SeerPhonePasswordFragment
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.ixnorix.ixnorix.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import com.ixnorix.ixnorix.seer.webview.view.SeerAppConfigGuideActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerSettingActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.dialog.SeerLiveOptionDialog
import com.ixnorix.ixnorix.dialog.SeerOnlineServiceDialog
import com.ixnorix.ixnorix.seer.tasks.view.TaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage

class SeerTest : SeerAppTest() {
    /**
     * Looks the task screen up by its tag on every access instead of holding one reference, so
     * after a wait or a recreate the current instance is used; the hard cast throws if the tag
     * holds nothing or another type.
     */
    private val SeerMainActivity.tasks get() = supportFragmentManager.findFragmentByTag("TaskFragment") as TaskFragment

    /**
     * Reaches the seer login screen the way a person does: the splash screen leads to mode
     * selection, and the seer button there opens SeerLoginActivity.
     */
    private fun seerLogin(): SeerLoginActivity {
        val select = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java)
        select.binding.seerButton.performClick()
        return next(select, SeerLoginActivity::class.java)
    }

    /**
     * Waits until the fragment in fragmentContainer is of type T and has its view, which the
     * reified type lets the cast check at runtime. A call made before the previous step's
     * transaction commits keeps polling instead of returning the old page.
     */
    private inline fun <reified T : Fragment> SeerLoginActivity.page(): T {
        var page: T? = null
        // The also block stores the match as a side effect, so the poll both tests for the page
        // and captures it; a fragment of another type makes the safe cast null and the wait goes
        // on.
        waitUntil { (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? T)?.also { page = it }?.view != null }
        return page!!
    }

    @Test
    fun seerLogsInByPhoneAndPassword() {
        val login = seerLogin()
        // Each page call waits for the next fragment the container swaps in, so the order here
        // (phone login choice, phone number, password) must match the screens of the login flow.
        login.page<SeerLoginFragment>().requireView().findViewById<View>(R.id.phoneLoginButton).performClick()
        val phone = login.page<SeerPhoneLoginFragment>().requireView()
        phone.findViewById<EditText>(R.id.phoneNumberEditText).setText(Accounts.SEER_PHONE)
        phone.findViewById<View>(R.id.loginButton).performClick()
        val password = login.page<SeerPhonePasswordFragment>().requireView()
        password.findViewById<EditText>(R.id.passwordEditText).setText(Accounts.SEER_PASSWORD)
        password.findViewById<View>(R.id.loginButton).performClick()
        // Logging in with the known seer account must end by starting SeerMainActivity.
        assertNotNull(next(login, SeerMainActivity::class.java))
    }

    @Test
    fun seerGoesOnlineAndUsersSeeIt() {
        val main = seerMain()
        // A lambda rather than a value, so each call asks the server again and the assertions
        // before and after the toggle see the current online list.
        val onlineIds = {
            Accounts.post("ixnorix.api.url", "get_seers_list.php", JsonObject().apply { addProperty("mode", "online") })["data"]
                .asJsonArray.map { it.asJsonObject["id"].asInt }
        }
        waitUntil { main.tasks.view != null }
        val button = main.tasks.requireView().findViewById<View>(R.id.onlineButton)
        button.performClick()
        var dialog: SeerOnlineServiceDialog? = null
        waitUntil { (main.supportFragmentManager.findFragmentByTag("SeerOnlineServiceDialog") as? SeerOnlineServiceDialog)?.also { dialog = it }?.view != null }
        val live = dialog!!.requireView().findViewById<View>(R.id.liveCheckBox)
        // The checkboxes are toggles, so clicking only when one is not selected leaves both on,
        // whatever their state was when the dialog opened.
        if (!live.isSelected) live.performClick()
        val question = dialog!!.requireView().findViewById<View>(R.id.questionCheckBox)
        if (!question.isSelected) question.performClick()
        dialog!!.requireView().findViewById<View>(R.id.buyOKButton).performClick()
        var option: SeerLiveOptionDialog? = null
        // Confirming with live selected opens SeerLiveOptionDialog as a child of the service
        // dialog, so it is searched for in that dialog's child fragment manager, not the
        // activity's.
        waitUntil { (dialog!!.childFragmentManager.fragments.firstOrNull { it is SeerLiveOptionDialog } as? SeerLiveOptionDialog)?.also { option = it }?.view != null }
        option!!.requireView().findViewById<View>(R.id.videoCallButton).performClick()
        // The online button turns selected only once the choice has gone through, so from here on
        // the socket service is expected in the foreground.
        waitUntil { button.isSelected }
        // Going online must leave the socket service with a foreground notification that has not
        // been stopped.
        assertTrue(shadowOf(socketService).lastForegroundNotification != null && !shadowOf(socketService).isForegroundStopped)
        assertTrue(1 in onlineIds())
        // Reads the seer's services from the server; the filter keeps only question entries, and
        // the list of their statuses must be exactly [1].
        val services = Accounts.post("ixnorix.api.url", "get_seer_detail.php", JsonObject().apply { addProperty("id", 1) })["data"]
            .asJsonObject["services"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(1), services.filter { it["service_type"].asString == "question" }.map { it["status"].asInt }) // questions stay on
        // Opens the configuration guide; the rest of the test keeps using the same button instance
        // on main.
        main.tasks.requireView().findViewById<View>(R.id.btnDisablePowerSaver).performClick()
        assertNotNull(next(main, SeerAppConfigGuideActivity::class.java))

        // Clicking the still-selected button goes offline: the foreground is stopped and id 1 must
        // leave the online list.
        button.performClick()
        waitUntil { !button.isSelected }
        assertTrue(shadowOf(socketService).isForegroundStopped)
        assertFalse(1 in onlineIds())
    }

    @Test
    fun specialOccasionChoiceSurvivesARotation() {
        // Taking the activity as a parameter lets the same helper find the new dialog instance
        // after the recreate.
        fun online(main: SeerMainActivity): SeerOnlineServiceDialog {
            var dialog: SeerOnlineServiceDialog? = null
            waitUntil { (main.supportFragmentManager.findFragmentByTag("SeerOnlineServiceDialog") as? SeerOnlineServiceDialog)?.also { dialog = it }?.view != null }
            return dialog!!
        }
        // The special-occasion options live in the service dialog's child fragment manager, so
        // they are looked up there by tag and waited for until their view exists.
        fun options(dialog: SeerOnlineServiceDialog): View {
            waitUntil { dialog.childFragmentManager.findFragmentByTag("SeerSpecialOccasionOptionDialogFragment")?.view != null }
            return dialog.childFragmentManager.findFragmentByTag("SeerSpecialOccasionOptionDialogFragment")!!.requireView()
        }
        val main = seerMain() // the seer's special-occasion service is off
        waitUntil { main.tasks.view != null }
        // Ticking the special-occasion box, which starts unselected because that service is off,
        // brings up the options fragment.
        main.tasks.requireView().findViewById<View>(R.id.onlineButton).performClick()
        online(main).requireView().findViewById<View>(R.id.specialOccasionQuestionCheckBox).performClick()
        // Waiting for the options before recreating makes sure they exist when state is saved, so
        // the rotation tests that the nested dialog is restored.
        options(online(main))
        // recreate destroys this activity and builds a new one, so main and its fragments must not
        // be used after this line.
        main.recreate()
        var rotated: SeerMainActivity? = null
        // The new instance is found among the resumed activities by identity, skipping the old one
        // in case it is still listed.
        waitUntil { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<SeerMainActivity>().firstOrNull { it !== main }?.also { rotated = it } != null }
        val dialog = online(rotated!!)
        // Both the dialog and the options come from the restored instances; choosing the option
        // tagged 5 and submitting must leave the checkbox selected.
        options(dialog).findViewWithTag<View>(5).performClick()
        options(dialog).findViewById<View>(R.id.tvSeerSpecialOccasionOptionSubmitButton).performClick()
        assertTrue(dialog.requireView().findViewById<View>(R.id.specialOccasionQuestionCheckBox).isSelected)
    }

    @Test
    fun taskOpensTheQuestionToAnswer() {
        animationsTakeNoTime()
        // The member asks before the seer's main screen loads, so the task list can contain the
        // question; the returned id is what the opened question must carry.
        val (_, id) = memberAsks(7, "Will I pass my exam?")
        val main = seerMain("+66800000002")
        val list = main.tasks.requireView().findViewById<RecyclerView>(R.id.recyclerViewTasks)
        var row: View? = null
        // Only laid-out children of the RecyclerView are scanned, so the wait repeats until a
        // bound row shows the text; the null-safe chain skips rows without tvQuestion.
        waitUntil { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvQuestion)?.text?.contains("Will I pass my exam?") == true }?.also { row = it } != null }
        row!!.performClick()
        val message = next(main, QuestionMessageActivity::class.java)
        // The question screen receives the task as a Parcelable Question extra, and its id must
        // equal the id of the member's question.
        assertEquals(id, message.intent.getParcelableExtra<Question>("question")!!.id)
    }

    @Test
    fun incomeShowsClosedQuestionsAndEmailsTheReport() {
        val seer = "+66800000004"
        // The member asks, the seer answers through the API and the member closes the question, so
        // the income tab has one closed question to count.
        val (member, id) = memberAsks(19, "Is this a good year to move house?")
        // The seer logs in through the API directly to get the access token needed for answering.
        val seerToken = api("seer_login.php", "mode" to "P", "phone_number" to seer, "password" to Accounts.SEER_PASSWORD)["data"]
            .asJsonObject["access_token"].asString
        api("sent_question_message.php", "access_token" to seerToken, "question_id" to id, "message" to "Yes, after March.")
        api("close_question.php", "access_token" to member, "question_id" to id)
        val main = seerMain(seer)
        main.findViewById<BottomNavigationView>(R.id.seerBottomNavigationView).selectedItemId = R.id.menu_income
        val income = main.supportFragmentManager.findFragmentByTag("IncomeFragment")!!
        // The count text starts with "1 " once the closed question is loaded; the monthly income
        // is then checked only by its ending.
        waitUntil { income.view?.findViewById<TextView>(R.id.tvQuestionCount)?.text?.startsWith("1 ") == true }
        assertTrue(income.requireView().findViewById<TextView>(R.id.tvMonthlyIncome).text.endsWith(" 30"))

        // Sending the report first asks for confirmation in a child AlertDialog; after confirming,
        // the test waits for the dialog tagged alertSendReportIncomeSuccess.
        income.requireView().findViewById<View>(R.id.ivSendReportIncome).performClick()
        waitUntil { (income.childFragmentManager.findFragmentByTag("alertSendReportIncome") as? AlertDialog)?.view != null }
        (income.childFragmentManager.findFragmentByTag("alertSendReportIncome") as AlertDialog).requireView()
            .findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { income.childFragmentManager.findFragmentByTag("alertSendReportIncomeSuccess") != null }
    }

    @Test
    fun settingsLogOutBackToSelectMode() {
        val main = seerMain("+66800000003")
        // Settings are reached through the profile tab's menu button; logging out needs the LOGOUT
        // confirmation and must end at SelectModeActivity.
        main.findViewById<BottomNavigationView>(R.id.seerBottomNavigationView).selectedItemId = R.id.menu_seer_profile
        val profile = main.supportFragmentManager.findFragmentByTag("SeerProfileFragment")!!
        waitUntil { profile.view != null }
        profile.requireView().findViewById<View>(R.id.menuSettingButton).performClick()
        val settings = next(main, SeerSettingActivity::class.java)
        settings.findViewById<View>(R.id.logoutButton).performClick()
        waitUntil { (settings.supportFragmentManager.findFragmentByTag("LOGOUT") as? AlertDialog)?.view != null }
        (settings.supportFragmentManager.findFragmentByTag("LOGOUT") as AlertDialog).requireView()
            .findViewById<View>(R.id.confirmButton).performClick()
        assertNotNull(next(settings, SelectModeActivity::class.java))
    }
}
