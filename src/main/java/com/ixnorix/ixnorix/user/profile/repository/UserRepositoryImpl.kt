/*
 * Serves user data by combining a local source for reads with a remote service for network calls,
 * using request helpers inherited from BaseRepository. Local reads, such as the profile and the
 * coin count, return LiveData straight from the local source. Most remote calls build an RxJava
 * observable, subscribe it on the injected scheduler and pass it to singleRequest. Successful
 * profile fetches, profile updates and photo uploads write back through updateLocalUserProfile, so
 * observers of getLocalUserProfile see the new data. Logout and account deletion both end in
 * forceLogout.
 */
package com.ixnorix.ixnorix.user.profile.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateUserProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UserProfile

import io.reactivex.Scheduler

/**
 * Extension of [BaseRepository] which implement [UserRepository].
 *
 * @param localSource Local datasource
 * @param remoteSource Remote datasource
 * @param preferences Shared preference
 * @param scheduler RX scheduler for subscribe on
 */
class UserRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
) : BaseRepository(localSource, remoteSource, preferences), UserRepository {

    override fun getAccessToken(): String? = getLocalAccessToken()

    override fun getLocalUserProfile(): LiveData<UserProfile> =
        localSource.getUserProfile()

    override fun getUserProfileFromServer(
        request: UserRequest,
        incompleteCall: MutableLiveData<IncompleteCall>?,
        onCompleted: ((UserProfile) -> Unit)?
    ) {
        val observer = remoteSource.getUserProfile(request).subscribeOn(scheduler)
        singleRequest(requestCall = observer, successHandler = {
            it?.apply {
                // The profile is stored first, even when data is null; then incompleteCall is
                // posted, and onCompleted runs only for a non-null profile.
                updateLocalUserProfile(data)
                // postValue can be called from any thread, whichever thread singleRequest delivers
                // on.
                incompleteCall?.postValue(data?.incompleteCall)
                data?.let { profile -> onCompleted?.invoke(profile) }
            }
        }, errorHandler = {})
    }

    override fun getSeerFavorite(
        request: GetTransactionRequest,
        successHandler: (ApiResponse<List<Seer>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Unlike the other remote calls here, no subscribeOn(scheduler) is applied, and the
        // caller's handlers receive the response unchanged.
        makeRequest(remoteSource.getFavoriteSeers(request), successHandler, errorHandler)
    }

    override fun updateUserProfile(
        request: UpdateUserProfileRequest,
        successHandler: (ApiResponse<UserProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        val observer = remoteSource.updateUserProfile(request).subscribeOn(scheduler)
        singleRequest(requestCall = observer, successHandler = {
            it?.apply {
                // The local profile is refreshed before the caller's successHandler runs, and that
                // handler is called even when the response is null.
                updateLocalUserProfile(data)
            }
            successHandler(it)
        }, errorHandler = errorHandler)
    }

    override fun updateUserPhoto(request: UploadPhotoRequest, userProfile: UserProfile) {
        val observer = remoteSource.uploadUserPhoto(request).subscribeOn(scheduler)
        singleRequest(requestCall = observer, successHandler = {
            it?.apply {
                // This replaces the whole photo list with the uploaded photo alone, and a null
                // data gives an empty list. The passed userProfile is changed in place before it
                // is saved.
                userProfile.photos = listOfNotNull(data)
                updateLocalUserProfile(userProfile)
            }
        }, errorHandler = {})
    }

    override fun acceptAgreements(request: AcceptAgreementsRequest, onCompleted: (() -> Unit)?) {
        val observer = remoteSource.acceptAgreements(request).subscribeOn(scheduler)
        // Errors go to an empty handler, so onCompleted fires only for a non-null success
        // response.
        singleRequest(requestCall = observer, successHandler = {
            if (it != null) {
                onCompleted?.invoke()
            }
        }, errorHandler = {})
    }

    /**
     * The coin count comes from the local source, keyed by accessToken, and nothing is fetched
     * from the server here.
     */
    override fun getRemainingCoin(accessToken: String): LiveData<Int> =
        localSource.getRemainingCoin(accessToken)

    override fun logout() {
        forceLogout()
    }

    override fun deleteAccount(request: DeleteAccountRequest, onCompleted: (() -> Unit)?) {
        val observer = remoteSource.deleteAccount(request).subscribeOn(scheduler)
        // Any success, even a null body, calls forceLogout before onCompleted, so the caller is
        // notified only after logout has run.
        singleRequest(requestCall = observer, successHandler = {
            forceLogout()
            onCompleted?.invoke()
        }, errorHandler = {})
    }
}
