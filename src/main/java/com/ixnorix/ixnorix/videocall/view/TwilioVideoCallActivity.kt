/*
 * Runs one Twilio video call screen. setUpOnCreate reads the VideoCallParams extra, wires the
 * controls, starts audio routing unless a ConnectionService call owns it, and connects to a room
 * with one local audio track and one local video track. roomListener records the local participant
 * and accepts the first remote participant. That participant's listener moves local video into the
 * thumbnail when remote video is subscribed, and starts the charge and call timers when remote
 * audio is subscribed. localVideoView and the thumbnail's visibility together track where local
 * video renders, while onPause releases the camera track and onResume recreates and republishes
 * it. Hang-up, connect failure and onDestroy each disconnect the room and release tracks.
 */
package com.ixnorix.ixnorix.videocall.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.databinding.ActivityVideoCallBinding
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.util.getPx
import com.ixnorix.ixnorix.videocall.viewmodel.TwilioVideoCallViewModel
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
import java.util.Random
import tvi.webrtc.VideoSink

/**
 * Overrides hand BaseVideoCallActivity the binding, layout and injected view model, and fill in
 * the call-screen hooks setTimeText, showAddTimeBtn, updateExtendCallUI and
 * showAnimationSlideToAbove.
 */
class TwilioVideoCallActivity : BaseVideoCallActivity<TwilioVideoCallViewModel>() {

    /**
     * Obtained through the activity's ViewModelProvider, so the same instance is kept across
     * configuration changes. injectViewModel injects into it before returning it.
     */
    private val videoCallViewModel: TwilioVideoCallViewModel by viewModels()
    /**
     * Inflated once on first access, so viewBinding and every view reference below share the same
     * view tree.
     */
    private val binding: ActivityVideoCallBinding by lazy { ActivityVideoCallBinding.inflate(layoutInflater) }
    /**
     * Assigned by Video.connect and cleared in onConnectFailure and onDisconnected, so a non-null
     * value means a connect is pending or a connection is live.
     */
    private var room: Room? = null
    /**
     * Non-null only between onConnected and onDisconnected. onResume and onPause publish and
     * unpublish through it, so outside a connection those calls do nothing.
     */
    private var localParticipant: LocalParticipant? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null
    /**
     * Identity of the single accepted remote participant. removeRemoteParticipant ignores anyone
     * else who leaves.
     */
    private var participantIdentity: String? = null
    private var disconnectedFromOnDestroy = false

    /**
     * The view local video renders to: the primary view until a remote video arrives, then the
     * thumbnail.
     */
    private lateinit var localVideoView: VideoSink

    /**
     * Starts on the front camera, which is why local video is mirrored by default.
     */
    private val cameraCapturerCompat by lazy { CameraCapturerCompat(this, CameraCapturerCompat.Source.FRONT_CAMERA) }

