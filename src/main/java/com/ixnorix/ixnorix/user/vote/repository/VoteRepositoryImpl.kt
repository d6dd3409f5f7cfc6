/*
 * Carries out the vote and comment calls on top of BaseRepository's request helpers. Submitting a
 * vote also writes the returned remaining coin count into local storage before the caller's
 * success handler runs. Updating a comment passes straight through with no local side effect.
 */
package com.ixnorix.ixnorix.user.vote.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitVoteRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.UpdateCommentResponse
import io.reactivex.schedulers.Schedulers

class VoteRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager
) : BaseRepository(localSource, remoteSource, preferences), VoteRepository {

    /**
     * Read again from local storage on every access, never cached here.
     */
    override val accessToken: String?
        get() = getLocalAccessToken()

    override fun submitVote(
        request: SubmitVoteRequest,
        successHandler: (ApiResponse<RemainingCoin>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    ) {
        val single = remoteSource.submitVote(request)
            .subscribeOn(Schedulers.io())
        singleRequest(
            single, { response ->
                response?.data?.let {
                    val remainingCoin = it.remainingCoin
                    // Keyed by the token sent in the request, and done before successHandler so
                    // anything the caller reads locally already sees the new balance.
                    localSource.updateRemainingCoin(request.accessToken, remainingCoin)
                }
                successHandler(response)
            }, errorHandler
        )
    }

    override fun updateComment(
        request: MemberUpdateCommentRequest,
        successHandler: (ApiResponse<UpdateCommentResponse>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    ) {
        // No scheduler is set here, unlike submitVote, so threading is left to makeRequest.
        makeRequest(
            remoteSource.memberUpdateComment(request),
            successHandler,
            errorHandler
        )
    }
}
