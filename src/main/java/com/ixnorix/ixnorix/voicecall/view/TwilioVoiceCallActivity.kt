/*
 * Runs an audio-only call over a Twilio Video room, with call-screen behaviour inherited from
 * BaseVoiceCallActivity. setupOnCreate reads the VoiceCallParams extra, fills the screen, starts
 * AudioSwitch routing and then connects. Connection results reach roomListener, which attaches
 * participantListener to the remote side; subscribing to remote audio is what reveals the timer
 * and starts the call timers. The room and local track are shared state: hangup, connect failure
 * and onDestroy each disconnect the room and release the track. AudioSwitch is used only when
 * CallManager.shouldUseConnectionService() is false; otherwise output changes go through the
 * current call connection.
 */
package com.ixnorix.ixnorix.voicecall.view

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.ActivityVoiceCallBinding
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.voicecall.viewmodel.TwilioVoiceCallViewModel
import com.twilio.audioswitch.AudioDevice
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
 * Supplies the Twilio room handling, the layout binding and the injected view model that the base
 * activity expects.
 */
class TwilioVoiceCallActivity : BaseVoiceCallActivity<TwilioVoiceCallViewModel>() {

    /**
     * Created lazily by viewModels(); getInjectViewModel injects its dependencies before handing
     * it to the base class.
     */
    private val voiceCallViewModel: TwilioVoiceCallViewModel by viewModels()
    /**
     * Set as soon as Video.connect returns, not when the connection succeeds; onConnectFailure and
     * onDisconnected reset it to null.
     */
    private var room: Room? = null
    private var localParticipant: LocalParticipant? = null
    /**
     * Created enabled in connectToRoom and toggled by the mute button. It is released on hangup,
     * on connect failure and again in onDestroy.
     */
    private var localAudioTrack: LocalAudioTrack? = null
    /**
     * Overwritten by each participant passed to addRemoteParticipant, so it holds the latest one.
     */
    private var participantIdentity: String? = null
    /**
     * Lazy, so the AudioSwitch object exists only once the non-ConnectionService path first
     * touches it. The list order sets preference: a Bluetooth headset wins over a wired one, which
     * wins over the earpiece, then the speaker.
     */
    private val audioSwitch: AudioSwitch by lazy {
        AudioSwitch(this, preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Earpiece::class.java,
            AudioDevice.Speakerphone::class.java
        ))
    }

    /**
     * The params must be assigned before initializeUI and connectToRoom read them; the !! throws
     * when the intent lacks the extra. Setting volumeControlStream makes the hardware volume keys
     * change call volume rather than media volume.
     */
    override fun setupOnCreate() {
        viewModel.voiceCallParams = intent?.getParcelableExtra(EXTRA_VOICE_CALL_PARAMS)!!
        initializeUI()
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        if (!CallManager.shouldUseConnectionService()) {
            // AudioSwitch calls this on every change of the selected device, so the output icon
            // follows routing changes that the user did not make, such as plugging in a headset.
            audioSwitch.start { _, selectedAudioDevice ->
                if (selectedAudioDevice is AudioDevice.Speakerphone) {
                    binding.ivCurrentOutPut.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_on))
                } else {
                    binding.ivCurrentOutPut.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_off))
                }
            }
        }
        connectToRoom()
    }

    /**
     * Labels the screen according to app mode and the call params, and wires every button.
     */
    private fun initializeUI() {
        binding.closeCautionViewButton.setOnClickListener {
            binding.cautionView.isVisible = false
        }
        // When getMode() returns null this whole block is skipped, and the caution and price views
        // keep their layout defaults.
        viewModel.getMode()?.let {
            if (it == AppMode.USER.modeName) {
                binding.apply {
                    ivAvatar.isVisible = true
                    cautionTextView.text = getString(R.string.caution_user)
                }
            } else {
                binding.apply {
                    ivAvatar.isInvisible = true
                    cautionTextView.text = getString(R.string.caution_seer)
                    priceTextView.isVisible = true
                    // Checked in order, so a call with an original transaction id shows the
                    // free-call label even when coinAmount is set. For example, a coinAmount of 0
                    // shows the free label, and 30 shows the coin text built from "30".
                    when {
                        viewModel.voiceCallParams.originalCallTransactionId != null -> {
                            priceTextView.text =
                                getString(R.string.bracket_text, getString(R.string.free_call_text))
                        }
                        viewModel.voiceCallParams.coinAmount == null -> {
                            priceTextView.isGone = true
                        }
                        viewModel.voiceCallParams.coinAmount == 0 -> {
                            priceTextView.text =
                                getString(R.string.bracket_text, getString(R.string.free_th))
                        }
                        else -> {
                            priceTextView.text = getString(
                                R.string.bracket_text,
                                getString(R.string.coin_text, viewModel.voiceCallParams.coinAmount.toString())
                            )
                        }
                    }
                }
            }
        }
        // Runs after the mode block in both modes and overrides its avatar visibility, so a null
        // seerAvatar hides the avatar even in user mode.
        if (viewModel.voiceCallParams.seerAvatar == null) {
            binding.apply {
                ivAvatar.isInvisible = true
            }
        } else {
            binding.apply {
                ivAvatar.isVisible = true
                ivAvatar.setCircleImage(viewModel.voiceCallParams.seerAvatar)
            }
        }
        binding.apply {
            ivPhoto.setImage(viewModel.voiceCallParams.photoUrl)
            tvName.text = viewModel.voiceCallParams.displayName
            // Two dialogs follow each other. The room is released as soon as the first is
            // confirmed, and the result is set only when the second is confirmed.
            buttonHangup.setOnClickListener {
                showDialogNeedToEndCall {
                    releaseCallbacks()
                    showDialogConfirmEndCall {
                        setActivityResult(true)
                    }
                }
            }
            buttonMuteAudio.setOnClickListener {
                // A missing track counts as disabled, but the let below then does nothing. The
                // icon is chosen from the state after the toggle.
                val enable = localAudioTrack?.isEnabled ?: false
                localAudioTrack?.let {
                    localAudioTrack!!.enable(!enable)
                    val icon = if (it.isEnabled) {
                        R.drawable.vector_voice_call_microphone_on
                    } else {
                        R.drawable.vector_voice_call_microphone_off
                    }
                    binding.buttonMuteAudio.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TwilioVoiceCallActivity,
                            icon
                        )
                    )
                }
            }
            ivCurrentOutPut.setOnClickListener {
                if (!CallManager.shouldUseConnectionService()) {
                    // Selecting null hands the choice back to AudioSwitch, which picks by the
                    // preferred list. From the earpiece it moves to the speaker only if one is
                    // available. With a headset selected, the tap does nothing.
                    when (audioSwitch.selectedAudioDevice) {
                        is AudioDevice.Speakerphone -> audioSwitch.selectDevice(null)
                        is AudioDevice.Earpiece -> {
                            val device = audioSwitch.availableAudioDevices.find { it is AudioDevice.Speakerphone }
                            device?.let {
                                audioSwitch.selectDevice(it)
                            }
                        }
                        else -> {}
                    }
                } else {
                    // Under ConnectionService, getNextAudioOutput picks the next output. Nothing
                    // happens when there is no current call connection.
                    CallManager.getInstance(applicationContext)
                        .currentCallConnection
                        ?.changeAudioOutput(getNextAudioOutput())
                }
            }
            clAddTime.setOnClickListener {
                showAddTimeDialog()
            }
        }
    }

    override fun getInjectViewModel(): TwilioVoiceCallViewModel {
        // Dependencies must be injected before the base activity uses the view model.
        IxnoRixApplication.component.inject(voiceCallViewModel)
        return voiceCallViewModel
    }

    override fun getViewBinding(): ActivityVoiceCallBinding {
        // Also stores the inflated binding in the base field, which every other method here reads.
        binding = ActivityVoiceCallBinding.inflate(layoutInflater)
        return binding
    }

    override fun getLayoutResId(): Int = R.layout.activity_voice_call

    override fun setTimeText(time: String) {
        binding.tvTime.text = time
    }

    override fun showAddTimeBtn() {
        // Only the user side may buy extra time, so the button stays hidden in other modes.
        if (viewModel.getMode() == AppMode.USER.modeName) {
            binding.clAddTime.isVisible = true
        }
    }

    override fun updateExtendCallUI(callExtension: CallExtension) {
        startCountCallTimer()
        binding.tvCallExtension.apply {
            // The text update is posted to the UI thread, so this method may be called from a
            // background thread. The label combines the extension's coin amount, converted with
            // toInt(), and the view model's extension count.
            runOnUiThread {
                isVisible = true
                text = getString(R.string.voice_video_call_activity_call_extensions_text, callExtension.coinAmount.toInt(), viewModel.getCallExtensionTimes())
            }
        }
    }

    /**
     * Video.connect returns at once, and the outcome arrives later on roomListener. AudioSwitch is
     * activated first so that call audio is routed when the connection opens.
     */
    private fun connectToRoom() {
        localAudioTrack = LocalAudioTrack.create(this, true)
        val connectOptions = ConnectOptions.Builder(viewModel.voiceCallParams.token)
            .audioTracks(listOf(localAudioTrack))
            .build()
        if (!CallManager.shouldUseConnectionService()) {
            audioSwitch.activate()
        }
        room = Video.connect(this, connectOptions, roomListener)
    }

    /**
     * Only participants passed through here report track events, so only their audio subscription
     * can start the call timers.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        participantIdentity = remoteParticipant.identity
        remoteParticipant.setListener(participantListener)
    }

    /**
     * Disconnects and releases before the base class runs its own cleanup. Recording is stopped
     * only when needRecord() says this call records.
     */
    override fun releaseCallbacks() {
        room?.disconnect()
        localAudioTrack?.release()
        if (needRecord()) {
            stopRecord()
        }
        super.releaseCallbacks()
    }

    override fun onDestroy() {
        // Stops AudioSwitch only on the path that started it in setupOnCreate.
        if (!CallManager.shouldUseConnectionService()) {
            audioSwitch.stop()
        }
        room?.disconnect()
        localAudioTrack?.release()
        super.onDestroy()
    }

    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            // Only the first participant already in the room is attached here; anyone who joins
            // later arrives through onParticipantConnected.
            room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it) }
            // Recording begins only after the connection succeeds, never when Video.connect is
            // first called.
            if (needRecord()) {
                startRecord()
            }
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            if (!CallManager.shouldUseConnectionService()) {
                audioSwitch.deactivate()
            }
            // Clearing the room first means the disconnect inside releaseCallbacks is skipped for
            // a room that never connected. The call then ends with result true.
            this@TwilioVoiceCallActivity.room = null
            releaseCallbacks()
            setActivityResult(true)
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
        }

        override fun onReconnected(room: Room) {
        }

        // Only clears references; the screen stays open until hangup or destroy.
        override fun onDisconnected(room: Room, e: TwilioException?) {
            localParticipant = null
            this@TwilioVoiceCallActivity.room = null
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            addRemoteParticipant(participant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {

        }

        override fun onRecordingStarted(room: Room) { /* Indicates when media shared to a Room is being recorded. */
        }

        override fun onRecordingStopped(room: Room) { /* Indicates when media shared to a Room is no longer being recorded. */
        }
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
            // A subscribed remote audio track is treated as the moment the call starts. The
            // loading text gives way to the timer, and both charge and count timers begin. This
            // runs again on every later subscription.
            binding.loadingTextView.isGone = true
            binding.tvTime.isVisible = true
            startChargeCallTimer()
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

        override fun onVideoTrackPublished(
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

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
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

        override fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {

        }

        override fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {

        }

        override fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {

        }

        override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {

        }
    }

    companion object {
        /**
         * The same key writes the params in newIntent and reads them in setupOnCreate.
         */
        const val EXTRA_VOICE_CALL_PARAMS = "extra-voice-call-params"
        const val RESULT_VOICE_CALL = "result-voice-call"

        /**
         * Builds the only intent form that setupOnCreate accepts. VoiceCallParams must be
         * Parcelable, because it is read back with getParcelableExtra.
         */
        fun newIntent(context: Context, voiceCallParams: VoiceCallParams): Intent {
            return Intent(context, TwilioVoiceCallActivity::class.java).apply {
                putExtra(EXTRA_VOICE_CALL_PARAMS, voiceCallParams)
            }
        }
    }
}
