/*
 * Implements RegisterParamsRepository on top of BaseRepository, which supplies the DAO, network
 * service, preferences and request helpers. Local reads and writes go straight to preferences or
 * base-class accessors. Register parameters go through singleRequest on the injected scheduler and
 * are saved to preferences before the caller's success handler runs. Seer detail, device token and
 * download parameters go through makeRequest with their Single as the service returns it.
 */
package com.ixnorix.ixnorix.splash.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetDownloadParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.Seer
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.Single

class RegisterParamsRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
) : BaseRepository(
    localSource, remoteSource, preferences
), RegisterParamsRepository {
    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun getMode(): String? {
        return getPrefsMode()
    }

    override fun setMode(mode: AppMode) {
        setPrefsMode(mode)
    }

    override fun getRegisterParams(
        request: GetRegisterParamsRequest,
        successHandler: (response: ApiResponse<RegisterParams>?) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    ) {
        // subscribeOn moves the network subscription onto the injected scheduler, which the module
        // sets to Schedulers.io().
        val single: Single<ApiResponse<RegisterParams>> = remoteSource.getRegisterParams(request)
            .subscribeOn(scheduler)

        singleRequest(
            single,
            { response:ApiResponse<RegisterParams>? ->
                response?.let {
                    preferences.setRegisterParams(it.data as RegisterParams)
                    preferences.setBlurReview(it.data!!.blurReview)
                }
                successHandler.invoke(response)
            },
            errorHandler
        )
    }

    override fun getLocalRegisterParams(): RegisterParams? {
        return getParams()
    }

    override fun getSeerDetail(
        request: GetSeerDetailRequest,
        successHandler: (response: ApiResponse<Seer>) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    ) {
        makeRequest(
            remoteSource.getSeerDetail(request),
            successHandler,
            errorHandler
        )
    }

    override fun updateDeviceToken(
        request: UpdateDeviceTokenRequest
    ) {
        makeRequest(
            remoteSource.updateDeviceToken(request),
            { response -> ; },
            { response ->; }
        )
    }

    override fun setExtraParameterForRegister(channelAndUID: ChannelAndUID) {
        preferences.setExtraParameterForRegister(channelAndUID)
    }

    override fun getJabYamVideoUrl(): String? {
        // Yields null when no local params exist, because of the safe call.
        return getLocalRegisterParams()?.JabYamVideoUrl
    }

    override fun getDownloadParamsFromServer(
        request: GetDownloadParamsRequest,
        successHandler: (response: ApiResponse<JsonObject>) -> Unit,
        errorHandler: (error: ErrorResponse) -> Unit
    ) {
        makeRequest(
            remoteSource.getDownloadParams(request),
            successHandler,
            errorHandler
        )
    }

    override fun getHasFetchedDownloadParams(): Boolean {
        return preferences.getHasFetchedDownloadParams()
    }

    override fun setHasFetchedDownloadParams() {
        // The expression evaluates to Unit; the call only marks the download parameters as fetched
        // in preferences.
        return preferences.setHasFetchedDownloadParams()
    }
}
