/*
 * Holds the state and server calls shared by voice call screens. It works out the call's time
 * limit, formats the on-screen timer, and decides when the warning and time-up dialogs appear or
 * the call must end. It also charges, confirms and extends the call through the repository. The
 * limit starts from the remaining seconds passed in, or the trial time for trial calls, or the
 * plain limit, and each stored extension adds its duration on top. Token, mode and minimum charge
 * time are read from the repository once and then cached. voiceCallParams is lateinit and must be
 * set before any time or request method runs.
 */
package com.ixnorix.ixnorix.voicecall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ExtendCallDurationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCallExtensionInfoRequest
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VoiceCallParams
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository

import javax.inject.Inject

open class BaseVoiceCallViewModel : ViewModel() {

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    @Inject
    lateinit var repository: VideoCallRepository

    lateinit var voiceCallParams: VoiceCallParams
    private var accessToken: String? = null
    private var mode: String? = null
    private var liveMinChargeTime: Long? = null
    private var params: RegisterParams? = null
    private var userProfile: LiveData<UserProfile>? = null
    var millisecondTime = 0L
    var startTime = 0L
    var timeBuff = 0L
    var updateTime = 0L
    /**
     * Becomes true only when the charge request succeeds, and getPendingMemberSeerLiveId depends
     * on it.
     */
    internal var isChargedCall = false
    internal var record: Int? = null
    /**
     * This flag and confirmEndCall below are sent to the server as 1 or 0 by confirmEndCall().
     */
    internal var isCompleteTimeOut = false
    internal var confirmEndCall = false
    /**
     * Cleared once the warning dialog has been reported, so each limit shows it only once;
     * storeCallExtension sets it again.
     */
    private var shouldShowAlmostTimeUpDialog = true
    private var shouldShowTimeUpDialog = true
    /**
     * Extensions already applied to this call. Their durations are added to timeRemaining, and
     * getExtensionInfo compares their count with the server's list.
     */
    private val callExtensions: MutableList<CallExtension> = mutableListOf()

    /**
     * While params is null, every read goes back to the repository's local copy.
     */
    val registerParams: RegisterParams?
        get() = if (params == null) {
            registerParamsRepository.getLocalRegisterParams()
        } else params

    /**
     * Throws if register params or trialTime are missing, so it is read only on the trial branch
     * of timeRemaining.
     */
    private val trialSecond: Int
        get() = registerParams?.trialTime!!

    /**
     * Lead time before the limit for the warning dialog, taken from the trial or the limit
     * setting. It is 0 when params are missing, which turns the warning off.
     */
    val callWarningSecond: Int
        get() {
            return if (voiceCallParams.isTrial == 1) {
                registerParams?.trialWarningSecond ?: 0
            } else registerParams?.limitCallWarningSecond ?: 0
        }

    /**
     * Grace period after the limit before the call is forced to end. It is 0 when params are
     * missing.
     */
    val callExtraSecond: Int
        get() {
            return if (voiceCallParams.isTrial == 1) {
                registerParams?.trialExtraSecond ?: 0
            } else registerParams?.limitCallExtraSecond ?: 0
        }

    /**
     * Shows elapsed time and total limit when a limit applies. For example, 95 s elapsed against a
     * 600 s limit gives 01:35 / 10:00. Trial calls add a fixed label, and calls with neither
     * remaining seconds nor a positive limit show only the elapsed time.
     */
    fun getTimeText(currentCallTimeSecond: Int): String {
        val timeRemaining = timeRemaining

        if (voiceCallParams.isTrial == 1) {
            return "${convertSecToTimeText(currentCallTimeSecond)} / ${convertSecToTimeText(timeRemaining)} (ทดลองดู)"
        }

        val remainingTimeSecond = voiceCallParams.remainingTimeSecond

        if (remainingTimeSecond != null && remainingTimeSecond > 0) {
            return "${convertSecToTimeText(currentCallTimeSecond)} / ${convertSecToTimeText(timeRemaining)}"
        }

        return if (voiceCallParams.limitCallDuration > 0) {
            "${convertSecToTimeText(currentCallTimeSecond)} / ${convertSecToTimeText(timeRemaining)}"
        } else {
            return convertSecToTimeText(currentCallTimeSecond)
        }
    }

