/*
 * Holds a seer's profile state for the UI and hands every server and local-storage call to an
 * injected repository, returning results through LiveData or caller-supplied callbacks. The
 * profile LiveData is loaded lazily from local storage on first read of seerProfile or getSeerId,
 * and the rating helpers read that cache without loading it. Document uploads and deletions change
 * the current DocumentApproval object in place and then republish it, so observers of
 * documentApproval see the change without a refetch. Most network actions start only when
 * getAccessToken returns a token; without one they do nothing.
 */
package com.ixnorix.ixnorix.seer.profile.viewmodel

import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.SeerViewModel
import com.ixnorix.ixnorix.SocketIOManager
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerDeleteDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRequestReapproval
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUploadDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ServiceOptionsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.AdditionalDocuments
import com.ixnorix.ixnorix.model.DocumentApproval
import com.ixnorix.ixnorix.model.Rating
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.SeerServiceOptionSelected
import com.ixnorix.ixnorix.model.SeerUploadDocResponse
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository

import java.io.ByteArrayOutputStream

import javax.inject.Inject

class SeerProfileViewModel : SeerViewModel() {

    /**
     * Must be injected before any method that reaches the repository, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: SeerProfileRepository

    /**
     * Null until the seerProfile getter or getSeerId loads it. getVote, maxVote, getSeerRating and
     * canUploadSeerPhoto read it without loading, so before that load they return their defaults.
     */
    private var seerProfileData : LiveData<SeerProfile>? = null

    /**
     * Holds 0 or 1, flipped by setNotificationMessage. updateSetting compares it with the stored
     * notiMessage to decide whether to send.
     */
    internal val notificationMessage: MutableLiveData<Int> = MutableLiveData()
    internal val active: MutableLiveData<Int> = MutableLiveData()
    /**
     * Exposed read-only through documentApproval. Upload and delete callbacks change the object it
     * holds and post it again.
     */
    internal val documentApprovalData: MutableLiveData<DocumentApproval> = MutableLiveData()
    /**
     * A plain field with no observers. It keeps whatever approval the UI last passed to
     * setShowedDocumentApproval.
     */
    private var showedDocumentApproval : DocumentApproval? = null

    var webViewMode: String? = null
    var photoEncode: String? = null
    var avatarId: Int? = null

    val documentApproval: LiveData<DocumentApproval>
        get() = documentApprovalData

    /**
     * Computed on the first maxVote call and never refreshed, so later profile changes do not
     * update it.
     */
    private var maxVote: Float? = null


    /**
     * After the fetch completes, the fetched profile's id is used to reload its comments. Without
     * a token no request is made.
     */
    fun getSeerProfileFromServer() {
        getAccessToken()?.let { accessToken ->
            repository.getSeerProfileFromServer(
                UserRequest(accessToken = accessToken),
                onCompleted = { seerProfile ->
                    reLoadSeerComments(seerProfile.id)
                }
            )
        }
    }

    var seerProfile: LiveData<SeerProfile>
        get() {
            // Loads the local profile once and reuses it. The setter can replace it.
            if (seerProfileData == null)
                seerProfileData = repository.getLocalSeerProfile()
            return seerProfileData!!
        }
        set(profile) {
            this.seerProfileData = profile
        }

    /**
     * Sends only when the toggle differs from the stored setting. For example, stored 1 and toggle
     * 0 sends 0, while equal values return early. A profile with no value does nothing.
     */
    fun updateSetting(successHandler: (ApiResponse<SeerProfile>) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        seerProfile.value?.let { seerProfile ->
            if (seerProfile.notiMessage == notificationMessage.value)
                return
            repository.updateSeerProfile(request = UpdateSeerProfileRequest(seerProfile.accessToken, notificationMessage.value), successHandler = successHandler, errorHandler = errorHandler)
        }
    }

    fun updateSeerProfile(seerProfileRequest: UpdateSeerProfileRequest, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        repository.updateSeerProfile(seerProfileRequest, { successHandler() }, { errorHandler(it) })
    }

