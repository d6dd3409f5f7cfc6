package com.ixnorix.ixnorix.user.profile.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateUserProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.UserProfile

/**
 * Repository which handles user data.
 */
interface UserRepository {
    /**
     * Get local user profile.
     *
     * @return [LiveData] of [UserProfile]
     */
    fun getLocalUserProfile(): LiveData<UserProfile>

    /**
     * Get latest user profile from server and post its incompleteCall data.
     * @see [UserRequest] for request detail
     */
    fun getUserProfileFromServer(
        request: UserRequest,
        incompleteCall: MutableLiveData<IncompleteCall>?,
        onCompleted: ((UserProfile) -> Unit)?
    )

    /**
     * Get latest seer favorite list from server.
     * @see [GetTransactionRequest] for request detail
     */
    fun getSeerFavorite(
        request: GetTransactionRequest,
        successHandler: (ApiResponse<List<Seer>>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    /*
    * Update user profile on the server and store the result locally.
     * @see [UpdateUserProfileRequest] for request detail
     */
    fun updateUserProfile(
        request: UpdateUserProfileRequest,
        successHandler: (ApiResponse<UserProfile>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    )

    /*
    * Update user photo.
     * @see [UploadPhotoRequest] for request detail
     */
    fun updateUserPhoto(request: UploadPhotoRequest, userProfile: UserProfile)

    /*
    * Accept agreement.
     * @see [AcceptAgreementsRequest] for request detail
     */
    fun acceptAgreements(request: AcceptAgreementsRequest, onCompleted: (() -> Unit)?)

    /**
     * Get remaining coin of user.
     *
     * @param accessToken Access token to handle request.
     * @return [LiveData] of [Int]
     */
    fun getRemainingCoin(accessToken: String): LiveData<Int>

    /**
     * Log out the current user.
     */
    fun logout()

    /**
     * Get locally stored access token.
     */
    fun getAccessToken(): String?

    /**
     * Request to delete a user account on the remote server.
     *
     * @param request [DeleteAccountRequest] object for request body.
     * @param onCompleted Event to callback when the API response success.
     * @see [DeleteAccountRequest] for request detail
     */
    fun deleteAccount(request: DeleteAccountRequest, onCompleted: (() -> Unit)?)
}
