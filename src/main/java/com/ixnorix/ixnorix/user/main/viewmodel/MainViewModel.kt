/*
 * Holds the user main screen's per-call state and passes its coin, call-token, profile, vote-app,
 * agreement and login-linking requests to the repositories, which answer through callbacks. Most
 * request methods first re-read the access token through getAccessToken and do nothing, calling
 * neither handler, when it is null. During a call flow, fields such as transaction, videoCallToken
 * and record are filled, and clearTransaction resets them together. The vote-app methods read the
 * cached local profile, so getLocalUserProfile or getUserId must have loaded it first, and
 * startVoteApp must come before finishVoteApp.
 */
package com.ixnorix.ixnorix.user.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberVoteAppRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.ixnorix.ixnorix.model.Agreement
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.CoinAlert
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.user.main.repository.MainRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import javax.inject.Inject

class MainViewModel : LoginViewModel() {
    internal var transaction: Transaction? = null
    internal var selectedServiceCoinAmount: Int? = null
    private var accessToken: String? = null
    internal var remainingCoin: Int? = null
    /**
     * Cached coin-balance LiveData; getRemainingCoin fetches it again whenever it is missing or
     * holds no value yet.
     */
    private var remainingCoinLiveData: LiveData<Int>? = null
    /**
     * Cached local profile, set lazily by getLocalUserProfile or getUserId; finishVoteApp and
     * sendUserVoteAppRequest do nothing while it or its value is null.
     */
    private var userProfile: LiveData<UserProfile>? = null
    internal var callServiceType: String? = null
    internal var isCloseLocalVideo: Boolean = false
    internal var isTrial: Int? = null
    /**
     * Taken from the Twilio or Zoom token response; clearTransaction sets it back to 0.
     */
    internal var record = 0
    internal var videoCallToken: String? = null
    internal var freeCallCallExtension: CallExtension? = null
    internal var pendingMemberSeerLiveId: Int? = null
    internal var originalCallTransactionId: Int? = null
    internal var voteApp: Boolean = false
    /**
     * Epoch milliseconds from startVoteApp; finishVoteApp measures the elapsed seconds from it.
     */
    internal var voteAppStartTime: Long? = null
    /**
     * Handed to getUserProfileFromServer on each profile refresh, so observers can receive an
     * incomplete call the server reports.
     */
    internal val incompleteCall = MutableLiveData<IncompleteCall>()

    @Inject
    lateinit var repository: MainRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var videoCallRepository: VideoCallRepository

    /**
     * Always overwrites the cached field with the repository's value, so a token given to
     * setAccessToken lasts only until the next call here.
     */
    fun getAccessToken(): String? {
        accessToken = repository.getAccessToken()
        return accessToken
    }

    /**
     * With no token, the fallback is a new LiveData holding 0 that is not cached, so the next call
     * tries the fetch again.
     */
    fun getRemainingCoin(): LiveData<Int> {
        if (remainingCoinLiveData == null || remainingCoinLiveData?.value == null) {
            getAccessToken()?.let {
                remainingCoinLiveData = repository.getRemainingCoin(it)
            }
        }
        return remainingCoinLiveData ?: MutableLiveData<Int>().apply{value=0}
    }

    fun getTwilioToken(mode: String, transactionId: String, errorHandler: ((error: ErrorResponse?) -> Unit)) {
        // Requires a stored token, because the !! throws NullPointerException when getAccessToken
        // returns null.
        videoCallRepository.getTwilioAccessToken(GetTwilioAccessTokenRequest(getAccessToken()!!, mode, transactionId), {
            // A response without data leaves the previous videoCallToken and record in place.
            if (it?.data != null) {
                videoCallToken = it.data.twilioAccessToken
                record = it.data.record
            }
        }, errorHandler)
    }
		/**
		 * Same shape as getTwilioToken; both write videoCallToken and record, so whichever
		 * response arrives last sets them.
		 */
		fun getZoomToken(mode: String, transactionId: String, errorHandler: ((error: ErrorResponse?) -> Unit)) {
        videoCallRepository.getZoomToken(GetZoomTokenRequest(getAccessToken()!!, mode, transactionId), {
            if (it?.data != null) {
                videoCallToken = it.data.zoomToken
                record = it.data.record
            }
        }, errorHandler)
    }

    fun getUserProfile(request: UserRequest, onCompleted: ((UserProfile) -> Unit)?) {
        userRepository.getUserProfileFromServer(request, incompleteCall, onCompleted)
    }

    fun getLocalUserProfile(): LiveData<UserProfile> {
        if (userProfile == null) {
            userProfile = userRepository.getLocalUserProfile()
        }
        // Cannot be null here, because the block above assigns it when it was unset.
        return userProfile!!
    }

    fun getUserId(): Int? {
        if (userProfile == null) {
            userProfile = userRepository.getLocalUserProfile()
        }
        // Null until the LiveData has a value, even when the cache is set.
        return userProfile?.value?.id
    }

