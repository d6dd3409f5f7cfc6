/*
 * Contract for the blocked-members data: a locally stored access token plus two callback-style
 * network operations. Each operation sends results to a success handler and failures to an error
 * handler.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerBlockedMembersRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.model.Member
import org.json.JSONArray

interface BlockedMembersRepository {
    /**
     * The return type is nullable, so callers must handle the case where no token is available.
     */
    fun getAccessToken(): String?

    fun getBlockedMembers(request: GetSeerBlockedMembersRequest,
                      successHandler: (ApiResponse<List<Member>>) -> Unit,
                      errorHandler: (ErrorResponse) -> Unit)

    fun unBlockMember(request: SeerUnBlockMemberRequest,
                      successHandler: (ApiResponse<JSONArray>) -> Unit,
                      errorHandler: (ErrorResponse) -> Unit)
}
