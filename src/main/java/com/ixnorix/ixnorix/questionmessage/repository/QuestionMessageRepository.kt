/*
 * Defines the data contract for a question's message thread. It gives read-only access to the
 * stored token, mode and profiles. It covers remote operations that load, send, close, cancel or
 * refund a question, plus a local flag for the voice-message rule. Methods that take callbacks
 * return Unit, so their results arrive only through successHandler or errorHandler. readMessages
 * and readCoinAlert take no callbacks and give the caller no outcome.
 */
package com.ixnorix.ixnorix.questionmessage.repository

import androidx.lifecycle.LiveData

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAndRefundQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.QuestionMessagesRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResponseCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SentQuestionMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.CloseQuestion
import com.ixnorix.ixnorix.model.QuestionMessage
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray

interface QuestionMessageRepository {

    /**
     * Both are nullable, so callers must handle the case where no token or mode is available.
     */
    val accessToken: String?
    val mode: String?
    val userProfile: LiveData<UserProfile>
    /**
     * Both profiles are exposed as LiveData, so callers observe them instead of reading a value
     * once.
     */
    val seerProfile: LiveData<SeerProfile>

    /**
     * There is no handler, so a failed read is never reported back to the caller.
     */
    fun readMessages(request: QuestionMessagesRequest)

    fun getQuestionMessages(request: QuestionMessagesRequest,
                            successHandler: (ApiResponse<List<QuestionMessage>>) -> Unit,
                            errorHandler: (ErrorResponse) -> Unit)

    fun sentQuestionMessages(request: SentQuestionMessageRequest,
                             successHandler: (ApiResponse<QuestionMessage>) -> Unit,
                             errorHandler: (ErrorResponse) -> Unit)

    fun closeQuestionMessages(request: CloseQuestionRequest,
                              successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    fun responseCloseQuestion(request: ResponseCloseQuestionRequest,
                              successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    fun cancelCloseQuestion(request: CancelCloseQuestionRequest,
                            successHandler: (ApiResponse<CloseQuestion>) -> Unit,
                            errorHandler: (ErrorResponse) -> Unit)

    /**
     * Unlike the close operations, the refund result is a raw JSONArray instead of a typed model.
     */
    fun cancelAndRefundQuestion(request: CancelAndRefundQuestionRequest,
                                successHandler: (ApiResponse<JSONArray>) -> Unit,
                                errorHandler: (ErrorResponse) -> Unit)

    fun checkCoinAlert(request: UserRequest,
                       successHandler: (ApiResponse<JSONArray>) -> Unit,
                       errorHandler: (ErrorResponse) -> Unit)

    fun readCoinAlert(request: ReadCoinAlertRequest)

    /**
     * The caller builds both multipart pieces, and the result is a QuestionMessage, the same type
     * that sentQuestionMessages returns.
     */
    fun uploadAudioMessage(requestData: RequestBody,
                           audioFile: MultipartBody.Part,
                           successHandler: (ApiResponse<QuestionMessage>) -> Unit,
                           errorHandler: (ErrorResponse) -> Unit)

    /**
     * Unlike the network methods, this answer is returned directly instead of through a callback.
     */
    fun getIsShowVoiceMessageRule(): Boolean

    fun readVoiceMessageRule()
}
