/*
 * Implements MainRepository on top of BaseRepository. Each call goes to the remote service, and
 * for the coin endpoints the returned balance is written into the local DAO, the same store
 * getRemainingCoin reads, before the caller is notified. Token, logout and profile storage are
 * delegated to base-class helpers. useCoin, checkCoinAlert and readCoinAlert are subscribed on the
 * injected scheduler and go through singleRequest. The other calls hand the unscheduled remote
 * result to makeRequest.
 */
package com.ixnorix.ixnorix.user.main.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberVoteAppRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import io.reactivex.Scheduler
import org.json.JSONArray

class MainRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    val scheduler: Scheduler) :
    BaseRepository(localSource, remoteSource, preferences), MainRepository {

    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    /**
     * Reads the cached balance keyed by token, so it reflects whatever useCoin and checkCoinAlert
     * last wrote for that same token.
     */
    override fun getRemainingCoin(accessToken: String): LiveData<Int> {
        return localSource.getRemainingCoin(accessToken)
    }

    override fun logout() {
        forceLogout()
    }

    override fun useCoin(request: UseCoinRequest, successHandler: (ApiResponse<UseCoin>) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val single = remoteSource.useCoin(request).subscribeOn(scheduler)

        // The balance is saved only when the response, its data and coinAmount are all non-null.
        // successHandler still runs either way, after the write.
        singleRequest(single, {
            // keep the locally stored coin balance in sync with the server
            it?.let { response ->
                response.data?.coinAmount?.let { coinAmount ->
                    localSource.updateRemainingCoin(request.accessToken, coinAmount)
                }
            }
            successHandler(it)
        }, errorHandler)
    }

    override fun checkCoinBalance(request: CheckCoinBalanceRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val request = remoteSource.checkCoinBalance(request)

        makeRequest(request, successHandler, errorHandler)
    }

    override fun getSeerDetail(request: GetSeerDetailRequest, successHandler: (ApiResponse<Seer>) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val request = remoteSource.getSeerDetail(request)

        makeRequest(request, successHandler, errorHandler)
    }

    override fun checkCoinAlert(request: UserRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val single = remoteSource.checkCoinAlert(request).subscribeOn(scheduler)

        singleRequest(single, {
            // Unlike useCoin, the token here can be null. With no token or no coinAlert in the
            // response, nothing is stored: a response carrying remainingCoin 5 for a null token
            // leaves the cache unchanged.
            it?.let { response ->
                response.coinAlert?.let { coinAlert ->
                    request.accessToken?.let { accessToken ->
                        localSource.updateRemainingCoin(accessToken, coinAlert.remainingCoin)
                    }
                }
            }
            successHandler(it)
        }, errorHandler)
    }

    override fun readCoinAlert(request: ReadCoinAlertRequest) {
        val request = remoteSource.readCoinAlert(request).subscribeOn(scheduler)

        // Fire-and-forget: both handlers are empty, so the outcome and any error are dropped.
        singleRequest(request, {}, {})
    }

    override fun updateUserProfile(userProfile: UserProfile?) {
        // A null profile leaves the stored profile untouched.
        userProfile?.let {
            updateLocalUserProfile(it)
        }
    }

    override fun memberVoteApp(request: MemberVoteAppRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        // Like checkCoinBalance and getSeerDetail, this call touches no local state, and the
        // caller's handlers are handed to makeRequest unchanged.
        val request = remoteSource.memberVoteApp(request)

        makeRequest(request, successHandler, errorHandler)
    }
}
