/*
 * Implements the blocked-members repository on top of BaseRepository, which receives the local
 * DAO, remote service and preferences from this constructor. Each network method builds its
 * service call from the request and passes it, with the caller's handlers, to the inherited
 * makeRequest. The access token comes from the base class's local store rather than from the
 * network.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerBlockedMembersRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Member
import io.reactivex.Scheduler
import org.json.JSONArray

class BlockedMembersRepositoryImpl(
    remoteSource: IxnoRixService,
    private val scheduler: Scheduler,
    localSource: ParamsDao,
    preferences: PreferencesManager
) : BaseRepository(localSource,remoteSource,preferences), BlockedMembersRepository {

    /**
     * This delegates to the inherited local lookup, so it makes no network call.
     */
    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun getBlockedMembers(
        request: GetSeerBlockedMembersRequest,
        successHandler: (ApiResponse<List<Member>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // The service call is only created here. Running it and dispatching to the handlers are
        // left to makeRequest.
        makeRequest(remoteSource.getSeerBlockedMembers(request),successHandler,errorHandler)
    }

    override fun unBlockMember(
        request: SeerUnBlockMemberRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // The success payload is the raw JSONArray from the service, not a model list.
        makeRequest(remoteSource.seerUnBlockMember(request),successHandler,errorHandler)
    }
}
