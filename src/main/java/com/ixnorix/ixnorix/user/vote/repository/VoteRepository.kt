/*
 * Callback-based contract for casting a vote and updating a member comment. Each call reports its
 * outcome through the success or error handler, and both handlers receive nullable values that
 * callers must check.
 */
package com.ixnorix.ixnorix.user.vote.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitVoteRequest
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.UpdateCommentResponse

interface VoteRepository {
    /**
     * Token of the signed-in user, or null when none is stored.
     */
    val accessToken: String?
    fun submitVote(
        request: SubmitVoteRequest,
        successHandler: (ApiResponse<RemainingCoin>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    )

    fun updateComment(
        request: MemberUpdateCommentRequest,
        successHandler: (ApiResponse<UpdateCommentResponse>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    )
}
