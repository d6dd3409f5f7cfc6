/*
 * Carries out the registration contract on top of BaseRepository. Plain calls pass the remote
 * Single and both handlers to the inherited makeRequest. The two register calls subscribe on the
 * injected scheduler and go through singleRequest. They write login data to the local DAO before
 * handing the response to the caller. OTP calls use a separate service, and the extra register
 * parameters are read from preferences.
 */
package com.ixnorix.ixnorix.register.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.OTPService
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRegisterRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRegisterRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OTPVerify
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * remoteOTPSource and scheduler are the only fields added here. The DAO, main service and
 * preferences are handed to BaseRepository.
 */
class RegisterRepositoryImpl(localSource: ParamsDao, remoteSource: IxnoRixService, private val remoteOTPSource: OTPService, preferences: PreferencesManager, private val scheduler: Scheduler)
    : BaseRepository(localSource, remoteSource, preferences), RegisterRepository {
    override fun getBirthDateHoro(request: GetBirthDateHoroRequest, successHandler: (response: ApiResponse<BirthDateHoro>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        makeRequest(remoteSource.getBirthDateHoro(request), successHandler, errorHandler)
    }

    override fun userRegister(request: UserRegisterRequest, successHandler: (response: ApiResponse<UserProfile>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        // subscribeOn makes the register call run on the injected scheduler, which the module sets
        // to Schedulers.io().
        val single = remoteSource.userRegister(request).subscribeOn(scheduler)
        singleRequest(single, {
            // If the response is null, the local profile update is skipped. Otherwise the returned
            // data is stored.
            it?.run { updateLocalUserProfile(this.data) }
            // The saved login depends on the register type. "F" stores only the Facebook token.
            // "P" stores the phone number from the server response with the password from the
            // request. Any other type saves no login. successHandler runs only after these writes.
            if (request.registerType == "F") {
                localSource.insertOrUpdateLogin(LoginRequest(request.registerType, request.fbToken))
            } else if (request.registerType == "P") {
                localSource.insertOrUpdateLogin(LoginRequest(request.registerType, null, it.data?.phoneNumber, request.password))
            }
            successHandler(it)
        }, errorHandler)
    }

    override fun seerRegister(request: SeerRegisterRequest, successHandler: (response: ApiResponse<SeerProfile>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        val single = remoteSource.seerRegister(request).subscribeOn(scheduler)
        singleRequest(single, {
            // Unlike userRegister, this saves all four fields whatever the register type is, and
            // it updates no local profile.
            localSource.insertOrUpdateLogin(LoginRequest(request.registerType, request.fbToken, request.phoneNumber, request.password))
            successHandler(it)
        }, errorHandler)
    }

    override fun updateDeviceToken(request: UpdateDeviceTokenRequest) {
        // Both handlers are empty, so any response or error is dropped.
        makeRequest(remoteSource.updateDeviceToken(request), {}, {})
    }

    override fun getRegisterParams(): RegisterParams? {
        // Passes straight through to the inherited getParams.
        return getParams()
    }

    override fun requestOTP(request: OTPRequest, successHandler: (response: ApiResponse<JSONArray>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        // Uses the OTP service, not the main service; the module supplies it from HttpOTPManager.
        makeRequest(remoteOTPSource.requestOTP(request), successHandler, errorHandler)
    }

    override fun verifyOTP(request: VerifyOTPRequest, successHandler: (response: ApiResponse<OTPVerify>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        makeRequest(remoteOTPSource.verifyOTP(request), successHandler, errorHandler)
    }

    override fun getExtraParameterForRegister(): ChannelAndUID? {
        // Synchronous preferences read; no request is made.
        return preferences.getExtraParameterForRegister()
    }

    override fun checkExistedPhoneNumber(request: CheckExistedAccountRequest, successHandler: (response: ApiResponse<JSONArray>) -> Unit, errorHandler: (error: ErrorResponse) -> Unit) {
        // Although the method is named for phone numbers, it calls the general checkExistedAccount
        // endpoint.
        makeRequest(remoteSource.checkExistedAccount(request), successHandler, errorHandler)
    }
}
