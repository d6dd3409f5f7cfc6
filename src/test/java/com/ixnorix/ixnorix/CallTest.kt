package com.ixnorix.ixnorix

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.core.fcm.MyFirebaseMessagingService
import com.ixnorix.ixnorix.dialog.ConfirmEndCallDialog
import com.ixnorix.ixnorix.dialog.ServiceDialog
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import com.ixnorix.ixnorix.user.vote.view.VoteActivity
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable
import com.ixnorix.ixnorix.videocall.view.CameraCapturerCompat
import com.ixnorix.ixnorix.videocall.view.TwilioVideoCallActivity
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Builds the activity the given one started, as Android would, and gives it with the intent that started it. */
internal fun <T : Activity> startedFrom(from: Activity, type: Class<T>): Pair<T, Intent> {
    var intent: Intent? = null
    val others = ArrayList<Intent>()
    try {
        waitUntil { shadowOf(from).nextStartedActivity?.let { if (it.component?.className == type.name) intent = it else others += it } ; intent != null }
    } catch (e: IllegalStateException) {
        throw AssertionError("${type.simpleName} not started; started: $others")
    }
    return Robolectric.buildActivity(type, intent).setup().get() to intent!!
}

/** Hands the finished activity's result to the one that started it for a result. */
internal fun returnResult(from: Activity, intent: Intent, finished: Activity) {
    waitUntil { finished.isFinishing }
    shadowOf(from).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
}

internal fun clickIn(activity: FragmentActivity, tag: String, id: Int) {
    waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
    activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(id).performClick()
}

/** Confirms a call in the app's confirm dialog once the app's socket is connected: until then, the app's request only starts connecting. */
internal fun confirmCall(activity: FragmentActivity) {
    waitUntil { SocketIOManager.isConnected() }
    clickIn(activity, "confirmCall", R.id.confirmButton)
}

internal fun advanceClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** A call to the stub server's API with these fields, as the app's requests carry them. */
internal fun api(path: String, vararg fields: Pair<String, Any>) = Accounts.post("ixnorix.api.url", path, JsonObject().apply {
    fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
})

/** The access token that a phone login ([path]: login.php or seer_login.php) gives. */
internal fun token(path: String, phone: String, password: String) =
    api(path, "mode" to "P", "phone_number" to phone, "password" to password)["data"].asJsonObject["access_token"].asString

/** The app's connection (a member's or a seer's) drops as on a network loss: the transport closes under the socket, which reconnects by itself. */
internal fun dropAppSocket() {
    val socket = SocketIOManager::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(null) as Socket
    (Manager::class.java.getDeclaredField("engine").apply { isAccessible = true }.get(socket.io()) as io.socket.engineio.client.Socket).close()
    waitUntil { !socket.connected() }
}

/** The other side's app in the call's room on the Twilio stand-in, with its room token (get_twilio_access_token.php). */
internal fun joinRoom(token: String, video: Boolean): Room {
    val app = RuntimeEnvironment.getApplication()
    val options = ConnectOptions.Builder(token).audioTracks(listOf(LocalAudioTrack.create(app, true)))
    if (video) options.videoTracks(listOf(LocalVideoTrack.create(app, true, CameraCapturerCompat(app, CameraCapturerCompat.Source.FRONT_CAMERA))))
    return Video.connect(app, options.build(), object : Room.Listener {
        override fun onConnected(room: Room) {}
        override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
        override fun onReconnecting(room: Room, twilioException: TwilioException) {}
        override fun onReconnected(room: Room) {}
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {}
        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
        override fun onRecordingStarted(room: Room) {}
        override fun onRecordingStopped(room: Room) {}
    })
}

