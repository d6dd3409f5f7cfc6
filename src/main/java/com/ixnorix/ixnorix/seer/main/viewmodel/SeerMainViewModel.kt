/*
 * Holds the seer home screen's state and forwards its actions to three injected repositories,
 * attaching the access token from SeerViewModel to each request. Video call token requests store
 * the returned token and record value in public fields before calling back, so a screen can read
 * them later. The local profile LiveData and the active service list are looked up once and then
 * served from private caches. Most actions do nothing when no access token is available, but the
 * two token requests require one.
 */
package com.ixnorix.ixnorix.seer.main.viewmodel

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.SeerViewModel
import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerService
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerServiceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Agreement
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.ServiceParams
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.seer.main.repository.SeerMainRepository
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import javax.inject.Inject

class SeerMainViewModel : SeerViewModel() {

    @Inject
    lateinit var repository: SeerMainRepository

    @Inject
    lateinit var videoCallRepository: VideoCallRepository

    @Inject
    lateinit var seerProfileRepository: SeerProfileRepository

    var transaction: Transaction? = null
    /**
     * Set only by a successful Twilio or Zoom token request, whichever finished last; reading it
     * before either has succeeded throws UninitializedPropertyAccessException.
     */
    lateinit var videoCallToken: String
    /**
     * Holds the record value from the latest token response and stays 0 until one arrives.
     */
    var record: Int = 0
    var isOnline: Boolean = false

    /**
     * Caches the filtered service list; a null result is not stored, so the next call looks it up
     * again.
     */
    private var servicesParams: List<ServiceParams>? = null
    private var localAccessToken: String? = null
    private var seerProfile: LiveData<SeerProfile>? = null

    /**
     * Re-reads the token on every call and overwrites the field, so the value returned always
     * comes from getAccessToken at call time.
     */
    fun getLocalAccessToken(): String? {
        localAccessToken = getAccessToken()

        return localAccessToken
    }

    // Cached after the first lookup
    val localSeerProfile: LiveData<SeerProfile> get() =
        seerProfile ?: seerProfileRepository.getLocalSeerProfile().also { seerProfile = it }

    /**
     * Without an access token no request is made and onCompleted never runs.
     */
    fun getSeerProfileFromServer(onCompleted: ((SeerProfile) -> Unit)?) {
        getAccessToken()?.let {
            seerProfileRepository.getSeerProfileFromServer(UserRequest(it), onCompleted)
        }
    }

    fun getTwilioToken(
        mode: String,
        transactionId: String,
        successHandler: (String) -> Unit,
        errorHandler: () -> Unit
    ) {
        // The !! makes a missing access token throw NullPointerException before any request is
        // made, so callers must already be logged in. A null response calls neither handler, and a
        // response without data throws inside the callback.
        videoCallRepository.getTwilioAccessToken(
            GetTwilioAccessTokenRequest(
                accessToken = getAccessToken()!!,
                mode = mode,
                callTransactionId = transactionId
            ),
            { response ->
                response?.let {
                    // Token and record are stored before successHandler runs, so the handler can
                    // already read videoCallToken and record.
                    videoCallToken = it.data!!.twilioAccessToken
                    record = it.data.record
                    successHandler.invoke(it.data.twilioAccessToken)
                }
            },
            {
                errorHandler.invoke()
            }
        )
    }

    fun getZoomToken(
        mode: String,
        transactionId: String,
        successHandler: (String) -> Unit,
        errorHandler: () -> Unit
    ) {
        // Mirrors getTwilioToken, including the same null handling, but reads zoomToken from the
        // response.
        videoCallRepository.getZoomToken(
            GetZoomTokenRequest(
                accessToken = getAccessToken()!!,
                mode = mode,
                callTransactionId = transactionId
            ),
            { response ->
                response?.let {
                    videoCallToken = it.data!!.zoomToken
                    record = it.data.record
                    successHandler.invoke(it.data.zoomToken)
                }
            },
            {
                errorHandler.invoke()
            }
        )
    }

    fun readAlert(id: Int) {
        // Fire-and-forget: there is no callback, and nothing is sent without a token.
        getAccessToken()?.let {
            repository.readAlert(
                ReadAlertRequest(
                    accessToken = it,
                    id = id,
                    mode = AppMode.SEER.modeName
                )
            )
        }
    }

    fun acceptAgreements(agreements: List<Agreement>, onCompleted: (() -> Unit)?) {
        getAccessToken()?.let {
            // Only the agreement ids are sent, tagged with the seer mode name.
            seerProfileRepository.acceptAgreements(
                AcceptAgreementsRequest(
                    it,
                    agreements.map { agreement -> agreement.id },
                    AppMode.SEER.modeName
                ), onCompleted
            )
        }
    }

    // Only active services (status 1), cached after the first lookup
    fun getServicesParams(): List<ServiceParams>? =
        servicesParams ?: getRegisterParams()?.services?.filter { it.status == 1 }.also { servicesParams = it }

    fun updateSeerService(
        serviceOptions: List<UpdateSeerService>,
        successHandler: () -> Unit,
        failureHandler: () -> Unit
    ) {
        getAccessToken()?.let {
            // With no access token neither handler runs; the failure lambda drops the repository's
            // error value and only signals failureHandler.
            repository.updateSeerService(
                UpdateSeerServiceRequest(
                    accessToken = it,
                    serviceOptions = serviceOptions
                ), successHandler,
                { failureHandler.invoke() }
            )
        }
    }
}
