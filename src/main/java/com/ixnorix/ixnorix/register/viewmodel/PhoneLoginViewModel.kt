/*
 * Drives a phone-number sign-in flow by turning user input and repository callbacks into page,
 * login, alert and close events that observers read through the read-only LiveData getters. A
 * number is validated and normalized to E.164, then checked against the backend, which routes
 * either to the OTP page or to the password page. OTP verification stores a phone token and routes
 * to the sign-up or reset password page; password checks then run login, reset or sign-up
 * completion. The mutable fields carry state between these steps, so the steps must run in order,
 * and clearValue resets everything.
 */
package com.ixnorix.ixnorix.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResetPasswordRequest
import com.ixnorix.ixnorix.login.repository.LoginRepository
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import com.ixnorix.ixnorix.register.repository.RegisterRepository
import com.ixnorix.ixnorix.util.AlertStringData
import com.ixnorix.ixnorix.util.wrapper.Event
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray

class PhoneLoginViewModel: ViewModel() {
    /**
     * Field injection means both repositories must be injected before any method that reaches them
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginRepository: LoginRepository
    @Inject
    lateinit var registerRepository: RegisterRepository

    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * Holds the E.164 form written by checkPhoneNumberValid; the OTP, existence-check and login
     * calls do nothing or send null while it is unset.
     */
    var phoneNumber: String? = null
    var password: String? = null
    /**
     * Cleared at the start of verifyOTP and filled from its success response; resetPassword sends
     * whatever value it holds at that moment.
     */
    var phoneNumberToken: String? = null
    var completeUserProfile: UserProfile? = null
    /**
     * Consumed by verifyOTP, which clears it after routing once to the reset page; the first
     * callback of checkExistedPhoneNumber also clears it.
     */
    var isResetPassword: Boolean = false
    var isConnectPhoneAccount: Boolean = false
    /**
     * Each getter reads the current private field, so after clearValue swaps the instances,
     * observers must subscribe again through these getters to see later events.
     */
    val pageStateLiveData: LiveData<Event<PhoneLoginPageState>>
        get()  = pageState
    val loginStateLiveData: LiveData<Event<PhoneLoginSuccessState>>
        get() = loginState
    val alertStringResourceLiveData: LiveData<Event<AlertStringData>>
        get()  = alertStringData
    val closeStateLiveData: LiveData<Event<Any>>
        get() = closeState

    private var pageState = MutableLiveData<Event<PhoneLoginPageState>>()
    private var loginState = MutableLiveData<Event<PhoneLoginSuccessState>>()
    internal var alertStringData = MutableLiveData<Event<AlertStringData>>()
    private var closeState = MutableLiveData<Event<Any>>()

    enum class PhoneLoginPageState {
        PHONE_NUMBER,
        PASSWORD,
        OTP,
        RESET_PASSWORD,
        SIGNUP_PASSWORD,
    }

    enum class PhoneLoginSuccessState {
        LOGIN_SUCCESS,
        SIGNUP_SUCCESS,
    }

    /**
     * The page, close and result methods use postValue, so they may be called from any thread; the
     * alert paths assign value directly and so must run on the main thread.
     */
    fun gotoUserPhoneFragment() {
        pageState.postValue(Event(PhoneLoginPageState.PHONE_NUMBER))
    }

    fun gotoUserPasswordFragment() {
        pageState.postValue(Event(PhoneLoginPageState.PASSWORD))
    }

    fun gotoUserOtpFragment() {
        pageState.postValue(Event(PhoneLoginPageState.OTP))
    }

    fun gotoUserSignUpPasswordFragment() {
        pageState.postValue(Event(PhoneLoginPageState.SIGNUP_PASSWORD))
    }

    fun gotoUserResetPasswordFragment() {
        pageState.postValue(Event(PhoneLoginPageState.RESET_PASSWORD))
    }

    fun closeDialog() {
        closeState.postValue(Event(Any()))
    }

    fun loginSuccess() {
        loginState.postValue(Event(PhoneLoginSuccessState.LOGIN_SUCCESS))
    }

    fun signUpSuccess() {
        loginState.postValue(Event(PhoneLoginSuccessState.SIGNUP_SUCCESS))
    }

    //<editor-fold desc="Phone number Logic">
    fun checkPhoneNumberValid(phoneNumber: String, countryNameCode: String): Boolean {
        return try {
            // Parses with the region as the default for numbers without a country code; for
            // example "081 234 5678" with "TH" formats to "+66812345678".
            val parsedPhoneNumber = phoneUtil.parse(phoneNumber, countryNameCode)
            if (phoneUtil.isValidNumber(parsedPhoneNumber)) {
                val phoneNumberE164 = phoneUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                this.phoneNumber = phoneNumberE164
                // The existence check starts only after the normalized number is stored, because
                // it reads this.phoneNumber rather than the argument.
                checkExistedPhoneNumber()
                true
            } else {
                alertStringData.value = Event(AlertStringData.StringValue("เบอร์โทรศัพท์ไม่ถูกต้อง", AlertStringData.State.Error))
                false
            }
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
            alertStringData.value = Event(AlertStringData.StringValue("เบอร์โทรศัพท์ไม่ถูกต้อง", AlertStringData.State.Error))
            false
        }
    }

    fun checkExistedPhoneNumber() {
        phoneNumber?.let {
            // The first callback leads to OTP verification; in the second, a phone-account
            // connection is refused with an error, and any other flow goes to password entry.
            loginRepository.checkExistedPhoneNumber(CheckExistedAccountRequest("user", null, it, null), {
                isResetPassword = false
                gotoUserOtpFragment()
            }, {
                if (isConnectPhoneAccount) {
                    alertStringData.value = Event(AlertStringData.StringRes(
                        R.string.error_phone_already_exist,
                        AlertStringData.State.Error
                    ))
                } else {
                    gotoUserPasswordFragment()
                }
            })
        }
    }
    //</editor-fold>

