/*
 * Holds the state of one video call and decides, from elapsed call time, when a trial call shows
 * its warnings and when it must end. The access token and mode are read lazily from the repository
 * and cached, then sent with the transaction id by chargeCall and confirmEndCall. Trial timing
 * uses remainingTimeSecond when positive, otherwise trialTime from RegisterParams, taken from
 * params or local storage. Each dialog check reports true at most once per view model, while
 * shouldForceEndCall keeps returning true once the limit is passed.
 */
package com.ixnorix.ixnorix.videocall.viewmodel

import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class VideoCallViewModel : ViewModel() {

    @Inject
    lateinit var repository: VideoCallRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    internal var twillioToken: String? = null

    internal var isCloseLocalVideo = false

    internal var seerId: Int? = null

    internal var callTransactionId: String? = null

    internal var pendingMemberSeerLiveId: Int? = null

    internal var originalCallTransactionId: Int? = null

    internal var coinAmount: Int? = null

    internal var isTrial = 0

    internal var remainingTimeSecond = 0

    internal var totalTimeRemainingText: String? = null

    internal var isChargedCall = false

    internal var confirmEndCall = false

    internal var isCompleteTimeOut = false

    internal var params: RegisterParams? = null

    /**
     * Cleared when the matching dialog is first reported, which keeps each dialog from showing
     * again.
     */
    private var shouldShowTrialAlmostTimeUpDialog = true
    private var shouldShowTrialTimeUpDialog = true

    var accessToken: String? = null
        get() {
            // Only a non-null repository value is kept; a null one means the repository is asked
            // again on the next read.
            if (field == null) {
                field = repository.accessToken
            }
            return field
        }
        private set

    var mode: String? = null
        get() {
            if (field == null) {
                field = repository.mode
            }
            return field
        }
        private set

    private var liveMinChargeTimeCache: Long? = null
    var liveMinChargeTime: Long = 0
        get() {
            // The repository value is multiplied by 1000, so 30 becomes 30000, and the result is
            // cached for later reads.
            field = liveMinChargeTimeCache ?: (repository.liveMinChargeTime * 1000).toLong()
            liveMinChargeTimeCache = field
            return field
        }
        private set


    fun chargeCall(successHandler: (() -> Unit)?) {
        // Without a token or mode no request is sent and successHandler never runs.
        val accessToken = accessToken ?: return
        val mode = mode ?: return
        repository.chargeCall(
            ChargeCallTransactionRequest(
                accessToken,
                mode,
                callTransactionId ?: "",
                pendingMemberSeerLiveId,
                originalCallTransactionId
            ),
            {
                isChargedCall = true
                // A failed charge leaves isChargedCall false and skips the handler.
                successHandler?.invoke()
            },
            {

            }
        )
    }

    fun confirmEndCall() {
        val accessToken = accessToken ?: return
        val mode = mode ?: return
        repository.confirmEndCall(
            ConfirmCallTransactionRequest(
                accessToken,
                mode,
                callTransactionId ?: "",
                if (isCompleteTimeOut) 1 else 0,
                if (confirmEndCall) 1 else 0
            ),
            {

            },
            {

            }
        )
    }


    fun getRegisterParams(): RegisterParams? {
        // Local storage is consulted only while params is null.
        return params ?: registerParamsRepository.getLocalRegisterParams()
    }

    private fun getTrialSecond(): Int {
        // Requires RegisterParams with the field set, since the !! throws otherwise; the same
        // holds for the two getters below.
        return getRegisterParams()?.trialTime!!
    }

    fun getTrialWarningSecond(): Int {
        return getRegisterParams()?.trialWarningSecond!!
    }

    fun getTrialExtraSecond(): Int {
        return getRegisterParams()?.trialExtraSecond!!
    }

    fun getTimeText(minutes: Int, seconds: Int): String {
        var str = ""
        if (isTrial == 1) {
            val trialText = String.format("%02d:%02d", minutes, seconds)
            // With isTrial 1 at 65 seconds the result starts "01:05 / " followed by the total.
            str = "$trialText / ${getTotalTimeRemainingText()} (ทดลองดู)"
        } else {
            val timeText = String.format("%02d:%02d", minutes, seconds)
            str = "$timeText"
        }
        return str
    }

    // Lazily formats the total remaining time as mm:ss and caches it
    fun getTotalTimeRemainingText(): String {
        if (totalTimeRemainingText == null) {
            // Seconds become a Date from the epoch and only minutes and seconds are printed, so
            // 300 gives "05:00". The text is computed once; later changes to remainingTimeSecond
            // do not update it.
            totalTimeRemainingText = SimpleDateFormat("mm:ss").format(Date(getTimeRemaining().toLong() * 1000))
        }
        return totalTimeRemainingText!!
    }

    private fun getTimeRemaining(): Int {
        // Zero or negative remainingTimeSecond falls back to the trial length.
        return if (remainingTimeSecond <= 0) getTrialSecond() else remainingTimeSecond
    }

    fun shouldShowAlmostTimeUpDialog(millisecondTime: Long): Boolean {
        var shouldShow = false
        // Integer division drops the milliseconds, so 239999 ms counts as 239 seconds.
        val time = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()
        val trialWarningSecond = getTrialWarningSecond()
        if (isTrial == 1
            && shouldShowTrialAlmostTimeUpDialog
            && trialWarningSecond > 0
        ) {
            // With 300 seconds remaining and a 60-second warning, the dialog is due at 240 elapsed
            // seconds. If the remaining time does not exceed the warning window, no warning is
            // shown.
            if (timeRemaining > trialWarningSecond) {
                val remainingWarnTime = timeRemaining - time
                if (remainingWarnTime <= trialWarningSecond) {
                    shouldShow = true
                    shouldShowTrialAlmostTimeUpDialog = false
                }
            }
        }
        return shouldShow
    }

    fun shouldShowTimeUpDialog(millisecondTime: Long): Boolean {
        var shouldShow = false
        val time = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()
        val trialExtraSecond = getTrialExtraSecond()
        if (isTrial == 1
            && shouldShowTrialTimeUpDialog
            && trialExtraSecond > 5
        ) {
            // Needs trialExtraSecond above 5; fires on the first tick where elapsed time reaches
            // the remaining time.
            if (time >= timeRemaining) {
                shouldShow = true
                shouldShowTrialTimeUpDialog = false
            }
        }
        return shouldShow
    }

    fun shouldForceEndCall(millisecondTime: Long): Boolean {
        var shouldEnd = false
        val time = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()
        val trialExtraSecond = getTrialExtraSecond()
        if (isTrial == 1) {
            // With 300 seconds remaining and 30 extra, the call ends from 330 elapsed seconds on.
            // No flag is cleared, so every later tick also returns true.
            if (time >= timeRemaining + trialExtraSecond) {
                shouldEnd = true
            }
        }
        return shouldEnd
    }
}
