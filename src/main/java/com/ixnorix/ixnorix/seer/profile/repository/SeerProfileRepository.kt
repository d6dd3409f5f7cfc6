/*
 * Contract for seer profile work: one method reads the stored profile as LiveData, and the rest
 * reach the server and report back through callbacks instead of return values. Nullable
 * onCompleted callbacks may be passed as null. Methods that take an onCompleted but no error
 * handler give the caller no failure signal in the implementation shown.
 */
package com.ixnorix.ixnorix.seer.profile.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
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
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.SeerUploadDocResponse
import org.json.JSONArray

interface SeerProfileRepository {
    /**
     * Observers get the stored copy, which the server calls below write to in the implementation.
     */
    fun getLocalSeerProfile(): LiveData<SeerProfile>
    fun getSeerProfileFromServer(request: UserRequest, onCompleted: ((SeerProfile) -> Unit)?)
    fun updateSeerProfile(
        request: UpdateSeerProfileRequest,
        successHandler: (ApiResponse<SeerProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
    /**
     * Has no callback; the implementation writes the uploaded photo into the given profile and
     * stores that profile locally.
     */
    fun updateSeerPhoto(request: UploadPhotoRequest, seerProfile: SeerProfile)
    fun acceptAgreements(request: AcceptAgreementsRequest, onCompleted: (() -> Unit)?)
    /**
     * The implementation calls no remote endpoint here.
     */
    fun logout()
    /**
     * On success the implementation logs out before invoking onCompleted.
     */
    fun deleteAccount(request: DeleteAccountRequest, onCompleted: (() -> Unit)?)
    fun replyComment(
        request: SeerUpdateCommentRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
    fun sendEmailConfirmation(
        request: SendEmailConfirmationRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
    fun uploadDocument(
        request: SeerUploadDocRequest,
        successHandler: (ApiResponse<SeerUploadDocResponse>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
    fun deleteDocument(
        request: SeerDeleteDocRequest,
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )
    /**
     * onCompleted receives the profile returned by the server, which the implementation saves
     * locally first.
     */
    fun sendReapprovalRequest(
        request: SeerRequestReapproval,
        onCompleted: ((SeerProfile) -> Unit)?,
        errorHandler: (ErrorResponse) -> Unit
    )
}