    //<editor-fold desc="Password Logic">
    fun checkValidPassword(password: String, isResetPassword: Boolean = false, isSignUpPassword: Boolean = false): Boolean {
        // A negated character class: any character outside ASCII letters, digits and the listed
        // symbols matches, so "abc def" is rejected for its space; the hyphen is literal because
        // it comes last.
        val regex = "[^a-zA-Z0-9_#?!@$%^*~:`<>&-]".toRegex()

        // Checks run in order and the first failure wins; the parameter isResetPassword shadows
        // the field of the same name here.
        return when {
            password.isEmpty() -> {
                alertStringData.value = Event(AlertStringData.StringRes(
                    R.string.error_empty_password,
                    AlertStringData.State.Error
                ))
                false
            }
            (isResetPassword || isSignUpPassword) && password.length < 8 -> {
                alertStringData.value = Event(AlertStringData.StringRes(
                    R.string.error_shot_password,
                    AlertStringData.State.Error
                ))
                false
            }
            regex.containsMatchIn(password) -> {
                alertStringData.value = Event(AlertStringData.StringRes(
                    R.string.error_invalid_characters_in_password,
                    AlertStringData.State.Error
                ))
                false
            }
            else -> {
                // The password is stored before the follow-up call because resetPassword and
                // checkUserLogin read it from the field.
                this.password = password

                when {
                    isResetPassword -> {
                        resetPassword()
                    }
                    isSignUpPassword -> {
                        signUpSuccess()
                    }
                    else -> {
                        checkUserLogin()
                    }
                }

                true
            }
        }
    }

    fun checkValidConfirmPassword(password: String,
                                  confirmPassword: String,
                                  isResetPassword: Boolean = false,
                                  isSignUpPassword: Boolean = false): Boolean {
        return when {
            // Mismatch is checked first, so two different empty-or-invalid inputs report the
            // mismatch rather than the rule they break.
            password != confirmPassword -> {
                alertStringData.value = Event(AlertStringData.StringRes(
                    R.string.error_password_not_match,
                    AlertStringData.State.Error
                ))
                false
            }
            else -> {
                checkValidPassword(password, isResetPassword, isSignUpPassword)
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="OTP Logic">
    fun requestOTP(successHandler: (ApiResponse<JSONArray>) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        // With no stored number the request is skipped and neither handler is called.
        phoneNumber?.let {
            registerRepository.requestOTP(OTPRequest(phoneNumber = it), successHandler, errorHandler)
        }
    }

    fun verifyOTP(otp: String, errorHandler: (ErrorResponse) -> Unit) {
        phoneNumber?.let {
            // Clearing first means a failed verification leaves no token from an earlier attempt.
            phoneNumberToken = null

            val request = VerifyOTPRequest(phoneNumber = it, otp = otp)

            registerRepository.verifyOTP(request,  successHandler = {
                phoneNumberToken = it?.data?.token

                when {
                    isResetPassword -> {
                        isResetPassword = false
                        gotoUserResetPasswordFragment()
                    }
                    else -> {
                        gotoUserSignUpPasswordFragment()
                    }
                }
            }, errorHandler = errorHandler)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Login Logic">
    private fun checkUserLogin() {

        loginRepository.userLogin(
            LoginRequest("P", null, phoneNumber, password),
            {
                // A null success response leaves state unchanged and emits no event.
                if (it != null) {
                    completeUserProfile = it.data
                    loginSuccess()
                }
            },
            {
                // viewModelScope runs on the main dispatcher, which makes the direct value
                // assignments below legal even if the callback arrives on another thread.
                viewModelScope.launch {
                    it?.let { error ->
                        val message = error.message
                        // A server message is preferred; an empty or missing one falls back to the
                        // generic wrong-password text.
                        if (!message.isNullOrEmpty()) {
                            alertStringData.value = Event(AlertStringData.StringValue(message, AlertStringData.State.Error))
                        } else {
                            alertStringData.value = Event(AlertStringData.StringRes(
                                R.string.error_password_incorrect,
                                AlertStringData.State.Error
                            ))
                        }
                    }
                }
            })
    }
    //</editor-fold>

    //<editor-fold desc="ResetPassword Logic">
    fun resetPassword() {
        val deviceToken = phoneNumberToken

        loginRepository.resetPassword(
            ResetPasswordRequest(
                mode = "user",
                loginType = "P",
                newPassword = password,
                phoneNumberToken = deviceToken
            ), {
                alertStringData.value = Event(AlertStringData.StringRes(
                    R.string.update_password_success,
                    AlertStringData.State.Success
                ))
                // After a successful reset the flow returns to phone entry so the user signs in
                // again with the new password.
                gotoUserPhoneFragment()
            }, {
                // An error without a message produces no alert.
                it?.message?.let {
                    alertStringData.value = Event(AlertStringData.StringValue(it, AlertStringData.State.Error))
                }
            }
        )
    }
    //</editor-fold>

    fun clearValue() {
        // Fresh instances drop any pending events, but observers still attached to the old
        // instances stop receiving anything.
        pageState = MutableLiveData()
        loginState = MutableLiveData()
        alertStringData = MutableLiveData()
        closeState = MutableLiveData()

        phoneNumber = null
        password = null
        phoneNumberToken = null
        completeUserProfile = null
        isResetPassword = false
        isConnectPhoneAccount = false
    }
}
