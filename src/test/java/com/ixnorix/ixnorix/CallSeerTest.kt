package com.ixnorix.ixnorix

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.videocall.view.TwilioVideoCallActivity
import com.ixnorix.ixnorix.voicecall.view.TwilioVoiceCallActivity
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

/** Seer 1 in the app, online for both kinds of call, as a new member (WELCOME100) on the stub's socket sees it. */
internal data class OnlineSeer(val main: SeerMainActivity, val token: String, val member: Socket, val got: List<String>)

/** Seer 1 opens the app and goes online for both kinds of call; a new member's socket listens for [events] (with se_seer_join). */
internal fun SeerAppTest.seerOnlineForMember(vararg events: String): OnlineSeer {
    val token = api("login.php", "mode" to "P", "phone_number" to Accounts.newUser(), "password" to Accounts.PASSWORD)["data"]
        .asJsonObject["access_token"].asString
    api("redeem_voucher.php", "access_token" to token, "voucher_code" to "WELCOME100")
    val got = CopyOnWriteArrayList<String>()
    val member = IO.socket(System.getProperty("ixnorix.socket.url"), IO.Options().apply { forceNew = true })
    events.forEach { e -> member.on(e) { got += e } }
    member.connect()
    waitUntil { member.connected() }
    member.emit("ce_user_join_global", JSONObject().put("accessToken", token))
    val seerMain = seerMain()
    clickIn(seerMain, "TaskFragment", R.id.onlineButton)
    clickIn(seerMain, "SeerOnlineServiceDialog", R.id.buyOKButton)
    waitUntil { // live calls ask which kinds: both
        seerMain.supportFragmentManager.findFragmentByTag("SeerOnlineServiceDialog")?.childFragmentManager
            ?.findFragmentByTag("DialogFragment")?.view?.findViewById<View>(R.id.multipleCallButton)?.performClick()
        "se_seer_join" in got
    }
    return OnlineSeer(seerMain, token, member, got)
}

/** The call jobs on the seer's side, in seer mode; the member's side speaks the stub's socket events itself. */
class CallSeerTest : SeerAppTest() {
    private var member: Socket? = null

