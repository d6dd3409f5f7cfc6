/*
 * Declares what seer-side code needs from storage and network: the saved access token, register
 * params and mode, the comment order and blur-review values, and an asynchronous comments request
 * that reports through success or error callbacks.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCommentsRequest
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.RegisterParams

interface SeerRepository {
  fun getAccessToken(): String?
  fun getRegisterParams(): RegisterParams?
  fun getCommentOrder(): String
  fun setCommentOrder(orderBy: String)
  fun getBlurReview(): Int
  fun getMode(): String?

  fun getComments(
    request: GetCommentsRequest,
    successHandler: (content: ApiResponse<List<Comment>>) -> Unit,
    errorHandler: (error: ErrorResponse) -> Unit
  )
}
