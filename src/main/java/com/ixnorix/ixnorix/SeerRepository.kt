package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCommentsRequest
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.RegisterParams

/**
 * commentOrder is the only property callers can reassign. getComments reports through
 * successHandler or errorHandler instead of returning a value.
 */
interface SeerRepository {
  val accessToken: String
  val registerParams: RegisterParams
  var commentOrder: String
  val blurReview: Int
  val mode: String

  fun getComments(
    request: GetCommentsRequest,
    successHandler: (content: ApiResponse<List<Comment>>) -> Unit,
    errorHandler: (error: ErrorResponse) -> Unit
  )
}
