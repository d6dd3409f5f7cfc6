/*
 * Sets out the registration data layer. Most methods send a request and report the outcome only
 * through a success callback or an error callback. Two methods return nullable values straight
 * away from local storage. updateDeviceToken takes no callbacks, so callers never learn its
 * result.
 */
package com.ixnorix.ixnorix.register.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRegisterRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRegisterRequest
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OTPVerify
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import org.json.JSONArray

interface RegisterRepository {
    /**
     * The result comes back only through one of the two handlers, never as a return value.
     */
    fun getBirthDateHoro(request: GetBirthDateHoroRequest, successHandler: (response: ApiResponse<BirthDateHoro>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)

    fun userRegister(request: UserRegisterRequest, successHandler: (response: ApiResponse<UserProfile>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)

    fun seerRegister(request: SeerRegisterRequest, successHandler: (response: ApiResponse<SeerProfile>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)

    /**
     * Has no callbacks, so a caller cannot tell whether the token update succeeded.
     */
    fun updateDeviceToken(request: UpdateDeviceTokenRequest)

    /**
     * Returns at once rather than through a callback; null means no params are available.
     */
    fun getRegisterParams(): RegisterParams?

    fun requestOTP(request: OTPRequest, successHandler: (response: ApiResponse<JSONArray>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)

    /**
     * Checks a one-time code that was sent earlier by requestOTP.
     */
    fun verifyOTP(request: VerifyOTPRequest, successHandler: (response: ApiResponse<OTPVerify>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)

    /**
     * Read from local preferences, not the network; null when nothing is stored.
     */
    fun getExtraParameterForRegister(): ChannelAndUID?

    fun checkExistedPhoneNumber(request: CheckExistedAccountRequest, successHandler: (response: ApiResponse<JSONArray>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit)
}