    /**
     * Bluetooth, then wired headset, then speakerphone when several are available.
     */
    private val audioSwitch: AudioSwitch by lazy {
        AudioSwitch(this, preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java
        ))
    }

    override val viewBinding: ViewBinding
        get() = binding

    override val layoutResId: Int
        get() = R.layout.activity_video_call

    override val injectViewModel: TwilioVideoCallViewModel
        get() {
            // The view model's dependencies are injected here, before the base class uses it.
            IxnoRixApplication.component.inject(videoCallViewModel)
            return videoCallViewModel
        }

    /**
     * Order matters: the params must be set before initializeUI reads them and before
     * connectToRoom builds ConnectOptions from their token.
     */
    override fun setUpOnCreate() {
        // The params extra is required; newIntent always sets it.
        viewModel.videoCallParams = intent?.getParcelableExtra(EXTRA_VIDEO_CALL_PARAMS)!!
        initializeUI()
        // Set before onResume, which adds the local sink to it right after onCreate.
        localVideoView = binding.primaryVideoView
        // With a ConnectionService call, audio routing belongs to CallManager's connection.
        if (!CallManager.shouldUseConnectionService()) {
            // The device-change callback is empty, so routing follows AudioSwitch and its
            // preferred list with no extra handling here.
            audioSwitch.start { _, _ -> }
        }
        connectToRoom()
    }

    /**
     * Sets the camera icon from isCloseLocalVideo so it matches the disabled or enabled track that
     * connectToRoom creates afterwards, then applies mode-specific labels.
     */
    private fun initializeUI() {
        binding.apply {
            thumbnailCardView.isGone = true
            btnAddTime.isGone = true
            if (viewModel.videoCallParams.isCloseLocalVideo) disableLocalCamera() else enableLocalCamera()

            // Two dialogs in sequence: releaseCallbacks runs after the first confirmation and
            // before the second dialog, so the room is already disconnected while the confirm-end
            // dialog is showing.
            buttonHangup.setOnClickListener {
                showDialogNeedToEndCall {
                    releaseCallbacks()
                    showDialogConfirmEndCall {
                        setActivityResult(true)
                    }
                }
            }
            buttonSwitchCamera.setOnClickListener {
                // The source is read before switching, so BACK_CAMERA here means the new source is
                // the front camera, and only the front camera is mirrored.
                val cameraSource = cameraCapturerCompat.cameraSource
                cameraCapturerCompat.switchCamera()
                if (thumbnailCardView.isVisible) {
                    thumbnailVideoView.mirror = cameraSource == CameraCapturerCompat.Source.BACK_CAMERA
                } else {
                    primaryVideoView.mirror = cameraSource == CameraCapturerCompat.Source.BACK_CAMERA
                }
            }
            buttonLocalVideo.setOnClickListener {
                // After onPause releases the track it is null, so taps do nothing until onResume.
                localVideoTrack?.let {
                    // The track is toggled first, and the icon and switch-camera button then
                    // follow the track's new state, so they cannot drift from it.
                    it.enable(!it.isEnabled)
                    if (it.isEnabled) enableLocalCamera() else disableLocalCamera()
                }
            }
            buttonMuteAudio.setOnClickListener {
                localAudioTrack?.let {
                    // Muting disables the track rather than unpublishing it, so it stays in the
                    // room and the icon reflects isEnabled after the flip.
                    it.enable(!it.isEnabled)
                    val icon = if (it.isEnabled) R.drawable.vector_video_call_microphone_on else R.drawable.vector_video_call_microphone_off
                    buttonMuteAudio.setImageDrawable(ContextCompat.getDrawable(this@TwilioVideoCallActivity, icon))
                }
            }
            closeCautionViewButton.setOnClickListener {
                cautionView.isGone = true
            }
            btnAddTime.setOnClickListener {
                showAddTimeDialog()
            }
            hedgehogButton.setOnClickListener {
                // Index 0 starts the chain of four figures locally, and userTouchLike reports the
                // tap through the socket.
                showAnimationSlideToAbove(0)
                SocketIOManager.userTouchLike()
            }
        }
        // With a null mode neither branch runs, so the hedgehog button and caution text keep the
        // layout's defaults.
        viewModel.mode?.let {
            if (it == AppMode.USER.modeName) {
                binding.apply {
                    hedgehogButton.alpha = 1f
                    hedgehogButton.isEnabled = true
                    cautionTextView.text = getString(R.string.caution_user)
                }
            } else {
                binding.apply {
                    // Non-user modes hide the hedgehog button and also disable it, so the
                    // invisible view takes no taps.
                    hedgehogButton.alpha = 0f
                    hedgehogButton.isEnabled = false
                    cautionTextView.text = getString(R.string.caution_seer)
                    priceTextView.isVisible = true
                    // A call with an originalCallTransactionId shows the free-call label even if
                    // coinAmount is set. A null coinAmount hides the price, 0 shows free.
                    when {
                        viewModel.videoCallParams.originalCallTransactionId != null -> {
                            priceTextView.text = getString(R.string.bracket_text, getString(R.string.free_call_text))
                        }
                        viewModel.videoCallParams.coinAmount == null -> {
                            priceTextView.isGone = true
                        }
                        viewModel.videoCallParams.coinAmount == 0 -> {
                            priceTextView.text = getString(R.string.bracket_text, getString(R.string.free_th))
                        }
                        else -> {
                            // Any other amount, for example 30, is shown as coin_text formatted
                            // with "30" and wrapped in bracket_text.
                            priceTextView.text = getString(
                                R.string.bracket_text,
                                getString(R.string.coin_text, viewModel.videoCallParams.coinAmount.toString())
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The switch-camera button's enabled state doubles as the record of whether local video is on.
     * onResume reads it to recreate the track in the same state.
     */
    private fun enableLocalCamera() {
        binding.buttonSwitchCamera.isEnabled = true
        binding.buttonLocalVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vector_video_call_camera_on))
    }

    private fun disableLocalCamera() {
        binding.buttonSwitchCamera.isEnabled = false
        binding.buttonLocalVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vector_video_call_camera_off))
    }

    override fun setTimeText(time: String) {
        binding.tvVideoTime.text = time
    }

    /**
     * Other modes keep btnAddTime gone, as set in initializeUI.
     */
    override fun showAddTimeBtn() {
        // Only user mode may buy extra time.
        if (viewModel.mode == AppMode.USER.modeName) {
            binding.btnAddTime.isVisible = true
        }
    }

    override fun updateExtendCallUI(callExtension: CallExtension) {
        // The call clock restarts from this hook. runOnUiThread posts the label change to the UI
        // thread when the caller is on another thread.
        startCountCallTimer()
        runOnUiThread {
            binding.tvTotalIncome.isVisible = true
            binding.tvTotalIncome.text = getString(
                R.string.voice_video_call_activity_call_extensions_text,
                callExtension.coinAmount.toInt(),
                viewModel.getCallExtensionTimes()
            )
        }
    }

    /**
     * Creates both local tracks, passes them with the params token to ConnectOptions, and
     * connects. The outcome arrives on roomListener.
     */
    private fun connectToRoom() {
        localAudioTrack = LocalAudioTrack.create(this, true)
        // The capturer always starts. The track is only created disabled when the caller asked
        // for the camera to be off.
        localVideoTrack = LocalVideoTrack.create(this, !viewModel.videoCallParams.isCloseLocalVideo, cameraCapturerCompat)
        val connectOptions = ConnectOptions.Builder(viewModel.videoCallParams.token)
            .audioTracks(listOf(localAudioTrack))
            .videoTracks(listOf(localVideoTrack))
            .build()
        if (!CallManager.shouldUseConnectionService()) {
            // Activated only right before connecting, and deactivated again in onConnectFailure.
            audioSwitch.activate()
        }
        room = Video.connect(this, connectOptions, roomListener)
    }

    /**
     * Used only by onResume before recreating the camera track. Both camera and microphone must be
     * granted for it to return true.
     */
    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val resultMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        return resultCamera == PackageManager.PERMISSION_GRANTED && resultMic == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Once the thumbnail is showing, a remote video already holds the primary view. Any further
     * participant is refused and never gets the listener.
     */
    private fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        if (binding.thumbnailCardView.isVisible) {
            Snackbar.make(binding.hedgehogButton, "Multiple participants are not currently support in this UI", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
            return
        }
        // Only the accepted participant gets participantListener, so every track callback below
        // concerns that one participant.
        participantIdentity = remoteParticipant.identity
        remoteParticipant.setListener(participantListener)
    }

    private fun removeRemoteParticipant(remoteParticipant: RemoteParticipant) {
        // Only the participant accepted in addRemoteParticipant may reset the layout.
        if (remoteParticipant.identity != participantIdentity) {
            return
        }
        moveLocalVideoToPrimaryView()
    }

    /**
     * Does nothing unless the thumbnail is showing, so a repeated call, or a call before any
     * remote video, has no effect.
     */
    private fun moveLocalVideoToPrimaryView() {
        if (binding.thumbnailCardView.isVisible) {
            binding.thumbnailCardView.isGone = true
            localVideoTrack?.apply {
                removeSink(binding.thumbnailVideoView)
                addSink(binding.primaryVideoView)
            }
            localVideoView = binding.primaryVideoView
            // Front camera mirrored, back camera not: the same rule the switch-camera button
            // applies.
            binding.primaryVideoView.mirror = cameraCapturerCompat.cameraSource == CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    private fun moveLocalVideoToThumbnailView() {
        // Does nothing once the thumbnail is visible, so a second remote video track does not move
        // local video again.
        if (binding.thumbnailCardView.isGone) {
            binding.thumbnailCardView.isVisible = true
            localVideoTrack?.apply {
                removeSink(binding.primaryVideoView)
                addSink(binding.thumbnailVideoView)
            }
            localVideoView = binding.thumbnailVideoView
            binding.thumbnailVideoView.mirror = cameraCapturerCompat.cameraSource == CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        // Local video moves out first, so the primary view holds only the remote track. Remote
        // video is never mirrored.
        moveLocalVideoToThumbnailView()
        binding.primaryVideoView.mirror = false
        videoTrack.addSink(binding.primaryVideoView)
    }

    /**
     * Only the sink is removed. Local video stays in the thumbnail until the participant leaves or
     * the room disconnects.
     */
    private fun removeParticipantVideo(videoTrack: VideoTrack) {
        videoTrack.removeSink(binding.primaryVideoView)
    }

    /**
     * Reached from the hang-up dialog and from onConnectFailure. Recording is stopped here when
     * needRecord holds, before the superclass release runs.
     */
    override fun releaseCallbacks() {
        // Null after onDisconnected, so a repeated call here or in onDestroy is skipped.
        room?.disconnect()
        localAudioTrack?.release()
        if (needRecord()) {
            stopRecord()
        }
        super.releaseCallbacks()
    }

    override fun onResume() {
        super.onResume()
        // If the local video track was released when the app was put in the background, recreate.
        if (localVideoTrack == null && checkPermissionForCameraAndMicrophone()) {
            localVideoTrack = LocalVideoTrack.create(this, binding.buttonSwitchCamera.isEnabled, cameraCapturerCompat)
        }
        // Renders into whichever view localVideoView names, so a track recreated while remote
        // video holds the primary view goes back into the thumbnail.
        localVideoTrack?.addSink(localVideoView)
        // Published only while connected; on connect the track goes in the ConnectOptions.
        localVideoTrack?.let { localParticipant?.publishTrack(it) }
    }

    override fun onPause() {
        // Release the camera while in the background, unpublishing first so the room never holds
        // a released track.
        localVideoTrack?.let { localParticipant?.unpublishTrack(it) }
        localVideoTrack?.release()
        localVideoTrack = null
        super.onPause()
    }

    /**
     * audioSwitch.stop is skipped under a ConnectionService call because setUpOnCreate skipped
     * start in that case too.
     */
    override fun onDestroy() {
        if (!CallManager.shouldUseConnectionService()) {
            audioSwitch.stop()
        }
        // Set before disconnect, so onDisconnected skips view work on a destroying activity.
        disconnectedFromOnDestroy = true
        room?.disconnect()
        // Both tracks are released after disconnect. onDisconnected arrives later and only clears
        // fields, because disconnectedFromOnDestroy is already set.
        localAudioTrack?.release()
        localVideoTrack?.release()
        super.onDestroy()
    }

    /**
     * Only connect, connect failure, disconnect and participant join or leave act. The reconnect
     * and recording callbacks are left empty.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            // Only a participant already in the room at connect time is taken here. Later arrivals
            // come through onParticipantConnected, and addRemoteParticipant refuses any beyond the
            // first.
            room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it) }
            // Recording starts only once connected.
            if (needRecord()) {
                startRecord()
            }
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            // Undoes the activate from connectToRoom. room is cleared before releaseCallbacks, so
            // its room?.disconnect() is skipped for a room that never connected.
            if (!CallManager.shouldUseConnectionService()) {
                audioSwitch.deactivate()
            }
            this@TwilioVideoCallActivity.room = null
            binding.tvLoading.isGone = true
            Snackbar.make(binding.hedgehogButton, twilioException.message ?: "", Snackbar.LENGTH_LONG).show()
            releaseCallbacks()
            setActivityResult(true)
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
        }

        override fun onReconnected(room: Room) {
        }

        override fun onDisconnected(room: Room, e: TwilioException?) {
            localParticipant = null
            this@TwilioVideoCallActivity.room = null
            // Only reset the views if disconnect was not called from onDestroy.
            if (!disconnectedFromOnDestroy) {
                moveLocalVideoToPrimaryView()
            }
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            addRemoteParticipant(participant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            removeRemoteParticipant(remoteParticipant)
        }

        override fun onRecordingStarted(room: Room) {
        }

        override fun onRecordingStopped(room: Room) {
        }
    }

    /**
     * Audio subscription starts billing, video subscription lays out the views, and video enable
     * or disable toggles the camera-closed label. The other callbacks are left empty.
     */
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
            // Charging and the call clock start when the remote audio is subscribed, not on room
            // connect.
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
            addRemoteParticipantVideo(remoteVideoTrack)
            // The track may arrive already disabled, so the label is set from its current state.
            // Later changes come through onVideoTrackEnabled and onVideoTrackDisabled.
            binding.labelCloseCamera.visibility = if (remoteVideoTrack.isEnabled) View.GONE else View.VISIBLE
            // The loading label goes on the first remote video; onConnectFailure hides it on the
            // failure path.
            binding.tvLoading.isGone = true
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
            removeParticipantVideo(remoteVideoTrack)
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
            binding.labelCloseCamera.isGone = true
        }

        override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {
            binding.labelCloseCamera.isVisible = true
        }
    }

    /**
     * Floats four hedgehog figures up the screen, one every 300 ms. Posted to the UI thread
     * because the socket's like handler calls it too.
     */
    override fun showAnimationSlideToAbove(index: Int) {
        runOnUiThread {
            // index counts figures: 0 to 3 each add one figure, and 4 ends the chain. The image
            // alternates by parity, so index 0 uses video_call_men_mak and index 1 uses
            // video_call_men.
            if (index < 4) {
                // Each figure gets its own full-screen RelativeLayout with the image aligned to
                // the bottom, so the rise starts from the bottom of the root.
                val relativeLayout = RelativeLayout(this)
                val menView = ImageView(this)
                menView.setImageResource(if (index % 2 == 0) R.drawable.video_call_men_mak else R.drawable.video_call_men)
                val paramMe = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                paramMe.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                relativeLayout.addView(menView, paramMe)
                binding.root.addView(
                    relativeLayout,
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                )
                val animMen = getMenAnimation()
                setRandomMargin(menView, relativeLayout)
                relativeLayout.startAnimation(animMen)
                animMen.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // The next figure is queued when this one starts, so figures overlap. They
                        // start near 0, 300, 600 and 900 ms, and each runs for 2 s.
                        Handler(Looper.getMainLooper()).postDelayed({ showAnimationSlideToAbove(index + 1) }, 300)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        relativeLayout.clearAnimation()
                        // Keeps the finished figure invisible once the animation is cleared.
                        relativeLayout.alpha = 0f
                        // Removal is posted so the layout leaves the root after the drawing pass
                        // that delivered onAnimationEnd.
                        binding.root.post { binding.root.removeView(relativeLayout) }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        }
    }

    /**
     * For example, a root with right 1080 and left 0 and a 200-px hang-up button gives
     * nextInt(880) + 0, an x from 0 to 879.
     */
    private fun randomPosition(): Int {
        // Random.nextInt needs a positive bound, so the root must be wider than the hang-up button.
        return Random().nextInt((binding.root.right - binding.buttonHangup.width).coerceAtLeast(1)) + binding.root.left
    }

    /**
     * Moves the figure to a random x at once; the box stays hidden until the move ends.
     */
    private fun setRandomMargin(menView: ImageView, boxAnim: View) {
        // Zero duration with fillAfter applies the offset at once and keeps it. The y offset is
        // the root's top, which is 0 when the root sits at the top of its parent.
        val anim = TranslateAnimation(0f, randomPosition().toFloat(), 0f, binding.root.top.toFloat())
        anim.duration = 0
        anim.fillAfter = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation) {}
            override fun onAnimationRepeat(arg0: Animation) {}
            override fun onAnimationEnd(arg0: Animation) {
                boxAnim.alpha = 1f
            }
        })
        // Kept hidden until the zero-length move ends, so the figure does not flash at its unmoved
        // x first.
        boxAnim.alpha = 0f
        menView.startAnimation(anim)
    }

    /**
     * Rise, fade and grow together over 2 s.
     */
    private fun getMenAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        animationSet.interpolator = DecelerateInterpolator()
        // The rise distance is the root height less getPx(280). With a 2000-px root and getPx(280)
        // returning 840, the figure rises 1160 px.
        val height = binding.root.height - getPx(280).toFloat()
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -height)
        translateAnimation.duration = 2000
        animationSet.addAnimation(translateAnimation)
        val alphaAnimation = AlphaAnimation(1.4f, 0.2f)
        alphaAnimation.duration = 2000
        animationSet.addAnimation(alphaAnimation)
        // Pivots at the view's centre, so the figure grows from 1x to 2x in place while rising.
        val scaleAnimation = ScaleAnimation(1f, 2f, 1f, 2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 2000
        animationSet.addAnimation(scaleAnimation)
        return animationSet
    }

    companion object {
        /**
         * The key newIntent writes and setUpOnCreate reads.
         */
        const val EXTRA_VIDEO_CALL_PARAMS = "extra-video-call-params"

        /**
         * Always sets the params extra read in setUpOnCreate.
         */
        fun newIntent(context: Context, videoCallParams: VideoCallParams): Intent {
            return Intent(context, TwilioVideoCallActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_CALL_PARAMS, videoCallParams)
            }
        }
    }
}
