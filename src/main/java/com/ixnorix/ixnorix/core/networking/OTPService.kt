/*
 * Retrofit interface with two POST endpoints, one requesting an OTP and one verifying it, both
 * replying inside ApiResponse.
 */
package com.ixnorix.ixnorix.core.networking

import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OTPVerify
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import org.json.JSONArray
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OTPService {
    @POST("request_otp.php")
    fun requestOTP(@Body request: OTPRequest): Call<ApiResponse<JSONArray>>

    /**
     * The verification reply's data is parsed into OTPVerify.
     */
    @POST("verify_otp.php")
    fun verifyOTP(@Body request: VerifyOTPRequest): Call<ApiResponse<OTPVerify>>
}
