/*
 * Holds the blocked-member list as LiveData and fetches, pages and edits it through
 * BlockedMembersRepository, which must be injected before any call. Each method first asks the
 * repository for an access token; with none, nothing is sent and no handler runs. Every change
 * builds a new list and assigns it to blockedMembers, so observers get a new value each time. The
 * caller's paging reads the loading and isEnded flags; loading is set before a request and cleared
 * when it fails or answers with data.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerBlockedMembersRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.seer.blockedMembers.repository.BlockedMembersRepository
import javax.inject.Inject

class BlockedMembersViewModel : ViewModel() {
    @Inject lateinit var repository: BlockedMembersRepository

    var isEnded: Boolean = false
    var loading: Boolean = false
    var blockedMembers: MutableLiveData<List<Member>> = MutableLiveData()

    /**
     * Starts over: isEnded is reset, the request carries null instead of an id list, and the
     * answer replaces the whole list rather than being appended.
     */
    fun reloadBlockedMembers(errorHandler: (() -> Unit)?) {
        repository.getAccessToken()?.let {
            isEnded = false
            loading = true
            repository.getBlockedMembers(GetSeerBlockedMembersRequest(it, null),
                    successHandler = {
                        it?.data?.let { newBlockedMembers ->
                            isEnded = newBlockedMembers.isEmpty()
                            loading = false
                            blockedMembers.value = newBlockedMembers
                        }
                    },
                    errorHandler = {
                        loading = false
                        errorHandler?.invoke()
                    }
            )
        }
    }

    /**
     * On success, every entry whose id equals memberId is removed from a copy; for example, ids
     * [3, 7, 9] with memberId 7 become [3, 9]. If the list is null, nothing changes.
     */
    fun unBlockMember(memberId: Int, errorHandler: (ErrorResponse) -> Unit) {
        repository.getAccessToken()?.let {
            repository.unBlockMember(SeerUnBlockMemberRequest(it, memberId),
                    successHandler = {
                        this.blockedMembers.value?.toMutableList()?.let { blockedMembers ->
                            blockedMembers.removeAll { blockedMember -> blockedMember.id == memberId }
                            this.blockedMembers.value = blockedMembers
                        }
                    },
                    errorHandler = {
                        errorHandler.invoke(it)
                    }
            )
        }
    }

    /**
     * Sends the ids of every member already held, for example [3, 9], and appends the answer. A
     * null or empty list sends no request.
     */
    fun loadMoreBlockMember(onError: (ErrorResponse) -> Unit) {
        repository.getAccessToken()?.let {
            loading = true
            blockedMembers.value?.map { member -> member.id }?.let { blockedMemberIds ->
                if (blockedMemberIds.isNotEmpty()) {
                    repository.getBlockedMembers(GetSeerBlockedMembersRequest(it, blockedMemberIds),
                            successHandler = { response ->
                                response?.data?.let { newBlockedMember ->
                                    isEnded = newBlockedMember.isEmpty()
                                    loading = false
                                    blockedMembers.value?.toMutableList()?.let { blockedMemberList ->
                                        blockedMemberList.addAll(newBlockedMember)
                                        // Assigning the copy, not editing the old list, is what
                                        // makes the observer fire.
                                        blockedMembers.value = blockedMemberList
                                    }
                                }
                            },
                            errorHandler = {
                                loading = false
                                onError(it)
                            }
                    )
                }
            }
        }
    }
}