/** The call jobs between a member and a seer; the side the app doesn't run speaks the stub's socket events itself. */
class CallTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sockets = ArrayList<Socket>()

    /** The call screens play their warning sounds: Robolectric's media player needs to know a sound's length. */
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @After
    fun closeSockets() {
        // A call left open keeps seer 1 busy for the next test: the side the test speaks for ends it.
        sockets.forEach { it.emit("ce_seer_call_end"); it.emit("ce_user_call_end") }
        SocketIOManager.userCloseSocket()
        val sent = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > sent }
        sockets.forEach { it.off(); it.disconnect() }
        sockets.clear()
    }

    /** A socket of its own (not SocketIOManager's), recording the events it gets. */
    private fun socket(vararg events: String): Pair<Socket, List<Pair<String, JSONObject?>>> {
        val got = CopyOnWriteArrayList<Pair<String, JSONObject?>>()
        val s = IO.socket(System.getProperty("ixnorix.socket.url"), IO.Options().apply { forceNew = true })
        events.forEach { e -> s.on(e) { got += e to it.firstOrNull() as? JSONObject } }
        s.connect()
        sockets += s
        waitUntil { s.connected() }
        return s to got
    }

    private fun coins(memberToken: String) = api("get_user_profile.php", "access_token" to memberToken)["data"].asJsonObject["remaining_coin"].asInt

    private val seerToken get() = token("seer_login.php", Accounts.SEER_PHONE, Accounts.SEER_PASSWORD)

    /** Seeded seer 1 (live call: 100 coins, 600 s) online on a socket of its own. */
    private fun onlineSeer(): Pair<Socket, List<Pair<String, JSONObject?>>> {
        val seer = socket("se_user_call_request", "se_user_call_cancel", "se_start_call", "se_user_call_end", "se_user_touch_like",
            "se_user_extend_call_duration")
        var joined = false
        seer.first.emit("ce_seer_join", JSONObject().put("accessToken", seerToken).put("onlineStatus", 1), Ack { joined = true })
        waitUntil { joined }
        return seer
    }

    private class Request(val main: MainActivity, val detail: SeerDetailActivity, val detailIntent: Intent, val seer: Socket,
                          val seerGot: List<Pair<String, JSONObject?>>, val id: String, val memberToken: String)

    private class Call(val request: Request, val screen: TwilioVideoCallActivity, val screenIntent: Intent) {
        val main get() = request.main
        val detail get() = request.detail
        val detailIntent get() = request.detailIntent
        val seer get() = request.seer
        val seerGot get() = request.seerGot
        val id get() = request.id
        val memberToken get() = request.memberToken
    }

    /**
     * A new member with [vouchers] redeemed opens the app (Splash -> MainActivity), opens seer 1's detail and asks for
     * a live video call (its trial call when [isTrial] is 1); the seer (online on its own socket) gets the request.
     */
    private fun request(vararg vouchers: String, isTrial: Int = 0): Request {
        val phone = Accounts.newUser()
        val memberToken = token("login.php", phone, Accounts.PASSWORD)
        vouchers.forEach { api("redeem_voucher.php", "access_token" to memberToken, "voucher_code" to it) }
        Accounts.logInUser(phone)
        val (seer, seerGot) = onlineSeer()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS) // else the app's notification request stays open and answers the next one empty
        val main = startedFrom(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), MainActivity::class.java).first
        PageNavigator.gotoSeerDetailActivity(main, null, 1)
        val (detail, detailIntent) = startedFrom(main, SeerDetailActivity::class.java)
        return Request(main, detail, detailIntent, seer, seerGot, ask(detail, seerGot, isTrial), memberToken)
    }

    /** On seer 1's detail: service button, live video call (100 coins, or the 10-coin trial), confirm; the seer gets the request. Gives its id. */
    private fun ask(detail: SeerDetailActivity, seerGot: List<Pair<String, JSONObject?>>, isTrial: Int = 0): String {
        val fm = detail.supportFragmentManager
        val before = seerGot.count { it.first == "se_user_call_request" }
        waitUntil {
            detail.findViewById<View>(R.id.buttonSeerService).takeIf { it.visibility == View.VISIBLE }?.performClick()
            fm.findFragmentByTag("service") != null
        }
        val service = fm.findFragmentByTag("service") as ServiceDialog
        QuestionScreens.rows(service.requireView().findViewById(R.id.recyclerViewDialogService))[isTrial].performClick() // live, then trial row
        waitUntil { service.childFragmentManager.findFragmentByTag("DialogFragment")?.view != null }
        val option = service.childFragmentManager.findFragmentByTag("DialogFragment")!!.requireView()
        val kind = if (isTrial == 1) "Trial" else "Live"
        val titles = listOf(R.id.videoCallButton, R.id.voiceCallButton).map { option.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("$kind video call", "$kind voice call").take(2 - isTrial), titles.take(2 - isTrial)) // seer 1's trial is by video only
        option.findViewById<View>(R.id.videoCallButton).performClick()
        confirmCall(detail)
        waitUntil { seerGot.count { it.first == "se_user_call_request" } > before && fm.findFragmentByTag("callRequest") != null }
        val tx = seerGot.last { it.first == "se_user_call_request" }.second!!
        assertEquals("live", tx.getString("live_type"))
        val tokenAnswered = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > tokenAnswered }
        return tx.getString("id")
    }

    /** The request of [request], accepted by the seer: the video call screen opens. */
    private fun videoCall(vararg vouchers: String, isTrial: Int = 0): Call {
        val request = request(*vouchers, isTrial = isTrial)
        request.seer.emit("ce_seer_call_accept", JSONObject().put("callTransactionId", request.id))
        val (screen, screenIntent) = startedFrom(request.detail, TwilioVideoCallActivity::class.java)
        waitUntil { request.detail.supportFragmentManager.findFragmentByTag("callRequest") == null }
        return Call(request, screen, screenIntent)
    }

    @Test
    fun userMayCancelTheRequestAndTheSeerMayRejectIt() {
        val request = request("WELCOME100")
        clickIn(request.detail, "callRequest", R.id.hangUpButton)
        waitUntil { request.seerGot.any { it.first == "se_user_call_cancel" } }
        waitUntil { request.detail.supportFragmentManager.findFragmentByTag("callRequest") == null }
        val again = ask(request.detail, request.seerGot)
        request.seer.emit("ce_seer_call_reject", JSONObject().put("callTransactionId", again))
        waitUntil { request.detail.supportFragmentManager.findFragmentByTag("callRequest") == null }
        assertEquals(100, coins(request.memberToken))
    }

    /** The seer's side of the video room (camera and microphone), joined with the seer's own call token. */
    private fun seerJoinsRoom(callId: String): Room = joinRoom(api("get_twilio_access_token.php", "access_token" to seerToken,
        "mode" to "seer", "call_transaction_id" to callId)["data"].asJsonObject["twilio_access_token"].asString, video = true)

    @Test
    fun userRequestsVideoCallFromSeerDetailAndSeerAccepts() {
        val call = videoCall("WELCOME100")
        waitUntil { call.seerGot.any { it.first == "se_start_call" } }
        val params = call.screen.intent.getParcelableExtra<VideoCallParams>(TwilioVideoCallActivity.EXTRA_VIDEO_CALL_PARAMS)!!
        assertEquals(call.id, params.callTransactionId)
        call.screen.finish()
    }

    @Test
    fun inTheCallUserIsWarnedExtendsLikesAndEndsThenRatesTheSeer() {
        val call = videoCall("WELCOME100", "LUCKY50")
        val room = seerJoinsRoom(call.id)
        waitUntil { room.remoteParticipants.isNotEmpty() }
        advanceClock(61) // charged after the minimum charge time
        val screen = call.screen
        waitUntil { screen.findViewById<android.widget.TextView>(R.id.tvVideoTime).text.startsWith("01:0") }
        advanceClock(480) // 60 s before the 600 s limit: warned, with more time offered
        clickIn(screen, "almostTimeUpDialogFragment", R.id.btnCancel)
        advanceClock(60) // the time is up: the caution offers it again
        clickIn(screen, "TimeoutCautionDialogFragment", R.id.btnConfirm)
        clickIn(screen, "alertUseCoin", R.id.confirmButton)
        waitUntil { call.seerGot.any { it.first == "se_user_extend_call_duration" } }
        waitUntil { screen.supportFragmentManager.findFragmentByTag("alertUseCoinForExtendCallComplete") != null }
        // 300 s more for ceil(100 coins * 300 s / 600 s): the member paid 100 for the call and 50 for the extension
        assertEquals(50, call.seerGot.first { it.first == "se_user_extend_call_duration" }.second!!.getInt("coin_amount"))
        assertEquals(0, coins(call.memberToken))
        screen.findViewById<View>(R.id.btnAddTime).performClick() // more again, with no coins left
        clickIn(screen, "tag", R.id.btnConfirm)
        clickIn(screen, "alertUseCoin", R.id.confirmButton)
        waitUntil { screen.supportFragmentManager.findFragmentByTag("alertUseCoinForExtendCallError")?.view != null }
        assertEquals("Not enough coins", screen.supportFragmentManager.findFragmentByTag("alertUseCoinForExtendCallError")!!.requireView()
            .findViewById<TextView>(R.id.tvMessageDialog).text.toString())
        assertEquals(1, call.seerGot.count { it.first == "se_user_extend_call_duration" })
        screen.findViewById<View>(R.id.hedgehogButton).performClick()
        waitUntil { call.seerGot.any { it.first == "se_user_touch_like" } }
        screen.findViewById<View>(R.id.buttonHangup).performClick()
        clickIn(screen, "NEED_TO_END_CALL", R.id.confirmButton)
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CONFIRM_END_CALL") is ConfirmEndCallDialog }
        clickIn(screen, "CONFIRM_END_CALL", R.id.confirmButton)
        returnResult(call.detail, call.screenIntent, screen)
        waitUntil { call.seerGot.any { it.first == "se_user_call_end" } }
        returnResult(call.main, call.detailIntent, call.detail)
        startedFrom(call.main, VoteActivity::class.java)
    }

    @Test
    fun callTheSeerEndedEarlyMayBeCalledAgainFreeFromTheFeed() {
        val call = videoCall("WELCOME100")
        seerJoinsRoom(call.id)
        advanceClock(61)
        waitUntil { coins(call.memberToken) == 0 }
        call.seer.emit("ce_seer_call_end")
        clickIn(call.screen, "CALL_END", R.id.okButton)
        clickIn(call.screen, "CONFIRM_END_CALL", R.id.confirmButton)
        returnResult(call.detail, call.screenIntent, call.screen)
        returnResult(call.main, call.detailIntent, call.detail)
        startedFrom(call.main, VoteActivity::class.java)
        advanceClock(10) // the profile, with the incomplete call, is read again 10 s after the call
        waitUntil { call.main.findViewById<View>(R.id.buttonRecall) != null }
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA) // asked for again: once granted, the free call goes on
        call.main.findViewById<View>(R.id.buttonRecall).performClick()
        confirmCall(call.main)
        val asked = shadowOf(call.main).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        call.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil { call.seerGot.count { it.first == "se_user_call_request" } == 2 }
        val again = call.seerGot.last { it.first == "se_user_call_request" }.second!!
        assertEquals(call.id, again.getString("original_call_transaction_id"))
        assertEquals(0, again.getInt("coinAmount"))
    }

    @Test
    fun trialCallIsWarnedAndEndedAtItsTimeThenTheMemberIsToldAndRatesTheSeer() {
        val call = videoCall("WELCOME100", isTrial = 1)
        seerJoinsRoom(call.id)
        advanceClock(151) // trial 180 s: warned 30 s before; no extension on a trial
        clickIn(call.screen, "almostTimeUpDialogFragment", R.id.okButton)
        advanceClock(30)
        clickIn(call.screen, "TimeoutCautionDialogFragment", R.id.confirmButton)
        advanceClock(10) // ended 10 s after its time
        returnResult(call.detail, call.screenIntent, call.screen)
        waitUntil { call.seerGot.any { it.first == "se_user_call_end" } }
        assertTrue(call.seerGot.last { it.first == "se_user_call_end" }.second!!.getBoolean("is_complete_time_out"))
        assertEquals(90, coins(call.memberToken))
        returnResult(call.main, call.detailIntent, call.detail)
        waitUntil { call.main.supportFragmentManager.findFragmentByTag("CALL_END")?.view != null }
        assertEquals(app.getString(R.string.dialog_timeout_description), call.main.supportFragmentManager.findFragmentByTag("CALL_END")!!
            .requireView().findViewById<TextView>(R.id.tvMessageDialog).text.toString())
        clickIn(call.main, "CALL_END", R.id.okButton)
        startedFrom(call.main, VoteActivity::class.java)
    }

    @Test
    fun droppedSidesRejoinTheRoomAndTheCall() {
        val call = videoCall("WELCOME100")
        val thumbnail = call.screen.findViewById<View>(R.id.thumbnailCardView) // the member's own video, while the seer's shows
        val room = seerJoinsRoom(call.id)
        waitUntil { thumbnail.isVisible }
        room.disconnect() // the seer drops out of the room and connects again to it
        waitUntil { !thumbnail.isVisible }
        seerJoinsRoom(call.id)
        waitUntil { thumbnail.isVisible }
        // The member's socket drops and the seer ends the call meanwhile: the reconnected socket rejoins the call and hears of it.
        dropAppSocket()
        call.seer.emit("ce_seer_call_end")
        clickIn(call.screen, "CALL_END", R.id.okButton)
        waitUntil { call.screen.isFinishing }
    }

    @Test
    fun callRunsAForegroundServiceAndItsRecordingIsUploadedAfterwards() {
        TestServer.recordCalls(true)
        try {
            val call = videoCall("WELCOME100")
            val callService = shadowOf(app).nextStartedService
            assertEquals(VideoAndVoiceCallService::class.java.name, callService.component!!.className)
            val service = Robolectric.buildService(VideoAndVoiceCallService::class.java, callService).create().startCommand(0, 1).get()
            assertTrue(shadowOf(service).lastForegroundNotification != null)
            call.screen.findViewById<View>(R.id.buttonHangup).performClick()
            clickIn(call.screen, "NEED_TO_END_CALL", R.id.confirmButton)
            waitUntil { call.screen.isFinishing }
            val upload = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == UploadService::class.java.name }
            Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
            waitUntil { TestServer.callRecords(call.id.toInt()).isNotEmpty() }
        } finally {
            TestServer.recordCalls(false)
        }
    }

    @Test
    fun pushPostsItsNotificationAndReachesTheReceiver() {
        var appointments = 0
        AppointmentDialogObservable.instance.addObserver { _, _ -> appointments++ }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("alert", "New appointment").addData("type", "5")
            .addData("badge", "3").build())
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("New appointment", manager.allNotifications.single().extras.getString("android.text"))
        assertEquals(app.getString(R.string.app_name), manager.allNotifications.single().channelId)
        assertEquals(1, appointments)
    }
}
