/*
 * Declares history data access: a stored-token lookup, a history request that reports through
 * callbacks, and a combined fetch that emits pending and history results as one value.
 */
package com.ixnorix.ixnorix.user.history.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetQuestionAndLiveHistoryRequest
import com.ixnorix.ixnorix.model.QuestionAndLive
import com.ixnorix.ixnorix.user.history.data.PendingAndHistory

import io.reactivex.Observable

interface HistoryRepository {

    fun getAccessToken(): String?
    fun getHistory(request: GetQuestionAndLiveHistoryRequest, successHandler: ((ApiResponse<List<QuestionAndLive>>) -> Unit), errorHandler: ((ErrorResponse) -> Unit))
    fun getPendingAndHistory(accessToken: String): Observable<PendingAndHistory>
}
