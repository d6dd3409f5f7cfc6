/*
 * Runs one video call: it copies the launching intent's call parameters into VideoCallViewModel,
 * creates local audio and camera tracks, connects to a Twilio Video room, and shows the first
 * remote participant's video in the primary view while the local preview moves to a thumbnail.
 * When the remote audio track is subscribed, two Handler timers start: one charges the call once
 * after the view model's minimum charge time, and a per-second loop updates the on-screen clock
 * and decides when to warn or force the end of a timed call. Socket callbacks registered per app
 * mode end the call or play a floating "like" animation, and releaseCallbacks removes them
 * together with the timers and the room. The call can end through setActivityResult, which packs
 * the view model's end-of-call flags into an OK result and finishes. Lifecycle order matters:
 * onPause unpublishes and releases the camera track, onResume recreates and republishes it, and
 * onDestroy flags the disconnect as teardown before disconnecting.
 */
package com.ixnorix.ixnorix.videocall.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.createMinuteAndSecondText
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ConfirmEndCallDialog
import com.ixnorix.ixnorix.dialog.TimeoutCautionDialogFragment
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.util.getPx
import com.ixnorix.ixnorix.videocall.viewmodel.VideoCallViewModel
import com.google.android.material.snackbar.Snackbar
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView
import java.util.Random
import tvi.webrtc.VideoSink

/**
 * Holds the room, the local tracks and the two timers as mutable state; the view model holds the
 * call parameters and the end-of-call flags that are reported back to the caller.
 */
class VideoCallActivity : AppCompatActivity() {

    /**
     * Extra keys shared by newIntent, which writes them, and onCreate, which reads them back into
     * the view model.
     */
    companion object {
        private const val KEY_TWILLIO_TOKEN = "access_token"
        private const val KEY_CLOSE_CAMERA = "close_camera"
        private const val KEY_SEER_ID = "seerId"
        private const val KEY_TRANSACTION_ID = "callTransactionId"
        private const val KEY_PENDING_ID = "pendingMemberSeerLiveId"
        private const val KEY_ORIGINAL_CALL_ID = "originalCallTransactionId"
        private const val KEY_COIN_AMOUNT = "coinAmount"
        private const val KEY_IS_TRIAL = "key-is-trial"
        private const val KEY_REMAINING_TIME = "key-remaining-time"


        /**
         * Builds the launch intent. The three optional ids and amounts are put only when non-null,
         * so onCreate can use hasExtra to tell "absent" apart from 0; a null remainingTimeSecond
         * is read back as 0 through getIntExtra's default.
         */
        fun newIntent(
            context: Context,
            twillioToken: String,
            isCloseLocalVideo: Boolean,
            seerId: Int,
            callTransactionId: String,
            pendingMemberSeerLiveId: Int?,
            originalCallTransactionId: Int?,
            coinAmount: Int?,
            isTrial: Int,
            remainingTimeSecond: Int?
        ): Intent {
            val intent = Intent(context, VideoCallActivity::class.java)
            intent.putExtra(KEY_TWILLIO_TOKEN, twillioToken)
            intent.putExtra(KEY_CLOSE_CAMERA, isCloseLocalVideo)
            intent.putExtra(KEY_SEER_ID, seerId)
            intent.putExtra(KEY_TRANSACTION_ID, callTransactionId)
            intent.putExtra(KEY_REMAINING_TIME, remainingTimeSecond)
            intent.putExtra(KEY_IS_TRIAL, isTrial)
            if (pendingMemberSeerLiveId != null) {
                intent.putExtra(KEY_PENDING_ID, pendingMemberSeerLiveId)
            }
            if (originalCallTransactionId != null) {
                intent.putExtra(KEY_ORIGINAL_CALL_ID, originalCallTransactionId)
            }
            if (coinAmount != null) {
                intent.putExtra(KEY_COIN_AMOUNT, coinAmount)
            }
            return intent
        }
    }

    /**
     * Identity of the one remote participant whose listener is attached; removeRemoteParticipant
     * ignores departures of anyone else.
     */
    private var participantIdentity: String? = null

    /*
     * A Room represents communication between the client and one or more participants.
     */
    private var room: Room? = null

