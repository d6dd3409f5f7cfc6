package com.ixnorix.ixnorix.videocall.view

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.telecom.DisconnectCause
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.VideoAndVoiceCallService
import com.ixnorix.ixnorix.core.extension.createMinuteAndSecondText
import com.ixnorix.ixnorix.dialog.AddTimeDialogFragment
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.AlmostTimeUpDialogFragment
import com.ixnorix.ixnorix.dialog.ConfirmEndCallDialog
import com.ixnorix.ixnorix.dialog.TimeoutCautionDialogFragment
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.VideoCallActivityResult
import com.ixnorix.ixnorix.util.HiddenAudioRecorder
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService
import com.ixnorix.ixnorix.videocall.viewmodel.BaseVideoCallViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base screen for an active call. Subclasses supply the binding, layout and view model, and draw
 * the timer, extension and like UI. This class runs the timers, socket handlers, end-call dialogs
 * and the activity result.
 */
abstract class BaseVideoCallActivity<T : BaseVideoCallViewModel> : AppCompatActivity(),
    HiddenAudioRecorder.HiddenRecorderInterface,
    AddTimeDialogFragment.AddTimeDialogListener,
    TimeoutCautionDialogFragment.TimeOutCautionDialogListener,
    AlmostTimeUpDialogFragment.AlmostTimeUpDialogListener {

    protected val mainScope: CoroutineScope = MainScope()

    lateinit var viewModel: T

    private var hiddenAudioRecorder: HiddenAudioRecorder? = null

    abstract val viewBinding: ViewBinding

    @get:LayoutRes
    abstract val layoutResId: Int

    abstract val injectViewModel: T

    /**
     * Set once by releaseCallbacks and never cleared here. The count loop checks it each tick, so
     * it stops within a second, and a later startCountCallTimer exits at once.
     */
    private var stopTimer = false

    private var countTimerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // viewBinding is read before viewModel is assigned, so the binding getter must not touch
        // viewModel.
        setContentView(this.viewBinding.root)
        // Must come before addSocketEvent and setUpOnCreate, which read viewModel.
        viewModel = injectViewModel
        // Volume keys adjust the call stream rather than media while this screen is shown.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        startVoiceCallService()
        addSocketEvent()
        // An enabled callback with an empty body swallows every back press. The call only ends
        // through the dialogs and setActivityResult.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Prevent the user navigation back
            }
        })
        setUpOnCreate()
        // Skipped when no call connection is held.
        CallManager.getInstance(applicationContext).currentCallConnection?.apply {
            setActive()
            // audio output route 4
            changeAudioOutput(4)
        }
        if (viewModel.mode == AppMode.USER.modeName) {
            viewModel.getUserProfile().observe(this) {

            }
        }
        (application as IxnoRixApplication).currentActivity = this
    }

    abstract fun setUpOnCreate()

    open fun releaseCallbacks() {
        stopTimer = true
        stopVoiceCallService()
        removeSocketEvent()
    }

    private fun addSocketEvent() {
        // A null mode registers no handlers. User mode listens for the seer ending the call; other
        // modes listen for end, like and extension events.
        viewModel.mode?.let {
            if (it == AppMode.USER.modeName) {
                SocketIOManager.setOnSeerCallEnded {
                    showDialogEndedCall()
                }
            } else {
                SocketIOManager.setOnUserEndCall(::showSeerDialogEndedCall)
                SocketIOManager.setOnUserTouchLike {
                    showAnimationSlideToAbove(0)
                }
                SocketIOManager.setOnUserExtendCall(::onUserExtendCall)
            }
        }
    }

    abstract fun updateExtendCallUI(callExtension: CallExtension)

    abstract fun showAddTimeBtn()

    fun onUserExtendCall(callExtension: CallExtension) {
        viewModel.storeCallExtension(callExtension)
        updateExtendCallUI(callExtension)
        MediaPlayer.create(this, R.raw.call_extension).apply {
            setOnCompletionListener { it.release() }
            start()
        }
        val title = getString(R.string.alert_call_extension_title)
        val message =
            getString(
                R.string.alert_call_extension_desc,
                callExtension.durationMinute,
                callExtension.coinAmount.toInt()
            )
        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.show(supportFragmentManager, "alertCallExtension")
    }

    /**
     * A null mode clears nothing. Only the end-call, like and extension handlers are reset here.
     */
    private fun removeSocketEvent() {
        viewModel.mode?.let {
            if (it == AppMode.USER.modeName) {
                SocketIOManager.setOnSeerCallEnded(null)
            } else {
                SocketIOManager.setOnUserEndCall(null)
                SocketIOManager.setOnUserTouchLike(null)
                SocketIOManager.setOnUserExtendCall(null)
            }
        }
    }

    /**
     * Callbacks are released first, so the timer and socket handlers stop while the dialog waits.
     * OK leads to the confirm flow, and the result is not marked as ended by the user.
     */
    private fun showDialogEndedCall() {
        releaseCallbacks()
        val title = getString(R.string.dialog_call_end_title)
        val message = getString(R.string.dialog_call_end_msg)
        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.isCancelable = false
        dialog.onDialogOKClicked = {
            showDialogConfirmEndCall {
                setActivityResult(isEndFromUser = false)
            }
        }
        dialog.show(supportFragmentManager, "CALL_END")
    }

    /**
     * A null result is treated as a normal end, not a timeout.
     */
    fun showSeerDialogEndedCall(callEndResult: CallEndResult?) {
        if (callEndResult?.isCompleteTimeOut == true) {
            showDialogForceEndedCall()
        } else {
            showDialogEndedCall()
        }
    }

    private fun showDialogForceEndedCall() {
        releaseCallbacks()
        // Trial calls (isTrial == 1) get the timeout description; others get the caution title as
        // the message.
        val message = if (viewModel.videoCallParams.isTrial == 1) getString(R.string.dialog_timeout_description) else getString(R.string.dialog_timeout_caution_title)
        val title = getString(R.string.dialog_call_end_title)
        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.isCancelable = false
        dialog.onDialogOKClicked = {
            setActivityResult(isEndFromUser = false)
        }
        dialog.show(supportFragmentManager, "CALL_END")
    }

    private fun showDialogAlmostTimeUp() {
        val mediaPlayer = MediaPlayer.create(this, R.raw.warning_time_is_up)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
        val extraTime = viewModel.getCallWarningSecond().createMinuteAndSecondText()
        val callExtension = viewModel.videoCallParams.callExtension
        // Falls back to 0 coins when the profile has not loaded.
        val callCoin = viewModel.getUserProfile().value?.remainingCoin ?: 0
        AlmostTimeUpDialogFragment.newInstance(extraTime, callExtension, callCoin).show(supportFragmentManager, "almostTimeUpDialogFragment")
    }

    private fun showDialogTimeUp() {
        val mediaPlayer = MediaPlayer.create(this, R.raw.time_is_up)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
        val extraTime = viewModel.getCallExtraSecond().createMinuteAndSecondText()
        val callExtension = viewModel.getCallExtension()
        val callCoin = viewModel.getUserProfile().value?.remainingCoin ?: 0
        TimeoutCautionDialogFragment.newInstance(extraTime, callExtension, callCoin).show(supportFragmentManager, "TimeoutCautionDialogFragment")
    }

    abstract fun setTimeText(time: String)

    /**
     * commitAllowingStateLoss lets this run after state is saved without an IllegalStateException.
     * The dialog may be lost if the activity is recreated.
     */
    protected fun showDialogNeedToEndCall(onHangup: (() -> Unit)?) {
        val title = getString(R.string.alert_dialog_confirm_end_call_title)
        val message = getString(R.string.alert_dialog_confirm_end_call_desc)
        val dialog = AlertDialog.newInstance(title, message, false)
        dialog.onDialogConfirmClicked = {
            if (onHangup != null) {
                onHangup.invoke()
            }
        }
        // Only the confirm button runs onHangup; a null onHangup just closes the dialog.
        supportFragmentManager.beginTransaction()
            .add(dialog, "NEED_TO_END_CALL")
            .commitAllowingStateLoss()
    }

    protected fun showDialogConfirmEndCall(onHangup: (() -> Unit)?) {
        // With no charge, no original transaction and no pending seer live id, there is nothing to
        // confirm, so it hangs up at once.
        if (!viewModel.isChargedCall && viewModel.videoCallParams.originalCallTransactionId == null && viewModel.videoCallParams.pendingMemberSeerLiveId == null) {
            onHangup?.invoke()
            return
        }
        val confirmEndCallDialog = ConfirmEndCallDialog.newInstance()
        confirmEndCallDialog.isCancelable = false
        // OK and cancel both send confirmEndCall and hang up. They differ only in the flag sent.
        confirmEndCallDialog.onOkClicked = {
            viewModel.confirmEndCall = true
            viewModel.confirmEndCall()
            onHangup?.invoke()
        }
        confirmEndCallDialog.onCancelClicked = {
            viewModel.confirmEndCall = false
            viewModel.confirmEndCall()
            onHangup?.invoke()
        }
        confirmEndCallDialog.show(supportFragmentManager, "CONFIRM_END_CALL")
    }

    /**
     * Waits liveMinChargeTime milliseconds, then charges. Coin spending is tracked only in user
     * mode with a known coinAmount. mainScope.cancel in onDestroy drops a charge whose delay has
     * not finished.
     */
    protected fun startChargeCallTimer() {
        mainScope.launch {
            delay(viewModel.getLiveMinChargeTime())
            viewModel.chargeCall {
                val coinAmount = viewModel.videoCallParams.coinAmount
                if (viewModel.mode == AppMode.USER.modeName && coinAmount != null) {
                    val source = if(viewModel.videoCallParams.isTrial == 1) "trial" else "live"
                    TrackingManager.trackCoinSpent(this@BaseVideoCallActivity, coinAmount, source)
                }
            }
        }
    }

    protected fun startCountCallTimer() {
        // startTime is set only on the first call, so restarting after an extension keeps
        // measuring from the original start.
        if(viewModel.startTime == 0L){
            viewModel.startTime = SystemClock.uptimeMillis()
        }
        // update each 1 second
        countTimerJob?.cancel()
        countTimerJob = mainScope.launch {
            if (stopTimer) return@launch
            delay(1000)
            while (true) {
                // Example: startTime 10_000, now 75_500, timeBuff 0 gives millisecondTime 65_500
                // and updateTime 65_500. The value below is then 65 whole seconds.
                viewModel.millisecondTime = SystemClock.uptimeMillis() - viewModel.startTime
                viewModel.updateTime = viewModel.timeBuff + viewModel.millisecondTime
                val elapsedSeconds = (viewModel.updateTime / 1000).toInt()
                viewModel.getTimeText(elapsedSeconds).let { setTimeText(it) }

                // At most one branch runs per tick, in this order.
                if (viewModel.shouldShowAlmostTimeUpDialog(viewModel.millisecondTime)) {
                    if (viewModel.mode == AppMode.USER.modeName && viewModel.videoCallParams.callExtension != null) {
                        showAddTimeBtn()
                    }
                    showDialogAlmostTimeUp()
                } else if (viewModel.shouldShowTimeUpDialog(viewModel.millisecondTime)) {
                    if (viewModel.mode == AppMode.USER.modeName && viewModel.videoCallParams.callExtension != null) {
                        showAddTimeBtn()
                    }
                    showDialogTimeUp()
                } else if (viewModel.shouldForceEndCall(viewModel.millisecondTime)) {
                    // Seer mode fetches the extension info and shows it before the end flags are
                    // set.
                    if (viewModel.mode == AppMode.SEER.modeName) {
                        viewModel.getExtensionInfo {
                            updateExtendCallUI(it)
                            val title = getString(R.string.alert_call_extension_title)
                            val message =
                                getString(R.string.alert_call_extension_desc, it.durationMinute, it.coinAmount.toInt())
                            val dialog = AlertDialog.newInstance(title, message, true)
                            dialog.show(supportFragmentManager, "alertCallExtension")
                        }
                    }
                    forceConfirmEndCall()
                    // The loop ends after a force end, even though the seer activity stays open.
                    break
                }
                if (stopTimer) {
                    break
                }
                delay(1000)
            }
        }
    }

    /**
     * Both flags are set in every mode. Only user mode confirms, releases and finishes, with
     * isEndFromUser true.
     */
    private fun forceConfirmEndCall(){
        viewModel.confirmEndCall = true
        viewModel.isCompleteTimeOut = true
        if(viewModel.mode == AppMode.USER.modeName) {
            viewModel.confirmEndCall()
            releaseCallbacks()
            setActivityResult(true)
        }
    }

    fun needRecord(): Boolean {
        return viewModel.videoCallParams.record == 1
    }

    /**
     * User mode warns only when the call is recorded; every other mode always gets the warning.
     */
    fun showRecordWarning() {
        if (viewModel.mode == "user") {
            if (needRecord()) {
                val title = getString(R.string.audio_record_alert_dialog_title)
                val message = getString(R.string.audio_record_alert_dialog_text)
                val dialog = AlertDialog.newInstance(title, message, true)
                dialog.show(supportFragmentManager, "alert_dialog")
            }
        } else {
            val title = getString(R.string.audio_record_alert_dialog_title)
            val message = getString(R.string.audio_record_alert_dialog_text)
            val dialog = AlertDialog.newInstance(title, message, true)
            dialog.show(supportFragmentManager, "alert_dialog")
        }
    }

    /**
     * One recorder is reused for the activity's life; the listener is re-attached on every start.
     */
    fun startRecord() {
        if (hiddenAudioRecorder == null) {
            hiddenAudioRecorder = HiddenAudioRecorder()
        }
        hiddenAudioRecorder?.setListener(this)
        hiddenAudioRecorder?.startRecord(this)
    }

    fun stopRecord() {
        hiddenAudioRecorder?.stopRecord()
    }

    /**
     * Uploads only with a file, a mode and an access token; otherwise the recording is not handed
     * to UploadService.
     */
    override fun onRecordFinish(file: File?) {
        if (file != null) {
            if (viewModel.mode != null && viewModel.accessToken != null) {
                val intent = Intent(this, UploadService::class.java)
                intent.putExtra("mode", viewModel.mode)
                intent.putExtra("accessToken", viewModel.accessToken)
                intent.putExtra("transactionId", viewModel.videoCallParams.callTransactionId)
                intent.putExtra("filePath", file.path)
                startService(intent)
            }
        }
    }

    /**
     * The result code is always RESULT_OK; the outcome travels in the "result-video-call" extra.
     * The result is set before the call is dropped and the activity finishes.
     */
    protected fun setActivityResult(isEndFromUser: Boolean) {
        val app = application as IxnoRixApplication
        app.reOpenApp = false
        val intent = Intent()
        val videoCallActivityResult = VideoCallActivityResult(
            isEndFromUser,
            viewModel.confirmEndCall,
            viewModel.isChargedCall,
            viewModel.videoCallParams.isTrial,
            viewModel.isCompleteTimeOut,
            viewModel.getPendingMemberSeerLiveId(),
            viewModel.videoCallParams.callTransactionId.toInt()
        )
        intent.putExtra("result-video-call", videoCallActivityResult)
        this.setResult(RESULT_OK, intent)
        // drop the current call: LOCAL when ended by the user, REMOTE otherwise
        CallManager.getInstance(this.applicationContext).dropCurrentCall(
            if (isEndFromUser) DisconnectCause.LOCAL else DisconnectCause.REMOTE
        )
        this.finish()
    }

    private fun startVoiceCallService() {
        startService(Intent(this, VideoAndVoiceCallService::class.java))
    }

    private fun stopVoiceCallService() {
        stopService(Intent(this, VideoAndVoiceCallService::class.java))
    }

    /**
     * Cancelling mainScope stops the count loop and any pending charge.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A screen closed without ending the call still drops its socket handlers and service.
        if (!stopTimer) {
            removeSocketEvent()
            stopVoiceCallService()
        }
        clearReferences()
        mainScope.cancel()
    }

    private fun clearReferences() {
        val currentApp = application as? IxnoRixApplication
        // Only clears the slot if it still points here, so a newer activity that took it is left
        // alone.
        if (this == currentApp?.currentActivity) {
            currentApp.currentActivity = null
        }
    }

    fun showAddTimeDialog() {
        // No dialog when the call offers no extension.
        val callExtension = viewModel.videoCallParams.callExtension ?: return
        val callCoin = viewModel.getUserProfile().value?.remainingCoin ?: 0
        val dialog = AddTimeDialogFragment.newInstance(callExtension, callCoin)
        dialog.show(supportFragmentManager, "tag")
    }

    private fun showConfirmUseCoinDialog() {
        val title = getString(R.string.dialog_use_coin_title)
        val message = getString(R.string.dialog_use_coin_msg)
        val callExtension = viewModel.videoCallParams.callExtension
        val coinAmount = callExtension?.coinAmount?.toInt()
        val coinText = getString(R.string.coin)
        // A successful purchase restarts the count timer, which keeps the original startTime.
        showAlertDialog(title, "$message $coinAmount $coinText", "alertUseCoin", false, onConfirmClicked = {
            viewModel.useCoinForExtendCallDuration(
                successHandler = {
                    startCountCallTimer()
                    dismissDialog("alertUseCoin")
                    val alertTitle = getString(R.string.alert_use_coin_for_exten_call_complete_title)
                    val alertMessage = getString(R.string.alert_use_coin_for_exten_call_complete_desc)
                    showAlertDialog(alertTitle, alertMessage, "alertUseCoinForExtendCallComplete", true)
                    val callExtension = viewModel.videoCallParams.callExtension
                    val coin = callExtension?.coinAmount ?: 0.0f
                    TrackingManager.trackCoinSpent(this, coin.toInt(),"call_extension")
                },
                errorHandler = {
                    dismissDialog("alertUseCoin")
                    showAlertDialog(null, it?.message, "alertUseCoinForExtendCallError", true)
                }
            )
        })
    }

    override fun onAlmostTimeUpAddTimeButtonCLicked() {
            showConfirmUseCoinDialog()
    }

    override fun onAddTimeDialogAddTimeButtonCLicked() {
            showConfirmUseCoinDialog()
    }

    override fun onTimeOutCautionDiaAddTimeButtonCLicked() {
        showConfirmUseCoinDialog()
    }

    private fun showDialogCallExtendCompete() {
        val title = getString(R.string.alert_use_coin_for_exten_call_complete_title)
        val message = getString(R.string.alert_use_coin_for_exten_call_complete_desc)
        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.show(supportFragmentManager, "alertUseCoinForExtendCallComplete")
    }

    abstract fun showAnimationSlideToAbove(index: Int)

    /**
     * A null title or message falls back to the generic error strings. These dialogs can't be
     * dismissed by tapping outside or back.
     */
    private fun showAlertDialog(title: String?, message: String?, tag: String, enableOKButton: Boolean, onOKClicked: (() -> Unit)? = null, onConfirmClicked: (() -> Unit)? = null, drawableId: Int? = null) {
        val mTitle = title ?: resources.getString(R.string.dialog_error_title)
        val mMessage = message ?: getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(mTitle, mMessage, enableOKButton)
        dialog.drawableId = drawableId
        dialog.onDialogOKClicked = onOKClicked
        dialog.onDialogConfirmClicked = onConfirmClicked
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * A missing tag is ignored. A fragment under the tag must be a DialogFragment, or the cast
     * throws.
     */
    private fun dismissDialog(tag: String){
        supportFragmentManager.findFragmentByTag(tag).let {
            if (it != null) {(it as DialogFragment).dismissAllowingStateLoss()}
        }
    }

    fun rejoinCallRoom(){
        // Does nothing without an access token, or when the mode is neither user nor seer.
        viewModel.accessToken?.let {
            if(viewModel.mode == AppMode.USER.modeName) {
                SocketIOManager.userRejoinCall(it, viewModel.videoCallParams.callTransactionId)
            } else if(viewModel.mode == AppMode.SEER.modeName) {
                SocketIOManager.seerRejoinCall(it, viewModel.videoCallParams.callTransactionId)
            }
        }
    }
}