    /**
     * Uses the same lazy load as the seerProfile getter. Returns -1 while the LiveData has no
     * value yet.
     */
    fun getSeerId(): Int {
        if (seerProfileData == null)
            seerProfileData = repository.getLocalSeerProfile()
        return seerProfileData?.value?.id?: -1
    }

    /**
     * A star with no entry in summaryRating, or a profile that is not loaded, gives 0.0f.
     */
    fun getVote(star: Int): Float {
        val vote = seerProfileData?.value?.rating?.summaryRating?.find { it.star == star }?.vote?.toFloat()
        return vote?: 0.0f
    }

    fun maxVote(): Float {
        if (maxVote == null) {
            // maxOrNull ranks whole summaryRating entries by their own ordering, and the vote of
            // the top-ranked entry is used.
            val temp = seerProfileData?.value?.rating?.summaryRating?.maxOrNull()?.vote?.toFloat()
            // A missing value is cached as 0.0f too, so later calls return 0.0f without looking
            // again.
            maxVote = if (temp != null) temp else 0.0f
        }
        return maxVote!!
    }

    fun setNotificationMessage() {
        // Only 0 becomes 1. Both 1 and an unset value become 0.
        notificationMessage.value = if (notificationMessage.value == 0) 1 else 0
    }

    fun getAvatarUrl(avatarId: Int): String? {
        // Null when the avatar params are absent or no entry has a matching id.
        return getAvatarsParams()?.find { it.id == avatarId }?.url
    }

