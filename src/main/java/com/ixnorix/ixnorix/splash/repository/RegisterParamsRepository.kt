/*
 * Declares the data operations behind registration: reading the access token and app mode, and
 * fetching register parameters, seer details and download parameters from the server. It also
 * covers keeping related flags and values locally. Server calls take a request object and report
 * through a success or error callback rather than returning a value.
 */
package com.ixnorix.ixnorix.splash.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetDownloadParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.Seer
import com.google.gson.JsonObject

interface RegisterParamsRepository {
    fun getAccessToken(): String?

    fun getMode(): String?

    fun setMode(mode: AppMode)

    /**
     * Unlike the other server calls here, this one passes a nullable response to its success
     * callback.
     */
    fun getRegisterParams(
        request: GetRegisterParamsRequest,
        successHandler: (response: ApiResponse<RegisterParams>?) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    )

    /**
     * Returns the stored copy without a network call, or null when none is available.
     */
    fun getLocalRegisterParams(): RegisterParams?

    fun getSeerDetail(
        request: GetSeerDetailRequest,
        successHandler: (response: ApiResponse<Seer>) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    )

    /**
     * There is no callback here, so callers never learn whether the update succeeded.
     */
    fun updateDeviceToken(request: UpdateDeviceTokenRequest)

    fun setExtraParameterForRegister(channelAndUID: ChannelAndUID)

    fun getJabYamVideoUrl() : String?

    fun getDownloadParamsFromServer(
        request: GetDownloadParamsRequest,
        successHandler: (response: ApiResponse<JsonObject>) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    )

    /**
     * It pairs with setHasFetchedDownloadParams, which takes no argument and so can only mark the
     * flag as set, never clear it.
     */
    fun getHasFetchedDownloadParams(): Boolean

    fun setHasFetchedDownloadParams()
}
