/*
 * Runs a voice-only call screen. onCreate copies the launch extras into the view model, builds the
 * screen, starts audio routing and a proximity wake lock, registers one socket end-call handler
 * and joins a Twilio Video room with a single local microphone track. When the first remote audio
 * track is subscribed, two main-thread handlers start: one charges the call once after a delay,
 * and the other ticks every second to update the elapsed-time label and choose between trial
 * warnings and a forced end. Every ending path (hang-up button, socket events, forced timeout)
 * calls releaseCallbacks and then, usually through dialogs, setActivityResult, which returns flags
 * to the caller and finishes. onDestroy runs the same cleanup again after stopping AudioSwitch.
 */
package com.ixnorix.ixnorix.voicecall

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.createMinuteAndSecondText
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ConfirmEndCallDialog
import com.ixnorix.ixnorix.dialog.TimeoutCautionDialogFragment
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioDevice.Earpiece
import com.twilio.audioswitch.AudioDevice.Speakerphone
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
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

/**
 * Meant to be started through newIntent, whose extras onCreate reads back by the same keys.
 * onBackPressed is overridden to do nothing, so the screen closes only through setActivityResult.
 */
class VoiceCallActivity : AppCompatActivity() {

    /**
     * The list order sets routing priority: a Bluetooth headset wins over a wired one, either wins
     * over the earpiece, and the speakerphone comes last. The instance is built on first use,
     * which is the start call in onCreate.
     */
    private val audioSwitch by lazy {
        AudioSwitch(
            this,
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Earpiece::class.java,
                AudioDevice.Speakerphone::class.java
            )
        )
    }
    private var previousAudioMode: Int = 0
    private var previousMicrophoneMute: Boolean = false
    private var room: Room? = null
    /**
     * Overwritten by each participant passed to addRemoteParticipant, so it holds only the latest
     * one.
     */
    private var participantIdentity: String? = null
    /**
     * Set in onConnected and cleared in onDisconnected; the shown code does not otherwise read it.
     */
    private var localParticipant: LocalParticipant? = null
    /**
     * Stays null until connectToRoom runs with a token. While it is null, the mute button and the
     * release calls do nothing.
     */
    private var localAudioTrack: LocalAudioTrack? = null
    private lateinit var mSensorManager: SensorManager
    /**
     * Null on devices without a proximity sensor. In that case wakeLock is never created, and
     * onResume and onPause skip it.
     */
    private var mProximity: Sensor? = null
    private var pm: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Fetched through ViewModelProviders, so the same instance is kept across configuration
     * changes. The injection runs on the first access in each activity instance, including a
     * recreated one.
     */
    val viewModel: VoiceCallViewModel by lazy {
        val viewModelInstance =
            ViewModelProviders.of(this@VoiceCallActivity).get(VoiceCallViewModel::class.java)
        IxnoRixApplication.component.inject(viewModelInstance)
        viewModelInstance.accessToken
        viewModelInstance
    }

    /**
     * Both handlers are created on the thread that builds the activity. timerHandler holds only
     * the one-shot charge; countTimerHandler holds the repeating runnable. Removing all callbacks
     * from both stops charging and ticking.
     */
    private val timerHandler = Handler()
    private val countTimerHandler = Handler()
    /**
     * Zero means the call clock has not started yet. onAudioTrackSubscribed relies on this to
     * start the timers only once.
     */
    var startTime: Long = 0
    var millisecondTime: Long = 0
    /**
     * Added to the elapsed time in the runnable. Nothing here assigns it, so it stays 0 and
     * updateTime equals millisecondTime.
     */
    var timeBuff: Long = 0
    var updateTime: Long = 0
    var seconds: Int = 0
    var minutes: Int = 0
    var milliSeconds: Int = 0

    companion object {
        private const val KEY_TWILLIO_TOKEN = "access_token"
        private const val KEY_SEER_ID = "seerId"
        private const val KEY_TRANSACTION_ID = "callTransactionId"
        private const val KEY_PENDING_ID = "pendingMemberSeerLiveId"
        private const val KEY_ORIGINAL_CALL_ID = "originalCallTransactionId"
        private const val KEY_COIN_AMOUNT = "coinAmount"
        private const val KEY_PHOTO = "photo"
        private const val KEY_NAME = "name"
        private const val KEY_SEER_AVATAR = "seerAvatar"
        private const val KEY_IS_TRIAL = "key-is-trial"
        private const val KEY_REMAINING_TIME = "key-remaining-time"

        /**
         * Nullable arguments are written only when non-null, so onCreate can use hasExtra to tell
         * "absent" from 0. remainingTimeSecond is written even when null, and onCreate reads it
         * with getIntExtra and a default of 0.
         */
        fun newIntent(
            context: Context,
            twillioToken: String,
            seerId: Int,
            callTransactionId: String,
            pendingMemberSeerLiveId: Int?,
            originalCallTransactionId: Int?,
            coinAmount: Int?,
            photoUrl: String,
            name: String,
            seerAvatar: String?,
            isTrial: Int,
            remainingTimeSecond: Int?
        ): Intent {
            val intent = Intent(context, VoiceCallActivity::class.java)
            intent.putExtra(KEY_TWILLIO_TOKEN, twillioToken)
            intent.putExtra(KEY_SEER_ID, seerId)
            intent.putExtra(KEY_TRANSACTION_ID, callTransactionId)
            intent.putExtra(KEY_PHOTO, photoUrl)
            intent.putExtra(KEY_NAME, name)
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
            if (seerAvatar != null) {
                intent.putExtra(KEY_SEER_AVATAR, seerAvatar)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature and flags are set before setContentView, which Android requires for
        // feature requests.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_voice_call)
        // Extras are copied before initializeUI, which reads coinAmount,
        // originalCallTransactionId, seerAvatar, photo and displayName from the view model.
        intent?.let {
            viewModel.twillioToken = it.getStringExtra(KEY_TWILLIO_TOKEN)
            viewModel.seerId = it.getIntExtra(KEY_SEER_ID, 0)
            // getStringExtra yields null when the key is absent, so the token, transaction id,
            // photo and name can all be null here.
            viewModel.callTransactionId = it.getStringExtra(KEY_TRANSACTION_ID)
            viewModel.isTrial = it.getIntExtra(KEY_IS_TRIAL, 0)
            viewModel.remainingTimeSecond = it.getIntExtra(KEY_REMAINING_TIME, 0)
            // A missing optional extra leaves the view model's existing value untouched instead of
            // writing 0.
            if (it.hasExtra(KEY_PENDING_ID)) {
                viewModel.pendingMemberSeerLiveId = it.getIntExtra(KEY_PENDING_ID, 0)
            }
            if (it.hasExtra(KEY_ORIGINAL_CALL_ID)) {
                viewModel.originalCallTransactionId = it.getIntExtra(KEY_ORIGINAL_CALL_ID, 0)
            }
            if (it.hasExtra(KEY_COIN_AMOUNT)) {
                viewModel.coinAmount = it.getIntExtra(KEY_COIN_AMOUNT, 0)
            }
            viewModel.photo = it.getStringExtra(KEY_PHOTO)
            viewModel.displayName = it.getStringExtra(KEY_NAME)
            if (it.hasExtra(KEY_SEER_AVATAR)) {
                viewModel.seerAvatar = it.getStringExtra(KEY_SEER_AVATAR)
            }
        }
        initializeUI()

        // Makes the hardware volume keys adjust the call stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        // The callback runs whenever the selected device or the device list changes. It keeps the
        // speaker icon in step with routing, including routing changes the button did not cause.
        audioSwitch.start { audioDevices, audioDevice ->
            Log.d("audioSwitch","show selectedDevice : " + audioDevice)
            Log.d("audioSwitch","show deviceList : " + audioDevices)
            updateSpeakerButtonUI(audioDevice)
        }

        // init sensor manager
        mSensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (mProximity != null) {
            // A PROXIMITY_SCREEN_OFF wake lock turns the screen off while something covers the
            // sensor. It is only created here; onResume acquires it and onPause releases it.
            wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyApp::MyWakelockTag")
        }

        // Socket handlers are registered before the room connection starts, so an end event during
        // connection is still handled.
        addSocketEvent()
        connectToRoom()
    }

    /**
     * Registers one handler, chosen by mode. USER mode listens for the seer ending the call. Any
     * other non-null mode listens for the user ending it and receives a CallEndResult. A null mode
     * registers nothing.
     */
    private fun addSocketEvent() {
        when(viewModel.mode) {
            null -> {
            }
            AppMode.USER.modeName -> {
                SocketIOManager.setOnSeerCallEnded {
                    showDialogEndedCall()
                    releaseCallbacks()
                }
            }
            else -> {
                SocketIOManager.setOnUserEndCall(this::showSeerDialogEndedCall)
            }
        }
    }

    /**
     * Clears the same handler that addSocketEvent registered by passing null. This matches only if
     * viewModel.mode is unchanged between the two calls.
     */
    private fun removeSocketEvent() {
        when (viewModel.mode) {
            null -> {
            }
            AppMode.USER.modeName -> {
                SocketIOManager.setOnSeerCallEnded(null)
            }
            else -> {
                SocketIOManager.setOnUserEndCall(null)
            }
        }
    }

    private fun initializeUI() {
        findViewById<ImageView>(R.id.closeCautionViewButton).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<RelativeLayout>(R.id.cautionView).visibility = View.GONE
            }

        })

        // In modes other than USER, the price label is shown and then filled in by the when below,
        // which checks its cases in order.
        when (viewModel.mode) {
            null -> {
            }
            AppMode.USER.modeName -> {
                findViewById<ImageView>(R.id.ivAvatar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.cautionTextView).text = getString(R.string.caution_user)
            }
            else -> {
                findViewById<ImageView>(R.id.ivAvatar).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.cautionTextView).text = getString(R.string.caution_seer)
                findViewById<TextView>(R.id.priceTextView).visibility = View.VISIBLE
                when {
                    // A non-null originalCallTransactionId shows the free-call text whatever
                    // coinAmount holds. Otherwise a null amount hides the label, 0 shows the free
                    // text, and for example 30 shows coin_text filled with "30", wrapped by
                    // bracket_text.
                    viewModel.originalCallTransactionId != null -> findViewById<TextView>(R.id.priceTextView)
                        .text = getString(R.string.bracket_text, getString(R.string.free_call_text))
                    viewModel.coinAmount == null -> findViewById<TextView>(R.id.priceTextView).visibility =
                        View.GONE
                    viewModel.coinAmount == 0 -> findViewById<TextView>(R.id.priceTextView).text =
                        getString(
                            R.string.bracket_text,
                            getString(R.string.free_th)
                        )
                    else -> findViewById<TextView>(R.id.priceTextView).text =
                        getString(
                            R.string.bracket_text,
                            getString(
                                R.string.coin_text,
                                viewModel.coinAmount.toString()
                            )
                        )
                }
            }
        }
        when {
            // This runs after the mode block and overrides its ivAvatar visibility. For example,
            // USER mode with no seerAvatar ends up INVISIBLE.
            viewModel.seerAvatar == null ->
                findViewById<ImageView>(R.id.ivAvatar).visibility = View.INVISIBLE
            else -> {
                findViewById<ImageView>(R.id.ivAvatar).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivAvatar).setCircleImage(viewModel.seerAvatar)
            }
        }

        findViewById<ImageView>(R.id.ivPhoto).setImage(viewModel.photo)
        findViewById<TextView>(R.id.tvName).text = viewModel.displayName
        // The release and the result run through showDialogConfirmEndCall. They may happen only
        // after the user answers a dialog, or at once if no dialog is needed.
        findViewById<AppCompatImageView>(R.id.buttonHangup).setOnClickListener {
            showDialogConfirmEndCall {
                releaseCallbacks()
                setActivityResult(true)
            }
        }

        // Flips the enabled state of the local track and picks the icon from the resulting state,
        // so the icon follows the track even after repeated taps.
        findViewById<AppCompatImageView>(R.id.buttonMuteAudio).setOnClickListener {
            localAudioTrack?.let {
                it.enable(!it.isEnabled)
                findViewById<AppCompatImageView>(R.id.buttonMuteAudio).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        if (it.isEnabled)
                            R.drawable.vector_voice_call_microphone_on
                        else
                            R.drawable.vector_voice_call_microphone_off
                    ))
            }
        }

        // Switches only between speakerphone and earpiece. From speakerphone, passing null drops
        // the explicit choice and leaves routing to AudioSwitch. From earpiece, it selects the
        // speakerphone if one is listed. With a headset selected, the tap does nothing.
        findViewById<AppCompatImageView>(R.id.buttonSpeaker).setOnClickListener {
            when (audioSwitch.selectedAudioDevice) {
                is Speakerphone -> {
                    audioSwitch.selectDevice(null)
                }
                is Earpiece -> {
                    audioSwitch.availableAudioDevices.firstOrNull { it is Speakerphone }?.let {
                        audioSwitch.selectDevice(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only Speakerphone shows the "on" icon. Earpiece, any headset, or no device all show "off".
     */
    private fun updateSpeakerButtonUI(selectedDevice: AudioDevice?) {
        when (selectedDevice) {
            is Speakerphone -> findViewById<AppCompatImageView>(R.id.buttonSpeaker)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.vector_voice_call_speaker_on
                    )
                )
            is Earpiece -> findViewById<AppCompatImageView>(R.id.buttonSpeaker)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.vector_voice_call_speaker_off
                    )
                )
            else -> findViewById<AppCompatImageView>(R.id.buttonSpeaker)?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.vector_voice_call_speaker_off
                )
            )
        }
    }

    /**
     * Does nothing without a token: no track is created and no room is joined. The audio route is
     * activated just before connecting, so call audio starts on the selected device.
     */
    private fun connectToRoom() {
        viewModel.twillioToken?.let { accessToken ->
            localAudioTrack = LocalAudioTrack.create(this, true)
            val connectOptions = ConnectOptions.Builder(accessToken)
                .audioTracks(listOf(localAudioTrack))
                .build()
            audioSwitch.activate()
            room = Video.connect(this, connectOptions, roomListener)
        }
    }

    /**
     * Initialized while the activity is constructed, so it already exists when onCreate calls
     * connectToRoom. Only connect, disconnect and new-participant events do anything.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            // Only the first participant already in the room is attached. Anyone who joins later
            // arrives through onParticipantConnected.
            room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it) }
        }

        override fun onReconnecting(
            room: Room,
            twilioException: TwilioException
        ) {
        }

        override fun onReconnected(room: Room) {
        }

        override fun onConnectFailure(
            room: Room,
            twilioException: TwilioException
        ) {
        }

        // Clears the references so that later releaseCallbacks and onDestroy calls skip the
        // disconnect through their null checks.
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            localParticipant = null
            this@VoiceCallActivity.room = null
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            addRemoteParticipant(remoteParticipant)
        }

        override fun onParticipantDisconnected(
            room: Room,
            remoteParticipant: RemoteParticipant
        ) {
        }

        override fun onRecordingStarted(room: Room) {
        }

        override fun onRecordingStopped(room: Room) {
        }
    }

    /**
     * A null result counts as not timed out and shows the normal ended dialog. Resources are
     * released right after the dialog is added, before the user taps OK.
     */
    private fun showSeerDialogEndedCall(callEndResult: CallEndResult?) {
        if(callEndResult?.isCompleteTimeOut == true) {
            showDialogTrialEndedCall()
        } else {
            showDialogEndedCall()
        }
        releaseCallbacks()
    }

    /**
     * Non-cancelable, so the user must tap OK. OK goes through showDialogConfirmEndCall and then
     * returns isEndFromUser = false.
     */
    private fun showDialogEndedCall() {
        val alertDialog = AlertDialog.newInstance(
            title = getString(R.string.dialog_call_end_title),
            message = getString(R.string.dialog_call_end_msg),
            enableOKButton = true
        )
        alertDialog.isCancelable = false
        alertDialog.onDialogOKClicked = {
            showDialogConfirmEndCall({ setActivityResult(false) })
        }
        // commitAllowingStateLoss lets a socket event that arrives after state saving still add
        // the dialog instead of throwing.
        supportFragmentManager
            .beginTransaction()
            .add(alertDialog, "CALL_END")
            .commitAllowingStateLoss()
    }

    /**
     * Used when the call ended on a complete timeout. OK returns the result directly, with no
     * end-call confirmation step.
     */
    private fun showDialogTrialEndedCall() {
        val alertDialog = AlertDialog.newInstance(
            title = getString(R.string.dialog_call_end_title),
            message = getString(R.string.dialog_timeout_description),
            enableOKButton = true
        )
        alertDialog.isCancelable = false
        alertDialog.onDialogOKClicked = {
            setActivityResult(false)
        }
        supportFragmentManager
            .beginTransaction()
            .add(alertDialog, "CALL_END")
            .commitAllowingStateLoss()
    }

    /**
     * The message joins the caution text with trialWarningSecond, formatted as minutes and
     * seconds. The dialog keeps default cancelability and sets no OK action.
     */
    private fun showDialogAlmostTimeUp() {
        val alertDialog = AlertDialog.newInstance(
            title = getString(R.string.dialog_almost_timeout_caution_title),
            message = getString(R.string.dialog_almost_timeout_caution_description1) +
                " " + viewModel.trialWarningSecond.createMinuteAndSecondText(),
            enableOKButton = true
        )
        supportFragmentManager
            .beginTransaction()
            .add(alertDialog, "TRIAL_ALMOST_END")
            .commitAllowingStateLoss()
    }

    /**
     * Shows trialExtraSecond, formatted as minutes and seconds, in the timeout caution fragment.
     */
    private fun showDialogTimeUp() {
        val timeoutCautionDialogFragment =
            TimeoutCautionDialogFragment.newInstance(viewModel.trialExtraSecond.createMinuteAndSecondText(), null, 0)
        supportFragmentManager
            .beginTransaction()
            .add(
                timeoutCautionDialogFragment,
                "TimeoutCautionDialogFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * A confirmation dialog appears only for a charged call, or when originalCallTransactionId or
     * pendingMemberSeerLiveId is set; otherwise onHangup runs at once. Both buttons then run
     * onHangup. They differ only in the confirmEndCall flag and in whether
     * viewModel.confirmEndCall() is called.
     */
    fun showDialogConfirmEndCall(onHangup: (() -> Unit)?) {
        if (viewModel.isChargedCall || viewModel.originalCallTransactionId != null || viewModel.pendingMemberSeerLiveId != null) {
            ConfirmEndCallDialog.newInstance().apply {
                isCancelable = false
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
     * Clears reOpenApp on the application, then returns the end source and the view model's call
     * flags to the caller before finishing.
     */
    fun setActivityResult(isEndFromUser: Boolean) {
        (application as IxnoRixApplication).reOpenApp = false
        val returnIntent = Intent()
        returnIntent.putExtra("isEndFromUser", isEndFromUser)
        returnIntent.putExtra("confirmEndCall", viewModel.confirmEndCall)
        returnIntent.putExtra("isChargedCall", viewModel.isChargedCall)
        returnIntent.putExtra("isTrial", viewModel.isTrial)
        returnIntent.putExtra("isCompleteTimeOut", viewModel.isCompleteTimeOut)

        // freeLive is added only for a charged call that has a pendingMemberSeerLiveId.
        if (viewModel.isChargedCall && viewModel.pendingMemberSeerLiveId != null) {
            viewModel.pendingMemberSeerLiveId?.let { returnIntent.putExtra("freeLive", it)
            }
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Back presses are swallowed, so the call cannot be left without the hang-up or end-call
     * paths.
     */
    override fun onBackPressed() {
        return
    }

    /**
     * Every participant gets the same listener, and all of them feed the same timer start check.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {

        participantIdentity = remoteParticipant.identity
        remoteParticipant.setListener(participantListener)
    }

    private val participantListener = object : RemoteParticipant.Listener {
        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            // startCountCallTimer sets startTime, so only the first subscribed audio track starts
            // the timers. Later subscriptions, including a resubscription or a second participant,
            // return here.
            if (startTime != 0L) return
            startTimer()
            startCountCallTimer()
        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {
        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {

        }

        override fun onDataTrackPublished(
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

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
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

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {

        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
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

        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }
    }

    /**
     * Runs once a second on countTimerHandler. It measures from startTime with uptimeMillis, which
     * does not advance while the device is in deep sleep.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {

            millisecondTime = SystemClock.uptimeMillis() - startTime
            updateTime = timeBuff + millisecondTime
            // Example: updateTime 125400 gives seconds 125, then minutes 2 and seconds 5, and
            // milliSeconds 400.
            seconds = (updateTime / 1000).toInt()
            minutes = seconds / 60
            seconds %= 60
            milliSeconds = (updateTime % 1000).toInt()
            findViewById<TextView>(R.id.tvTime).text =
                viewModel.getTimeText(minutes, seconds)
            // The checks run in this order. The two warning branches add their dialog and keep
            // ticking, adding it on every tick where the check holds. The force-end branch does
            // not reschedule, so ticking stops there.
            when {
                viewModel.shouldShowAlmostTimeUpDialog(millisecondTime) -> {
                    countTimerHandler.postDelayed(this, 1000)
                    showDialogAlmostTimeUp()
                }
                viewModel.shouldShowTimeUpDialog(millisecondTime) -> {
                    countTimerHandler.postDelayed(this, 1000)
                    showDialogTimeUp()
                }
                viewModel.shouldForceEndCall(millisecondTime) ->
                    forceConfirmEndTrialCall()
                else -> countTimerHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Schedules one chargeCall after liveMinChargeTime milliseconds. If the call ends first,
     * releaseCallbacks removes it and no charge is made. In USER mode with a non-null coinAmount,
     * the callback also records the coin spend.
     */
    private fun startTimer() {
        timerHandler.postDelayed(
            {
                viewModel.chargeCall {
                    if (viewModel.mode == AppMode.USER.modeName && viewModel.coinAmount != null) {
                        viewModel.coinAmount?.let {
                            TrackingManager.trackCoinSpent(this, it, "voice")
                        }
                    }
                }
            }, viewModel.liveMinChargeTime
        )
    }

    /**
     * startTime is set before the first tick is posted; the runnable needs it, and so does the
     * start-once check. The remaining-time text is computed only once here, and the first label
     * update comes after one second.
     */
    private fun startCountCallTimer() {
        startTime = SystemClock.uptimeMillis()
        viewModel.totalTimeRemainingText = viewModel.getTotalTimeRemainingText()
        findViewById<TextView>(R.id.loadingTextView).visibility = View.GONE
        findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
        countTimerHandler.postDelayed(runnable, 1000)
    }

    /**
     * Both flags are set in every mode, but only USER mode confirms, releases and returns a
     * result. In any other mode the activity stays open, and the timer label has already stopped
     * updating.
     */
    private fun forceConfirmEndTrialCall() {
        viewModel.confirmEndCall = true
        viewModel.isCompleteTimeOut = true

        when (viewModel.mode) {
            AppMode.USER.modeName -> {
                viewModel.confirmEndCall()
                releaseCallbacks()
                setActivityResult(true)
            }
        }
    }

    /**
     * Public because dialog callbacks and socket handlers call it. It leaves the AudioSwitch and
     * the wake lock alone; onDestroy and onPause handle those.
     */
    fun releaseCallbacks() {
        timerHandler.removeCallbacksAndMessages(null)
        countTimerHandler.removeCallbacksAndMessages(null)
        room?.disconnect()
        localAudioTrack?.release()
        removeSocketEvent()
    }

    override fun onResume() {
        super.onResume()
        // Acquired with no timeout, so the onPause release is what ends it.
        wakeLock?.let { it.acquire() }
    }

    override fun onPause() {
        super.onPause()
        wakeLock?.let { it.release() }
    }

    /**
     * Repeats the releaseCallbacks steps after stopping AudioSwitch. This also disconnects and
     * unregisters when the activity is destroyed without going through an end path.
     */
    override fun onDestroy() {
        audioSwitch.stop()
        timerHandler.removeCallbacksAndMessages(null)
        countTimerHandler.removeCallbacksAndMessages(null)
        room?.disconnect()
        localAudioTrack?.release()
        removeSocketEvent()
        super.onDestroy()
    }
}
