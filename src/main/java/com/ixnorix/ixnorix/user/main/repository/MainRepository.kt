/*
 * Declares the main screen's data operations. Token and cached coin-balance reads return a value
 * directly or as observable LiveData. Server calls instead report back through a success callback
 * or an error callback.
 */
package com.ixnorix.ixnorix.user.main.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberVoteAppRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import org.json.JSONArray

interface MainRepository {

    fun getAccessToken(): String?

    fun getRemainingCoin(accessToken: String): LiveData<Int>

    fun logout()

    /**
     * Callers learn the outcome only through the two handlers. The error handler may receive null,
     * so it must cope with a missing ErrorResponse.
     */
    fun useCoin(request: UseCoinRequest, successHandler: (ApiResponse<UseCoin>) -> Unit, errorHandler: (ErrorResponse?) -> Unit)

    fun checkCoinBalance(request: CheckCoinBalanceRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit)

    fun getSeerDetail(request: GetSeerDetailRequest, successHandler: (ApiResponse<Seer>) -> Unit, errorHandler: (ErrorResponse?) -> Unit)

    fun checkCoinAlert(request: UserRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit)

    /**
     * It has no handlers, so callers cannot observe whether marking the alert as read succeeded.
     */
    fun readCoinAlert(request: ReadCoinAlertRequest)

    /**
     * It accepts null, which the implementation treats as nothing to store.
     */
    fun updateUserProfile(userProfile: UserProfile?)

    fun memberVoteApp(request: MemberVoteAppRequest, successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse?) -> Unit)
}
