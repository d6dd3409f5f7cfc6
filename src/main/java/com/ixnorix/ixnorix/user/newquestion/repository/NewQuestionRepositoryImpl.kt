/*
 * Implements the new-question repository on top of BaseRepository, which holds the local, remote
 * and preference sources and supplies makeRequest and getLocalAccessToken. Each network method
 * builds the service call from its request and hands it to makeRequest together with the caller's
 * callbacks.
 */
package com.ixnorix.ixnorix.user.newquestion.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.RecommendQuestion
import com.ixnorix.ixnorix.model.SubmitQuestion

class NewQuestionRepositoryImpl(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager)
    : BaseRepository(localSource, remoteSource, preferences), NewQuestionRepository {
    /**
     * Delegates to BaseRepository's token lookup, so the value comes from whatever store that base
     * class reads.
     */
    override fun getAccessToken(): String? = getLocalAccessToken()
    override fun getRecommendQuestions(request: UserRequest, successHandler: (response: ApiResponse<List<RecommendQuestion>>) -> Unit) {
        // An empty error lambda is passed here, so any error that makeRequest reports for this
        // request reaches no caller code.
        makeRequest(remoteSource.getRecommendQuestions(request), successHandler) {}
    }

    /**
     * remoteSource.submitQuestion(request) is evaluated before makeRequest runs it; both
     * handlers are passed through unchanged.
     */
    override fun submitQuestion(request: SubmitQuestionRequest, successHandler: (response: ApiResponse<SubmitQuestion>) -> Unit,
                                errorHandler: (response: ErrorResponse) -> Unit) {
        makeRequest(remoteSource.submitQuestion(request), successHandler, errorHandler)
    }
}
