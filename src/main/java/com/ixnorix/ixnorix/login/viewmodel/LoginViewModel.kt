/*
 * Drives the login screens: account login through the repositories, Facebook sign-in, and a
 * phone-number flow for seer accounts that moves through number, password, OTP and reset-password
 * pages. The phone flow keeps its progress in phoneNumber, password and phoneNumberToken.
 * checkPhoneNumberValid must run first to set the number, verifyOTP must succeed before
 * seerResetPassword has a token, and checkValidPassword or checkValidConfirmPassword start the
 * login or reset request. Page changes go out through pageState as one-shot Events, and results
 * and errors go out as Events on the success-state and alert LiveData. A successful login also
 * fires a register-params request and, for the phone flow, a device-token update.
 */
package com.ixnorix.ixnorix.login.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResetPasswordRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.login.repository.LoginRepository
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import com.ixnorix.ixnorix.register.repository.RegisterRepository
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.util.AlertStringData
import com.ixnorix.ixnorix.util.wrapper.Event
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

open class LoginViewModel : ViewModel() {

    /**
     * The injected repositories are lateinit, so calling any request method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginRepository: LoginRepository

    @Inject
    lateinit var registerRepository: RegisterRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    /**
     * Unlike the other streams, this one is not wrapped in Event, so a new observer gets the last
     * password again, including null after it is cleared.
     */
    private val mutablePasswordLiveData = MutableLiveData<String?>()
    val passwordLiveData: LiveData<String?>
        get() = mutablePasswordLiveData

    private val mutablePhoneLoginPageState = MutableLiveData<Event<PhoneLoginPageState?>>()
    val phoneLoginPageStateLiveData: LiveData<Event<PhoneLoginPageState?>>
        get() = mutablePhoneLoginPageState

    private val mutablePhoneLoginSuccessState = MutableLiveData<Event<PhoneLoginSuccessState>>()
    val phoneLoginSuccessStateLiveData: LiveData<Event<PhoneLoginSuccessState>>
        get() = mutablePhoneLoginSuccessState

    private val mutableAlertStringData = MutableLiveData<Event<AlertStringData>>()
    val alertStringDataLiveData: LiveData<Event<AlertStringData>>
        get() = mutableAlertStringData

    var phoneNumber: String? = null
    /**
     * The setter calls LiveData.setValue, so assigning password, including through clearLoginValue
     * or checkValidPassword, must happen on the main thread.
     */
    var password: String? = null
        set(value) {
            mutablePasswordLiveData.value = value
            field = value
        }
    var phoneNumberToken: String? = null

    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Each assignment emits a fresh Event, so assigning the same state twice still reaches
     * observers once per assignment.
     */
    var pageState: PhoneLoginPageState? = null
        set(value) {
            mutablePhoneLoginPageState.value = Event(value)
            field = value
        }

    companion object {
        private const val FB_ID = "id"
        private const val FB_NAME = "name"
    }

    /**
     * If the repository reports success with a null response, neither handler runs. A response
     * without data throws at the !! before successHandler is reached. The register-params load is
     * started before successHandler but its outcome is not waited for.
     */
    fun checkUserLogin(countryCode: String?, request: LoginRequest, successHandler: (UserProfile) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        loginRepository.userLogin(request, { apiResponse ->
            apiResponse?.let { response ->
                loadRegisterParams(AppMode.USER.modeName, response.data!!.accessToken, countryCode)
                successHandler(response.data)
            }
        }, errorHandler)
    }

    fun checkSeerLogin(request: LoginRequest, successHandler: (SeerProfile) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        loginRepository.seerLogin(request, { apiResponse ->
            apiResponse?.let { response ->
                loadRegisterParams(AppMode.SEER.modeName, response.data!!.accessToken, null)
                successHandler(response.data)
            }
        }, errorHandler)
    }

    /**
     * Sends the stored phoneNumber and password with login type "P". Results use postValue, so
     * these callbacks may run off the main thread.
     */
    fun seerPhoneLogin() {
        loginRepository.seerLogin(LoginRequest("P", null, this.phoneNumber, this.password), { apiResponse ->
            apiResponse?.let { response ->
                loadRegisterParams(AppMode.SEER.modeName, response.data!!.accessToken, null)
                updateDeviceToken(response.data.accessToken, AppMode.SEER.modeName)
                mutablePhoneLoginSuccessState.postValue(Event(PhoneLoginSuccessState.LOGIN_SUCCESS))
            }
        }, { apiResponse ->
            apiResponse?.let { response ->
                val msg = response.message
                // A server message is shown only with a non-zero code and non-empty text. Any
                // other failure, such as code 0 or a blank message, falls back to the
                // incorrect-password string.
                if (response.code != 0 && !msg.isNullOrEmpty()) {
                    mutableAlertStringData.postValue(Event(AlertStringData.StringValue(msg, AlertStringData.State.Error)))
                } else {
                    mutableAlertStringData.postValue(Event(AlertStringData.StringRes(R.string.error_password_incorrect, AlertStringData.State.Error)))
                }
            }
        })
    }
    private fun loadRegisterParams(mode: String, accessToken: String, countryCode: String?) {
        // Both callbacks are empty, so a failed params request has no effect on the login result.
        registerParamsRepository.getRegisterParams(GetRegisterParamsRequest(mode, accessToken, countryCode), {}, {})
    }

