/*
 * Declares the data operations the JabYam feature relies on. These are reading an access token,
 * checking and consuming a quota, downloading a video file, and requesting topics and predictions.
 * Results come back through success and error callbacks instead of return values.
 */
package com.ixnorix.ixnorix.user.jabyam.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamTopicRequest
import com.ixnorix.ixnorix.model.JabYamPrediction
import com.ixnorix.ixnorix.model.JabYamTopic

import okhttp3.ResponseBody

interface JabYamRepository {
    fun getAccessToken(): String?
    fun hasJabYamQuota(): Boolean
    /**
     * The body is handed over as a raw ResponseBody. The error handler takes no argument, unlike
     * the two API calls, which pass an ErrorResponse.
     */
    fun loadJabYamVideo(
        fileUrl: String,
        successHandler: (ResponseBody) -> Unit,
        errorHandler: () -> Unit
    )
    fun getJabYamTopic(
        request: GetJabYamTopicRequest,
        successHandler: (response: ApiResponse<List<JabYamTopic>>) -> Unit,
        errorHandler: (message: ErrorResponse) -> Unit
    )
    fun getJabYamPrediction(
        request: GetJabYamPredictionRequest,
        successHandler: (response: ApiResponse<JabYamPrediction>) -> Unit,
        errorHandler: (message: ErrorResponse) -> Unit
    )
    /**
     * This takes no callback, so callers get no result or failure signal from it.
     */
    fun useJabYamQuota()
}
