/*
 * Collects the state of a multi-step sign-up for a user or a seer account and sends it to the
 * backend through RegisterRepository. Screens fill the public fields, pass input through the check
 * methods, and finally call userRegister or seerRegister, which build the request from whatever
 * state was collected. A seer's phone number is normalized and checked first, then confirmed by
 * OTP, which stores the token that seerRegister sends. After a successful registration the
 * device's Firebase messaging token is registered with the new access token. Register params,
 * access token and mode are read lazily from the two injected repositories and cached in private
 * fields.
 */
package com.ixnorix.ixnorix.register.viewmodel

import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRegisterRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ServiceOptionsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRegisterRequest
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.Avatar
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.model.OTPRequest
import com.ixnorix.ixnorix.model.OnlineSchedule
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.SeerServiceOptionSelected
import com.ixnorix.ixnorix.model.VerifyOTPRequest
import com.ixnorix.ixnorix.register.repository.RegisterRepository
import com.ixnorix.ixnorix.seer.avatar.model.AvatarItem
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import org.json.JSONArray

/**
 * Open so it can be subclassed; both repositories are field-injected, so they must be injected
 * before any method that uses them runs.
 */
open class RegisterViewModel : ViewModel() {

    var birthDate: String? = null
    var photoBitmap: Bitmap? = null
    /**
     * Set by encodeBitmapPhoto; both register methods dereference it with !!, so a photo must be
     * encoded before either is called.
     */
    var photoEncode: String? = null
    /**
     * The lateinit fields below throw UninitializedPropertyAccessException if read before
     * assignment; seerRegister reads all of them, userRegister reads displayName and registerType,
     * and checkExistedPhoneNumber reads displayName and email.
     */
    lateinit var name: String
    lateinit var displayName: String
    lateinit var registerType: String
    lateinit var lineId: String
    lateinit var email: String
    lateinit var skillIds: List<Int>
    var userPhoneNumber: String? = null
    var userPhoneNumberToken: String? = null
    /**
     * Assigned only by checkValidPassword once the input passes its checks.
     */
    var password: String? = null
    // Every new value is also published to the observable phone number.
    var seerPhoneNumber: String? = null
        set(value) {
            field = value
            // LiveData.value may only be set on the main thread, so assigning seerPhoneNumber from
            // another thread throws.
            seerPhoneNumberLiveData.value = value
        }
    /**
     * Set only when verifyOTP succeeds; seerRegister reads it, so the OTP must be verified before
     * a seer registers.
     */
    private lateinit var seerPhoneNumberToken: String
    var questionRule: String? = null
    var spacialOccasionQuestionRule: String? = null
    var onlineSchedule: List<OnlineSchedule>? = null
    var introduce: String? = null
    var genderId: Int? = null
    var facebookId: String? = null
    var facebookName: String? = null
    var fbToken: String? = null
    var mainSkillId: Int? = null
    /**
     * Selected avatar id; seerRegister requires a value here (!!), so setAvatarSelected or a
     * direct set through getAvatarSelected must happen first.
     */
    private val avatarId = MutableLiveData<Int>()
    private val seerPhoneNumberLiveData = MutableLiveData<String>()
    /**
     * Rebuilt by setServicesOptions and handed by reference to the seer request.
     */
    private val servicesOption = ArrayList<ServiceOptionsRequest>()

    internal val birthDateHoroLiveData = MutableLiveData<BirthDateHoro?>()

    @Inject
    lateinit var repository: RegisterRepository

    internal var avatarsItem = MutableLiveData<List<AvatarItem>?>()
    internal var enableButton = MutableLiveData<Boolean>()

    /**
     * A null response and any error leave birthDateHoroLiveData unchanged.
     */
    fun getBirthDateHoro(request: GetBirthDateHoroRequest) {
        repository.getBirthDateHoro(request, { response ->
            if (response != null)
                birthDateHoroLiveData.value = response.data
        }, { })
    }

    fun userRegister(countryCode: String?, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        // When this is null, channel and uid are both sent as null.
        val extraParameterForRegister = repository.getExtraParameterForRegister()
        repository.userRegister(
                UserRegisterRequest(
                        displayName,
                        photoEncode!!,
                        birthDate,
                        genderId,
                        registerType,
                        fbToken,
                        "A",
                        extraParameterForRegister?.channel,
                        extraParameterForRegister?.uid,
                        password,
                        userPhoneNumberToken
                ),
                { response ->
                    if (response != null) {
                        // On success response.data must be present, since the access token is read
                        // with !!.
                        if (response.isSuccess) {
                            // The caller is notified before the token update and params fetch
                            // start; both later calls have empty handlers, so their outcome never
                            // reaches the caller.
                            successHandler.invoke()
                            updateDeviceToken(response.data!!.accessToken, AppMode.USER.modeName)
                            registerParamsRepository.getRegisterParams(
                                    GetRegisterParamsRequest(
                                            AppMode.USER.modeName,
                                            response.data.accessToken,
                                            countryCode
                                    ),
                                    {},
                                    {})
                        } else {
                            // A non-success response becomes an ErrorResponse from its code and
                            // description; a null response calls neither handler.
                            errorHandler.invoke(ErrorResponse(response.resCode, response.resDesc))
                        }
                    }
                },
                errorHandler)
    }

