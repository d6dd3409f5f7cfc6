/*
 * Holds the state of one voice call and works out the trial countdown from it. Trial settings come
 * from params when it is set, otherwise from the register params stored locally by
 * RegisterParamsRepository. Call credentials are read lazily from VideoCallRepository and cached.
 * The screen fills fields such as remainingTimeSecond, isTrial and the transaction ids, then
 * passes the elapsed milliseconds to the should* checks on each tick. chargeCall and
 * confirmEndCall send the current field values to the repository.
 */
package com.ixnorix.ixnorix.voicecall

import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class VoiceCallViewModel : ViewModel() {

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository
    @Inject
    lateinit var repository: VideoCallRepository

    internal var pendingMemberSeerLiveId: Int? = null
    internal var remainingTimeSecond: Int = 0
    internal var isTrial: Int = 0
    internal var params: RegisterParams? = null

    val registerParams: RegisterParams? get() = params ?: registerParamsRepository.getLocalRegisterParams()

    /**
     * Requires registerParams and its trialTime to be non-null; the `!!` throws otherwise, and the
     * same holds for the two properties below.
     */
    private val trialSecond: Int get() = registerParams?.trialTime!!

    val trialWarningSecond: Int get() = registerParams?.trialWarningSecond!!
    val trialExtraSecond: Int get() = registerParams?.trialExtraSecond!!
    /**
     * The server-given remaining time wins, but any value of zero or less falls back to the full
     * trial length.
     */
    private val timeRemaining: Int get() = if (remainingTimeSecond <= 0) trialSecond else remainingTimeSecond
    internal var seerAvatar: String? = null
    private var shouldShowTrialAlmostTimeUpDialog = true
    private var shouldShowTrialTimeUpDialog = true

    internal var twillioToken: String? = null
    internal var callTransactionId: String? = null
    internal var seerId: Int? = null
    /**
     * A non-null repository value is copied into the field once; a null one is asked for again on
     * the next read.
     */
    var mode: String? = null
        get() {
            return field ?: repository.mode.also { field = it }
        }
        private set

    var accessToken: String? = null
        get() {
            return field ?: repository.accessToken.also { field = it }
        }
        private set

    private var cachedLiveMinChargeTime: Long? = null

    // The repository value is in seconds; it is cached here in milliseconds.
    val liveMinChargeTime: Long
        get() {
            // Whatever the first read returns stays fixed for the life of this instance.
            return (cachedLiveMinChargeTime ?: (repository.liveMinChargeTime * 1_000).toLong()).also { cachedLiveMinChargeTime = it }
        }

    internal var photo: String? = null
    internal var displayName: String? = null

    internal var confirmEndCall = false
    internal var isCompleteTimeOut = false
    internal var coinAmount: Int? = null

    internal var totalTimeRemainingText: String? = null

    internal var isChargedCall = false

    internal var originalCallTransactionId: Int? = null

    fun getTotalTimeRemainingText(): String {
        // Computed only once, so later changes to remainingTimeSecond are not shown unless this
        // field is reset to null.
        if (totalTimeRemainingText == null) {
            val parseFormatter = SimpleDateFormat("mm:ss")
            // Seconds become a Date in milliseconds and are formatted as minutes and seconds, e.g.
            // 90 gives "01:30".
            totalTimeRemainingText = parseFormatter.format(Date(timeRemaining * 1_000L))
        }

        return totalTimeRemainingText!!
    }

    fun chargeCall(successHandler: (() -> Unit)?) {
        repository.chargeCall(
            request = ChargeCallTransactionRequest(
                accessToken = accessToken ?: return,
                mode = mode ?: return,
                callTransactionId = callTransactionId ?: "",
                pendingMemberSeerLiveId = pendingMemberSeerLiveId,
                originalCallTransactionId = originalCallTransactionId
            ),
            successHandler = {
                isChargedCall = true
                successHandler?.invoke()
            },
            errorHandler = { }
        )
    }

    fun confirmEndCall() {
        repository.confirmEndCall(
            request = ConfirmCallTransactionRequest(
                accessToken = accessToken ?: return,
                mode = mode ?: return,
                callTransactionId = callTransactionId ?: "",
                isCompleteTimeOut = if (isCompleteTimeOut) 1 else 0,
                confirmCall = if (confirmEndCall) 1 else 0
            ),
            successHandler = { },
            errorHandler = { }
        )
    }

    fun getTimeText(minutes: Int, seconds: Int): String {
        return if (isTrial == 1) {
            // Trial calls also show the total trial time and a fixed suffix.
            String.format("%02d:%02d", minutes, seconds) + " / ${getTotalTimeRemainingText()}" +
                    " (ทดลองดู)"
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun shouldShowAlmostTimeUpDialog(millisecondTime: Long): Boolean {
        val second = millisecondTime / 1_000
        val timeRemaining = this.timeRemaining
        val warning = this.trialWarningSecond

        // With timeRemaining 300 and warning 60, this first turns true at second 240. It then
        // clears its flag so it fires only once. Requiring timeRemaining > warning keeps a trial
        // shorter than the warning from firing at once.
        return if (isTrial == 1 && shouldShowTrialAlmostTimeUpDialog && warning > 0 && timeRemaining > warning &&
            (timeRemaining - second) <= warning
        ) {
            shouldShowTrialAlmostTimeUpDialog = false
            true
        } else false
    }

    fun shouldShowTimeUpDialog(millisecondTime: Long): Boolean {
        val second = millisecondTime / 1_000
        val timeRemaining = this.timeRemaining
        val extra = this.trialExtraSecond

        // This fires once, when elapsed seconds reach timeRemaining, and only if the extra grace
        // period is over 5 seconds.
        return if (isTrial == 1 && shouldShowTrialTimeUpDialog && extra > 5 && second >= timeRemaining) {
            shouldShowTrialTimeUpDialog = false
            true
        } else false
    }

    fun shouldForceEndCall(millisecondTime: Long): Boolean {
        val second = millisecondTime / 1_000
        val timeRemaining = this.timeRemaining

        // This check is not one-shot: with timeRemaining 300 and trialExtraSecond 30, it returns
        // true on every tick from second 330.
        return isTrial == 1 && second >= (timeRemaining + this.trialExtraSecond)
    }
}
