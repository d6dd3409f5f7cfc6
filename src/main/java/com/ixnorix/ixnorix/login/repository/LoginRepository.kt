/*
 * Defines the login-related operations as callback-based calls. Each network method hands its
 * result to successHandler or its failure to errorHandler instead of returning it. The
 * alert-notice methods return directly and work on stored data.
 */
package com.ixnorix.ixnorix.login.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResetPasswordRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.model.AlertNoticeLastShowTime
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile

import org.json.JSONArray

interface LoginRepository {

    /**
     * On success the implementation saves the returned profile locally before calling
     * successHandler.
     */
    fun userLogin(
        request: LoginRequest,
        successHandler: (ApiResponse<UserProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    /**
     * Same flow as userLogin, but it yields a SeerProfile.
     */
    fun seerLogin(
        request: LoginRequest,
        successHandler: (ApiResponse<SeerProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    /**
     * Takes no callbacks, so callers cannot learn whether the update succeeded.
     */
    fun updateDeviceToken(
        request: UpdateDeviceTokenRequest
    )

    /**
     * These account calls return a raw JSONArray payload inside the ApiResponse.
     */
    fun checkExistedPhoneNumber(
        request: CheckExistedAccountRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    fun resetPassword(
        request: ResetPasswordRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    fun connectOtherLoginType(
        request: ConnectOtherLoginTypeRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    /**
     * May return null when nothing has been recorded.
     */
    fun getAlertNoticeLastShowTimes(): List<AlertNoticeLastShowTime>?

    fun addAlertNoticeLastShowTime(id: Int)
}