    fun seerRegister(successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        repository.seerRegister(
                SeerRegisterRequest(
                        name = name,
                        displayName = displayName,
                        phoneNumberToken = seerPhoneNumberToken,
                        email = email,
                        lineId = lineId,
                        photo = photoEncode!!,
                        avatarId = avatarId.value!!,
                        description = introduce,
                        skillIds = skillIds,
                        serviceOptions = servicesOption,
                        questionRule = questionRule,
                        spacialOccasionQuestionRule = spacialOccasionQuestionRule,
                        onlineSchedule = onlineSchedule?.toMutableList(),
                        registerType = registerType,
                        fbToken = fbToken,
                        phoneNumber = seerPhoneNumber,
                        password = password,
                        mainSkillId = mainSkillId),
                { response ->
                    if (response != null) {
                        // Same handling as userRegister, except register params are not refreshed
                        // afterwards.
                        if (response.isSuccess) {
                            successHandler.invoke()
                            updateDeviceToken(response.data!!.accessToken, AppMode.SEER.modeName)
                        } else {
                            errorHandler.invoke(ErrorResponse(response.resCode, response.resDesc))
                        }
                    }
                },
                errorHandler)
    }

    /**
     * Keeps the original bitmap in photoBitmap and encodes a copy at most 750 px wide.
     */
    fun encodeBitmapPhoto(bitmap: Bitmap): String {
        photoBitmap = bitmap
        var resizeBitmap = bitmap

        //support to 750. If less, will ignore resize photo.
        if (resizeBitmap.width > 750) {
            // Keeps the aspect ratio: 1500x1000 gives 750*1000/1500 = 500, so 750x500; 1000x333
            // gives 249.75, truncated to 249.
            val heightScaleToWidth = (750.0 * resizeBitmap.height) / (resizeBitmap.width * 1.0)
            resizeBitmap = Bitmap.createScaledBitmap(resizeBitmap, 750, heightScaleToWidth.toInt(), true)
        }

        val baos = ByteArrayOutputStream()
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos)
        // Base64.DEFAULT wraps the output with line breaks.
        val encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        photoEncode = encoded
        facebookId = null

