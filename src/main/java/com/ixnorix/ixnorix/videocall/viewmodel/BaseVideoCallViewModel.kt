/*
 * Holds the state and rules of a running video call for the call view models. It lazily caches the
 * access token, mode, minimum charge time and user profile from the repository. It works out how
 * many seconds the call may last from the call parameters plus any stored extensions, and formats
 * the elapsed and allowed time as text. The screen's timer passes elapsed milliseconds into the
 * two dialog checks and the force-end check, which compare that time against the allowance.
 * Charging, confirming the end, buying an extension and fetching extension info go through the
 * repository, and videoCallParams must be set before any method that reads it.
 */
package com.ixnorix.ixnorix.videocall.viewmodel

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
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import javax.inject.Inject

open class BaseVideoCallViewModel : ViewModel() {
    @Inject
    lateinit var repository: VideoCallRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    internal var record: Int? = null
    /**
     * Must be assigned before any time, charge or extension method runs, because they all read it
     * without a check.
     */
    lateinit var videoCallParams: VideoCallParams

    /**
     * Caches filled on first read by the getters below; a null repository value is stored as null,
     * so the next read asks the repository again.
     */
    private var cachedAccessToken: String? = null
    private var cachedMode: String? = null
    private var cachedLiveMinChargeTime: Long? = null
    private var params: RegisterParams? = null

    /**
     * confirmEndCall and isCompleteTimeOut are sent as 1 or 0 by confirmEndCall(); isChargedCall
     * turns true only after chargeCall succeeds and gates getPendingMemberSeerLiveId.
     */
    internal var confirmEndCall = false
    internal var isCompleteTimeOut = false
    internal var isChargedCall = false

    var startTime: Long = 0L
    var timeBuff: Long = 0L
    var updateTime = 0L
    var millisecondTime: Long = 0L

    /**
     * One-shot guards so each dialog fires once per allowance; storeCallExtension rearms both
     * after an extension adds time.
     */
    private var shouldShowAlmostTimeUpDialog = true
    private var shouldShowTimeUpDialog = true

    private var cachedUserProfile: LiveData<UserProfile>? = null

    /**
     * Extensions stored during this call; their durations lengthen the allowance, and their count
     * is compared with the server list in getExtensionInfo.
     */
    private val callExtensions = mutableListOf<CallExtension>()

    val accessToken: String?
        get() {
            val token = cachedAccessToken ?: repository.accessToken
            cachedAccessToken = token
            return token
        }

    val mode: String?
        get() {
            val modename = cachedMode ?: repository.mode
            cachedMode = modename
            return modename
        }

    val registerParams: RegisterParams?
        get() = params ?: registerParamsRepository.getLocalRegisterParams()

    /**
     * Throws if register params or trialTime are missing; it is read only for trial calls without
     * a positive remainingTimeSecond.
     */
    private val trialSecond: Int
        get() = registerParams?.trialTime!!

    /**
     * Trial calls (isTrial == 1) use the trial settings and other calls use the limit-call
     * settings. The value is 0 when register params are missing, which turns off the checks that
     * need a positive value.
     */
    fun getCallWarningSecond(): Int = if (videoCallParams.isTrial == 1) {
        registerParams?.trialWarningSecond ?: 0
    } else {
        registerParams?.limitCallWarningSecond ?: 0
    }

    fun getCallExtraSecond(): Int = if (videoCallParams.isTrial == 1) {
        registerParams?.trialExtraSecond ?: 0
    } else {
        registerParams?.limitCallExtraSecond ?: 0
    }

    /**
     * Shows elapsed time over the allowance for trials (with a trial suffix) and for calls that
     * have a remaining time or limit; otherwise it shows only the allowance. For example, 75 s
     * elapsed of 600 gives "01:15 / 10:00".
     */
    fun getTimeText(currentCallTimeSecond: Int): String {
        val timeRemaining = getTimeRemaining()
        if (videoCallParams.isTrial == 1) {
            return "${convertSecToTimeText(currentCallTimeSecond)} / ${convertSecToTimeText(timeRemaining)} (ทดลองดู)"
        }

        return if ((videoCallParams.remainingTimeSecond ?: 0) > 0 || videoCallParams.limitCallDuration > 0) {
            "${convertSecToTimeText(currentCallTimeSecond)} / ${convertSecToTimeText(getTimeRemaining())}"
        } else {
            convertSecToTimeText(timeRemaining)
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds, and shows hours only when they are
     * nonzero: 3725 gives 01:02:05 and 125 gives 02:05.
     */
    private fun convertSecToTimeText(sec: Int): String {
        var value = sec
        val sec = value % 60
        value /= 60
        val min = value % 60
        value /= 60
        val hour = value

        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, min, sec)
        } else {
            String.format("%02d:%02d", min, sec)
        }
    }

    /**
     * The base allowance is a positive remainingTimeSecond, else the trial time for trials, else
     * limitCallDuration; each stored extension's duration is then added, so 300 plus two
     * 120-second extensions gives 540.
     */
    private fun getTimeRemaining(): Int {
        var sec = (videoCallParams.remainingTimeSecond ?: 0).let {
            if (it > 0) {
                it
            } else if (videoCallParams.isTrial == 1){
                trialSecond
            } else {
                videoCallParams.limitCallDuration
            }
        }

        callExtensions.forEach { extension ->
            sec += extension.duration
        }

        return sec
    }

