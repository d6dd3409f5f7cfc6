/*
 * Supplies the JabYam feature with data: topic and prediction calls go through
 * BaseRepository.makeRequest, the video file is downloaded from an arbitrary URL with its own
 * Retrofit callback, and the quota count and its refill time are kept in PreferencesManager. Quota
 * handling is split into two calls, hasJabYamQuota to refill and check and useJabYamQuota to spend
 * one.
 */
package com.ixnorix.ixnorix.user.jabyam.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamTopicRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.JabYamPrediction
import com.ixnorix.ixnorix.model.JabYamTopic
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

internal class JabYamRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager
) : BaseRepository(localSource, remoteSource, preferences), JabYamRepository {
    override fun getAccessToken() = getLocalAccessToken()

    override fun loadJabYamVideo(
        fileUrl: String,
        successHandler: (ResponseBody) -> Unit,
        errorHandler: () -> Unit
    ) {
        // A non-2xx status, a null body and a network failure all end in errorHandler, which gets
        // no detail, so the caller cannot tell them apart.
        remoteSource.downloadFileWithDynamicUrlAsync(fileUrl).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                if (response.isSuccessful && body != null) successHandler(body) else errorHandler()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                errorHandler()
            }
        })
    }

    override fun getJabYamTopic(
        request: GetJabYamTopicRequest,
        successHandler: (ApiResponse<List<JabYamTopic>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.getJabYamTopic(request), successHandler, errorHandler)
    }

    override fun getJabYamPrediction(
        request: GetJabYamPredictionRequest,
        successHandler: (ApiResponse<JabYamPrediction>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.getJabYamPrediction(request), successHandler, errorHandler)
    }

    /**
     * Refills the quota once the redeem time has passed, as hasNumberPredictionQuota does.
     */
    override fun hasJabYamQuota(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        if (now > preferences.nextJabYamQuotaRedeemTimeMilli) {
            // Example: if the saved redeem time is 10:00 and it is now 10:01, the count is set to
            // the daily free quota from registerParams, or to 999 when registerParams or that
            // field is null.
            preferences.jabYamQuota = preferences.registerParams?.jabYamDailyFreeQuota ?: 999
        }
        return preferences.jabYamQuota > 0
    }

    override fun useJabYamQuota() {
        // No bounds check here; the count is only guarded by calling hasJabYamQuota first.
        preferences.jabYamQuota -= 1
    }
}