    /*
     * AudioSwitch is responsible for managing the audio devices
     */
    private val audioSwitch : AudioSwitch by lazy {
        // Preference order is Bluetooth headset, then wired headset, then speakerphone. Started in
        // onCreate, activated just before connecting, and stopped in onDestroy.
        AudioSwitch(this, preferredDeviceList = listOf(AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java))
    }

    /*
     * A VideoView receives frames from a local or remote video track and renders them
     * to an associated view.
     */
    private lateinit var localVideoView: VideoSink

    /**
     * Created enabled in connectToRoom and released only in onDestroy.
     */
    private var localAudioTrack: LocalAudioTrack? = null
    /**
     * Null between onPause and onResume, because the camera is released while the activity is in
     * the background.
     */
    private var localVideoTrack: LocalVideoTrack? = null
    /**
     * Lazily created on the front camera and shared by every LocalVideoTrack.create call and by
     * the switch-camera button; the mirror decisions read its cameraSource.
     */
    private val cameraCapturerCompat by lazy { CameraCapturerCompat(this, CameraCapturerCompat.Source.FRONT_CAMERA) }
    /**
     * Set in onConnected and cleared in onDisconnected; onResume and onPause publish and unpublish
     * only while it is non-null.
     */
    private var localParticipant: LocalParticipant? = null

    private var previousMicrophoneMute = false
    /**
     * Set only by onDestroy so that onDisconnected skips view changes on an activity that is being
     * torn down.
     */
    private var disconnectedFromOnDestroy = false
    private var previousAudioMode = 0

    /***
     * Timer
     */
    var startTime: Long = 0L
    /**
     * Added to the elapsed time since startTime to give updateTime, which the clock text is built
     * from.
     */
    var timeBuff: Long = 0L
    var updateTime: Long = 0L
    var seconds: Int = 0
    var minutes: Int = 0
    var millisecondTime: Long = 0L

    /**
     * Scoped to this activity through ViewModelProviders; dependency injection runs on the
     * instance the first time it is accessed, which is in onCreate while the intent extras are
     * read.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this)
            .get(VideoCallViewModel::class.java)
            .apply {
                IxnoRixApplication.component.inject(this)
                accessToken
            }
    }

    /**
     * Holds the single delayed charge task posted by startTimer. Both handlers are created on the
     * main thread, so their tasks run there.
     */
    private val timerHandler = Handler()

    /**
     * Holds the repeating per-second clock task; releaseCallbacks and onDestroy clear both
     * handlers.
     */
    private val countTimerHandler = Handler()

    private val roomListener = object : Room.Listener {
        // Only the first participant already in the room is taken here; anyone who joins later
        // arrives through onParticipantConnected.
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            room.remoteParticipants.firstOrNull()
                ?.let { addRemoteParticipant(it) }
        }

        override fun onConnectFailure(room: Room, e: TwilioException) {}

        override fun onReconnecting(room: Room, twilioException: TwilioException) {}

        override fun onReconnected(room: Room) {}

        // Clears the room references. When the disconnect came from releaseCallbacks rather than
        // onDestroy, the local preview returns to the primary view.
        override fun onDisconnected(room: Room, e: TwilioException?) {
            localParticipant = null
            this@VideoCallActivity.room = null

            // Only reinitialize the UI if disconnect was not called from onDestroy()
            if (!disconnectedFromOnDestroy) {
                moveLocalVideoToPrimaryView()
            }
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            addRemoteParticipant(remoteParticipant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            removeRemoteParticipant(remoteParticipant)
        }

        override fun onRecordingStarted(room: Room) {}

        override fun onRecordingStopped(room: Room) {}
    }

