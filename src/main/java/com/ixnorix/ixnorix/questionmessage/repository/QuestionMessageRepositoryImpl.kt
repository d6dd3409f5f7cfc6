/*
 * Implements the question-message repository by passing each remote call's stream from
 * remoteSource to BaseRepository's makeRequest or singleRequest, along with the caller's handlers.
 * Local state comes from the inherited sources: the token and mode come from BaseRepository
 * helpers, the profiles from localSource, and the voice-message rule from preferences. Only the
 * two coin-alert calls apply the injected scheduler and use singleRequest. checkCoinAlert also
 * writes the alert's remaining coin into localSource before the caller's success handler runs.
 */
package com.ixnorix.ixnorix.questionmessage.repository

import androidx.lifecycle.LiveData

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAndRefundQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.QuestionMessagesRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResponseCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SentQuestionMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.CloseQuestion
import com.ixnorix.ixnorix.model.QuestionMessage
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile

import io.reactivex.Scheduler

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray

/**
 * The scheduler is used only for subscribeOn in checkCoinAlert and readCoinAlert; the other calls
 * rely on whatever threading makeRequest applies.
 */
class QuestionMessageRepositoryImpl constructor(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager,
    private val scheduler: Scheduler
): BaseRepository(localSource, remoteSource, preferences), QuestionMessageRepository {

    /**
     * These are custom getters with no backing field, so every access re-reads the token and mode
     * instead of caching them.
     */
    override val accessToken: String?
        get() = getLocalAccessToken()

    override val mode: String?
        get() = getPrefsMode()

    /**
     * Each access calls localSource again instead of returning a stored instance.
     */
    override val userProfile: LiveData<UserProfile>
        get() = localSource.getUserProfile()

    override val seerProfile: LiveData<SeerProfile>
        get() = localSource.getSeerProfile()

    override fun readMessages(request: QuestionMessagesRequest) {
        val observable = remoteSource.readMessages(request)
        // Empty handlers discard both the response and any error, so the caller cannot tell
        // whether the read succeeded.
        makeRequest(observable, {}, {})
    }

    override fun getQuestionMessages(request: QuestionMessagesRequest,
                            successHandler: (ApiResponse<List<QuestionMessage>>) -> Unit,
                            errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.getQuestionMessages(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun sentQuestionMessages(request: SentQuestionMessageRequest,
                             successHandler: (ApiResponse<QuestionMessage>) -> Unit,
                             errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.sentQuestionMessage(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun closeQuestionMessages(request: CloseQuestionRequest,
                              successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.closeQuestion(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun responseCloseQuestion(request: ResponseCloseQuestionRequest,
                              successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.responseCloseQuestion(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun cancelAndRefundQuestion(request: CancelAndRefundQuestionRequest,
                                successHandler: (ApiResponse<JSONArray>) -> Unit,
                                errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.cancelAndRefundQuestion(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun checkCoinAlert(request: UserRequest,
                                      successHandler: (ApiResponse<JSONArray>) -> Unit,
                                      errorHandler: (ErrorResponse) -> Unit) {
        // subscribeOn sets where the upstream request runs, and this call goes through
        // singleRequest instead of makeRequest like most other calls here.
        val observable = remoteSource.checkCoinAlert(request).subscribeOn(scheduler)
        singleRequest(observable, { response ->
            // Keep the locally stored coin balance in sync with the alert before notifying the caller
            response?.coinAlert?.let { coinAlert ->
                request.accessToken?.let {
                    // The update is keyed by the token carried in the request, not by this
                    // repository's accessToken property. If the alert or that token is null, the
                    // write is skipped but successHandler still runs with the response.
                    localSource.updateRemainingCoin(it, coinAlert.remainingCoin)
                }
            }
            // This is called after updateRemainingCoin has been invoked, so the local write is
            // issued before the caller is notified.
            successHandler.invoke(response)
        }, errorHandler)
    }

    override fun readCoinAlert(request: ReadCoinAlertRequest) {
        // It uses the same scheduler as checkCoinAlert, but the empty handlers drop the outcome.
        val observable = remoteSource.readCoinAlert(request).subscribeOn(scheduler)
        singleRequest(observable, {}, {})
    }

    override fun uploadAudioMessage(requestData: RequestBody,
                                    audioFile: MultipartBody.Part,
                                    successHandler: (ApiResponse<QuestionMessage>) -> Unit,
                                    errorHandler: (ErrorResponse) -> Unit) {
        // This is sent as one multipart call, with both parts passed through unchanged from the
        // caller.
        val observable = remoteSource.uploadAudioMessage(requestData, audioFile)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun getIsShowVoiceMessageRule(): Boolean {
        // The value is read from preferences with no network call, so it returns synchronously.
        return preferences.isShowVoiceMessageRule()
    }

    override fun readVoiceMessageRule() {
        // This is local only: no remote request is made and nothing is returned.
        preferences.readVoiceMessageRule()
    }

    override fun cancelCloseQuestion(request: CancelCloseQuestionRequest,
                            successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                            errorHandler: (ErrorResponse) -> Unit) {
        // It follows the same makeRequest path and returns the same CloseQuestion result as
        // closeQuestionMessages and responseCloseQuestion.
        val observable = remoteSource.cancelCloseQuestion(request)
        makeRequest(observable, successHandler, errorHandler)
    }
}
