/*
 * Backs the user profile screen. It caches the stored profile, pages through favorite seers, edits
 * profile and notification settings, links Facebook and other login types, and handles logout and
 * account deletion. Most server calls start from the token given by getAccessToken and do nothing
 * when it is null. getLocalUserProfile must run first, and its LiveData must hold a value. Until
 * then getUserId, updateUserProfile, updateUserPhoto and updateUserSetting return null or do
 * nothing, because they read the cached userProfile.
 */
package com.ixnorix.ixnorix.user.profile.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateUserProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.login.repository.LoginRepository
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SkillParams
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import javax.inject.Inject

class UserProfileViewModel : RegisterViewModel() {

    /**
     * Set once by getLocalUserProfile. Later calls return the same LiveData instead of asking the
     * repository again.
     */
    private var userProfile: LiveData<UserProfile>? = null
    private var skillsParams: List<SkillParams>? = null

    @Inject lateinit var loginRepository: LoginRepository
    @Inject lateinit var userRepository: UserRepository
    /**
     * True once a page of favorites comes back empty, meaning no more pages remain.
     */
    internal var isEnded = false
    /**
     * Grows as pages load, and updateSeer changes entries in place.
     */
    internal val seerFavorite = MutableLiveData<MutableList<Seer>>()
    /**
     * Notification flags hold 0 or 1. updateUserSetting compares them with the stored profile.
     */
    internal val notiOnline = MutableLiveData<Int>()
    internal val notiMessage = MutableLiveData<Int>()
    internal val notiDailyArticle = MutableLiveData<Int>()

    fun getLocalUserProfile(): LiveData<UserProfile>? {
        if (userProfile == null) {
            userProfile = userRepository.getLocalUserProfile()
        }
        return userProfile
    }

    fun getUserProfileFromServer() {
        getAccessToken()?.let {
            // Both callbacks are null, so the repository alone handles the result.
            userRepository.getUserProfileFromServer(
                UserRequest(it), null, null)
        }
    }

    /**
     * Null unless getLocalUserProfile has been called and its LiveData already holds a value.
     */
    fun getUserId(): Int? {
        return userProfile?.value?.id
    }

    /**
     * If loadedIds is null, the response replaces the list. Otherwise the response is appended
     * after the current list, as a new list instance. For example, 3 loaded seers plus a page of 2
     * gives 5. An empty page sets isEnded and adds nothing. A response with null data changes
     * nothing.
     */
    fun getSeerFavorite(loadedIds: List<Int>?, errorHandler: ((ErrorResponse?) -> Unit)?) {
        getAccessToken()?.let {
            userRepository.getSeerFavorite(GetTransactionRequest(it, loadedIds),
                { response ->
                    if (response?.data != null) {
                        isEnded = response.data.isEmpty()
                        if (loadedIds == null) {
                            seerFavorite.value = response.data.toMutableList()
                        } else {
                            seerFavorite.value = mutableListOf(
                                *seerFavorite.value!!.toTypedArray(), *response.data.toTypedArray()
                            )
                        }
                    }
                },
                {
                    errorHandler?.let { handler ->
                        handler(it)
                    }
                }
            )
        }
    }

    fun loadMoreSeerFavorite() {
        // Runs only after a non-empty first page. It sends the ids of every seer loaded so far.
        if ((seerFavorite.value?.size ?: 0) > 0) {
            getSeerFavorite(seerFavorite.value?.map { it.id }, null)
        }
    }

    fun setSkillsParams(skills: List<SkillParams>) {
        skillsParams = skills
    }

    fun getSeer(seerId: Int): Seer? {
        return seerFavorite.value?.firstOrNull { it.id == seerId }
    }

    /**
     * Replaces the seer that has the same id. It then sets the same list back on the LiveData so
     * observers are notified. Unknown ids are ignored.
     */
    fun updateSeer(seer: Seer) {
        seerFavorite.value?.let {
            val oldSeerIndex = it.indexOfFirst { it.id == seer.id }
            if (oldSeerIndex > -1) {
                it[oldSeerIndex] = seer
                seerFavorite.value = it
            }
        }
    }

    fun updateUserProfile(successHandler: () -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        userProfile?.value?.let {
            // Takes the token from the cached profile, not from getAccessToken. The name, birth
            // date and gender are the edited values this ViewModel inherits.
            val updateUserRequest = UpdateUserProfileRequest(
                it.accessToken, displayName, birthDate, genderId)
            userRepository.updateUserProfile(updateUserRequest, { successHandler() }, errorHandler)
        }
    }

