/*
 * Declares the task operations that the screens depend on. Two of the calls report their outcome
 * through success and error callbacks, and readAlert reports nothing.
 */
package com.ixnorix.ixnorix.seer.tasks.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerReadyToReceiveCallRequest
import com.ixnorix.ixnorix.model.Question

import org.json.JSONArray

interface TaskRepository {
    /**
     * The return type allows null, so callers must handle a missing token.
     */
    fun getAccessToken(): String?

    fun getSeerTasks(
        request: GetTransactionRequest,
        successHandler: ((ApiResponse<List<Question>>) -> Unit),
        errorHandler: (ErrorResponse) -> Unit
    )

    fun readyToReceiveCall(
        request: SeerReadyToReceiveCallRequest,
        successHandler: ((ApiResponse<JSONArray>) -> Unit),
        errorHandler: (ErrorResponse) -> Unit
    )

    /**
     * There are no callbacks, so callers cannot learn whether the request succeeded.
     */
    fun readAlert(request: ReadAlertRequest)
}
