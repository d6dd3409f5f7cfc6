/*
 * Declares the data operations the seer detail screen relies on: reading a stored mode, forcing
 * logout, observing the cached coin balance, and six server calls. Each server call takes a
 * request object plus a success and an error callback instead of returning a value, so its result
 * arrives through whichever callback fires. The four calls that yield no model (online
 * notification, favorite, coin balance check and report) are typed with a JSONArray payload, while
 * useCoin and getSeerDetail deliver a UseCoin and a Seer.
 */
package com.ixnorix.ixnorix.user.seerdetail.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReportSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerValueRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UseCoin
import org.json.JSONArray

interface SeerDetailRepository {

    fun getMode(): String?

    fun setSeerOnlineNotification(
        request: UpdateSeerValueRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )

    fun setFavoriteSeer(
        request: UpdateSeerValueRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )

    fun logout()

    /**
     * Returns LiveData rather than a one-shot value, so observers also see later changes, such as
     * the balance useCoin writes in SeerDetailRepositoryImpl.
     */
    fun getRemainingCoin(accessToken: String): LiveData<Int>

    fun checkCoinBalance(
        request: CheckCoinBalanceRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )

    /**
     * The implementation also stores the returned coin amount in the local cache before the
     * success callback runs.
     */
    fun useCoin(
        request: UseCoinRequest,
        successHandler: (response: ApiResponse<UseCoin>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )

    fun getSeerDetail(
        request: GetSeerDetailRequest,
        successHandler: (response: ApiResponse<Seer>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )

    fun submitReport(
        request: ReportSeerRequest,
        successHandler: (response: ApiResponse<JSONArray>?) -> Unit,
        errorHandler: (error: ErrorResponse?) -> Unit
    )
}