    fun updateUserPhoto(photoEncode: String) {
        getAccessToken()?.let { accessToken ->
            userProfile?.value?.let {
                // Needs both an access token and a loaded profile. The profile is passed along
                // with the photo request.
                userRepository.updateUserPhoto(UploadPhotoRequest(accessToken, photoEncode), it)
            }
        }
    }

    fun updateUserSetting() {
        userProfile?.value?.let {
            // Sends a request only when at least one flag differs from the stored profile. For
            // example, stored notiOnline 1 and current 0 triggers a request. The request carries
            // null name, birth date and gender, and all three current flags. Both result callbacks
            // are empty.
            if ((it.notiOnline != notiOnline.value) ||
                (it.notiMessage != notiMessage.value) ||
                (it.notiDailyArticle != notiDailyArticle.value)) {
                val updateUserRequest = UpdateUserProfileRequest(
                    it.accessToken, null, null, null, notiMessage.value,
                    notiOnline.value, notiDailyArticle.value)
                userRepository.updateUserProfile(updateUserRequest, {  }, {  })
            }
        }
    }

    fun setNotificationOnline() {
        // Toggle rule: 0 becomes 1, and anything else becomes 0. That includes a LiveData with no
        // value yet.
        notiOnline.value = if (notiOnline.value == 0) {
            1
        } else {
            0
        }
    }

    fun setNotificationMessage() {
        notiMessage.value = if (notiMessage.value == 0) {
            1
        } else {
            0
        }
    }

    fun setNotificationDailyArticle() {
        notiDailyArticle.value = if (notiDailyArticle.value == 0) {
            1
        } else {
            0
        }
    }

    fun userLogout() {
        // Closes the socket before the repository logs out.
        SocketIOManager.userCloseSocket()
        userRepository.logout()
    }

    fun facebookLogin(
        fragment: Fragment,
        fbCallback: CallbackManager,
        successHandler: (String, String, String?) -> Unit,
        errorHandler: (String?) -> Unit
    ) {
        val permission = listOf("email", "public_profile", "user_photos")
        // Ends any existing Facebook session first, so login always starts fresh with the listed
        // permissions.
        if (Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().logInWithReadPermissions(fragment, permission)
        LoginManager.getInstance().registerCallback(fbCallback,
            object : FacebookCallback<LoginResult> {
                // Cancelling calls neither handler.
                override fun onCancel() { }

                override fun onError(error: FacebookException) {
                    errorHandler(error.message)
                }

                override fun onSuccess(result: LoginResult) {
                    result.accessToken?.let { accessToken ->
                        val fbToken = accessToken.token
                        // After login, asks the Graph API for the user's own id and name.
                        // successHandler receives the id, the name and the Facebook token. If a
                        // field is missing from the JSON, errorHandler runs instead. If the Graph
                        // object is null, neither handler runs.
                        val request = GraphRequest.newMeRequest(
                            accessToken
                        ) { `object`, _ ->
                            `object`?.let {
                                try {
                                    successHandler(it.getString(FB_ID), it.getString(FB_NAME), fbToken)
                                } catch (e: JSONException) {
                                    errorHandler(e.message)
                                }
                            }
                        }
                        val parameters = Bundle()
                        // Limits the Graph response to the same two keys that are read back above.
                        parameters.putString("fields", "$FB_ID,$FB_NAME")
                        request.parameters = parameters
                        request.executeAsync()
                    }
                }
            }
        )
    }

    fun connectOtherLoginType(
        loginType: String,
        password: String? = null,
        phoneNumberToken: String? = null,
        fbToken: String? = null,
        onConnectSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        getAccessToken()?.let {
            loginRepository.connectOtherLoginType(
                ConnectOtherLoginTypeRequest(it, loginType, password, phoneNumberToken, fbToken),
                {
                    getUserProfileFromServer()
                    onConnectSuccess()
                },
                {
                    // Only the error message reaches the caller.
                    onError(it?.message)
                }
            )
        }
    }

    fun userDeleteAccount(successHandler: () -> Unit) {
        getAccessToken()?.let {
            // Closes the socket before sending the delete request. With no access token, nothing
            // happens. No error callback is passed.
            SocketIOManager.userCloseSocket()
            userRepository.deleteAccount(DeleteAccountRequest(it, "user"), successHandler)
        }
    }

    companion object {
        /**
         * Key names used both for the requested Graph fields and for reading the reply.
         */
        private const val FB_ID = "id"
        private const val FB_NAME = "name"
    }

    fun getChangeNameEnabledMinimumDays(): Int? {
        // Null when the registration parameters are not available.
        return getRegisterParams()?.changeNameEnabledMinimumDays
    }
}
