/*
 * Implements SeerDetailRepository on top of BaseRepository, using its localSource DAO and
 * remoteSource service. Most server calls build the service's request and pass it, with the
 * caller's callbacks, straight to makeRequest. useCoin is the exception: it subscribes on the
 * injected scheduler and goes through singleRequest, so it can write the returned coin amount to
 * the DAO before the caller's success handler runs. Coin balance reads come directly from the DAO
 * as LiveData, so that write reaches anyone observing getRemainingCoin.
 */
package com.ixnorix.ixnorix.user.seerdetail.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReportSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerValueRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UseCoin
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * Only useCoin applies scheduler in this class; the other calls hand the service's request to
 * makeRequest unchanged.
 */
class SeerDetailRepositoryImpl(
    localSource: ParamsDao, remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
) : BaseRepository(localSource, remoteSource, preferences), SeerDetailRepository {

    override fun getMode(): String? = getPrefsMode()

    override fun setSeerOnlineNotification(
        request: UpdateSeerValueRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        val singleRequest = remoteSource.setSeerOnlineNotification(request)
        makeRequest(singleRequest, successHandler, errorHandler)
    }

    override fun setFavoriteSeer(
        request: UpdateSeerValueRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        val singRequest = remoteSource.setFavoriteSeer(request)
        makeRequest(singRequest, successHandler, errorHandler)
    }

    override fun getRemainingCoin(accessToken: String): LiveData<Int> =
        localSource.getRemainingCoin(accessToken)

    /**
     * Delegates to forceLogout; no request or callback is involved.
     */
    override fun logout() {
        forceLogout()
    }

    override fun checkCoinBalance(
        request: CheckCoinBalanceRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        val singleRequest = remoteSource.checkCoinBalance(request)
        makeRequest(singleRequest, successHandler, errorHandler)
    }

    override fun useCoin(
        request: UseCoinRequest,
        successHandler: (response: ApiResponse<UseCoin>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        // subscribeOn makes the service call run on the injected scheduler rather than on the
        // calling thread.
        val single = remoteSource.useCoin(request).subscribeOn(scheduler)
        // singleRequest is used instead of makeRequest so the success path can be wrapped with the
        // cache update, while errors go straight to errorHandler.
        singleRequest(single, {
            // Keep the locally cached coin balance in sync with the server
            it?.data?.coinAmount?.let {
                // Skipped when the response, its data or coinAmount is null, leaving the cached
                // value as it was; the balance is keyed by the request's accessToken, the same key
                // getRemainingCoin reads.
                localSource.updateRemainingCoin(request.accessToken, it)
            }
            // Runs after the cache write, and also when nothing was cached, so the caller is
            // notified of every success.
            successHandler(it)
        }, errorHandler)
    }

    override fun getSeerDetail(
        request: GetSeerDetailRequest,
        successHandler: (response: ApiResponse<Seer>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        val singRequest = remoteSource.getSeerDetail(request)
        makeRequest(singRequest, successHandler, errorHandler)
    }

    override fun submitReport(
        request: ReportSeerRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    ) {
        // The repository's submitReport maps to the service's submitReportSeer.
        val singRequest = remoteSource.submitReportSeer(request)
        makeRequest(singRequest, successHandler, errorHandler)
    }
}
