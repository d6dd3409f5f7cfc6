/*
 * Declares the callback-based contract that the change-personal-info screens use for email
 * confirmation, OTP request and verification, phone number update and duplicate-account checks,
 * plus a synchronous access-token read.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdatePhoneNumberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OTPVerify
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import org.json.JSONArray

interface SeerChangePersonalInfoRepository {
    /**
     * Network methods return nothing; results arrive through the success handler and failures
     * through the error handler.
     */
    fun sendConfirmEmail(request: SendEmailConfirmationRequest,
                         successHandler: (ApiResponse<JSONArray>) -> Unit,
                         errorHandler: (ErrorResponse) -> Unit)

    /**
     * Asks for an OTP to be sent; the success payload is a raw JSONArray.
     */
    fun requestOTP(request: OTPRequest,
                   successHandler: (ApiResponse<JSONArray>) -> Unit,
                   errorHandler: (ErrorResponse) -> Unit)

    /**
     * Unlike the other calls, verification yields a typed OTPVerify payload instead of a
     * JSONArray.
     */
    fun verifyOTP(request: VerifyOTPRequest,
                  successHandler: (ApiResponse<OTPVerify>) -> Unit,
                  errorHandler: (ErrorResponse) -> Unit)

    fun seerUpdatePhoneNumber(request: SeerUpdatePhoneNumberRequest,
                              successHandler: (ApiResponse<JSONArray>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    /**
     * The return type is nullable, so callers must handle a missing token.
     */
    fun getAccessToken(): String?

    fun checkExistedPhoneNumber(request: CheckExistedAccountRequest,
                                successHandler: (ApiResponse<JSONArray>) -> Unit,
                                errorHandler: (ErrorResponse) -> Unit)
}
