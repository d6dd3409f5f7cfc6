/*
 * Implements SeerProfileRepository on top of BaseRepository, which supplies the DAO, remote
 * service, preferences and the singleRequest and makeRequest helpers. Calls that change the
 * profile on the server pass the returned profile to updateLocalSeerProfile before any callback
 * runs, so the locally stored copy is refreshed first. singleRequest calls subscribe on the
 * injected scheduler, while makeRequest calls pass the remote call without one. Several methods
 * supply an empty error lambda, so failures there reach no caller.
 */
package com.ixnorix.ixnorix.seer.profile.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerDeleteDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRequestReapproval
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUploadDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.SeerUploadDocResponse
import io.reactivex.Scheduler
import org.json.JSONArray

class SeerProfileRepositoryImpl(
    remoteSource: IxnoRixService,
    private val scheduler: Scheduler,
    localSource: ParamsDao,
    preferences: PreferencesManager
) :
    BaseRepository(localSource, remoteSource, preferences), SeerProfileRepository {

    /**
     * Reads straight from the DAO, with no network call and no caching here.
     */
    override fun getLocalSeerProfile(): LiveData<SeerProfile> {
        return localSource.getSeerProfile()
    }

    override fun getSeerProfileFromServer(
        request: UserRequest,
        onCompleted: ((SeerProfile) -> Unit)?
    ) {
        singleRequest(
            remoteSource.getSeerUserProfile(request).subscribeOn(scheduler),
            {
                // A null response does nothing; a response with null data still goes to
                // updateLocalSeerProfile, but onCompleted runs only for non-null data.
                it?.let {
                    updateLocalSeerProfile(it.data)
                    it.data?.let { data -> onCompleted?.invoke(data) }
                }
            },
            {})
    }

    override fun updateSeerProfile(
        request: UpdateSeerProfileRequest,
        successHandler: (ApiResponse<SeerProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        singleRequest(
            remoteSource.updateSeerProfile(request).subscribeOn(scheduler),
            {
                it?.let {
                    // The local update is started before successHandler is called, and
                    // successHandler is called outside the null check.
                    updateLocalSeerProfile(it.data)
                }
                successHandler.invoke(it)
            }, errorHandler
        )
    }

    override fun updateSeerPhoto(request: UploadPhotoRequest, seerProfile: SeerProfile) {
        singleRequest(
            remoteSource.uploadSeerPhoto(request).subscribeOn(scheduler),
            {
                it?.let {
                    // Replaces the whole photo list with the single returned photo, or with an
                    // empty list when data is null; for example, two stored photos plus one upload
                    // leave one photo.
                    seerProfile.photos = listOfNotNull(it.data)
                    updateLocalSeerProfile(seerProfile)
                }
            }, {})
    }

    override fun acceptAgreements(request: AcceptAgreementsRequest, onCompleted: (() -> Unit)?) {
        singleRequest(
            remoteSource.acceptAgreements(request).subscribeOn(scheduler),
            {
                // onCompleted runs only for a non-null response; errors go to an empty lambda, so
                // the caller hears nothing on failure.
                it?.let {
                    onCompleted?.invoke()
                }
            }, {})
    }

    override fun logout() {
        forceLogout()
    }

    override fun deleteAccount(request: DeleteAccountRequest, onCompleted: (() -> Unit)?) {
        singleRequest(
            remoteSource.deleteAccount(request).subscribeOn(scheduler),
            {
                it?.let {
                    // forceLogout is called before onCompleted, and a failed deletion triggers
                    // neither.
                    forceLogout()
                    onCompleted?.invoke()
                }
            },
            {})
    }

    override fun replyComment(
        request: SeerUpdateCommentRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // There is no subscribeOn here, unlike the singleRequest calls, so the thread is whatever
        // makeRequest and the service call use.
        makeRequest(remoteSource.seerUpdateComment(request), successHandler, errorHandler)
    }

    override fun sendEmailConfirmation(
        request: SendEmailConfirmationRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.sendEmailConfirmation(request), successHandler, errorHandler)
    }

    override fun uploadDocument(
        request: SeerUploadDocRequest,
        successHandler: (ApiResponse<SeerUploadDocResponse>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // The upload response goes to successHandler unchanged; nothing is stored locally.
        makeRequest(
            remoteSource.seerUploadDocument(request),
            successHandler,
            errorHandler
        )
    }

    override fun deleteDocument(
        request: SeerDeleteDocRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        makeRequest(remoteSource.seerDeleteDocument(request), successHandler, errorHandler)
    }

    override fun sendReapprovalRequest(
        request: SeerRequestReapproval,
        onCompleted: ((SeerProfile) -> Unit)?,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        singleRequest(
            remoteSource.seerRequestReapproval(request).subscribeOn(scheduler),
            {
                // Unlike getSeerProfileFromServer, null data skips the local update, and the
                // profile is stored before onCompleted receives it.
                it?.data?.let {
                    updateLocalSeerProfile(it)
                    onCompleted?.invoke(it)
                }
            },
            errorHandler)
    }
}
