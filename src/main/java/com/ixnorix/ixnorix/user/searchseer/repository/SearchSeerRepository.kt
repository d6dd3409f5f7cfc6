/*
 * Declares what the seer search screen can ask of its data layer. It covers three remote queries
 * that answer through a success or an error callback, one alert read with no result, nullable
 * lists taken from stored params, a coin count observed as LiveData, and getters and setters for
 * saved feed, filter, tutorial and referral-share closing state.
 */
package com.ixnorix.ixnorix.user.searchseer.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerListRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SearchSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Level
import com.ixnorix.ixnorix.model.Playground
import com.ixnorix.ixnorix.model.SearchMode
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SkillParams

interface SearchSeerRepository {
    fun getSeerList(request: GetSeerListRequest, successHandler: (ApiResponse<List<Seer>>) -> Unit, errorHandler: (ErrorResponse) -> Unit)
    /**
     * A null result means no stored params, or no such list in them. Callers must tell this apart
     * from an empty list, and the same holds for skills, levels and filter seers.
     */
    fun getSearchParams(): List<SearchMode>?
    fun getAccessToken(): String?
    fun getSkills(): List<SkillParams>?
    fun getLevels(): List<Level>?
    fun getRemainingCoin(accessToken: String): LiveData<Int>
    fun getFeedMode(): Int
    fun setFeedMode(mode: Int)
    fun getSearchMode(): String?
    fun getPlaygrounds(request: UserRequest,
                       successHandler: (ApiResponse<List<Playground>>) -> Unit,
                       errorHandler: (ErrorResponse) -> Unit)
    fun readAlert(request: ReadAlertRequest)
    fun getShowTutorial1(): Boolean
    fun getShowTutorial2(): Boolean
    fun setShowTutorial1(isShowTutorial: Boolean)
    fun setShowTutorial2(isShowTutorial: Boolean)
    fun getSearchSeerResult(request: SearchSeerRequest, successHandler: (ApiResponse<List<Seer>>) -> Unit, errorHandler: (ErrorResponse) -> Unit)
    /**
     * Takes no argument because the stored time is chosen by the preferences layer, not the
     * caller. The getter below reads it back.
     */
    fun setClosedShareReferralCodeTimeMilli()
    fun getClosedShareReferralCodeTimeMilli(): Long
    fun getFilterSeers(): List<SearchMode>?
    fun getFilterMode(): SearchMode?
    fun setFilterMode(searchFilter: SearchMode)
}
