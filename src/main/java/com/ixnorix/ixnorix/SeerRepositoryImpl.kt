/*
 * Implements SeerRepository by forwarding each call either to helpers inherited from
 * BaseRepository or to the preferences manager, so the token, registration params, mode, blur
 * setting and comment order are all read locally. Only getComments uses the network: it builds an
 * observable from the remote service and passes it to the inherited makeRequest, which reports the
 * outcome through one of the two callbacks.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCommentsRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.RegisterParams
import io.reactivex.Scheduler

class SeerRepositoryImpl(
    remoteSource: IxnoRixService,
    private val scheduler: Scheduler,
    localSource: ParamsDao,
    preferences: PreferencesManager
) : BaseRepository(localSource, remoteSource, preferences), SeerRepository {
    override fun getAccessToken() = getLocalAccessToken()

    override fun getRegisterParams() = getParams()

    override fun getComments(
        request: GetCommentsRequest,
        successHandler: (ApiResponse<List<Comment>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        val observable = remoteSource.getComments(request)
        // The result reaches the caller only through successHandler or errorHandler, since this
        // method returns nothing itself.
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun getBlurReview() = preferences.getBlurReview()

    override fun getMode() = getPrefsMode()

    override fun getCommentOrder() = preferences.getSeerCommentOrder()

    /**
     * Persists the chosen order so that later getCommentOrder calls read it back from preferences.
     */
    override fun setCommentOrder(orderBy: String) {
        preferences.setSeerCommentOrder(orderBy)
    }
}
