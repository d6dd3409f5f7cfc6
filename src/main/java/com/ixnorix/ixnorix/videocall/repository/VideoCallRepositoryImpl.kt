/*
 * Implements the video-call repository on top of BaseRepository, which supplies the local DAO, the
 * remote service, preference reads and the makeRequest and singleRequest helpers. Token and
 * extension-info calls are passed straight to makeRequest. Charge, end-call confirmation and
 * extension calls go through singleRequest with an explicit subscribe scheduler. The charge and
 * extension paths write the server's coin figure into the local store inside the success callback,
 * before the caller's handler runs, so the stored balance is updated first.
 */
package com.ixnorix.ixnorix.videocall.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ExtendCallDurationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCallExtensionInfoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.TwilioAccessToken
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.ZoomToken
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class VideoCallRepositoryImpl (
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
): BaseRepository(localSource, remoteSource, preferences), VideoCallRepository {
    override val accessToken: String?
        get() = getLocalAccessToken()

    override val mode: String?
        get() = getPrefsMode()

    /**
     * Falls back to 0 when getParams returns null, so callers get a charge time even before
     * parameters are stored.
     */
    override val liveMinChargeTime: Int
        get() = getParams()?.liveMinChargeTime ?: 0

    override fun getTwilioAccessToken(
        request: GetTwilioAccessTokenRequest,
        successHandler: (ApiResponse<TwilioAccessToken>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.getTwilioAccessToken(request), successHandler, errorHandler)
    }

    override fun getZoomToken(
        request: GetZoomTokenRequest,
        successHandler: (ApiResponse<ZoomToken>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.getZoomToken(request), successHandler, errorHandler)
    }

    override fun chargeCall(
        request: ChargeCallTransactionRequest,
        successHandler: (ApiResponse<UseCoin>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Subscribes on the scheduler passed to the constructor, so the caller chooses where the
        // network call runs.
        singleRequest(
            remoteSource.chargeCallTransaction(request)
                .subscribeOn(scheduler),
            {
                // Only the user side keeps a local coin balance
                it?.data?.coinAmount?.let { amount ->
                    if (request.mode == AppMode.USER.modeName) {
                        localSource.updateRemainingCoin(
                            request.accessToken,
                            amount.toInt()
                        )
                    }
                }
                // Runs even when the response or its coin amount is null, in which case no local
                // update happens.
                successHandler.invoke(it)
            },
            errorHandler
        )
    }

    override fun confirmEndCall(
        request: ConfirmCallTransactionRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Forwards the response unchanged; nothing is written locally when a call ends.
        singleRequest(
            remoteSource.confirmCallTransaction(request)
                .subscribeOn(scheduler),
            { successHandler.invoke(it) },
            errorHandler
        )
    }

    override fun getUserProfile(): LiveData<UserProfile> {
        return localSource.getUserProfile()
    }

    override fun useCoinForExtendCallDuration(
        request: ExtendCallDurationRequest,
        successHandler: (ApiResponse<RemainingCoin>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Unlike chargeCall, this subscribes on the RxJava io scheduler, not the injected one.
        singleRequest(
            remoteSource.extendCallDuration(request)
                .subscribeOn(Schedulers.io()),
            {
                // Stores the returned remainingCoin for the request's access token in every mode;
                // no mode check is made here.
                it?.data?.let {
                    localSource.updateRemainingCoin(request.accessToken, it.remainingCoin)
                }
                // Here it is the whole response again, because the inner let's it is scoped to its
                // own lambda.
                successHandler.invoke(it)
            },
            errorHandler
        )
    }

    override fun getCallExtensionInfo(
        request: GetCallExtensionInfoRequest,
        successHandler: (ApiResponse<List<CallExtension>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.getCallExtensionInfo(request), successHandler, errorHandler)
    }
}