    fun updateDeviceToken(accessToken: String, mode: String) {
        // The token is fetched asynchronously with no failure listener, so if Firebase cannot
        // supply a token, no update is sent and nothing is reported.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            token?.let {
                loginRepository.updateDeviceToken(UpdateDeviceTokenRequest(accessToken, token, mode))
            }
        }
    }

    fun facebookLogin(activity: Activity,
                      fbCallback: CallbackManager,
                      successHandler: (String, String, String) -> Unit,
                      errorHandler: (String?) -> Unit,
                      cancelHander: () -> Unit) {
        val permissions = listOf("email", "public_profile")
        // Logging out an existing Facebook session first makes the new login and Graph request
        // belong to the account chosen now.
        if(Profile.getCurrentProfile() !=null) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
        // The callback is registered on the shared LoginManager each time this runs. Results
        // arrive through fbCallback, so the caller must forward activity results to that
        // CallbackManager.
        LoginManager.getInstance()
                .registerCallback(fbCallback, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken
                        // A null access token or a null Graph object ends the flow silently,
                        // without calling any handler.
                        accessToken?.let { token ->
                            val request = GraphRequest.newMeRequest(
                                    accessToken
                            ) { objects, response ->
                                objects?.let { item ->
                                    try {
                                        // Passes the Graph user id, the display name and the
                                        // access token string, in that order. getString throws
                                        // JSONException if a field is missing, and that is routed
                                        // to errorHandler.
                                        successHandler(item.getString(FB_ID), item.getString(FB_NAME), token.token)
                                    } catch (e: JSONException) {
                                        errorHandler(e.message)
                                    }
                                }
                            }
                            val parameters = Bundle()
                            // Asks the Graph API only for the id and name fields, matching the two
                            // keys read above.
                            parameters.putString("fields", "$FB_ID,$FB_NAME")
                            request.parameters = parameters
                            request.executeAsync()
                        }
                    }

                    override fun onCancel() {
                        cancelHander()
                    }

                    override fun onError(exception: FacebookException) {
                        errorHandler(exception.message)
                    }
                })
    }

    fun gotoSeerPhoneNumberFragment() {
        pageState = PhoneLoginPageState.PhoneNumberState
    }

    fun gotoSeerPhonePasswordFragment() {
        pageState = PhoneLoginPageState.PasswordState
    }

    fun gotoSeerOtpFragment() {
        pageState = PhoneLoginPageState.OtpState
    }

    fun gotoResetPasswordFragment() {
        pageState = PhoneLoginPageState.ResetPasswordState
    }

    /**
     * Example: from OtpState this gives BackState(PasswordState). Calling again unwraps that to
     * PasswordState and gives BackState(PhoneNumberState). A third call gives BackState(null).
     */
    fun gotoPreviousFragment() {
        // When already going back, step back from the state that was gone back to
        val currentPageState = pageState
        val toState = if (currentPageState is PhoneLoginPageState.BackState) currentPageState.toState else currentPageState
        val previousPageState = findToState(toState)
        pageState = PhoneLoginPageState.BackState(previousPageState)
    }

    /**
     * Maps a page to the page before it: reset and OTP go back to password, and password goes back
     * to phone number. Phone number and null have no earlier page and give null. BackState also
     * gives null, though gotoPreviousFragment never passes one because it unwraps BackState first.
     */
    private fun findToState(currentPageState: PhoneLoginPageState?): PhoneLoginPageState? {
        when(currentPageState) {
            PhoneLoginPageState.ResetPasswordState, PhoneLoginPageState.OtpState -> {
                return PhoneLoginPageState.PasswordState
            }
            PhoneLoginPageState.PasswordState -> {
                return PhoneLoginPageState.PhoneNumberState
            }
            PhoneLoginPageState.PhoneNumberState -> {
                return null
            }
            is PhoneLoginPageState.BackState -> return null
            null -> return null
        }
    }

    fun checkPhoneNumberValid(phoneNumber: String, countryNameCode: String): Boolean {
        try {
            // The region code lets local numbers be read. For example, "0812345678" with "TH" is
            // stored in E.164 as "+66812345678".
            val numberProto = phoneUtil.parse(phoneNumber, countryNameCode)
            if (phoneUtil.isValidNumber(numberProto)) {
                val phoneNumberE164 = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164)
                this.phoneNumber = phoneNumberE164
                // Returning true only means the format is valid. The existence check runs
                // asynchronously, and its callbacks decide whether the page moves to the password
                // page or the flow goes to REGISTER.
                checkExistedPhoneNumber(this.phoneNumber)
                return true
            }
            // A number that parses but is not valid for the region reaches this alert. A number
            // that cannot be parsed at all gets the alert in the catch block instead.
            mutableAlertStringData.value = Event(AlertStringData.StringValue("เบอร์โทรศัทพ์ไม่ถูกต้อง",  AlertStringData.State.Error))
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
            mutableAlertStringData.value = Event(AlertStringData.StringValue("เบอร์โทรศัพท์ไม่ถูกต้อง",  AlertStringData.State.Error))
        }
        return false
    }

    private fun checkExistedPhoneNumber(phoneNumber: String?) {
        phoneNumber?.let {
            // The lookup is for a "seer" account by phone only. Its success callback routes to
            // REGISTER rather than to the password page.
            loginRepository.checkExistedPhoneNumber(CheckExistedAccountRequest("seer", null, it, null), {
                mutablePhoneLoginSuccessState.value = Event(PhoneLoginSuccessState.REGISTER)
            }, { apiResponse ->
                if (apiResponse?.code == 0) {
                    gotoSeerPhonePasswordFragment()
                } else apiResponse?.message?.let {
                    mutableAlertStringData.value = Event(AlertStringData.StringValue(it, AlertStringData.State.Error))
                }
            })
        }
    }

    fun seerResetPassword() {
        // Uses phoneNumberToken from verifyOTP. If no OTP was verified, the token sent is null.
        loginRepository.resetPassword(ResetPasswordRequest("seer",
                "P",
                this.password,
                this.phoneNumberToken),
                { _ ->
                    mutableAlertStringData.value = Event(AlertStringData.StringRes(R.string.update_password_success,  AlertStringData.State.Success))
                    // Clearing the password also emits null on passwordLiveData. Stepping back
                    // then goes from ResetPasswordState to BackState(PasswordState).
                    this.password = null
                    gotoPreviousFragment()
                }, { apiResponse ->
            apiResponse?.let {
                // An error without a message produces no alert at all.
                it.message?.let {
                    mutableAlertStringData.value = Event(AlertStringData.StringValue(it, AlertStringData.State.Error))
                }
            }
        })
    }

    /**
     * The minimum length applies only to resets. For example, "abc" passes for login but fails
     * with the short-password error when isResetPassword is true.
     */
    fun checkValidPassword(password: String, isResetPassword: Boolean = false): Boolean {
        if (password.isEmpty()) {
            mutableAlertStringData.value = Event(AlertStringData.StringRes(R.string.error_empty_password, AlertStringData.State.Error))
            return false
        } else if (isResetPassword && password.length < 8) {
            mutableAlertStringData.value = Event(AlertStringData.StringRes(R.string.error_shot_password, AlertStringData.State.Error))
            return false
        }
        // The password is stored before dispatching because seerResetPassword and seerPhoneLogin
        // read it from this field, not from a parameter.
        this.password = password
        if (isResetPassword) seerResetPassword()
        else seerPhoneLogin()
        return true
    }

    fun checkValidConfirmPassword(password: String, confirmPassword: String, isResetPassword: Boolean = false): Boolean {
        // The match check runs before checkValidPassword, so a mismatch never triggers a request,
        // even if both entries are empty.
        if (password != confirmPassword) {
            mutableAlertStringData.value = Event(AlertStringData.StringRes(R.string.error_password_not_match, AlertStringData.State.Error))
            return false
        }
        return checkValidPassword(password, isResetPassword)
    }

    fun requestOTP(successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse) -> Unit){
        // Without a stored phone number this does nothing, and neither handler is ever called.
        phoneNumber?.let { phoneNumber ->
            registerRepository.requestOTP(OTPRequest(phoneNumber), successHandler, errorHandler)
        }
    }

    fun verifyOTP(otp: String, errorHandler: (ErrorResponse) -> Unit){
        phoneNumber?.let { phoneNumber ->
            phoneNumberToken = null
            registerRepository.verifyOTP(VerifyOTPRequest(phoneNumber, otp), { response ->
                phoneNumberToken = response?.data?.token
                gotoResetPasswordFragment()
            }, errorHandler)
        }
    }

    /**
     * Clears the phone-flow inputs but leaves pageState unchanged.
     */
    fun clearLoginValue() {
        phoneNumber = null
        password = null
        phoneNumberToken = null
    }

    /**
     * BackState carries the page to return to, and null means no earlier page exists. The other
     * states are singleton objects, so the when in findToState can match them by equality.
     */
    sealed class PhoneLoginPageState {
        object OtpState: PhoneLoginPageState()
        object PasswordState: PhoneLoginPageState()
        object PhoneNumberState: PhoneLoginPageState()
        object ResetPasswordState: PhoneLoginPageState()
        data class BackState(val toState: PhoneLoginPageState?): PhoneLoginPageState()
    }

    /**
     * LOGIN_SUCCESS follows a successful seer phone login, and REGISTER follows a successful
     * existence lookup.
     */
    enum class PhoneLoginSuccessState {
        LOGIN_SUCCESS, REGISTER
    }
}