    /**
     * Splits seconds into parts. For example, 5425 gives 1 h, 90 min total so 30 min left over,
     * and 25 s, shown as 01:30:25, while 125 gives 02:05.
     */
    private fun convertSecToTimeText(sec: Int): String {
        val minutes = sec / 60
        val hours = minutes / 60

        val remainingSeconds = sec % 60
        val remainingMinutes = minutes % 60

        return if (hours > 0) {
            // hours > 0 so show as 00:00:00, 01:30:25
            String.format("%02d:%02d:%02d", hours, remainingMinutes, remainingSeconds)
        } else {
            // hours = 0 so show as 00:00
            String.format("%02d:%02d", remainingMinutes, remainingSeconds)
        }
    }

    /**
     * Total allowed length of the call in seconds, not the seconds still left. For example, 300
     * remaining seconds plus two 120 s extensions gives 540. It is recomputed on every read.
     */
    private val timeRemaining: Int
        get() {
            val remainingTimeSecond = voiceCallParams.remainingTimeSecond
            var limitCallDuration: Int = if (remainingTimeSecond != null && remainingTimeSecond > 0) {
                remainingTimeSecond
            } else if (voiceCallParams.isTrial == 1) {
                trialSecond
            } else {
                voiceCallParams.limitCallDuration
            }
            for (extension in callExtensions) {
                limitCallDuration += extension.duration
            }
            return limitCallDuration
        }

    /**
     * Does nothing if no token or mode is available. On success it marks the call as charged
     * before running the handler. Errors are ignored, so isChargedCall stays false when the charge
     * fails.
     */
    fun chargeCall(successHandler: (() -> Unit)?) {
        val accessToken = getAccessToken() ?: return
        val mode = getMode() ?: return

        repository.chargeCall(
            request = ChargeCallTransactionRequest(
                accessToken,
                mode,
                voiceCallParams.callTransactionId ?: "",
                voiceCallParams.pendingMemberSeerLiveId,
                voiceCallParams.originalCallTransactionId
            ),
            successHandler = {
                isChargedCall = true
                successHandler?.invoke()
            },
            errorHandler = {}
        )
    }

    /**
     * Caches the first non-null repository token, so later changes in the repository are not
     * picked up.
     */
    fun getAccessToken(): String? {
        accessToken = accessToken ?: repository.accessToken
        return accessToken
    }

    fun getMode(): String? {
        mode = mode ?: repository.mode
        return mode
    }

    /**
     * Multiplies the repository value by 1000 and caches it, so 30 becomes 30000.
     */
    fun getLiveMinChargeTime(): Long {
        liveMinChargeTime = liveMinChargeTime ?: (repository.liveMinChargeTime * 1000).toLong()
        return liveMinChargeTime!!
    }

    /**
     * Reports the end of the call with the timeout and confirmation flags. The response and any
     * errors are ignored.
     */
    fun confirmEndCall() {
        val accessToken = getAccessToken() ?: return
        val mode = getMode() ?: return

        repository.confirmEndCall(
            request = ConfirmCallTransactionRequest(
                accessToken,
                mode,
                voiceCallParams.callTransactionId ?: "",
                if (isCompleteTimeOut) 1 else 0,
                if (confirmEndCall) 1 else 0
            ),
            successHandler = {},
            errorHandler = {}
        )
    }

    /**
     * Returns true once, when elapsed time enters the warning window. With a 600 s limit and a 60
     * s warning it fires at the first tick at or after 540 s. If the limit is no longer than the
     * warning, it never fires.
     */
    fun shouldShowAlmostTimeUpDialog(millisecondTime: Long): Boolean {
        val currentCallTimeSecond = (millisecondTime / 1000)
        val timeRemaining = timeRemaining
        val pickUpWarning = callWarningSecond

        if (timeRemaining <= 0 || !shouldShowAlmostTimeUpDialog || pickUpWarning <= 0) {
            return false
        }

        if (timeRemaining > pickUpWarning) {
            if (timeRemaining - currentCallTimeSecond <= pickUpWarning) {
                shouldShowAlmostTimeUpDialog = false
                return true
            }
            return false
        }

        return false
    }

