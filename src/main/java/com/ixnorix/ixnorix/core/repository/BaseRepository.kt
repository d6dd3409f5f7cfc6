/*
 * Wraps remote calls, both Retrofit Calls and RxJava Singles, so each response is sorted by its
 * resCode before it reaches the caller's handlers. A resCode of 1 goes to the success handler. A
 * resCode of 2 logs in again with the stored login for the current app mode, then re-sends the
 * request. Codes 3 and 5 report a failure and show a block alert, and 5 also logs out. Re-login
 * saves the returned profile and access token and registers the Firebase device token. Logging out
 * removes the stored login and the profile of the current mode and clears the preferences.
 */
package com.ixnorix.ixnorix.core.repository

import com.ixnorix.ixnorix.AlertNoticeManager
import com.ixnorix.ixnorix.BlockAlertManager
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.getError
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses share the DAO, the service and the preferences; the mode string in preferences picks
 * which login, profile and logout path each helper takes.
 */
open class BaseRepository(val localSource: ParamsDao,
                          val remoteSource: IxnoRixService,
                          val preferences: PreferencesManager) {

    /**
     * Enqueues the call and returns it at once, so the caller can cancel it; the handlers run
     * later, from the Retrofit callback.
     */
    protected fun <T> makeRequest(requestCall: Call<ApiResponse<T>>, successHandler: (ApiResponse<T>) -> Unit, failureHandler: (ErrorResponse) -> Unit) : Call<ApiResponse<T>> {
        requestCall.enqueue(object: Callback<ApiResponse<T>> {
            override fun onResponse(call: Call<ApiResponse<T>>?, response: Response<ApiResponse<T>>?) {
                // An HTTP error status goes to the failure handler with the error from getError(),
                // or else with the raw status code and message.
                if (response?.isSuccessful == false) {
                    failureHandler(response.getError() ?: ErrorResponse(response.code(), response.message()))
                    return
                }
                response?.body()?.let {
                    // Any code without its own branch falls to else, so resCode 4 reaches the
                    // failure handler as ErrorResponse(4, resDesc).
                    when (it.resCode) {
                        1 -> successHandler(it)
                        2 -> {
                            // Re-login follows the stored mode; the login's success callback
                            // re-sends the request and then saves the returned profile.
                            val prefsMode = getPrefsMode()
                            if (prefsMode == AppMode.USER.modeName) {
                                autoUserLogin { response ->
                                    // A Call runs only once: the retry sends a clone of it.
                                    makeRequest(requestCall.clone(), successHandler, failureHandler)
                                    response?.let {
                                        updateLocalUserProfile(it.data)
                                    }
                                }
                                return
                            } else if (prefsMode == AppMode.SEER.modeName) {
                                autoSeerLogin { response ->
                                    makeRequest(requestCall.clone(), successHandler, failureHandler)
                                    response?.let {
                                        updateLocalSeerProfile(it.data)
                                    }
                                }
                                return
                            }
                        }
                        3 -> {
                            failureHandler(ErrorResponse(it.resCode, it.resDesc))
                            BlockAlertManager.showBlockAlertDialog(it.resDesc, true)
                        }
                        // The failure is reported before the logout, and the dialog's callback
                        // calls goToSelectModeActivity().
                        5 -> {
                            failureHandler(ErrorResponse(it.resCode, it.resDesc))
                            forceLogout()
                            BlockAlertManager.showBlockAlertDialog(it.resDesc, false) {
                                BlockAlertManager.goToSelectModeActivity()
                            }
                        }
                        else -> failureHandler(ErrorResponse(it.resCode, it.resDesc))
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<T>>?, t: Throwable?) {
                // Only Exceptions from a call that was not cancelled are reported, so cancelling
                // through the returned Call stays silent; the code passed on is the throwable's
                // hash code, not an HTTP status.
                t?.let { throwable ->
                    if (throwable is Exception && call?.isCanceled == false) {
                        failureHandler(ErrorResponse(throwable.hashCode(), throwable.message))
                    }
                }
            }
        })

        return requestCall
    }

    /**
     * Subscribes right away and returns the same Single; a retry after re-login subscribes to that
     * Single again.
     */
    protected fun <T : Any> singleRequest(requestCall: Single<ApiResponse<T>>, successHandler: (ApiResponse<T>) -> Unit, errorHandler: (ErrorResponse) -> Unit) : Single<ApiResponse<T>> {
        // Errors from the source, such as network failures, reach the error handler with the
        // exception's hash code as the code.
        requestCall.subscribe({ response ->
            when (response.resCode) {
                1 -> {
                    successHandler(response)
                    // Alert notices are handed on only for resCode 1, after the success handler
                    // has run.
                    response.alertNotices?.let {
                        AlertNoticeManager.setAlertNotices(it)
                    }
                }
                2 -> {
                    val prefsMode = getPrefsMode()
                    if (prefsMode == AppMode.USER.modeName) {
                        autoUserLogin { response ->
                            singleRequest(requestCall, successHandler, errorHandler)
                            response?.let {
                                updateLocalUserProfile(it.data)
                            }
                        }
                    } else if (prefsMode == AppMode.SEER.modeName) {
                        autoSeerLogin { response ->
                            singleRequest(requestCall, successHandler, errorHandler)
                            response?.let {
                                updateLocalSeerProfile(it.data)
                            }
                        }
                    }
                }
                3 -> {
                    errorHandler(ErrorResponse(response.resCode, response.resDesc))
                    BlockAlertManager.showBlockAlertDialog(response.resDesc, true)
                }
                5 -> {
                    errorHandler(ErrorResponse(response.resCode, response.resDesc))
                    forceLogout()
                    BlockAlertManager.showBlockAlertDialog(response.resDesc, false) {
                        BlockAlertManager.goToSelectModeActivity()
                    }
                }
                else -> errorHandler(ErrorResponse(response.resCode, response.resDesc))
            }
        }, { exception ->
            errorHandler(ErrorResponse(exception.hashCode(), exception.message))
        })

        return requestCall
    }

    /**
     * getPrefsMode() returns a string that the helpers below compare with the AppMode modeName
     * values.
     */
    protected fun getLocalAccessToken() = preferences.accessToken

    protected fun getPrefsMode() = preferences.getMode()

    protected fun getParams() = preferences.registerParams

    protected fun setPrefsMode(mode: AppMode) = preferences.setMode(mode)

    /**
     * A null profile changes nothing; otherwise the access token is stored before the profile is
     * written to the DAO.
     */
    protected fun updateLocalUserProfile(userProfile: UserProfile?) {
        userProfile ?: return
        preferences.setAccessToken(userProfile.accessToken)
        localSource.insertOrUpdateUserProfile(userProfile)
        // Track the id only if no user data has been tracked yet.
        if (preferences.hasTrackedUserData.not()) {
            TrackingManager.trackUserData(preferences, "user", userProfile.id)
            preferences.setHasTrackedUserData()
        }
    }

    /**
     * Mirrors updateLocalUserProfile for the seer mode, tracked under "seer".
     */
    protected fun updateLocalSeerProfile(seerProfile: SeerProfile?) {
        seerProfile ?: return
        preferences.setAccessToken(seerProfile.accessToken)
        localSource.insertOrUpdateSeerProfile(seerProfile)
        // Track the id only if no user data has been tracked yet.
        if (preferences.hasTrackedUserData.not()) {
            TrackingManager.trackUserData(preferences, "seer", seerProfile.id)
            preferences.setHasTrackedUserData()
        }
    }

    /**
     * Logs in again with the stored login; the handler receives only resCode 1 responses, and any
     * failure, including a missing stored login, forces a logout.
     */
    protected fun autoUserLogin(successHandler: (ApiResponse<UserProfile>?) -> Unit) {
        // getLogin() reads the DAO when the request is subscribed, on IO (Room refuses the main
        // thread, where Call callbacks arrive). No stored login fails the request like a refused one.
        val request = Single.defer<ApiResponse<UserProfile>> { getLogin()?.let { remoteSource.userLogin(it) } ?: Single.error(IllegalStateException("no stored login")) }.subscribeOn(Schedulers.io())
        singleRequest(request, { response ->
            successHandler(response)
            response?.let {
                // The device token update is sent with the new access token after the caller's
                // handler has run.
                updateDeviceToken(it.data?.accessToken, AppMode.USER.modeName)
            }
        }, {
            forceLogout()
        })
    }

    /**
     * Follows the same flow as autoUserLogin against seerLogin, registering the device token under
     * the seer mode.
     */
    protected fun autoSeerLogin(successHandler: (ApiResponse<SeerProfile>?) -> Unit) {
        val request = Single.defer<ApiResponse<SeerProfile>> { getLogin()?.let { remoteSource.seerLogin(it) } ?: Single.error(IllegalStateException("no stored login")) }.subscribeOn(Schedulers.io())
        singleRequest(request, { response ->
            successHandler(response)
            response?.let {
                updateDeviceToken(it.data?.accessToken, AppMode.SEER.modeName)
            }
        }, {
            forceLogout()
        })
    }

    /**
     * Asks Firebase for the current messaging token and, once it arrives and is non-null, sends it
     * with the access token and mode; both outcomes of that request are ignored.
     */
    private fun updateDeviceToken(accessToken: String?, mode: String) {
        val tokenTask = FirebaseMessaging.getInstance().token
        tokenTask.addOnSuccessListener { token ->
            token?.let {
                val request = UpdateDeviceTokenRequest(accessToken, it, mode)
                makeRequest(remoteSource.updateDeviceToken(request), {

                }, {

                })
            }
        }
    }

    /**
     * Deletes the stored login and the current mode's profile on an IO thread, then, without
     * waiting for that, clears the preferences and tracks the logout.
     */
    protected fun forceLogout() {
        // The mode is read before clearData() below; an unmatched mode skips the database step but
        // still clears the preferences.
        val prefsMode = getPrefsMode()
        if (prefsMode == AppMode.USER.modeName) {
            Observable.just(localSource)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        localSource.deleteLogin()
                        localSource.deleteUserProfile()
                    }, {

                    })
        } else if (prefsMode == AppMode.SEER.modeName) {
            Observable.just(localSource)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        localSource.deleteLogin()
                        localSource.deleteSeerProfile()
                    }, {

                    })
        }

        preferences.clearData()

        TrackingManager.trackLogout()
    }

    /**
     * A synchronous DAO read; it is called only inside Single.defer, so it runs on the IO
     * scheduler.
     */
    private fun getLogin() = localSource.getLogin()
}