    fun backToSelectMode() {
        repository.logout()
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

    fun useCoin(serviceId: Int, seerId: Int, price: Int, successHandler: (() -> Unit), errorHandler: ((error: ErrorResponse?) -> Unit)) {
        val currentAccessToken = getAccessToken()
        // Without a token, neither successHandler nor errorHandler is called.
        currentAccessToken?.let {
            repository.useCoin(UseCoinRequest(currentAccessToken, serviceId, seerId, price), {
                successHandler.invoke()
            }, errorHandler)
        }
    }

    /**
     * Resets only the call fields; remainingCoin, isTrial, isCloseLocalVideo and the vote-app
     * fields keep their values.
     */
    fun clearTransaction() {
        transaction = null
        videoCallToken = null
        originalCallTransactionId = null
        pendingMemberSeerLiveId = null
        selectedServiceCoinAmount = null
        callServiceType = null
        freeCallCallExtension = null
        record = 0
    }

    fun checkCoinBalance(serviceId: Int, price: Int, limitCallDuration: Int?, callExtensionDuration: Int?, successHandler: (() -> Unit), errorHandler: ((error: ErrorResponse?) -> Unit)) {
        getAccessToken()?.let { currentAccessToken ->
            repository.checkCoinBalance(CheckCoinBalanceRequest(currentAccessToken, serviceId, price, limitCallDuration, callExtensionDuration), {
                successHandler.invoke()
            }, errorHandler)
        }
    }
		
    fun getSeerDetail(seerId: Int, successHandler: ((Seer) -> Unit)) {
        // The token may be null here and is passed through unchanged.
        repository.getSeerDetail(GetSeerDetailRequest(
                getAccessToken(),
                seerId,
                null,
                null
        ), {
            // Missing data, like any failure (the error callback is empty), calls nothing.
            it?.data?.apply {
                successHandler.invoke(this)
            }
        },{})
    }

    fun checkCoinAlert(
        successHandler: ((CoinAlert?) -> Unit),
        errorHandler: ((error: ErrorResponse?) -> Unit)
    ) {
        getAccessToken()?.let { token ->
            repository.checkCoinAlert(UserRequest(token), {
                it?.apply {
                    // The handler runs even when coinAlert is null; the alert is marked read only
                    // when one is present, using the same token and no callbacks.
                    successHandler.invoke(this.coinAlert)
                    this.coinAlert?.let { coinAlert ->
                        repository.readCoinAlert(ReadCoinAlertRequest(token, id = coinAlert.id))
                    }
                }
            }, errorHandler)
        }
    }

    fun startVoteApp() {
        voteApp = true
        voteAppStartTime = System.currentTimeMillis()
    }

    /**
     * Example: started at 1,000,000 ms and finished at 1,012,500 ms gives 12 seconds by integer
     * division, which meets the default minimum of 10, so the request is sent; a null start time
     * gives 0 seconds.
     */
    fun finishVoteApp(successHandler: (() -> Unit)?) {
        userProfile?.value?.apply {
            // Cleared only when the profile value is present; otherwise voteApp stays true.
            voteApp = false
            val now = System.currentTimeMillis()
            // Seconds spent away voting; only reported once the profile's minimum time is reached
            val voteTime = (now - (voteAppStartTime ?: now))/1000
            if (voteTime>=(votedAppMinTime?:10)) {
                sendUserVoteAppRequest(successHandler)
            }
        }
    }

    fun sendUserVoteAppRequest(successHandler: (() -> Unit)?) {
        userProfile?.value?.apply {
            // Sends the cached accessToken field as it stands, without re-reading it from the
            // repository.
            repository.memberVoteApp(MemberVoteAppRequest(accessToken), {
                // Marks the vote locally at once, then refreshes the profile from the server.
                userProfile?.value?.votedApp = 1
                getAccessToken()?.let { token ->
                    getUserProfile(UserRequest(token), null)
                }
                successHandler?.invoke()
            }, {
                // On failure the profile is still refreshed, but successHandler is not called.
                getAccessToken()?.let { token ->
                    getUserProfile(UserRequest(token), null)
                }
            })
        }
    }

    fun acceptAgreements(agreements: List<Agreement>, onCompleted: (() -> Unit)?) {
        getAccessToken()?.let { token ->
            val agreementIds = agreements.map {
                it.id
            }
            // Accepted under the USER mode name; onCompleted goes straight to the repository.
            userRepository.acceptAgreements(AcceptAgreementsRequest(token, agreementIds, AppMode.USER.modeName), onCompleted)
        }
    }

    fun getTrialCallDuration(): Int {
        // 0 when no local register params are stored or trialTime is null.
        return registerParamsRepository.getLocalRegisterParams()?.trialTime ?: 0
    }

    fun connectOtherLoginType(loginType: String,
                              password: String? = null,
                              phoneNumberToken: String? = null,
                              fbToken: String? = null,
                              onConnectSuccess: (() -> Unit),
                              onError: ((error: String?) -> Unit)) {
        getAccessToken()?.let { token ->
            loginRepository.connectOtherLoginType(ConnectOtherLoginTypeRequest(
                    token, loginType, password, phoneNumberToken, fbToken
            ), {
                // Refreshes the profile before calling onConnectSuccess; on failure only the
                // error's message, possibly null, reaches onError.
                getUserProfile(UserRequest(token), null)
                onConnectSuccess()
            }, {
                onError(it?.message)
            })
        }
    }
}
