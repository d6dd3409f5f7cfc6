/*
 * Carries out LoginRepository on top of BaseRepository, which supplies singleRequest, makeRequest
 * and the local, remote and preference sources. The two login calls run on the injected scheduler.
 * They save the profile and the login request locally before the caller's handler runs. The other
 * network calls pass the caller's handlers straight to makeRequest. Alert-notice times are read
 * and written only through preferences.
 */
package com.ixnorix.ixnorix.login.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResetPasswordRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.AlertNoticeLastShowTime
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile

import io.reactivex.Scheduler

import org.json.JSONArray

/**
 * The scheduler is used only by the two login methods, through subscribeOn.
 */
class LoginRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
) : BaseRepository(localSource, remoteSource, preferences), LoginRepository {

    override fun userLogin(
        request: LoginRequest,
        successHandler: (ApiResponse<UserProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Steps run in order: profile cache, stored login request, then successHandler. Code in
        // the handler therefore already sees the saved local state.
        singleRequest(
            remoteSource.userLogin(request).subscribeOn(scheduler),
            { response ->
                response?.let {
                    // The profile update is skipped when the response is null, but the request is
                    // still saved and the handler still runs.
                    updateLocalUserProfile(response.data)
                }
                // The request is saved only after a successful response, never on error.
                localSource.insertOrUpdateLogin(request)
                successHandler.invoke(response)
            },
            errorHandler
        )
    }

    override fun seerLogin(
        request: LoginRequest,
        successHandler: (ApiResponse<SeerProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Mirrors userLogin, but stores the seer profile instead of the user profile.
        singleRequest(
            remoteSource.seerLogin(request).subscribeOn(scheduler),
            { response ->
                response?.let {
                    updateLocalSeerProfile(response.data)
                }
                localSource.insertOrUpdateLogin(request)
                successHandler.invoke(response)
            },
            errorHandler
        )
    }

    override fun updateDeviceToken(request: UpdateDeviceTokenRequest) {
        // The empty lambdas drop both the result and any error.
        makeRequest(remoteSource.updateDeviceToken(request), { }, { })
    }

    override fun checkExistedPhoneNumber(
        request: CheckExistedAccountRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // No subscribeOn is applied here, unlike the login calls.
        makeRequest(
            remoteSource.checkExistedAccount(request),
            successHandler,
            errorHandler
        )
    }

    override fun resetPassword(
        request: ResetPasswordRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(
            remoteSource.resetUserPassword(request),
            successHandler,
            errorHandler
        )
    }

    override fun connectOtherLoginType(
        request: ConnectOtherLoginTypeRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(
            remoteSource.connectOtherLoginType(request),
            successHandler,
            errorHandler
        )
    }

    override fun getAlertNoticeLastShowTimes(): List<AlertNoticeLastShowTime>? {
        // The value is passed through unchanged, so a null from preferences reaches the caller.
        return preferences.getAlertNoticeLastShowTimes()
    }

    override fun addAlertNoticeLastShowTime(id: Int) {
        // Recording happens entirely in preferences, keyed by the given id.
        preferences.addAlertNoticeLastShowTime(id)
    }
}
