package com.ixnorix.ixnorix.util

import android.os.Handler
import android.os.Looper
import com.ixnorix.ixnorix.core.networking.OTPService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the OTPService for request_otp.php and verify_otp.php. The base URL is read from the JVM
 * system property "ixnorix.otp.url" each time a service is built, so a local server can stand in;
 * without it the default below is used. Retrofit needs the URL to end with "/".
 */
object HttpOTPManager {
    private const val KEY_OTP_URL = "ixnorix.otp.url"
    private const val DEFAULT_OTP_URL = "https://otp.service.example/"

    @get:JvmName("service")
    val service: OTPService
        get() = getService()

    fun getService(): OTPService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(KEY_OTP_URL, DEFAULT_OTP_URL))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OTPService::class.java)
    }
}
