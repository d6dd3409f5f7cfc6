/*
 * Defines the contract for video-call data. It covers a few read-only values taken from local
 * storage, a LiveData view of the stored user profile, and remote operations for call tokens, call
 * charging, end-of-call confirmation and paid call extension. Every remote operation returns
 * nothing and reports through callbacks: the success handler gets an ApiResponse typed to its
 * result, and the error handler gets an ErrorResponse.
 */
package com.ixnorix.ixnorix.videocall.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ExtendCallDurationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCallExtensionInfoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.TwilioAccessToken
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.ZoomToken
import org.json.JSONArray

interface VideoCallRepository {
    val accessToken : String?
    val mode: String?
    val liveMinChargeTime : Int

    fun getTwilioAccessToken(
        request: GetTwilioAccessTokenRequest,
        successHandler : (ApiResponse<TwilioAccessToken>) -> Unit,
        errorHandler : (ErrorResponse) -> Unit
    )

    fun getZoomToken(
        request: GetZoomTokenRequest,
        successHandler : (ApiResponse<ZoomToken>) -> Unit,
        errorHandler : (ErrorResponse) -> Unit
    )

    /**
     * In the implementation, a successful charge in user mode also writes the returned coin amount
     * to the local store before the handler runs.
     */
    fun chargeCall(
        request: ChargeCallTransactionRequest,
        successHandler: (ApiResponse<UseCoin>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    fun confirmEndCall(
        request: ConfirmCallTransactionRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    fun getUserProfile() : LiveData<UserProfile>

    fun useCoinForExtendCallDuration(
        request: ExtendCallDurationRequest,
        successHandler: (ApiResponse<RemainingCoin>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    fun getCallExtensionInfo(
        request: GetCallExtensionInfoRequest,
        successHandler: (ApiResponse<List<CallExtension>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
}