    /**
     * Does nothing when the token or mode is missing. The caller's handler runs only on success,
     * after isChargedCall is set, and errors are ignored.
     */
    fun chargeCall(successHandler: (() -> Unit)?) {
        val accessToken = accessToken ?: return
        val mode = mode ?: return

        repository.chargeCall(
            ChargeCallTransactionRequest(accessToken, mode, videoCallParams.callTransactionId.orEmpty(), videoCallParams.pendingMemberSeerLiveId, videoCallParams.originalCallTransactionId),
            successHandler = {
                isChargedCall = true
                successHandler?.invoke()
            },
            errorHandler = {/*do nothing here*/ }
        )
    }

    /**
     * The repository value is in seconds and is returned in milliseconds, so 30 becomes 30000; the
     * result is cached after the first read.
     */
    fun getLiveMinChargeTime(): Long {
        val minChargeTime = cachedLiveMinChargeTime ?: (repository.liveMinChargeTime*1000).toLong()
        cachedLiveMinChargeTime = minChargeTime
        return minChargeTime
    }

    fun confirmEndCall() {
        val accessToken = accessToken ?: return
        val mode = mode ?: return

        repository.confirmEndCall(
            ConfirmCallTransactionRequest(
                accessToken,
                mode,
                videoCallParams.callTransactionId.orEmpty(),
                if (isCompleteTimeOut) 1 else 0,
                if (confirmEndCall) 1 else 0
            ),
            successHandler = {/*do nothing here*/ },
            errorHandler = {/*do nothing here*/ }
        )
    }

    /**
     * Fires once, when the time left first drops to warningSec or below: with a 600 s allowance
     * and a 60 s warning it fires at 540 s elapsed. It is skipped when the allowance is not longer
     * than the warning.
     */
    fun shouldShowAlmostTimeUpDialog(millisecondTime: Long): Boolean {
        val timeSec = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()
        val warningSec = getCallWarningSecond()

        if (
            timeRemaining > 0 &&
            shouldShowAlmostTimeUpDialog &&
            warningSec > 0 &&
            timeRemaining > warningSec &&
            (timeRemaining - timeSec) <= warningSec
        ) {
            shouldShowAlmostTimeUpDialog = false
            return true
        } else {
            return false
        }
    }

    /**
     * Fires once when elapsed time reaches the allowance, but only if the extra grace time is more
     * than 5 seconds.
     */
    fun shouldShowTimeUpDialog(millisecondTime: Long): Boolean {
        val timeSec = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()

        if (
            timeRemaining > 0 &&
            shouldShowTimeUpDialog &&
            getCallExtraSecond() > 5 &&
            timeSec >= timeRemaining
        ) {
            shouldShowTimeUpDialog = false
            return true
        } else {
            return false
        }
    }

    /**
     * Becomes true once elapsed time reaches the allowance plus grace, so 600 + 30 forces the end
     * at 630 s; an allowance of 0 or less never forces it.
     */
    fun shouldForceEndCall(millisecondTime: Long): Boolean {
        val timeSec = millisecondTime / 1000
        val timeRemaining = getTimeRemaining()

        return timeRemaining > 0 && (timeSec >= (timeRemaining + getCallExtraSecond()))
    }

    fun getPendingMemberSeerLiveId(): Int? {
        return if (isChargedCall && videoCallParams.pendingMemberSeerLiveId != null) {
            videoCallParams.pendingMemberSeerLiveId
        } else {
            null
        }
    }

    fun getUserProfile(): LiveData<UserProfile> {
        val profile = cachedUserProfile ?: repository.getUserProfile()
        cachedUserProfile = profile
        return profile
    }

    /**
     * On success, the extension from the call params is sent through SocketIOManager and stored,
     * which lengthens the allowance and rearms both dialogs before the caller's handler runs.
     */
    fun useCoinForExtendCallDuration(successHandler: (() -> Unit)?, errorHandler: (ErrorResponse) -> Unit) {
        val accessToken = accessToken ?: return
        repository.useCoinForExtendCallDuration(
            ExtendCallDurationRequest(accessToken, videoCallParams.callTransactionId),
            successHandler = {
                videoCallParams.callExtension?.let { callExtension ->
                    SocketIOManager.userExtendCallDuration(callExtension)
                    storeCallExtension(callExtension)
                }
                successHandler?.invoke()
            },
            errorHandler = { errorHandler(it) }
        )
    }

    fun storeCallExtension(callExtension: CallExtension) {
        callExtensions.add(callExtension)
        shouldShowAlmostTimeUpDialog = true
        shouldShowTimeUpDialog = true
    }

    fun getCallExtensionTimes(): Int {
        return callExtensions.size
    }

    fun getCallExtension(): CallExtension? {
        return if (videoCallParams.callExtension != null) {
            videoCallParams.callExtension
        } else {
            null
        }
    }

    /**
     * Treats the server list as ordered, with new entries at the end, and stores only its last
     * items.size - callExtensions.size entries; for example, 3 items with 1 stored adds items 1
     * and 2. The handler receives the first item, and only when something new was stored.
     */
    fun getExtensionInfo(successHandler: ((CallExtension) -> Unit)?) {
        val accessToken = accessToken ?: return
        repository.getCallExtensionInfo(
            GetCallExtensionInfoRequest(accessToken, videoCallParams.callTransactionId),
            successHandler = {
                it?.data?.let { items ->
                    val remain = items.size - callExtensions.size

                    if (remain > 0) {
                        for (i in items.size - remain until items.size) {
                            storeCallExtension(items[i])
                        }

                        successHandler?.invoke(items.first())
                    }
                }
            },
            errorHandler = {/*do nothing*/ }
        )
    }
}
