/*
 * Runs the screen for an ongoing voice call, with a view model subclass supplying the call
 * parameters, the mode and the timing checks. onCreate sets up the layout, starts the call
 * service, registers socket handlers for the current mode, prepares a proximity wake lock and
 * switches the managed call connection to speaker. A coroutine ticker on mainScope redraws the
 * elapsed time every second and uses the view model's thresholds to trigger the almost-time-up,
 * time-up or force-end handling. The coin flows let a user extend the call and restart that
 * ticker. Ending a call goes through releaseCallbacks, which sets the stopTimer flag that the
 * ticker and onDestroy both read, and then setActivityResult, which packs the outcome, drops the
 * call and finishes.
 */
package com.ixnorix.ixnorix.voicecall.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.telecom.DisconnectCause
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.VideoAndVoiceCallService
import com.ixnorix.ixnorix.core.extension.createMinuteAndSecondText
import com.ixnorix.ixnorix.databinding.ActivityVoiceCallBinding
import com.ixnorix.ixnorix.dialog.AddTimeDialogFragment
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.AlmostTimeUpDialogFragment
import com.ixnorix.ixnorix.dialog.ConfirmEndCallDialog
import com.ixnorix.ixnorix.dialog.TimeoutCautionDialogFragment
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.VoiceCallActivityResult
import com.ixnorix.ixnorix.util.HiddenAudioRecorder
import com.ixnorix.ixnorix.util.call.CallManager
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService
import com.ixnorix.ixnorix.voicecall.viewmodel.BaseVoiceCallViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the recorder listener so a finished recording comes back to onRecordFinish, and the
 * three dialog listeners, whose add-time callbacks all lead to the same coin confirmation.
 */
