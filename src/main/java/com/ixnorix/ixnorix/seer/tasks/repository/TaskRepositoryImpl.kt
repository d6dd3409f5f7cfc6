/*
 * Implements TaskRepository on top of BaseRepository. Each call is turned into a request on the
 * remote service and passed to the shared request helpers. Results reach callers only through the
 * handlers they pass in. Only readAlert applies the injected scheduler in this class.
 */
package com.ixnorix.ixnorix.seer.tasks.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerReadyToReceiveCallRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Question

import io.reactivex.Scheduler

import org.json.JSONArray

/**
 * TaskRepositoryModule supplies Schedulers.io() as the scheduler.
 */
class TaskRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
) : BaseRepository(localSource, remoteSource, preferences), TaskRepository {

    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun getSeerTasks(
        request: GetTransactionRequest,
        successHandler: ((ApiResponse<List<Question>>) -> Unit),
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // The Single is passed on without subscribeOn here, so makeRequest decides which thread it
        // runs on.
        makeRequest(remoteSource.getSeerTasks(request),
            successHandler, errorHandler)
    }

    override fun readAlert(request: ReadAlertRequest) {
        // The empty success and error lambdas make this fire-and-forget, so both the response and
        // any failure are discarded.
        singleRequest(remoteSource.readAlert(request).subscribeOn(scheduler),
            {}, {})
    }

    override fun readyToReceiveCall(
        request: SeerReadyToReceiveCallRequest,
        successHandler: ((ApiResponse<JSONArray>) -> Unit),
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.seerReadyToReceiveCall(request),
            successHandler, errorHandler)
    }
}
