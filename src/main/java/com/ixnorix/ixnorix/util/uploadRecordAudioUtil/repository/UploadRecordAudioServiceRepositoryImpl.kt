/*
 * Implements the upload by building the network call from the service interface and handing it to
 * the base repository's shared request handling.
 */
package com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray

/**
 * The constructor only forwards its three sources to BaseRepository, and the remoteSource used
 * below comes from there.
 */
class UploadRecordAudioServiceRepositoryImpl constructor(
  localSource: ParamsDao,
  remoteSource: IxnoRixService,
  preferences: PreferencesManager
) :
  BaseRepository(localSource, remoteSource, preferences),
  UploadRecordAudioServiceRepository {

  override fun uploadAudioFile(
    mode: RequestBody,
    accessToken: RequestBody,
    transactionId: RequestBody,
    audioFile: MultipartBody.Part, successHandler: (ApiResponse<JSONArray>) -> Unit,
    errorHandler: (ErrorResponse) -> Unit
  ) {
    val request = remoteSource.sendAudioRecord(
      mode,
      accessToken,
      transactionId,
      audioFile
    )

    // makeRequest receives both handlers, so BaseRepository decides when each one runs and on
    // which thread, not this class.
    makeRequest(request, successHandler, errorHandler)
  }
}
