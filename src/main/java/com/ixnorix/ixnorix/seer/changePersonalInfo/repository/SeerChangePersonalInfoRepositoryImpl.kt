/*
 * Implements the repository by calling a network endpoint for each request and passing the
 * resulting call, together with the caller's handlers, to makeRequest inherited from
 * BaseRepository. Email confirmation, phone update and existence checks go to the main service
 * held by the base class, while OTP request and verification go to a separate OTP service. The
 * access token comes from local storage through the base class, not from the network.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.OTPService
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdatePhoneNumberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OTPVerify
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * remoteSource, localSource and preferences are plain constructor arguments passed up to
 * BaseRepository, so methods reach the main service through the base class's remoteSource member;
 * only the OTP service and the scheduler are stored here.
 */
class SeerChangePersonalInfoRepositoryImpl(remoteSource: IxnoRixService,
                                           private val remoteOTPSource: OTPService,
                                           private val scheduler: Scheduler,
                                           localSource: ParamsDao,
                                           preferences: PreferencesManager)
    : BaseRepository(localSource, remoteSource, preferences),
    SeerChangePersonalInfoRepository {

    /**
     * Delegates to the base class's local token lookup and makes no network call.
     */
    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun sendConfirmEmail(
        request: SendEmailConfirmationRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.sendEmailConfirmation(request), successHandler, errorHandler)
    }

    override fun requestOTP(
        request: OTPRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Uses the OTP service rather than remoteSource, so its behaviour depends on the instance
        // the module supplies.
        makeRequest(remoteOTPSource.requestOTP(request), successHandler, errorHandler)
    }

    override fun verifyOTP(
        request: VerifyOTPRequest,
        successHandler: (ApiResponse<OTPVerify>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteOTPSource.verifyOTP(request), successHandler, errorHandler)
    }

    override fun seerUpdatePhoneNumber(
        request: SeerUpdatePhoneNumberRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.seerUpdatePhoneNumber(request), successHandler, errorHandler)
    }

    override fun checkExistedPhoneNumber(
        request: CheckExistedAccountRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit) {
        // The phone check reuses the generic checkExistedAccount endpoint, and the request object
        // decides what is checked.
        makeRequest(remoteSource.checkExistedAccount(request), successHandler, errorHandler)
    }
}