        return encoded
    }

    /**
     * An empty list leaves the previous value in place; every converted item starts unselected,
     * and the same LiveData instance is returned each call.
     */
    fun avatarConverter(avatars: List<Avatar>): LiveData<List<AvatarItem>?> {
        if (avatars.isNotEmpty()) {
            avatarsItem.value = avatars.map { AvatarItem(it.id, it.name, it.url, false) }
        }
        return avatarsItem
    }

    /**
     * avatarId is updated even when no list is loaded; when a list exists the id must match one of
     * its items, since first throws otherwise.
     */
    fun setAvatarSelected(id: Int) {
        avatarId.value = id
        val avatarsItemList = avatarsItem.value
        if (avatarsItemList != null && !avatarsItemList.first { it.id == id }.isSelected) {
            // The list is mutated in place and reassigned so observers are notified; if the item
            // was already selected nothing is republished.
            avatarsItemList.forEach { if (it.id == id) it.isSelected = true else it.isSelected = false }
            avatarsItem.value = avatarsItemList
        }
    }

    /**
     * Returns the mutable holder, so callers can set the id directly without updating the list's
     * selection flags.
     */
    fun getAvatarSelected(): MutableLiveData<Int> {
        return avatarId
    }

    fun getPhoneNumber(): LiveData<String> {
        return seerPhoneNumberLiveData
    }

    /**
     * Replaces the previous options; entries without a selected price are dropped, and missing
     * status or call duration defaults to 0.
     */
    fun setServicesOptions(options: List<SeerServiceOptionSelected>) {
        servicesOption.clear()
        options.forEach {
            val servicePriceSelected = it.servicesPriceSelected
            if (servicePriceSelected != null) {
                servicesOption.add(
                        ServiceOptionsRequest(
                                id = it.service.id,
                                price = servicePriceSelected,
                                status = it.servicesStatusSelected ?: 0,
                                limitCallDuration = it.serviceLimitCallDuration ?: 0,
                                acceptCallExtension = it.serviceCallExtension
                        )
                )
            }
        }
    }

    /**
     * Fetches the Firebase token asynchronously; only a successful, non-null token is sent, and
     * failures are ignored.
     */
    private fun updateDeviceToken(accessToken: String, mode: String) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (token != null) repository.updateDeviceToken(UpdateDeviceTokenRequest(accessToken, token, mode))
        }
    }

    /**
     * Null when register params are unavailable or no service has the given id.
     */
    fun getServiceType(serviceId: Int): String? {
        return getRegisterParams()?.services?.find { it.id == serviceId }?.type
    }

    /**
     * seerPhoneNumber must be set, since it is dereferenced with !!.
     */
    fun requestOTP(successHandler: (ApiResponse<JSONArray>?) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        repository.requestOTP(OTPRequest(seerPhoneNumber!!), successHandler, errorHandler)
    }

    /**
     * A null or non-success response calls neither handler, so the caller hears nothing in that
     * case.
     */
    fun verifyOTP(otp: String, successHandler: () -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        repository.verifyOTP(VerifyOTPRequest(seerPhoneNumber!!, otp), { response ->
            if (response != null && response.isSuccess) {
                this.seerPhoneNumberToken = response.data!!.token
                successHandler.invoke()
            }
        }, errorHandler)
    }

    /**
     * The error is a string resource id: "" gives the empty-password error, a 7-character input
     * gives the short-password error, and 8 or more is stored and accepted.
     */
    fun checkValidPassword(password: String, onSuccess: () -> Unit, onError: (Int?) -> Unit) {
        when {
            password.isEmpty() -> onError.invoke(R.string.error_empty_password)
            password.length < 8 -> onError.invoke(R.string.error_shot_password)
            else -> {
                this.password = password
                onSuccess.invoke()
            }
        }
    }

    /**
     * The match is checked first, so two equal empty strings reach the empty-password error.
     */
    fun checkValidConfirmPassword(password: String, confirmPassword: String, onSuccess: () -> Unit, onError: (Int?) -> Unit) {
        when {
            password != confirmPassword -> onError.invoke(R.string.error_password_not_match)
            else -> checkValidPassword(password, onSuccess, onError)
        }
    }

    /**
     * Parses seerPhoneNumber as a number of the given region; a valid one is rewritten in E.164
     * form (plus sign, country code, digits), which also publishes it to the phone number LiveData
     * before the existence check is sent.
     */
    fun checkExistedPhoneNumber(countryNameCode: String, onSuccess: (() -> Unit?)?, onError: (String?) -> Unit) {
        try {
            val number = phoneUtil.parse(seerPhoneNumber, countryNameCode)
            // An invalid number, or one that fails to parse, calls onError.
            if (phoneUtil.isValidNumber(number)) {
                seerPhoneNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
                seerPhoneNumber?.let {
                    repository.checkExistedPhoneNumber(CheckExistedAccountRequest("seer", displayName = displayName, phoneNumber = it, email = email),
                            {
                                onSuccess?.invoke()
                            },
                            {
                                // Only an error that carries an ErrorResponse reaches onError,
                                // with its message.
                                it?.let { errorResponse ->
                                    onError.invoke(errorResponse.message)
                                }
                            })
                }
            } else {
                // A number that parses but is not valid for any region reports null rather than a
                // message.
                onError.invoke(null)
            }
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
            onError.invoke(e.message)
        }
    }

    /**
     * Falls back to the user mode when no mode is cached or stored.
     */
    fun loadRegisterParams(countryCode: String?, successHandler: (response: ApiResponse<RegisterParams>?) -> Unit) {
        registerParamsRepository.getRegisterParams(GetRegisterParamsRequest(mode = getMode()
                ?: AppMode.USER.modeName, accessToken = getAccessToken(), countryCode = countryCode), successHandler, {})
    }

    /**
     * Only a non-null result is cached, so a null from the repository is asked for again on the
     * next call.
     */
    fun getRegisterParams(): RegisterParams? {
        params = params ?: repository.getRegisterParams()
        return params
    }

    private var params: RegisterParams? = null

    /**
     * Same lazy caching as getRegisterParams, but read from registerParamsRepository.
     */
    fun getAccessToken(): String? {
        accessToken = accessToken ?: registerParamsRepository.getAccessToken()
        return accessToken
    }

    private var accessToken: String? = null

    fun getMode(): String? {
        mode = mode ?: registerParamsRepository.getMode()
        return mode
    }

    private var mode: String? = null

    /**
     * Durations come from the cached register params and are null when those are unavailable.
     */
    fun getLimitCallDuration(): List<Int>? = getRegisterParams()?.limitCallDuration

    fun getLimitCallDurationStrings(): List<String> = arrayListOf<String>().apply {
        getLimitCallDuration()?.forEach {
            // Zero maps to a fixed label; other values use integer division by 60, so 90 gives 1
            // and 300 gives 5 before the unit word.
            add("${if (it == 0) "ไม่จำกัด" else "${it / 60} นาที"}")
        }
    }

    /**
     * Reads the local params from registerParamsRepository, not the cached params; true only when
     * call_extension_enable equals 1, and false for null params, a null flag or any other value.
     */
    fun isCallExtensionFeatureEnable(): Boolean {
        val localRegisterParams = registerParamsRepository.getLocalRegisterParams()
        localRegisterParams?.let {
            it.call_extension_enable?.let { callExtensionEnable ->
                if (callExtensionEnable == 1) {
                    return true
                }
            }
        }
        return false
    }

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    /**
     * Shared library singleton used for parsing, validation and formatting.
     */
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
