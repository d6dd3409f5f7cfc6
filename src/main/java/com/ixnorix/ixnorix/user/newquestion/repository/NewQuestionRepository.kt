/*
 * Contract for the new-question screen's data access: reading the stored access token, loading
 * recommended questions and submitting a question, with network results passed to callbacks rather
 * than returned.
 */
package com.ixnorix.ixnorix.user.newquestion.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.RecommendQuestion
import com.ixnorix.ixnorix.model.SubmitQuestion

interface NewQuestionRepository {
    /**
     * The result is nullable, so callers must handle the case where no token comes back.
     */
    fun getAccessToken(): String?
    fun getRecommendQuestions(request: UserRequest,
                              successHandler: (response: ApiResponse<List<RecommendQuestion>>) -> Unit)
    /**
     * Unlike getRecommendQuestions, this takes an explicit error callback, so a failed submission
     * can reach the caller.
     */
    fun submitQuestion(request: SubmitQuestionRequest,
                       successHandler: ((response: ApiResponse<SubmitQuestion>) -> Unit),
                       errorHandler: ((response: ErrorResponse) -> Unit))
}
