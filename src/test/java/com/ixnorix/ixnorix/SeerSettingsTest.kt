/*
 * Runs seer settings and task flows in Robolectric against the test server: blocking and
 * unblocking a member, changing e-mail and phone, the rules page, the avatar and account deletion,
 * level-up and annual leave, and calling back a missed call. Each test signs in through shared
 * helpers and drives the screens by clicks and taps. Where the screen alone can't show the
 * outcome, the test asks the server's API instead, for example whether a message goes through or
 * what login now returns. The private helpers open the profile tab and the settings screen, wait
 * for tagged fragments, and send real touch events to buttons that ignore clicks.
 */
package com.ixnorix.ixnorix

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hbb20.CountryCodePicker
import com.ixnorix.ixnorix.seer.avatar.view.SeerAvatarActivity
import com.ixnorix.ixnorix.seer.blockedMembers.view.BlockedMembersActivity
import com.ixnorix.ixnorix.seer.changePersonalInfo.view.SeerChangePersonalInfoActivity
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerEditProfileActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerSettingActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.termandprivacy.view.TermAndPrivacyActivity
import `in`.aabhasjindal.otptextview.OtpTextView
import io.socket.client.Ack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SeerSettingsTest : SeerAppTest() {
    private fun shown(fragments: FragmentManager, tag: String): View {
        // The view is waited on as well as the fragment, since a fragment can be found before its
        // view is made.
        waitUntil { fragments.findFragmentByTag(tag)?.view != null }
        return fragments.findFragmentByTag(tag)!!.requireView()
    }

    private fun profileTab(main: SeerMainActivity): Fragment {
        // Selecting the menu item brings in the profile fragment. The lookup right after expects
        // it to be in the manager already and throws otherwise.
        main.findViewById<BottomNavigationView>(R.id.seerBottomNavigationView).selectedItemId = R.id.menu_seer_profile
        val profile = main.supportFragmentManager.findFragmentByTag("SeerProfileFragment")!!
        waitUntil { profile.view != null }
        return profile
    }

    private fun settings(main: SeerMainActivity): SeerSettingActivity {
        profileTab(main).requireView().findViewById<View>(R.id.menuSettingButton).performClick()
        return next(main, SeerSettingActivity::class.java)
    }

    /** A tap as a finger makes it: the floating buttons take touches, not clicks. */
    private fun tap(view: View) {
        // Both events share one down time; the up comes 50 ms later at the same point, 1,1 inside
        // the view.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Running the main looper 400 ms on lets delayed work from the touch happen before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun seerLogin(phone: String) =
        api("seer_login.php", "mode" to "P", "phone_number" to phone, "password" to Accounts.SEER_PASSWORD)

    @Test
    fun blockAMemberFromTasksAndUnblockInSettings() {
        // A new member account signs in over the API, and write sends with its token.
        val token = api("login.php", "mode" to "P", "phone_number" to Accounts.newUser("Rude Member"), "password" to Accounts.PASSWORD)["data"]
            .asJsonObject["access_token"].asString
        // Sends one message as that member and returns the server's result code: 1 before the
        // block, something else while blocked.
        val write = { api("send_appointment_message.php", "access_token" to token, "receiver_id" to 1, "message" to "Answer me now!")["res_code"].asInt }
        assertEquals(1, write())
        val main = seerMain()
        val tasks = main.supportFragmentManager.findFragmentByTag("TaskFragment")!!
        // The appointment button is found by tag and can appear after the fragment's view does, so
        // it is waited for.
        waitUntil { tasks.view?.findViewWithTag<View>("appointmentButton") != null }
        tap(tasks.requireView().findViewWithTag("appointmentButton"))
        val rooms = tasks.requireView().findViewById<RecyclerView>(R.id.appointmentRecyclerView)
        waitUntil { rooms.childCount > 0 }
        // A long press on the first room starts the chain: the block sheet, a reason, a confirm
        // dialog and a closing alert, each in the task fragment's child fragments.
        rooms.getChildAt(0).performLongClick()
        shown(tasks.childFragmentManager, "blockMemberBottomSheetDialog").findViewById<View>(R.id.btnBlock).performClick()
        val reason = shown(tasks.childFragmentManager, "BlockMemberReason")
        reason.findViewById<EditText>(R.id.etReason).setText("Rude messages every day")
        reason.findViewById<View>(R.id.btnConfirm).performClick()
        shown(tasks.childFragmentManager, "BLOCK_MEMBER").findViewById<View>(R.id.confirmButton).performClick()
        shown(tasks.childFragmentManager, "AlertDialog")
        assertNotEquals(1, write())

        val settings = settings(main)
        settings.findViewById<View>(R.id.tvBlockedMembers).performClick()
        val blocked = next(settings, BlockedMembersActivity::class.java)
        val list = blocked.findViewById<RecyclerView>(R.id.rvBlockedMembers)
        // Exactly one blocked member is expected, the one just blocked.
        waitUntil { list.childCount == 1 }
        assertEquals("Rude Member", list.getChildAt(0).findViewById<TextView>(R.id.tvMemberDisplayName).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.tvUnBlock).performClick()
        // The unblock confirm is shown in the child fragments of the page in fragmentContainer.
        val page = blocked.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        shown(page.childFragmentManager, "UNBLOCK_MEMBER").findViewById<View>(R.id.confirmButton).performClick()
        // Once the empty view shows, the member's messages are expected to go through again.
        waitUntil { blocked.findViewById<View>(R.id.tvEmptyBlockedMember).visibility == View.VISIBLE }
        assertEquals(1, write())
    }

    @Test
    fun changeEmailAndPhoneByOtp() {
        // E-mail first: it is saved, an alert confirms it, and the change screen closes.
        val settings = settings(seerMain("+66800000002"))
        settings.findViewById<View>(R.id.layoutEmail).performClick()
        val email = next(settings, SeerChangePersonalInfoActivity::class.java)
        email.findViewById<EditText>(R.id.edtEmail).setText("new.seer@example.com")
        email.findViewById<View>(R.id.btnConfirm).performClick()
        shown(email.supportFragmentManager, "alertDialog").findViewById<View>(R.id.okButton).performClick()
        assertTrue(email.isFinishing)

        settings.findViewById<View>(R.id.layoutPhoneNumber).performClick()
        val phone = next(settings, SeerChangePersonalInfoActivity::class.java)
        phone.findViewById<CountryCodePicker>(R.id.countryCodePicker).setCountryForNameCode("TH")
        phone.findViewById<EditText>(R.id.edtPhoneNumber).setText("----------") // ten characters, no number: an error
        phone.findViewById<View>(R.id.btnConfirm).performClick()
        // The bad number draws an alert under the same alertDialog tag that success uses later.
        shown(phone.supportFragmentManager, "alertDialog").findViewById<View>(R.id.okButton).performClick()
        // The alert must be gone before going on, so the later lookup of alertDialog finds the new
        // alert, not this one.
        waitUntil { phone.supportFragmentManager.findFragmentByTag("alertDialog") == null }
        phone.findViewById<EditText>(R.id.edtPhoneNumber).setText("0812345678")
        phone.findViewById<View>(R.id.btnConfirm).performClick()
        shown(phone.supportFragmentManager, "fragment_otp")
        // The number is entered as "0812345678" under TH, and its OTP is looked up as
        // "+66812345678", with the leading 0 dropped after +66.
        waitUntil { TestServer.lastOtp("+66812345678") != null }
        phone.findViewById<OtpTextView>(R.id.otpView).setOTP(TestServer.lastOtp("+66812345678")!!)
        shown(phone.supportFragmentManager, "alertDialog").findViewById<View>(R.id.okButton).performClick()
        assertTrue(phone.isFinishing)
        // Login with the new number returns the new e-mail, so both changes landed on one account.
        assertEquals("new.seer@example.com", seerLogin("+66812345678")["data"].asJsonObject["email"].asString)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the avatar grid sits below the preview
    fun rulesAvatarAndDeleteAccount() {
        val main = seerMain("+66800000003")
        val profile = profileTab(main)
        // The rules button is pressed only once the profile has loaded and the receiver name has
        // text.
        waitUntil { profile.requireView().findViewById<TextView>(R.id.tvReceiverName).text.isNotEmpty() }
        profile.requireView().findViewById<View>(R.id.menuRulesButton).performClick()
        val rules = next(main, TermAndPrivacyActivity::class.java)
        // Only the end of the URL the web view last loaded is checked.
        assertTrue(shadowOf(rules.findViewById<WebView>(R.id.wvTermAndPrivacy)).lastLoadedUrl.endsWith("seer_id=13"))

        profile.requireView().findViewById<View>(R.id.seerEditProfileButton).performClick()
        val edit = next(main, SeerEditProfileActivity::class.java)
        edit.findViewById<View>(R.id.boxEditAvatar).performClick()
        val avatar = next(edit, SeerAvatarActivity::class.java)
        val grid = avatar.findViewById<RecyclerView>(R.id.recyclerViewAvatar)
        // The three avatars show in full in the grid below the preview, before and after the picks.
        val gridShown = { grid.childCount == 3 && (0 until 3).all { grid.getChildAt(it).bottom <= grid.height } }
        waitUntil { gridShown() }
        assertTrue(grid.getChildAt(2).isSelected) // the seer's avatar: picking the third, then the second, changes it
        // After a click on the already selected third avatar and then one on the second, only the
        // second may be selected.
        grid.getChildAt(2).performClick()
        grid.getChildAt(1).performClick()
        waitUntil { gridShown() && (0 until 3).map { grid.getChildAt(it).isSelected } == listOf(false, true, false) }
        avatar.findViewById<View>(R.id.buttonConfirm).performClick()
        // Robolectric does not hand the avatar screen's result to the editor by itself, so it is
        // passed over here.
        shadowOf(edit).receiveResult(avatar.intent, shadowOf(avatar).resultCode, shadowOf(avatar).resultIntent)
        edit.findViewById<View>(R.id.buttonSubmit).performClick()
        // The completion alert is shown in the child fragments of the form in fragmentContainer.
        val form = edit.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        shown(form.childFragmentManager, "alert_update_seer_profile_complete")
        assertEquals(2, seerLogin("+66800000003")["data"].asJsonObject["avatar"].asJsonObject["id"].asInt)

        val settings = settings(main)
        settings.findViewById<View>(R.id.deleteAccountButton).performClick()
        // After the confirm, the app goes back to mode selection, and the deleted account's login
        // gives result code 0.
        shown(settings.supportFragmentManager, "DELETE_ACCOUNT").findViewById<View>(R.id.confirmButton).performClick()
        assertNotNull(next(settings, SelectModeActivity::class.java))
        assertEquals(0, seerLogin("+66800000003")["res_code"].asInt)
    }

    @Test
    fun levelUpAlertThenAnnualLeaveKeepsTheSeerOffline() {
        val seerToken = seerLogin("+66800000004")["data"].asJsonObject["access_token"].asString
        // Five member questions, each answered by the seer over the API, come before the main
        // screen opens with the level-up box.
        repeat(5) {
            val (_, id) = memberAsks(19, "Question $it: will it rain tomorrow?")
            api("sent_question_message.php", "access_token" to seerToken, "question_id" to id, "message" to "Yes.")
        }
        val main = seerMain("+66800000004")
        waitUntil { main.findViewById<View>(R.id.boxLevelUp).visibility == View.VISIBLE }
        assertEquals("Level 2", main.findViewById<TextView>(R.id.tvLevelTitle).text.toString())
        main.findViewById<View>(R.id.buttonOK).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.boxLevelUp).visibility)
        // Dismissing the box is expected to reach the server: the tasks call stops including
        // level_up_alert.
        waitUntil { api("get_seer_tasks.php", "access_token" to seerToken).has("level_up_alert").not() }

        val tasks = main.supportFragmentManager.findFragmentByTag("TaskFragment")!!
        val leave = tasks.requireView().findViewById<CompoundButton>(R.id.switchAnnualLeave)
        leave.performClick()
        // Turning leave on asks for confirmation and then shows WARNING_INACTIVE.
        shown(tasks.childFragmentManager, "LEAVE_ALERT").findViewById<View>(R.id.confirmButton).performClick()
        shown(tasks.childFragmentManager, "WARNING_INACTIVE")
        // Going online while on leave is refused with ON_LEAVE_ALERT.
        tasks.requireView().findViewById<View>(R.id.onlineButton).performClick()
        shown(tasks.childFragmentManager, "ON_LEAVE_ALERT")
        leave.performClick()
        // Turning leave off unchecks the switch and clears the warning; the server then reports
        // the seer as active.
        waitUntil { !leave.isChecked && tasks.childFragmentManager.findFragmentByTag("WARNING_INACTIVE") == null }
        assertEquals(1, seerLogin("+66800000004")["data"].asJsonObject["active"].asInt)
    }

    @Test
    fun missedCallIsCalledBackWhenTheSeerIsReady() {
        val (main, token, member) = seerOnlineForMember("se_seer_join")
        var tx: JSONObject? = null
        // The ack's first argument is kept as the call's data. The request is cancelled only after
        // that ack has come and the seer's screen shows call_request.
        member.emit("ce_user_call_request", JSONObject().put("accessToken", token).put("seerId", 1).put("liveType", "voice")
            .put("isTrial", 0), Ack { tx = it[0] as JSONObject })
        waitUntil { tx != null && main.supportFragmentManager.findFragmentByTag("call_request") != null }
        member.emit("ce_user_call_cancel") // the member gives up before the seer answers

        val tasks = main.supportFragmentManager.findFragmentByTag("TaskFragment")!!
        waitUntil { tasks.view?.findViewWithTag<View>("missedCallButton") != null }
        // The missed call button is found by tag and takes touches, not clicks.
        tap(tasks.requireView().findViewWithTag("missedCallButton"))
        val calls = tasks.requireView().findViewById<RecyclerView>(R.id.missedCallRecyclerView)
        waitUntil { calls.childCount == 1 }
        calls.getChildAt(0).findViewById<View>(R.id.tvReadyToReceiveCall).performClick()
        shown(tasks.childFragmentManager, "AlertDialog")
        // After "ready to receive", the member's pending seers must include seer 1 with a pending
        // live id.
        val pending = api("get_pending_seers.php", "access_token" to token)["data"].asJsonArray.map { it.asJsonObject }
        assertTrue(pending.any { it.has("pending_member_seer_live_id") && it["seer"].asJsonObject["id"].asInt == 1 })
        // Both sockets are closed at the end, and the member's listeners are removed before it
        // disconnects.
        SocketIOManager.seerCloseSocket()
        member.run { off(); disconnect() }
    }
}