abstract class BaseVoiceCallActivity<T : BaseVoiceCallViewModel> :
    AppCompatActivity(),
    HiddenAudioRecorder.HiddenRecorderInterface,
    AddTimeDialogFragment.AddTimeDialogListener,
    TimeoutCautionDialogFragment.TimeOutCautionDialogListener,
    AlmostTimeUpDialogFragment.AlmostTimeUpDialogListener {

    /**
     * Runs the charge delay and the ticker; it is cancelled in onDestroy, so a pending delay or
     * loop stops when the screen is destroyed.
     */
    protected val mainScope = MainScope()
    /**
     * Set only by releaseCallbacks and never reset, so once true the ticker exits at its next
     * check and onDestroy skips its own cleanup.
     */
    private var stopTimer = false
    /**
     * Kept so that restarting the ticker cancels the previous loop instead of running two at once.
     */
    private var countTimerJob: Job? = null
    lateinit var binding: ActivityVoiceCallBinding
    lateinit var viewModel: T
    /**
     * Created on the first startRecord and reused after that.
     */
    private var hiddenAudioRecorder: HiddenAudioRecorder? = null
    private var mProximity: Sensor? = null
    /**
     * Stays null on devices without a proximity sensor, so the calls in onResume and onPause do
     * nothing there.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var mSensorManager: SensorManager

    abstract fun getViewBinding(): ActivityVoiceCallBinding
    abstract fun getLayoutResId(): Int

    abstract fun getInjectViewModel(): T

    abstract fun setTimeText(time: String)

    abstract fun setupOnCreate()

    abstract fun showAddTimeBtn()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before content is set, which is why these calls come
        // before setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        binding = getViewBinding()
        setContentView(binding.root)
        // Assigned before addSocketEvent, setUpWakeLock and setupOnCreate run, because
        // addSocketEvent reads the mode through it.
        viewModel = getInjectViewModel()
        // Volume keys on this screen change the voice call stream instead of the media stream.
        this.volumeControlStream = AudioManager.STREAM_VOICE_CALL

        startVoiceCallService()

        // Prevent user back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The empty handler consumes back presses, so Back does not leave the call screen;
            // this class leaves it through setActivityResult.
            override fun handleOnBackPressed() {}
        })

        addSocketEvent()

        setUpWakeLock()
        setupOnCreate()

        // If a managed call connection exists, it is marked active; with no connection, the safe
        // calls skip this and the output change below.
        CallManager.getInstance(applicationContext).currentCallConnection?.setActive()
        // After a successful endpoint change, CallManager calls this with a status code, and the
        // output button is redrawn from it.
        CallManager.getInstance(applicationContext)
            .onChangeCallEndpointSuccess = this::updateCurrentAudioOutputImage
        // 4: speaker
        CallManager.getInstance(applicationContext).currentCallConnection?.changeAudioOutput(4)

        // In user mode the profile LiveData gets an empty observer, which keeps it active while
        // this screen is started; the time-up and add-time dialogs read its current value for
        // remaining coins and fall back to 0.
        if (viewModel.getMode() == AppMode.USER.modeName) {
            viewModel.getUserProfile()?.observe(this) {
            }
        }

        // Registered as the application's current activity; clearReferences clears this only if no
        // other activity has replaced it since.
        val app = application as IxnoRixApplication
        app.currentActivity = this@BaseVoiceCallActivity
    }

    private fun setUpWakeLock() {
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no proximity sensor, and then no wake
        // lock is created.
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (mProximity != null) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // A proximity wake lock turns the screen off while something is close to the sensor;
            // it is held from onResume to onPause.
            wakeLock =
                powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "MyApp::MyWakelockTag"
                )
        }
    }

    /**
     * User mode listens only for the seer ending the call; any other non-null mode listens for the
     * user ending or extending it. A null mode registers nothing.
     */
    protected fun addSocketEvent() {
        viewModel.getMode()?.let { mode ->
            if (mode == AppMode.USER.modeName) {
                SocketIOManager.setOnSeerCallEnded {
                    showDialogEndedCall()
                }
            } else {
                SocketIOManager.setOnUserEndCall(this::showSeerDialogEndedCall)
                SocketIOManager.setOnUserExtendCall(this::onUserExtendCall)
            }
        }
    }

    /**
     * Clears the same handlers that addSocketEvent sets for the same mode, so a new event has to
     * be added to both.
     */
    protected fun removeSocketEvent() {
        viewModel.getMode()?.let { mode ->
            if (mode == AppMode.USER.modeName) {
                SocketIOManager.setOnSeerCallEnded(null)
            } else {
                SocketIOManager.setOnUserEndCall(null)
                SocketIOManager.setOnUserExtendCall(null)
            }
        }
    }

    /**
     * Stops the ticker, service and socket handlers first. It then shows a notice that can't be
     * dismissed; its OK goes through the end-call confirmation before the result is set with
     * isEndFromUser false.
     */
    protected fun showDialogEndedCall() {
        releaseCallbacks()
        val title = getString(R.string.dialog_call_end_title)
        val message = getString(R.string.dialog_call_end_msg)

        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.isCancelable = false
        dialog.onDialogOKClicked = {
            showDialogConfirmEndCall {
                setActivityResult(false)
            }
        }
        // commitAllowingStateLoss lets the notice be added even after the activity state has been
        // saved, for example when the event arrives in the background.
        supportFragmentManager.beginTransaction()
            .add(dialog, "CALL_END").commitAllowingStateLoss()
    }

    /**
     * Asks the user whether to hang up; onHangup runs only on confirm, and a null callback makes
     * confirm do nothing.
     */
    protected fun showDialogNeedToEndCall(onHangup: (() -> Unit)?) {
        // Display the popup
        val title = getString(R.string.alert_dialog_confirm_end_call_title)
        val message = getString(R.string.alert_dialog_confirm_end_call_desc)
        val dialog = AlertDialog.newInstance(title, message, false)
        dialog.onDialogConfirmClicked = {
            onHangup?.invoke()
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, "NEED_TO_END_CALL").commitAllowingStateLoss()
    }

    protected fun showSeerDialogEndedCall(callEndResult: CallEndResult?) {
        // A result flagged isCompleteTimeOut leads to the force-end notice; false, a missing flag
        // or a null result shows the ordinary ended notice.
        if (callEndResult?.isCompleteTimeOut == true) { // force end
            showDialogForceEndedCall()
        } else {
            showDialogEndedCall()
        }
    }

    protected fun showDialogForceEndedCall() {
        releaseCallbacks()
        // Trial calls, where isTrial is 1, get the timeout description; any other value uses the
        // timeout caution title as the message.
        val msg = if (viewModel.voiceCallParams.isTrial == 1) {
            getString(R.string.dialog_timeout_description)
        } else {
            getString(R.string.dialog_timeout_caution_title)
        }
        val title = getString(R.string.dialog_call_end_title)
        val dialog = AlertDialog.newInstance(title, msg, true)
        dialog.isCancelable = false
        // Unlike showDialogEndedCall, OK here sets the result directly without asking for end-call
        // confirmation.
        dialog.onDialogOKClicked = {
            setActivityResult(false)
        }
        supportFragmentManager.beginTransaction()
            .add(dialog, "CALL_END").commitAllowingStateLoss()
    }

    protected fun showDialogAlmostTimeUp() {
        // MediaPlayer.create returns null if the sound can't be prepared, and then the dialog
        // still appears without sound; the player releases itself when playback completes.
        MediaPlayer.create(this, R.raw.warning_time_is_up)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }

        // The shown time comes from callWarningSecond and the extension offer straight from
        // voiceCallParams, while showDialogTimeUp uses callExtraSecond and getCallExtension.
        val minuteAndSecond = viewModel.callWarningSecond.createMinuteAndSecondText()
        val callExtension = viewModel.voiceCallParams.callExtension
        val remainingCoin = viewModel.getUserProfile()?.value?.remainingCoin ?: 0
        val dialog = AlmostTimeUpDialogFragment.newInstance(minuteAndSecond, callExtension, remainingCoin)
        dialog.show(supportFragmentManager, "almostTimeUpDialogFragment")
    }

    protected fun showDialogTimeUp() {
        MediaPlayer.create(this, R.raw.time_is_up)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }

        val minuteAndSecond = viewModel.callExtraSecond.createMinuteAndSecondText()
        val callExtension = viewModel.getCallExtension()
        val remainingCoin = viewModel.getUserProfile()?.value?.remainingCoin ?: 0

        TimeoutCautionDialogFragment.newInstance(minuteAndSecond, callExtension, remainingCoin)
            .apply {
                show(supportFragmentManager, "TimeoutCautionDialogFragment")
            }
    }

    protected fun showDialogConfirmEndCall(onHangup: (() -> Unit)?) {
        // The confirmation appears only for a charged call or one that has an original transaction
        // id or a pending live id. OK and Cancel both pass the choice to confirmEndCall before
        // onHangup; otherwise onHangup runs at once and no choice is recorded.
        if (viewModel.isChargedCall || viewModel.voiceCallParams.originalCallTransactionId != null || viewModel.voiceCallParams.pendingMemberSeerLiveId != null) {
            ConfirmEndCallDialog.newInstance()
                .apply {
                    isCancelable = false
                    onOkClicked = {
                        viewModel.confirmEndCall = true
                        viewModel.confirmEndCall()
                        onHangup?.invoke()
                    }
                    onCancelClicked = {
                        viewModel.confirmEndCall = false
                        viewModel.confirmEndCall()
                        onHangup?.invoke()
                    }
                }
                .show(supportFragmentManager, "CONFIRM_END_CALL")
        } else {
            onHangup?.invoke()
        }
    }

    /*
    * 최소 충전 가능 시간이 지난 시점에 충전을 시작
    * */
    protected fun startChargeCallTimer() {
        // Waits the view model's minimum charge time and then charges; if the screen is destroyed
        // first, cancelling mainScope ends the delay and no charge is requested.
        mainScope.launch {
            delay(viewModel.getLiveMinChargeTime())
            viewModel.chargeCall {
                // Coin spending is tracked only in user mode with a known coin amount, labelled
                // trial when isTrial is 1 and live otherwise.
                if (viewModel.getMode() == AppMode.USER.modeName && viewModel.voiceCallParams.coinAmount != null) {
                    val type = if (viewModel.voiceCallParams.isTrial == 1) "trial" else "live"
                    TrackingManager.trackCoinSpent(this@BaseVoiceCallActivity, viewModel.voiceCallParams.coinAmount!!, type)
                }
            }
        }
    }

    protected fun startCountCallTimer() {
        // startTime is set only while it is still 0, so restarting the ticker after an extension
        // keeps measuring from the first start.
        if (viewModel.startTime == 0L) {
            viewModel.startTime = SystemClock.uptimeMillis()
        }

        countTimerJob?.cancel()
        countTimerJob = mainScope.launch {
            // A ticker started after releaseCallbacks exits without ticking.
            if (stopTimer) return@launch
            delay(1000)

            do {
                // Example: startTime 10000 and uptime 75500 give millisecondTime 65500; with
                // timeBuff 0, updateTime is 65500 and the display gets 65 seconds.
                viewModel.millisecondTime = (SystemClock.uptimeMillis() - viewModel.startTime)
                viewModel.updateTime = viewModel.timeBuff + viewModel.millisecondTime
                setTimeText(viewModel.getTimeText((viewModel.updateTime / 1000).toInt()))

                // Only the first matching case runs on a tick. Every check receives the time since
                // startTime, not updateTime, so timeBuff does not move the thresholds.
                when {
                    viewModel.shouldShowAlmostTimeUpDialog(viewModel.millisecondTime) -> {
                        // The add-time button appears only for a user whose call offers an
                        // extension.
                        if (viewModel.getMode() == AppMode.USER.modeName && viewModel.voiceCallParams.callExtension != null) {
                            showAddTimeBtn()
                        }
                        showDialogAlmostTimeUp()
                    }

                    viewModel.shouldShowTimeUpDialog(viewModel.millisecondTime) -> {
                        if (viewModel.getMode() == AppMode.USER.modeName && viewModel.voiceCallParams.callExtension != null) {
                            showAddTimeBtn()
                        }
                        showDialogTimeUp()
                    }

                    viewModel.shouldForceEndCall(viewModel.millisecondTime) -> {
                        // In seer mode, the view model fetches extension info, and the extension
                        // UI and notice are shown from its callback; the force-end below runs in
                        // every mode.
                        if (viewModel.getMode() == AppMode.SEER.modeName) {
                            viewModel.getExtensionInfo {
                                updateExtendCallUI(it)
                                val title = getString(R.string.alert_call_extension_title)
                                val msg = getString(R.string.alert_call_extension_desc, it.durationMinute, it.coinAmount.toInt())
                                AlertDialog.newInstance(title, msg, true)
                                    .show(supportFragmentManager, "alertCallExtension")
                            }
                        }
                        // Hang up the call because time is up
                        forceConfirmEndCall()
                        // Cancelling the coroutine's own job makes the next delay throw, so the
                        // loop ends even when stopTimer is still false.
                        cancel()
                    }
                }

                if (stopTimer) return@launch
                delay(1000)
            } while (true)
        }
    }

    /**
     * Both flags are set in every mode, so a later setActivityResult reports a confirmed,
     * timed-out end. Only user mode sends the confirmation, releases callbacks and closes the
     * screen here.
     */
    protected fun forceConfirmEndCall() {
        viewModel.confirmEndCall = true
        viewModel.isCompleteTimeOut = true // 종료
        if (viewModel.getMode() == AppMode.USER.modeName) {
            viewModel.confirmEndCall()

            releaseCallbacks()
            setActivityResult(isEndFromUser = true)
        }
    }

    fun needRecord(): Boolean {
        // Recording is required only when the call parameters have record set to 1.
        return viewModel.voiceCallParams.record == 1
    }

    fun showRecordWarning() {
        // Users see the warning only when recording is required; in any other mode it is always
        // shown.
        if (viewModel.getMode() == "user") {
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

    fun startRecord() {
        if (hiddenAudioRecorder == null) hiddenAudioRecorder = HiddenAudioRecorder()
        // The listener is set before recording starts so that the finished file reaches
        // onRecordFinish.
        hiddenAudioRecorder?.setListener(this)
        hiddenAudioRecorder?.startRecord(this)
    }

    fun stopRecord() {
        hiddenAudioRecorder?.stopRecord()
    }

    override fun onRecordFinish(file: File?) {
        // The upload starts only when there is a file, a mode and an access token; the service
        // gets the file path, the mode, the token and the call transaction id.
        if (file != null) {
            if (viewModel.getMode() != null && viewModel.getAccessToken() != null) {
                val intent = Intent(this, UploadService::class.java)
                intent.putExtra("mode", viewModel.getMode())
                intent.putExtra("accessToken", viewModel.getAccessToken())
                intent.putExtra(
                    "transactionId",
                    viewModel.voiceCallParams.callTransactionId
                )
                intent.putExtra("filePath", file.path)
                startService(intent)
            }
        }
    }

    /**
     * Store result, close this activity for going back to previous activity
     *
     * @param isEndFromUser mean user press end call button
     */
    protected fun setActivityResult(isEndFromUser: Boolean) {
        (application as IxnoRixApplication).reOpenApp = false

        // The result holds who ended the call plus the view model's confirmation, charge, trial,
        // timeout and pending live id values, and the transaction id converted to Int.
        val intent = Intent()
        intent.putExtra(
            "result-voice-call",
            VoiceCallActivityResult(
                isEndFromUser,
                viewModel.confirmEndCall,
                viewModel.isChargedCall,
                viewModel.voiceCallParams.isTrial,
                viewModel.isCompleteTimeOut,
                viewModel.getPendingMemberSeerLiveId(),
                viewModel.voiceCallParams.callTransactionId.toInt()
            )
        )
        // The result is set before the call is dropped and the activity finishes, so it is
        // attached when finish runs.
        setResult(Activity.RESULT_OK, intent)
        val connection = CallManager.getInstance(applicationContext)
        // LOCAL is passed when the user ended the call, and REMOTE otherwise.
        connection.dropCurrentCall(if (isEndFromUser) DisconnectCause.LOCAL else DisconnectCause.REMOTE)
        finish()
    }

    private fun startVoiceCallService() {
        val intent = Intent(this, VideoAndVoiceCallService::class.java)
        startService(intent)
    }

    private fun stopVoiceCallService() {
        val intent = Intent(this, VideoAndVoiceCallService::class.java)
        stopService(intent)
    }

    /**
     * Open so subclasses can release more; an override that skips super leaves stopTimer false,
     * the ticker running and the cleanup to onDestroy.
     */
    open fun releaseCallbacks() {
        stopTimer = true
        stopVoiceCallService()
        removeSocketEvent()
    }

    override fun onResume() {
        super.onResume()
        // Acquired and released together with the resume and pause cycle, so the proximity lock is
        // held only while the screen is in the foreground.
        wakeLock?.acquire()
    }

    override fun onPause() {
        super.onPause()
        wakeLock?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen closed without ending the call still drops its socket handlers and service.
        if (!stopTimer) {
            removeSocketEvent()
            stopVoiceCallService()
        }
        // Runs on every destroy, whether or not callbacks were released earlier.
        clearReferences()
        mainScope.cancel() // Cancel the job when activity is destroyed
    }

    private fun clearReferences() {
        // Checked before clearing because another activity may already be current, and that
        // reference must stay.
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity) (application as? IxnoRixApplication)?.currentActivity = null
    }

    // 1: earpiece, 2: bluetooth, 3: wired headset, 4: speaker
    internal fun updateCurrentAudioOutputImage(status: Int) {
        // Earpiece, bluetooth, wired headset and unknown codes all show the speaker-off icon and
        // differ only in the tag that getNextAudioOutput reads.
        when (status) {
            1 -> {
                binding.ivCurrentOutPut.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_off)
                )
                binding.ivCurrentOutPut.tag = "earpiece"
            }
            4 -> {
                binding.ivCurrentOutPut.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_on)
                )
                binding.ivCurrentOutPut.tag = "speaker"
            }
            2 -> {
                binding.ivCurrentOutPut.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_off)
                )
                binding.ivCurrentOutPut.tag = "bluetooth"
            }
            3 -> {
                binding.ivCurrentOutPut.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_off)
                )
                binding.ivCurrentOutPut.tag = "wire_headset"
            }
            else -> {
                binding.ivCurrentOutPut.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.vector_voice_call_speaker_off)
                )
                binding.ivCurrentOutPut.tag = "earpiece"
            }
        }
    }

    fun getNextAudioOutput(): Int {
        // Any output other than speaker switches to 4, and speaker switches to 1, as does a
        // missing or unknown tag. Example: after status 2 the tag is bluetooth, so the next output
        // is 4.
        return when (binding.ivCurrentOutPut.tag) {
            "earpiece", "bluetooth", "wire_headset" -> 4
            "speaker" -> 1
            else -> 1
        }
    }

    fun showAddTimeDialog() {
        val callExtension = viewModel.voiceCallParams.callExtension
        // Nothing is shown without an extension offer; remaining coins default to 0 when the
        // profile has no value yet.
        if (callExtension != null) {
            AddTimeDialogFragment.newInstance(
                callExtension,
                viewModel.getUserProfile()?.value?.remainingCoin ?: 0
            ).show(supportFragmentManager, "tag")
        }
    }

    /**
     * All three add-time callbacks share one coin confirmation.
     */
    override fun onAlmostTimeUpAddTimeButtonCLicked() {
        showConfirmUseCoinDialog()
    }

    override fun onAddTimeDialogAddTimeButtonCLicked() {
        showConfirmUseCoinDialog()
    }

    override fun onTimeOutCautionDiaAddTimeButtonCLicked() {
        showConfirmUseCoinDialog()
    }

    private fun showConfirmUseCoinDialog() {
        val title = getString(R.string.dialog_use_coin_title)
        val message = getString(R.string.dialog_use_coin_msg)
        val callExtension = viewModel.voiceCallParams.callExtension
        val coinAmount = callExtension?.coinAmount?.toInt()
        val coin = getString(R.string.coin)
        // The confirmation text is the localized message, then the extension's coin amount as an
        // Int, then the coin word, separated by spaces.
        showAlertDialog(
            title,
            "$message $coinAmount $coin",
            "alertUseCoin",
            false,
            onConfirmClicked = {
                viewModel.useCoinForExtendCallDuration({
                    startCountCallTimer()
                    dismissDialog("alertUseCoin")
                    showAlertDialog(
                        getString(R.string.alert_use_coin_for_exten_call_complete_title),
                        getString(R.string.alert_use_coin_for_exten_call_complete_desc),
                        "alertUseCoinForExtendCallComplete",
                        true
                    )
                    val coinSpent = viewModel.voiceCallParams.callExtension?.coinAmount
                    val value = coinSpent?.toInt() ?: 0
                    TrackingManager.trackCoinSpent(this, value, "call_extension")
                },
                    { response ->
                        dismissDialog("alertUseCoin")
                        showAlertDialog(null, response?.message, "alertUseCoinForExtendCallError", true)
                    })
            }
        )
    }

    /**
     * A null title or message falls back to the generic error strings; dialogs shown here can
     * always be cancelled.
     */
    private fun showAlertDialog(
        title: String?,
        message: String?,
        tag: String,
        enableOKButton: Boolean,
        onOKClicked: (() -> Unit)? = null,
        onConfirmClicked: (() -> Unit)? = null,
        drawableId: Int? = null
    ) {
        val levelImgId: Int? = drawableId

        val titleString = title ?: resources.getString(R.string.dialog_error_title)
        val msgString = message ?: this.getString(R.string.dialog_error_msg)
        val alertDialog = AlertDialog.newInstance(
            titleString,
            msgString,
            enableOKButton
        )
        alertDialog.drawableId = levelImgId
        alertDialog.onDialogOKClicked = onOKClicked
        alertDialog.onDialogConfirmClicked = onConfirmClicked
        alertDialog.isCancelable = true
        alertDialog.show(supportFragmentManager, tag)
    }

    /**
     * Finds the dialog by the tag it was shown with and ignores a missing one;
     * dismissAllowingStateLoss also works after the state has been saved.
     */
    private fun dismissDialog(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    fun rejoinCallRoom() {
        // Nothing is sent without an access token, or when the mode is neither user nor seer.
        viewModel.getAccessToken()?.let {
            if (viewModel.getMode() == AppMode.USER.modeName) {
                SocketIOManager.userRejoinCall(it, viewModel.voiceCallParams.callTransactionId)
            } else if (viewModel.getMode() == AppMode.SEER.modeName) {
                SocketIOManager.seerRejoinCall(it, viewModel.voiceCallParams.callTransactionId)
            }
        }
    }

    // region ==================== EXTENSION CALL ===============================
    internal fun onUserExtendCall(callExtension: CallExtension) {
        // Stores the extension, refreshes the subclass UI, plays a sound and shows the added
        // minutes and the coin amount, cut to an Int, in a notice.
        viewModel.storeCallExtension(callExtension)
        updateExtendCallUI(callExtension)
        MediaPlayer.create(this, R.raw.call_extension)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }

        val title = getString(R.string.alert_call_extension_title)
        val msg = getString(R.string.alert_call_extension_desc, callExtension.durationMinute, callExtension.coinAmount.toInt())
        AlertDialog.newInstance(title, msg, true)
            .show(supportFragmentManager, "alertCallExtension")
    }

    /**
     * Called from onUserExtendCall and from the seer branch of the ticker's force-end case.
     */
    abstract fun updateExtendCallUI(callExtension: CallExtension)
    // endregion ==================== EXTENSION CALL ===============================
}
