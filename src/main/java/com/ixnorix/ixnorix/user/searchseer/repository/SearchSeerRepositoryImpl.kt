/*
 * Fulfils the search-seer contract by delegating each call to sources inherited from
 * BaseRepository. Remote service calls go through makeRequest or singleRequest with the caller's
 * handlers. List lookups read fields off getParams(). The coin count comes straight from the DAO
 * as LiveData. Every saved setting is a one-line pass-through to PreferencesManager, and no state
 * is kept here beyond the injected scheduler.
 */
package com.ixnorix.ixnorix.user.searchseer.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerListRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SearchSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Level
import com.ixnorix.ixnorix.model.Playground
import com.ixnorix.ixnorix.model.SearchMode
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SkillParams
import io.reactivex.Scheduler

/**
 * The scheduler is used only by readAlert. The other remote calls hand their service object to
 * makeRequest without applying subscribeOn here.
 */
class SearchSeerRepositoryImpl(localSource: ParamsDao, remoteSource: IxnoRixService, val scheduler: Scheduler,
                               preferences: PreferencesManager) :
    BaseRepository(localSource, remoteSource, preferences), SearchSeerRepository {

    override fun getSeerList(request: GetSeerListRequest,
                             successHandler: (ApiResponse<List<Seer>>) -> Unit,
                             errorHandler: (ErrorResponse) -> Unit) {
        // The handlers are not invoked in this method. makeRequest receives the service's request
        // and is the one that reports to them.
        makeRequest(remoteSource.getSeerList(request), successHandler, errorHandler)
    }

    override fun getSearchParams(): List<SearchMode>? {
        // Yields null both when getParams() has nothing and when its searchModes is null. The same
        // chaining applies to skills, levels and filterSeers below.
        return getParams()?.searchModes
    }

    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun getSkills(): List<SkillParams>? {
        return getParams()?.skills
    }

    override fun getLevels(): List<Level>? {
        return getParams()?.levels
    }

    override fun getRemainingCoin(accessToken: String): LiveData<Int> {
        // Reads the balance for the given token from the local DAO, so the value reflects what is
        // stored locally rather than a fresh server call.
        return localSource.getRemainingCoin(accessToken)
    }

    override fun getFeedMode(): Int {
        return preferences.getFeedMode()
    }

    override fun setFeedMode(mode: Int) {
        preferences.setFeedMode(mode)
    }

    override fun getSearchMode(): String? {
        return preferences.getSearchMode()
    }

    override fun getPlaygrounds(request: UserRequest,
                                successHandler: (ApiResponse<List<Playground>>) -> Unit,
                                errorHandler: (ErrorResponse) -> Unit) {
        makeRequest(remoteSource.getPlaygrounds(request), successHandler, errorHandler)
    }

    override fun readAlert(request: ReadAlertRequest) {
        // The request is subscribed on the injected scheduler and both result lambdas are empty.
        // Success and failure alike are dropped, and the caller gets nothing back.
        singleRequest(remoteSource.readAlert(request).subscribeOn(scheduler), {}, {})
    }

    override fun getShowTutorial1() = preferences.getShowTutorial1()

    override fun getShowTutorial2() = preferences.getShowTutorial2()

    override fun setShowTutorial1(isShowTutorial: Boolean) {
        preferences.setShowTutorial1(isShowTutorial)
    }

    override fun setShowTutorial2(isShowTutorial: Boolean) {
        preferences.setShowTutorial2(isShowTutorial)
    }

    override fun getSearchSeerResult(request: SearchSeerRequest,
                                     successHandler: (ApiResponse<List<Seer>>) -> Unit,
                                     errorHandler: (ErrorResponse) -> Unit) {
        makeRequest(remoteSource.getSearchSeerResult(request),
            successHandler,
            errorHandler)
    }

    override fun setClosedShareReferralCodeTimeMilli() {
        // The value returned is the preferences call's Unit. The time recorded is decided inside
        // PreferencesManager.
        return preferences.setClosedShareReferralCodeTimeMilli()
    }

    override fun getClosedShareReferralCodeTimeMilli(): Long {
        return preferences.getClosedShareReferralCodeTimeMilli()
    }

    override fun getFilterSeers(): List<SearchMode>? {
        return getParams()?.filterSeers
    }

    override fun getFilterMode(): SearchMode? {
        return preferences.getFilterMode()
    }

    override fun setFilterMode(searchFilter: SearchMode) {
        preferences.setFilterMode(searchFilter)
    }
}
