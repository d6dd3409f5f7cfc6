/*
 * Declares the upload call that UploadService makes: it takes request bodies that are already
 * built and reports the outcome through callbacks instead of a return value.
 */
package com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray

interface UploadRecordAudioServiceRepository {
  fun uploadAudioFile(
    mode: RequestBody,
    accessToken: RequestBody,
    transactionId: RequestBody,
    audioFile: MultipartBody.Part, successHandler: (ApiResponse<JSONArray>) -> Unit,
    errorHandler: (ErrorResponse) -> Unit
  )
}