    /**
     * Returns true once, when elapsed time reaches the limit. It does so only when the grace
     * period is above 5 s; otherwise the dialog is skipped and shouldForceEndCall alone ends the
     * call.
     */
    fun shouldShowTimeUpDialog(millisecondTime: Long): Boolean {
        val currentCallTimeSecond = (millisecondTime / 1000)

        val timeRemaining = timeRemaining
        val callExtraSecond = callExtraSecond

        if (timeRemaining <= 0 || !shouldShowTimeUpDialog || callExtraSecond <= 5) {
            return false
        }

        if (currentCallTimeSecond >= timeRemaining) {
            shouldShowTimeUpDialog = false
            return true
        }

        return false
    }

    /**
     * The call must end once elapsed time reaches the limit plus the grace period. A 600 s limit
     * with 30 s extra ends it at 630 s. Calls without a positive limit never end here.
     */
    fun shouldForceEndCall(millisecondTime: Long): Boolean {
        val currentCallTimeSecond = (millisecondTime / 1000)

        val timeRemaining = timeRemaining
        val callExtraSecond = callExtraSecond
        return if (timeRemaining > 0) {
            if (currentCallTimeSecond >= (timeRemaining + callExtraSecond)) {
                return true
            }
            false
        } else {
            false
        }
    }

    fun getPendingMemberSeerLiveId(): Int? {
        return if (isChargedCall && voiceCallParams.pendingMemberSeerLiveId != null) {
            voiceCallParams.pendingMemberSeerLiveId
        } else null
    }

    /**
     * Fetches the LiveData once and reuses it.
     */
    fun getUserProfile(): LiveData<UserProfile>? {
        userProfile = userProfile ?: repository.getUserProfile()
        return userProfile
    }

    /**
     * On success, announces the offered extension over the socket and records it locally before
     * running the handler. If no extension is offered, only the handler runs.
     */
    fun useCoinForExtendCallDuration(successHandler: (() -> Unit)?, errorHandler: (ErrorResponse) -> Unit) {
        val accessToken = getAccessToken() ?: return

        repository.useCoinForExtendCallDuration(
            request = ExtendCallDurationRequest(
                accessToken,
                voiceCallParams.callTransactionId
            ),
            successHandler = {
                voiceCallParams.callExtension?.let {
                    SocketIOManager.userExtendCallDuration(it)
                    storeCallExtension(it)
                }
                successHandler?.invoke()
            },
            errorHandler = { response -> errorHandler.invoke(response) }
        )
    }

    /**
     * Re-arms both dialogs because the limit just grew.
     */
    fun storeCallExtension(callExtension: CallExtension) {
        callExtensions.add(callExtension)
        shouldShowAlmostTimeUpDialog = true
        shouldShowTimeUpDialog = true
    }

    fun getCallExtensionTimes(): Int {
        return callExtensions.size
    }

    fun getCallExtension(): CallExtension? {
        return if (voiceCallParams.callExtension != null) {
            voiceCallParams.callExtension
        } else null
    }

    /**
     * Treats server entries beyond the local count as new. For example, 3 from the server with 1
     * stored adds items 1 and 2. The handler runs only when something was added, and it receives
     * the list's first entry, not the newest.
     */
    fun getExtensionInfo(successHandler: ((CallExtension) -> Unit)?) {
        val accessToken = getAccessToken() ?: return

        repository.getCallExtensionInfo(
            request = GetCallExtensionInfoRequest(
                accessToken,
                voiceCallParams.callTransactionId
            ),
            successHandler = { response ->
                response?.data?.let { extensions ->
                    val newExtensionCount = extensions.size - callExtensions.size
                    if (newExtensionCount > 0) {
                        for (i in extensions.size - newExtensionCount until extensions.size) {
                            storeCallExtension(extensions[i])
                        }
                        successHandler?.invoke(extensions.first())
                    }
                }
            },
            errorHandler = {}
        )
    }
}