    /**
     * Only audio subscription, video subscription and unsubscription, and video enable and disable
     * do any work; every other callback is left empty.
     */
    private val participantListener = object : RemoteParticipant.Listener {
        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        // The call clock and the charge timer start when remote audio is subscribed, not when the
        // room connects. Each new subscription posts both timers again and resets startTime.
        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            startTimer()
            startCountCallTimer()

        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {

        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {

        }

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }

        // The remote video takes the primary view. The closed-camera label is shown when the track
        // arrives disabled, and the loading text is hidden once the first remote video is
        // available.
        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            addRemoteParticipantVideo(remoteVideoTrack)
            findViewById<LinearLayout>(R.id.labelCloseCamera).visibility =
                if (remoteVideoTrack.isEnabled) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvLoading).visibility = View.GONE
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            removeParticipantVideo(remoteVideoTrack)
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {

        }

        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            findViewById<LinearLayout>(R.id.labelCloseCamera).visibility =
                View.GONE
        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            findViewById<LinearLayout>(R.id.labelCloseCamera).visibility =
                View.VISIBLE
        }

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
        }

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
        }
    }

    /**
     * One clock tick. The checks run in order: almost-time-up, then time-up, then force-end, and
     * only the first match applies. Every branch except force-end reposts the tick one second
     * later, so the loop stops after a forced end.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {

            // uptimeMillis does not advance while the device is in deep sleep, so the clock
            // measures awake time since startCountCallTimer.
            millisecondTime = SystemClock.uptimeMillis() - startTime

            updateTime = timeBuff + millisecondTime

            // Example: an updateTime of 125,400 ms gives 125 seconds, then minutes = 2 and seconds
            // = 125 % 60 = 5, shown as 2 minutes 5 seconds.
            seconds = (updateTime / 1000).toInt()
            minutes = seconds / 60
            seconds %= 60

            findViewById<TextView>(R.id.tvVideoTime).text =
                viewModel.getTimeText(minutes, seconds)

            if (viewModel.shouldShowAlmostTimeUpDialog(millisecondTime)) {
                countTimerHandler.postDelayed(this, 1000)
                showDialogAlmostTimeUp()
            } else if (viewModel.shouldShowTimeUpDialog(millisecondTime)) {
                countTimerHandler.postDelayed(this, 1000)
                showDialogTimeUp()
            } else if (viewModel.shouldForceEndCall(millisecondTime)) {
                // No repost here. forceConfirmEndTrialCall ends the call only in USER mode, so in
                // other modes the clock stops while the call stays connected.
                forceConfirmEndTrialCall()
            } else {
                countTimerHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Order matters: the window feature must be requested before setContentView, and the extras
     * must be in the view model before initializeUI, which reads isCloseLocalVideo, mode and the
     * price fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_video_call)

        intent?.let {
            viewModel.twillioToken = intent.getStringExtra(KEY_TWILLIO_TOKEN)
            viewModel.isCloseLocalVideo = it.getBooleanExtra(KEY_CLOSE_CAMERA, false)
            viewModel.seerId = it.getIntExtra(KEY_SEER_ID, 0)
            viewModel.callTransactionId = it.getStringExtra(KEY_TRANSACTION_ID)
            viewModel.isTrial = it.getIntExtra(KEY_IS_TRIAL, 0)
            viewModel.remainingTimeSecond = it.getIntExtra(KEY_REMAINING_TIME, 0)
            // hasExtra leaves these view-model fields untouched when newIntent skipped them
            // because they were null.
            if (it.hasExtra(KEY_PENDING_ID)) viewModel.pendingMemberSeerLiveId =
                it.getIntExtra(KEY_PENDING_ID, 0)
            if (it.hasExtra(KEY_ORIGINAL_CALL_ID)) viewModel.originalCallTransactionId =
                it.getIntExtra(KEY_ORIGINAL_CALL_ID, 0)
            if (it.hasExtra(KEY_COIN_AMOUNT)) viewModel.coinAmount = it.getIntExtra(KEY_COIN_AMOUNT, 0)
        }

        initializeUI()

        /*
         * Enable changing the volume using the up/down keys during a conversation
         */
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)

        // The lateinit sink must be assigned before onResume adds the local track to it; it later
        // points to the thumbnail whenever the preview moves there.
        localVideoView = findViewById<VideoView>(R.id.primaryVideoView)

        // Start listening for audio device changes
        audioSwitch.start { _, audioDevice ->
            Log.d("audioSwitch", "show selectedDevice : $audioDevice")
        }

        addSocketEvent()

        connectToRoom()
    }

    /**
     * A null mode registers nothing. USER mode listens only for the other side ending the call;
     * any other mode listens for the user ending the call and for the user's likes.
     */
    private fun addSocketEvent() {
        when (viewModel.mode) {
            null -> {}
            // When the other side ends the call, the dialog is shown first and then the timers,
            // the room and the socket handlers are released.
            AppMode.USER.modeName -> SocketIOManager.setOnSeerCallEnded {
                showDialogEndedCall()
                releaseCallbacks()
            }
            else -> {
                SocketIOManager.setOnUserEndCall(::showSeerDialogEndedCall)
                SocketIOManager.setOnUserTouchLike{ slideToAbove(0)}
            }
        }
    }

    /**
     * Mirrors addSocketEvent for the same mode by clearing the same handlers with null.
     */
    private fun removeSocketEvent() {
        when (viewModel.mode) {
            null -> {}
            AppMode.USER.modeName -> SocketIOManager.setOnSeerCallEnded(null)
            else -> {
                SocketIOManager.setOnUserTouchLike(null)
                SocketIOManager.setOnUserEndCall(null)
            }
        }
    }

    private fun initializeUI() {
        if (viewModel.isCloseLocalVideo) disableLocalCamera()
        else enableLocalCamera()

        // Hang-up goes through the confirmation dialog, or runs directly when no confirmation is
        // needed, and then reports isEndFromUser = true.
        findViewById<AppCompatImageView>(R.id.buttonHangup).setOnClickListener {
            showDialogConfirmEndCall {
                releaseCallbacks()
                setActivityResult(true)
            }
        }

        findViewById<AppCompatImageView>(R.id.buttonSwitchCamera).setOnClickListener {
            // The source is read before switching, so "was back camera" means the new source is
            // the front camera and should be mirrored. Example: front becomes back, so mirror =
            // false. The change applies to whichever view currently shows the local track.
            val cameraSource = cameraCapturerCompat.cameraSource
            cameraCapturerCompat.switchCamera()
            if (findViewById<CardView>(R.id.thumbnailCardView).visibility == View.VISIBLE) {
                findViewById<VideoView>(R.id.thumbnailVideoView).mirror =
                    cameraSource == CameraCapturerCompat.Source.BACK_CAMERA
            } else {
                findViewById<VideoView>(R.id.primaryVideoView).mirror =
                    cameraSource == CameraCapturerCompat.Source.BACK_CAMERA
            }
        }

        // Toggles the track itself and stores the closed state in the view model, so a track
        // recreated in onResume comes back in the same state.
        findViewById<AppCompatImageView>(R.id.buttonLocalVideo).setOnClickListener {
            localVideoTrack?.let {
                val enable = !it.isEnabled
                it.enable(enable)
                viewModel.isCloseLocalVideo = !it.isEnabled
                if (it.isEnabled) enableLocalCamera() else disableLocalCamera()
            }
        }

        // Toggles the microphone track and swaps the icon to match its new state; there is no
        // separate mute flag.
        findViewById<AppCompatImageView>(R.id.buttonMuteAudio).setOnClickListener {
            localAudioTrack?.let {
                val enable = !it.isEnabled
                it.enable(enable)

                val drawableButtonMuteAudio = ContextCompat.getDrawable(
                    this,
                    if (it.isEnabled) R.drawable.vector_video_call_microphone_on else R.drawable.vector_video_call_microphone_off
                )
                findViewById<AppCompatImageView>(R.id.buttonMuteAudio).setImageDrawable(
                    drawableButtonMuteAudio
                )
            }
        }

        findViewById<ImageView>(R.id.closeCautionViewButton).setOnClickListener {
            findViewById<RelativeLayout>(R.id.cautionView).visibility = View.GONE
        }

        // SetupCautionText
        when (viewModel.mode) {
            null -> {}
            AppMode.USER.modeName -> {
                findViewById<AppCompatImageView>(R.id.buttonMen).alpha = 1f
                findViewById<AppCompatImageView>(R.id.buttonMen).isEnabled = true
                findViewById<TextView>(R.id.cautionTextView).text =
                    getString(R.string.caution_user)
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.buttonMen).alpha = 0f
                findViewById<AppCompatImageView>(R.id.buttonMen).isEnabled = false
                findViewById<TextView>(R.id.cautionTextView).text =
                    getString(R.string.caution_seer)
                findViewById<TextView>(R.id.priceTextView).visibility = View.VISIBLE
                if (viewModel.originalCallTransactionId != null) {
                    findViewById<TextView>(R.id.priceTextView).text = getString(
                        R.string.bracket_text,
                        getString(R.string.free_call_text)
                    )
                } else if (viewModel.coinAmount == null) {
                    findViewById<TextView>(R.id.priceTextView).visibility = View.GONE
                } else {
                    if (viewModel.coinAmount == 0) {
                        findViewById<TextView>(R.id.priceTextView).text = getString(
                            R.string.bracket_text,
                            getString(R.string.free_th)
                        )
                    } else {
                        findViewById<TextView>(R.id.priceTextView).text = getString(
                            R.string.bracket_text,
                            getString(R.string.coin_text, viewModel.coinAmount.toString())
                        )
                    }
                }
            }
        }

        // Plays the animation locally and emits the like over the socket only when a transaction
        // id is set.
        findViewById<AppCompatImageView>(R.id.buttonMen).setOnClickListener {
            slideToAbove(0)
            viewModel.callTransactionId?.let { callTransactionId ->
                SocketIOManager.userTouchLike()
            }
        }
    }

    /**
     * Only updates the controls (switch-camera button enabled, camera-on icon); the caller enables
     * the track itself.
     */
    private fun enableLocalCamera() {
        findViewById<AppCompatImageView>(R.id.buttonSwitchCamera).isEnabled = true
        val drawableLocalVideo = ContextCompat.getDrawable(
            this,
            R.drawable.vector_video_call_camera_on
        )
        findViewById<AppCompatImageView>(R.id.buttonLocalVideo).setImageDrawable(
            drawableLocalVideo
        )

    }

    /**
     * Only updates the controls (switch-camera button disabled, camera-off icon); the track stays
     * as the caller set it.
     */
    private fun disableLocalCamera() {
        findViewById<AppCompatImageView>(R.id.buttonSwitchCamera).isEnabled = false
        val drawableLocalVideo = ContextCompat.getDrawable(
            this,
            R.drawable.vector_video_call_camera_off
        )
        findViewById<AppCompatImageView>(R.id.buttonLocalVideo).setImageDrawable(
            drawableLocalVideo
        )
    }

    /**
     * Does nothing without a token. The audio track starts enabled and the video track starts
     * enabled unless the caller asked for a closed camera. Audio routing is activated before the
     * connect, and the outcome arrives through roomListener.
     */
    private fun connectToRoom() {
        viewModel.twillioToken?.let { twillioToken ->
            localAudioTrack = LocalAudioTrack.create(this, true)

            localVideoTrack = LocalVideoTrack.create(
                this, !viewModel.isCloseLocalVideo, cameraCapturerCompat
            )

            val connectOptions: ConnectOptions = ConnectOptions.Builder(twillioToken)
                .audioTracks(listOf(localAudioTrack))
                .videoTracks(listOf(localVideoTrack))
                .build()
            audioSwitch.activate()
            room = Video.connect(this, connectOptions, roomListener)
        }
    }

    /**
     * True only when both the camera and the record-audio permissions are granted; onResume uses
     * it before recreating the camera track.
     */
    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        val resultMic = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        )

        return resultCamera == PackageManager.PERMISSION_GRANTED &&
                resultMic == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Back is swallowed, so the call can be left only through hang-up or the end-of-call dialogs.
     */
    override fun onBackPressed() {
    }

    /**
     * A null result, or one without a completed timeout, shows the regular ended dialog. The
     * callbacks are released in both cases.
     */
    private fun showSeerDialogEndedCall(result: CallEndResult?) {
        if (result?.isCompleteTimeOut == true) {
            showDialogTrialEndedCall()
        } else {
            showDialogEndedCall()
        }
        releaseCallbacks()
    }

    /**
     * Cannot be dismissed. OK leads into the end-call confirmation and then reports isEndFromUser
     * = false.
     */
    private fun showDialogEndedCall() {
        val title = getString(R.string.dialog_call_end_title)
        val msg = getString(R.string.dialog_call_end_msg)
        val dialog = AlertDialog.newInstance(title, msg, true).apply {
            isCancelable = false
            onDialogOKClicked = {
                showDialogConfirmEndCall {
                    setActivityResult(false)
                }
            }
        }
        dialog.show(
            supportFragmentManager,
            "CALL_END"
        )
    }

    /**
     * Timed-out variant: OK reports the result straight away, with no confirmation step.
     */
    private fun showDialogTrialEndedCall() {
        val title = getString(R.string.dialog_call_end_title)
        val msg = getString(R.string.dialog_timeout_description)
        val dialog = AlertDialog.newInstance(title, msg, true).apply {
            isCancelable = false
            onDialogOKClicked = {
                setActivityResult(false)
            }
        }
        dialog.show(
            supportFragmentManager,
            "CALL_END"
        )
    }

    /**
     * Informational only. The message appends the view model's warning seconds, formatted as
     * minutes and seconds.
     */
    private fun showDialogAlmostTimeUp() {
        val title = getString(R.string.dialog_almost_timeout_caution_title)
        val msg =
            getString(R.string.dialog_almost_timeout_caution_description1) +
                    " " + viewModel.getTrialWarningSecond().createMinuteAndSecondText()

        val dialog = AlertDialog.newInstance(title, msg, true)
        dialog.show(
            supportFragmentManager,
            "TRIAL_ALMOST_END"
        )
    }

    /**
     * Shows the extra-time caution with the view model's extra seconds, formatted as minutes and
     * seconds.
     */
    private fun showDialogTimeUp() {
        TimeoutCautionDialogFragment.newInstance(
            viewModel.getTrialExtraSecond().createMinuteAndSecondText(), null, 0
        )
            .show(supportFragmentManager, "TimeoutCautionDialogFragment")
    }

    fun showDialogConfirmEndCall(onHangup: (() -> Unit)?) {
        // Confirmation is asked only for charged calls, or when an original transaction or pending
        // live id exists; otherwise onHangup runs at once.
        if (viewModel.isChargedCall || viewModel.originalCallTransactionId != null || viewModel.pendingMemberSeerLiveId != null) {
            ConfirmEndCallDialog.newInstance().apply {
                isCancelable = false
                // OK sets confirmEndCall and notifies the view model; Cancel only clears the flag.
                // Both buttons still run onHangup, so Cancel also ends the call.
                onOkClicked = {
                    viewModel.confirmEndCall = true
                    viewModel.confirmEndCall()
                    onHangup?.invoke()
                }
                onCancelClicked = {
                    viewModel.confirmEndCall = false
                    onHangup?.invoke()
                }
            }.show(supportFragmentManager, "CONFIRM_END_CALL")
        } else {
            onHangup?.invoke()
        }
    }

    /**
     * The flags are set in every mode, but only USER mode confirms the end, releases the callbacks
     * and finishes.
     */
    private fun forceConfirmEndTrialCall() {
        viewModel.confirmEndCall = true
        viewModel.isCompleteTimeOut = true
        if (viewModel.mode == AppMode.USER.modeName) {
            viewModel.confirmEndCall()
            releaseCallbacks()
            setActivityResult(true)
        }
    }

    /**
     * Always returns RESULT_OK; isEndFromUser and the view-model flags tell the caller how the
     * call ended. freeLive is added only for a charged call that has a pending live id.
     */
    fun setActivityResult(isEndFromUser: Boolean) {
        (application as IxnoRixApplication).reOpenApp = false
        val intent = Intent().apply {
            putExtra("isEndFromUser", isEndFromUser)
            putExtra("confirmEndCall", viewModel.confirmEndCall)
            putExtra("isChargedCall", viewModel.isChargedCall)
            putExtra("isTrial", viewModel.isTrial)
            putExtra("isCompleteTimeOut", viewModel.isCompleteTimeOut)
            if (viewModel.isChargedCall) {
                viewModel.pendingMemberSeerLiveId?.run {
                    putExtra("freeLive", this)
                }
            }

        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A visible thumbnail means a remote video already holds the primary view, so a further
     * participant gets a notice and no listener.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        if (findViewById<CardView>(R.id.thumbnailCardView).visibility == View.VISIBLE) {
            Snackbar.make(
                findViewById<AppCompatImageView>(R.id.buttonMen),
                "Multiple participants are not currently support in this UI",
                Snackbar.LENGTH_LONG
            )
                .setAction("Action", null).show()
            return
        }
        participantIdentity = remoteParticipant.identity
        remoteParticipant.setListener(participantListener)
    }

    /**
     * Departures of participants other than the tracked one are ignored.
     */
    private fun removeRemoteParticipant(remoteParticipant: RemoteParticipant) {
        if (remoteParticipant.identity != participantIdentity) {
            return
        }
        moveLocalVideoToPrimaryView()
    }

    /**
     * Acts only while the thumbnail is visible, so repeated calls do nothing. The local sink moves
     * back to the primary view, and mirroring is on for the front camera.
     */
    private fun moveLocalVideoToPrimaryView() {
        if (findViewById<CardView>(R.id.thumbnailCardView).visibility == View.VISIBLE) {
            findViewById<CardView>(R.id.thumbnailCardView).visibility = View.GONE
            localVideoTrack?.apply {
                removeSink(findViewById<VideoView>(R.id.thumbnailVideoView))
                addSink(findViewById<VideoView>(R.id.primaryVideoView))
            }
            localVideoView = findViewById<VideoView>(R.id.primaryVideoView)
            findViewById<VideoView>(R.id.primaryVideoView).mirror =
                cameraCapturerCompat.cameraSource === CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    /**
     * The local preview moves to the thumbnail first so that the primary view is free. Remote
     * video is never mirrored.
     */
    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        moveLocalVideoToThumbnailView()
        findViewById<VideoView>(R.id.primaryVideoView).mirror = false
        videoTrack.addSink(findViewById<VideoView>(R.id.primaryVideoView))
    }

    /**
     * Only detaches the sink; the local preview stays in the thumbnail until the participant
     * leaves or the room disconnects.
     */
    private fun removeParticipantVideo(videoTrack: VideoTrack) {
        videoTrack.removeSink(findViewById<VideoView>(R.id.primaryVideoView))
    }

    /**
     * Acts only while the thumbnail is hidden, so it runs once for each time the remote video
     * takes over the primary view.
     */
    private fun moveLocalVideoToThumbnailView() {
        if (findViewById<CardView>(R.id.thumbnailCardView).visibility == View.GONE) {
            findViewById<CardView>(R.id.thumbnailCardView).visibility = View.VISIBLE
            localVideoTrack?.apply {
                removeSink(findViewById<VideoView>(R.id.primaryVideoView))
                addSink(findViewById<VideoView>(R.id.thumbnailVideoView))
            }
            localVideoView = findViewById<VideoView>(R.id.thumbnailVideoView)
            findViewById<VideoView>(R.id.thumbnailVideoView).mirror =
                cameraCapturerCompat.cameraSource === CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    /**
     * Fires once after liveMinChargeTime. After the view model's charge callback, USER mode
     * records the coin amount as spent when one is set.
     */
    private fun startTimer() {
        timerHandler.postDelayed(object : Runnable {
            override fun run() {
                viewModel.chargeCall {
                    if (viewModel.mode == AppMode.USER.modeName) {
                        viewModel.coinAmount?.let {
                            TrackingManager.trackCoinSpent(this@VideoCallActivity, it, "live")
                        }
                    }
                }
            }
        }, viewModel.liveMinChargeTime)
    }

    /**
     * Resets the clock origin and caches the remaining-time text. The first tick runs one second
     * later and then reposts itself.
     */
    private fun startCountCallTimer() {
        startTime = SystemClock.uptimeMillis()
        viewModel.totalTimeRemainingText = viewModel.getTotalTimeRemainingText()
        countTimerHandler.postDelayed(runnable, 1000L)
    }

    /**
     * Cancels every pending timer task and disconnects the room, whose onDisconnected then resets
     * the preview because the teardown flag is still false, and unhooks the socket handlers. The
     * local tracks are left for onDestroy.
     */
    fun releaseCallbacks() {
        timerHandler.removeCallbacksAndMessages(null)
        countTimerHandler.removeCallbacksAndMessages(null)
        room?.disconnect()
        removeSocketEvent()
    }

    override fun onResume() {
        super.onResume()
        /*
         * If the local video track was released when the app was put in the background, recreate.
         */
        if (localVideoTrack == null && checkPermissionForCameraAndMicrophone()) {
            localVideoTrack = LocalVideoTrack.create(
                this, !viewModel.isCloseLocalVideo, cameraCapturerCompat
            )
        }
        // The sink is whichever view localVideoView currently points to, the primary view or the
        // thumbnail.
        localVideoTrack?.addSink(localVideoView)

        /*
         * If connected to a Room then share the local video track.
         */
        localVideoTrack?.apply {
            // Publishing happens only once connected; before that, connectToRoom supplies the
            // track in the ConnectOptions.
            localParticipant?.publishTrack(this)
        }
    }

    override fun onPause() {
        /*
         * Release the local video track before going in the background. This ensures that the
         * camera can be used by other applications while this app is in the background.
         */
        localVideoTrack?.apply {
            localParticipant?.unpublishTrack(this)
        }
        localVideoTrack?.release()
        localVideoTrack = null

        super.onPause()
    }

    /**
     * The timers stop first so that no tick or charge runs during teardown. The flag is set before
     * disconnecting so that onDisconnected skips the view changes.
     */
    override fun onDestroy() {
        audioSwitch.stop()

        timerHandler.removeCallbacksAndMessages(null)
        countTimerHandler.removeCallbacksAndMessages(null)

        disconnectedFromOnDestroy = true
        room?.disconnect()

        /*
         * Release the local audio and video tracks ensuring any memory allocated to audio
         * or video is freed.
         */
        localAudioTrack?.release()
        localVideoTrack?.release()

        super.onDestroy()
    }

    /**
     * nextInt(bound) returns a value in 0 until bound, where bound is the root's right edge minus
     * the hang-up button width, offset by the root's left edge. Example: right 1080 and width 150
     * give 0 to 929. nextInt throws if the bound is not positive.
     */
    private fun randomPosition(): Int {
        val random = Random()
        return random.nextInt(findViewById<CoordinatorLayout>(R.id.rootView).right - findViewById<AppCompatImageView>(R.id.buttonHangup).width) + findViewById<CoordinatorLayout>(R.id.rootView).left
    }

    /***
     * Animation
     */
    fun setRandomMargin(menView: ImageView, boxAnim: View) {
        val toXDelta = randomPosition()
            .toFloat()
        val toYDelta = findViewById<CoordinatorLayout>(R.id.rootView).top.toFloat()
        val anim = TranslateAnimation(0f, toXDelta, 0f, toYDelta)
        anim.duration = 0
        anim.fillAfter = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation) {}
            override fun onAnimationRepeat(arg0: Animation) {}
            override fun onAnimationEnd(arg0: Animation) {
                boxAnim.alpha = 1f
            }
        })
        boxAnim.alpha = 0f
        menView.startAnimation(anim)
    }

    /**
     * Over 2 seconds with deceleration, the image rises by the root height minus getPx(280),
     * fades, and doubles in size around its center.
     */
    fun getMenAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        animationSet.interpolator = DecelerateInterpolator()
        val height = findViewById<CoordinatorLayout>(R.id.rootView).height - getPx(280).toFloat()
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -height)
        translateAnimation.duration = 2000
        animationSet.addAnimation(translateAnimation)

        val alphaAnimation = AlphaAnimation(1.4f, 0.2f)
        alphaAnimation.duration = 2000
        animationSet.addAnimation(alphaAnimation)

        val scaleAnimation =
            ScaleAnimation(1f, 2f, 1f, 2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 2000
        animationSet.addAnimation(scaleAnimation)
        return animationSet
    }

    /**
     * Plays a chain of four rising images, for index 0 to 3, alternating two drawables by even or
     * odd index. Each animation start schedules the next one 300 ms later. It runs on the UI
     * thread because both the socket handler and the like button call it.
     */
    fun slideToAbove(index: Int) {
        runOnUiThread {
            if (index < 4) {
                val relativeLayout = RelativeLayout(this)

                val menView = ImageView(this)
                menView.setImageResource(if (index % 2 == 0) R.drawable.video_call_men_mak else R.drawable.video_call_men)
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                params.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE)

                val paramMe =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

                paramMe.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

                relativeLayout.addView(menView, paramMe)

                // Each image gets its own full-size container added to the root, so the images can
                // overlap while the chain plays.
                findViewById<CoordinatorLayout>(R.id.rootView).addView(relativeLayout, params)

                val animMen = getMenAnimation()

                setRandomMargin(menView, relativeLayout)

                relativeLayout.startAnimation(animMen)

                animMen.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        Handler().postDelayed(Runnable { slideToAbove(index + 1) }, 300)
                    }

                    // The animation set does not fill after, so the container is made transparent
                    // to keep the image from reappearing at its start once the animation ends.
                    override fun onAnimationEnd(animation: Animation) {
                        relativeLayout.clearAnimation()
                        relativeLayout.alpha = 0f
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        }

    }
}
