/*
 * Keeps the state of the change-personal-info flow and passes each step to the repository: sending
 * a confirmation email, and the phone sequence of checking the number, requesting an OTP,
 * verifying it and updating the account. The phone steps must run in that order.
 * checkExistedPhoneNumber rewrites phoneNumber into E.164, and verifyOtp stores the token that
 * updatePhoneNumber needs. Each method does nothing and calls neither handler when a field it
 * needs is null or empty.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel

import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdatePhoneNumberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import com.ixnorix.ixnorix.seer.changePersonalInfo.repository.SeerChangePersonalInfoRepository
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import javax.inject.Inject
import org.json.JSONArray

class SeerChangePersonalInfoViewModel : ViewModel() {

    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Set by injection; reading it before then, including through accessToken, throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var repository: SeerChangePersonalInfoRepository

    // Loaded lazily from the repository and cached afterwards
    var accessToken: String? = null
        get() {
            // Only a non-null result is cached, so a null from the repository is fetched again on
            // the next read.
            if (field == null) {
                field = repository.getAccessToken()
            }
            return field
        }
        private set

    /**
     * Holds the raw typed text until checkExistedPhoneNumber replaces it with the E.164 form used
     * in later requests.
     */
    var phoneNumber: String? = null
    var phoneNumberProto: Phonenumber.PhoneNumber? = null
    var phoneNumberToken: String? = null

    fun sendConfirmationEmail(
        email: String,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        if (accessToken != null) {
            repository.sendConfirmEmail(SendEmailConfirmationRequest(accessToken!!, email), {
                successHandler()
            }, errorHandler)
        }
    }

    fun requestOtp(
        successHandler: (ApiResponse<JSONArray>) -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        if (phoneNumber != null) {
            val otpRequest = OTPRequest(phoneNumber!!)
            repository.requestOTP(otpRequest, successHandler, errorHandler)
        }
    }


    fun verifyOtp(
        otp: String,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // An access token is required here even though the request carries only the number and
        // code.
        if (!phoneNumber.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
            // Cleared before the call, so a failed verification leaves no earlier token for
            // updatePhoneNumber to reuse.
            phoneNumberToken = null
            val verifyOtpRequest = VerifyOTPRequest(phoneNumber!!, otp)
            repository.verifyOTP(verifyOtpRequest, {
                // Missing data or token stores null, which still calls successHandler but makes
                // updatePhoneNumber do nothing.
                phoneNumberToken = it?.data?.token
                successHandler()
            }, errorHandler)
        }
    }

    fun updatePhoneNumber(successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        // All three values must be present, so this only sends after checkExistedPhoneNumber and a
        // verifyOtp that returned a token.
        if (!accessToken.isNullOrEmpty() && !phoneNumber.isNullOrEmpty() && !phoneNumberToken.isNullOrEmpty()) {
            val request = SeerUpdatePhoneNumberRequest(accessToken!!, phoneNumber!!, phoneNumberToken!!)
            repository.seerUpdatePhoneNumber(request, {
                successHandler()
            }, {
                errorHandler(it)
            })
        }
    }

    fun checkExistedPhoneNumber(
        countryCode: String,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    ) {
        // countryCode is only used when the number has no leading "+". For example, "2015550123"
        // with "US" parses to +1 2015550123. Null or unparseable input calls errorHandler.
        try {
            phoneNumberProto = phoneUtil.parse(phoneNumber, countryCode)
        } catch (e: NumberParseException) {
            // The position of the parse error type becomes the error code, and the method returns
            // before phoneNumber or the repository is touched.
            errorHandler(ErrorResponse(e.errorType.ordinal, e.message))
            return
        }
        phoneNumber = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164)

        phoneNumber?.let {
            // Only the number and the fixed "seer" value are filled; the other two arguments are
            // null.
            val request = CheckExistedAccountRequest("seer", null, it, null)
            repository.checkExistedPhoneNumber(request, {
                successHandler()
            }, {
                errorHandler(it)
            })
        }

    }

}