    /** The call screens play their sounds: Robolectric's media player needs to know a sound's length. */
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @After
    fun closeSockets() {
        member?.emit("ce_user_call_end") // a call left open keeps seer 1 busy for the next test
        SocketIOManager.seerCloseSocket()
        val sent = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > sent }
        member?.run { off(); disconnect() }
    }

    private fun coins(token: String) = api("get_user_profile.php", "access_token" to token)["data"].asJsonObject["remaining_coin"].asInt

    /** The member's room token: the member's app joins the call's room with it. */
    private fun memberRoomToken(token: String, id: String) = api("get_twilio_access_token.php", "access_token" to token, "mode" to "user",
        "call_transaction_id" to id)["data"].asJsonObject["twilio_access_token"].asString

    /** The member (with [token]) asks seer 1 for a call over its socket; the request is taken. */
    private fun requestCall(token: String, liveType: String, isTrial: Int, coinAmount: Int) {
        var tx: JSONObject? = null
        member!!.emit("ce_user_call_request", JSONObject().put("accessToken", token).put("seerId", 1).put("liveType", liveType)
            .put("isTrial", isTrial).put("coinAmount", coinAmount), Ack { tx = it[0] as JSONObject })
        waitUntil { tx != null }
        assertTrue(tx!!.optString("error_message"), tx!!.getBoolean("success"))
    }

    private fun freeCall(token: String) = api("get_user_profile.php", "access_token" to token)["data"].asJsonObject["incomplete_call"]
        ?.takeIf { !it.isJsonNull }

    /**
     * Seer 1 opens the app and goes online for both kinds of call; a new member (WELCOME100) asks for a call of [liveType]
     * and the seer accepts it in the call request dialog. Gives the seer's home screen, the member's token and what the member got.
     */
    private fun seerAccepts(liveType: String, isTrial: Int, coinAmount: Int): Triple<SeerMainActivity, String, List<String>> {
        val (seerMain, token, member, got) = seerOnlineForMember("se_seer_join", "se_start_call", "se_seer_call_end")
        this.member = member
        requestCall(token, liveType, isTrial, coinAmount)
        clickIn(seerMain, "call_request", R.id.acceptCallButton)
        waitUntil { "se_start_call" in got }
        return Triple(seerMain, token, got)
    }

    /**
     * Seer 1 takes a member's voice call, talks past the charge time, and the seer (or the member, [memberHangsUp]) hangs up
     * early; the seer tells whether the reading was complete ([confirmed]). Gives the seer's home screen and the member's token.
     */
    private fun seerEndsAVoiceCallEarly(confirmed: Boolean, memberHangsUp: Boolean = false): Pair<SeerMainActivity, String> {
        val (seerMain, token, got) = seerAccepts("voice", 0, 100)
        val (screen, screenIntent) = startedFrom(seerMain, TwilioVoiceCallActivity::class.java)
        val id = screen.intent.getParcelableExtra<VoiceCallParams>(TwilioVoiceCallActivity.EXTRA_VOICE_CALL_PARAMS)!!.callTransactionId
        joinRoom(memberRoomToken(token, id), video = false)
        advanceClock(61) // the seer's screen charges the call after the minimum charge time
        waitUntil { coins(token) == 0 }
        if (memberHangsUp) {
            member!!.emit("ce_user_call_end") // as the member's app hangs up
            clickIn(screen, "CALL_END", R.id.okButton)
        } else {
            screen.findViewById<View>(R.id.buttonHangup).performClick()
            clickIn(screen, "NEED_TO_END_CALL", R.id.confirmButton)
        }
        clickIn(screen, "CONFIRM_END_CALL", if (confirmed) R.id.confirmButton else R.id.cancelButton)
        returnResult(seerMain, screenIntent, screen)
        if (!memberHangsUp) waitUntil { "se_seer_call_end" in got }
        return seerMain to token
    }

    @Test
    fun onlineSeerAcceptsAVoiceCallTheMemberHangsUpEarlyThenTheSeerIsToldTheMemberMayCallAgain() {
        // The seer answers "cut short": the member may call again free (the feed offers it from the profile's incomplete call).
        val (seerMain, token) = seerEndsAVoiceCallEarly(confirmed = false, memberHangsUp = true)
        waitUntil { seerMain.supportFragmentManager.findFragmentByTag("alertSeerFreeCall") != null }
        waitUntil { freeCall(token) != null }
    }

    @Test
    fun seerWhoConfirmsTheEarlyEndedReadingWasCompleteLeavesNoFreeCall() {
        val (seerMain, token) = seerEndsAVoiceCallEarly(confirmed = true)
        waitUntil { freeCall(token) == null }
        assertNull(seerMain.supportFragmentManager.findFragmentByTag("alertSeerFreeCall"))
    }

    @Test
    fun seerIsToldATrialVideoCallEndedAtItsTime() {
        val (seerMain, token, got) = seerAccepts("live", 1, 10)
        val (screen, screenIntent) = startedFrom(seerMain, TwilioVideoCallActivity::class.java)
        joinRoom(memberRoomToken(token, screen.viewModel.videoCallParams.callTransactionId), video = true)
        advanceClock(191) // the trial's 180 s and its 10 s more
        waitUntil { coins(token) == 90 }
        member!!.emit("ce_user_call_end", JSONObject().put("isCompleteTimeOut", true)) // as the member's app ends it then
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CALL_END")?.view != null }
        assertEquals(seerMain.getString(R.string.dialog_timeout_description), screen.supportFragmentManager.findFragmentByTag("CALL_END")!!
            .requireView().findViewById<TextView>(R.id.tvMessageDialog).text.toString())
        // The seer's connection drops and comes back while the call screen is still in front: the app joins as on a call.
        val joins = got.count { it == "se_seer_join" }
        dropAppSocket()
        waitUntil { got.count { it == "se_seer_join" } > joins }
        clickIn(screen, "CALL_END", R.id.okButton)
        returnResult(seerMain, screenIntent, screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(seerMain.supportFragmentManager.findFragmentByTag("alertSeerFreeCall")) // a call that ran its time is not offered again
        requestCall(token, "live", 1, 10) // the call is over: the seer is free for the next call
    }
}