    fun encodeBitmapPhoto(bitmap: Bitmap) {
        // Wider images are scaled to 750 wide with the aspect ratio kept. For example, 1500x1000
        // gives a ratio of 1000*750/1500.0 = 500.0, so the result is 750x500. Narrower images pass
        // through unscaled.
        val widthLimit = 750
        val scale: Bitmap = if (bitmap.width > widthLimit) {
            val ratio = bitmap.height * widthLimit / bitmap.width.toDouble()
            Bitmap.createScaledBitmap(bitmap, widthLimit, ratio.toInt(), true)
        } else {
            bitmap
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        scale.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        val b = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the encoded text. The result is also kept in
        // photoEncode for later reads.
        photoEncode = Base64.encodeToString(b, Base64.DEFAULT)
        photoEncode?.let {
            updateSeerPhoto(it)
        }
    }

    private fun updateSeerPhoto(photoEncode: String) {
        // Skips silently when there is no token or no loaded profile. The current profile object
        // is passed along with the upload request.
        if (getAccessToken() != null && seerProfile.value!=null)
            repository.updateSeerPhoto(UploadPhotoRequest(getAccessToken()!!, photoEncode), seerProfile.value!!)
    }

    /**
     * Options with no selected price are left out. A missing status or call-duration limit is sent
     * as 0.
     */
    fun getServicesOptions(seerServiceOptionSelected: List<SeerServiceOptionSelected>): List<ServiceOptionsRequest> {
        val servicesOptions = ArrayList<ServiceOptionsRequest>()
        for (option in seerServiceOptionSelected) {
            if (option.servicesPriceSelected != null) {
                servicesOptions.add(ServiceOptionsRequest(
                        id = option.service.id,
                        price = option.servicesPriceSelected!!.toInt(),
                        status = option.servicesStatusSelected?: 0,
                        limitCallDuration = (option.serviceLimitCallDuration)?: 0,
                        acceptCallExtension = option.serviceCallExtension
                ))
            }
        }
        return servicesOptions
    }

    fun seerLogout() {
        // The socket is closed before the repository clears the session.
        SocketIOManager.seerCloseSocket()
        repository.logout()
    }

    fun seerDeleteAccount(successHandler: () -> Unit) {
        getAccessToken()?.let { accessToken ->
            SocketIOManager.seerCloseSocket()
            // Closes the socket, then requests deletion with mode "seer". Only a success callback
            // is passed, so a failure does not reach the caller.
            repository.deleteAccount(request = DeleteAccountRequest(accessToken = accessToken, mode = "seer"), { successHandler() })
        }
    }

    fun isAllowSeerDeleteAccount(): Boolean {
        // True only when the flag is exactly 1. Absent params or an absent flag give false.
        val remoteConfig = getRegisterParams()?.allowSeerDeleteAccount!=null && getRegisterParams()?.allowSeerDeleteAccount==1
        return remoteConfig
    }

    fun hasMainPhoto(): Boolean {
        if (seerProfile.value == null)
            return false
        // Any photo in the list counts. An empty list means there is no main photo.
        val hasMainPhoto = seerProfile.value!!.photos.isNotEmpty()
        return hasMainPhoto
    }

    fun getLimitCallDuration(): List<Int>? {
        return getRegisterParams()?.limitCallDuration
    }

    /**
     * Builds one label per configured duration, in the same order. Integer division drops the
     * remainder, so 90 becomes 1 followed by the unit label.
     */
    fun getLimitCallDurationStrings(): List<String> {
        val strings = ArrayList<String>()
        getLimitCallDuration()?.forEach {
            // 0 means no limit; other values are seconds shown as minutes
            val text = if (it == 0)
                "\u0e44\u0e21\u0e48\u0e08\u0e33\u0e01\u0e31\u0e14"
            else
                "${(it / 60)} \u0e19\u0e32\u0e17\u0e35"
            strings.add(text)
        }
        return strings
    }

    /**
     * Errors are ignored. On success the caller gets back the commentId it passed in.
     */
    fun replyComment(commentId: Int, reply: String, successHandler: (commentId: Int) -> Unit) {
        getAccessToken()?.let { accessToken ->
            repository.replyComment(
                    SeerUpdateCommentRequest(accessToken, commentId = commentId, seerReply = reply),
                    { successHandler(commentId) },
                    { }
            )
        }
    }

    fun isTipEnable(): Boolean {
        // Reads the local register params directly. Absent params give false.
        return registerParamsRepository.getLocalRegisterParams()?.tipEnable == 1
    }

    fun getSeerRating(): Rating? {
        return seerProfileData?.value?.rating
    }

    fun canUploadSeerPhoto(): Boolean {
        return seerProfileData?.value?.canUploadSeerPhoto == 1

    }

    fun getSeerPhotoCountCanChange(): Int {
        // Gives 0 when the local register params are absent. The same fallback applies to the
        // minimum-days value below.
        return registerParamsRepository.getLocalRegisterParams()?.seerChangePhotoQuota?: 0
    }

    fun getSeerChangePhotoMinimumDays(): Int {
        return registerParamsRepository.getLocalRegisterParams()?.seerChangePhotoMinimumDays?: 0
    }

    fun isCallExtensionFeatureEnable(): Boolean {
        return registerParamsRepository.getLocalRegisterParams()?.call_extension_enable == 1
    }

    fun sendEmailConfirmation(email: String, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        getAccessToken()?.let { accessToken ->
            repository.sendEmailConfirmation(
                    SendEmailConfirmationRequest(accessToken, email),
                    { successHandler() },
                    { errorHandler(it) }
            )
        }
    }

    /**
     * The image is resized by CameraUtils to fit within 1200 by 1200 and sent as base64 JPEG at
     * quality 75. Without a token nothing is uploaded.
     */
    fun uploadDocument(mode: String, bitmap: Bitmap, successHandler: (data: SeerUploadDocResponse?) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        getAccessToken()?.let { accessToken ->
            val scale = CameraUtils.resizeImage(bitmap, 1200f, 1200f)
            val byteArrayOutputStream = ByteArrayOutputStream()
            scale.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
            val b = byteArrayOutputStream.toByteArray()
            val photoEncode = Base64.encodeToString(b, Base64.DEFAULT)
            repository.uploadDocument(
                    SeerUploadDocRequest(accessToken, mode = mode, image = photoEncode),
                    {
                        // The caller is told first, possibly with null data, and only then is the
                        // local approval state patched.
                        successHandler(it?.data)
                        // Local state is patched only when the response carries an image URL and
                        // documentApprovalData already holds a value.
                        it?.data?.imageUrl?.let { _ ->
                            documentApprovalData.value?.let { documentApproval ->
                                when (mode) {
                                    FILE_UPLOAD_MODE_ADDITIONAL -> {
                                        val list = ArrayList<AdditionalDocuments>()
                                        // Builds a new list from the existing entries plus the new
                                        // one and assigns it, so the field gets a new list instead
                                        // of being changed in place.
                                        if (!documentApproval.additionalDocument.isNullOrEmpty()) {
                                            list.addAll(documentApproval.additionalDocument!!)
                                            list.add(AdditionalDocuments(id = it.data!!.id, url = it.data!!.imageUrl))
                                            documentApproval.additionalDocument = list
                                        } else {
                                            documentApproval.additionalDocument = mutableListOf(
                                                AdditionalDocuments(id = it.data!!.id, url = it.data!!.imageUrl)
                                            )
                                        }
                                    }
                                    // ID card and bank book each hold a single URL, so a new
                                    // upload overwrites the previous one.
                                    FILE_UPLOAD_MODE_ID_CARD -> {
                                        documentApproval.idCardUrl = it.data!!.imageUrl
                                    }
                                    FILE_UPLOAD_MODE_BOOK_BANK -> {
                                        documentApproval.bankAccountUrl = it.data!!.imageUrl
                                    }
                                }
                                // postValue republishes the same, now changed object, and it can
                                // be called from any thread.
                                documentApprovalData.postValue(documentApproval)
                            }
                        }
                    },
                    { errorHandler(it) }
            )
        }
    }

    /**
     * Statuses 0 and 2 count as still uploading documents. A profile with no value gives false.
     */
    fun isSeerInUploadFileProgress(): Boolean {
        if (seerProfile.value != null) {
            if (seerProfile.value!!.status == 0 || seerProfile.value!!.status == 2)
                return true
        }
        return false
    }

    fun deleteUploadedDocument(deleteMode: String, id: Int) {
        getAccessToken()?.let { accessToken ->
            repository.deleteDocument(
                    SeerDeleteDocRequest(accessToken, id = id),
                    {
                        // Only the additional mode removes a local entry. Other modes repost the
                        // object unchanged. Delete errors are ignored.
                        documentApprovalData.value?.let {
                            if (deleteMode == FILE_UPLOAD_MODE_ADDITIONAL) {
                                // additionalDocument must be non-null when an additional document
                                // is deleted. A missing id leaves the list as it was.
                                val temp = it.additionalDocument!!.toMutableList()
                                temp.find { doc -> doc.id == id }?.let { doc -> temp.remove(doc) }
                                it.additionalDocument = temp
                            }
                            documentApprovalData.postValue(it)
                        }
                    },
                    { }
            )
        }
    }

    fun sendReApprovalRequest(successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        getAccessToken()?.let { accessToken ->
            repository.sendReapprovalRequest(
                    SeerRequestReapproval(accessToken),
                    { successHandler() },
                    { errorHandler(it) }
            )
        }
    }

    fun updateLineId(lineId: String, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        getAccessToken()?.let { accessToken ->
            repository.updateSeerProfile(
                    UpdateSeerProfileRequest(accessToken, lineId = lineId),
                    { successHandler() },
                    { errorHandler(it) }
            )
        }
    }

    companion object {
        /**
         * These values are sent as the upload mode and matched again in the upload and delete
         * callbacks.
         */
        const val FILE_UPLOAD_MODE_BOOK_BANK = "bank_account"
        const val FILE_UPLOAD_MODE_ID_CARD = "id_card"
        const val FILE_UPLOAD_MODE_ADDITIONAL = "additional"
    }

    /**
     * Stores the approval without posting it to any observer.
     */
    fun setShowedDocumentApproval(documentApproval: DocumentApproval?) {
        showedDocumentApproval = documentApproval
    }

    fun getShowedDocumentApproval(): DocumentApproval? {
        return showedDocumentApproval
    }
}
