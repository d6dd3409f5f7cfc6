/*
 * Backs the appointment conversation between a user and a seer. It loads and pages messages, sends
 * new ones, and changes, confirms or cancels appointment times through AppointmentRepository.
 * After each successful change it reloads the first page of messages. The mode from the repository
 * picks the counterpart: "user" talks to seer, any other mode to member. It also keeps a daily
 * quota of distinct seer ids in PreferencesManager, reset once a new calendar day has begun. The
 * injected fields must be populated before any method runs.
 */
package com.ixnorix.ixnorix.user.appointment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateAppointmentRequest
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Appointment
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.Message
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository
import com.ixnorix.ixnorix.user.main.repository.MainRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import java.util.Calendar
import javax.inject.Inject

class AppointmentSeerViewModel : ViewModel() {
    @Inject
    lateinit var repository: AppointmentRepository

    /**
     * Lazy, so the first page is only requested when appointmentMessages is first read. seer or
     * member must already be set by then, or nothing is fetched until a later action reloads.
     */
    private val _appointmentMessages by lazy {
        MutableLiveData<AppointmentMessages?>()
            .also {
                getReceiveId()?.let { id ->
                    getAppointmentMessage(id, null, {}, {})
                }
            }
    }

    val appointmentMessages: LiveData<AppointmentMessages?>
        get() = _appointmentMessages

    /**
     * Holds the appointment from the last first-page load only; loading older pages leaves it
     * unchanged.
     */
    private val appointment = MutableLiveData<Appointment?>()

    val appointmentTime: LiveData<Appointment?>
        get() = appointment

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var seerRepository: SeerProfileRepository

    fun getAccessToken(): String? {
        return repository.accessToken
    }

    fun getMode(): String? {
        return repository.mode
    }

    var maxPrice: Int? = null

    var canChooseTimeAppointment: Boolean = true

    var seer: Seer? = null

    var member: Member? = null

    /**
     * Returns null outside "user" mode or without an access token, so callers must handle a
     * missing LiveData.
     */
    fun getRemainingCoin(): LiveData<Int>? {
        return if (getMode() == "user") {
            getAccessToken()?.let { userRepository.getRemainingCoin(it) }
        } else null
    }

    private var userProfile: LiveData<UserProfile>? = null

    /**
     * Caches the first LiveData from the repository, so every later call returns that same
     * instance for observers.
     */
    fun getLocalUserProfile(): LiveData<UserProfile>? {
        return if (userProfile == null) {
            userRepository.getLocalUserProfile()
                .also { userProfile = it }
        } else {
            userProfile
        }
    }

    private var seerProfile: LiveData<SeerProfile>? = null

    fun getLocalSeerProfile(): LiveData<SeerProfile>? {
        return if (seerProfile == null) {
            seerRepository.getLocalSeerProfile()
                .also { seerProfile = it }
        } else {
            seerProfile
        }
    }

    /**
     * Every request method quietly does nothing, calling neither handler, when there is no access
     * token.
     */
    fun getAppointmentMessage(
        receiverId: Int,
        minMessageId: Int?,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        val accessToken = getAccessToken() ?: return
        val request = GetAppointmentMessageRequest(
            accessToken,
            getMode(),
            receiverId,
            minMessageId
        )
        repository.getAppointmentMessage(
            request,
            {
                it?.let {
                    // The older page is added in place to the list already held, and a new wrapper
                    // is posted so observers are notified. If no list was loaded yet, appointments
                    // becomes null. For example, 20 held messages plus a page of 10 gives one list
                    // of 30.
                    if (minMessageId != null) {
                        // Older page: append to the messages already loaded
                        it.data?.messages?.toMutableList()?.let { messages ->
                            _appointmentMessages.value = AppointmentMessages(
                                appointments = _appointmentMessages.value?.appointments?.apply {
                                    addAll(
                                        messages
                                    )
                                }, isActive = it.data?.appointment?.status
                            )
                        }
                    } else {
                        // A null minMessageId means a fresh first page, which replaces the list
                        // and the current appointment.
                        _appointmentMessages.value = AppointmentMessages(
                            appointments = it.data?.messages?.toMutableList(),
                            isActive = it.data?.appointment?.status
                        )
                        appointment.value = it.data?.appointment
                    }
                }
                // Runs whenever the repository reports success, even when the response body is
                // null.
                successHandler()
            }, errorHandler
        )
    }

    fun updateAppointmentTime(
        appointmentTime: String?,
        seerId: Int?,
        memberId: Int?,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        val accessToken = getAccessToken() ?: return
        val request = UpdateAppointmentRequest(
            accessToken,
            appointmentTime,
            seerId,
            memberId,
            getMode()
        )
        repository.updateAppointmentTime(
            request, {
                // The refresh only happens when the response is non-null, but successHandler still
                // runs either way.
                it?.let {
                    getReceiveId()?.let { id ->
                        getAppointmentMessage(id, null, {}, {})
                    }
                }
                successHandler()
            }, errorHandler
        )
    }

    fun sendAppointmentMessage(
        receiverId: Int,
        message: String,
        successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        // Blank text, such as only spaces, returns before any request and calls no handler.
        if (message.isBlank())
            return
        val accessToken = getAccessToken() ?: return
        val request = SendAppointmentMessageRequest(accessToken, getMode(), receiverId, message)
        repository.sendAppointmentMessage(
            request, {
                // Reloads from the first page so the sent message appears; the reload's own
                // outcome is ignored.
                getAppointmentMessage(receiverId, null, {}, {})
                successHandler()
            }, errorHandler
        )
    }

    fun confirmAppointment(
        isConfirm: Boolean,
        appointmentId: Int, successHandler: () -> Unit,
        errorHandler: (ErrorResponse) -> Unit
    ) {
        val accessToken = getAccessToken() ?: return
        val request = ConfirmAppointmentRequest(isConfirm, appointmentId, accessToken)
        repository.confirmAppointment(request, {
            getReceiveId()?.let { id ->
                getAppointmentMessage(id, null, {}, {})
            }
            successHandler()
        }, errorHandler)
    }

    fun getReceiveId(): Int? {
        return if (getMode() == "user") {
            seer?.id
        } else {
            member?.id
        }
    }

    public fun cancelTimeAppointment() {
        // Cancels the appointment from the last first-page load; without one, nothing is sent.
        val appointmentId = appointmentTime.value?.id ?: return
        val accessToken = getAccessToken() ?: return
        repository.cancelAppointmentTime(
            CancelAppointmentRequest(accessToken, appointmentId, getMode()), {
                getReceiveId()?.let { id ->
                    getAppointmentMessage(id, null, {}, {})
                }
            }, { }
        )
    }

    fun setCanChooseTimeAppointment(remainingCoin: Int) {
        canChooseTimeAppointment = true
    }

    val hasRestrictAppointment
        get() = getLocalUserProfile()?.value?.restrictAppointment != 0
    val hasPurchased
        get() = getLocalUserProfile()?.value?.purchased != 0

    data class AppointmentMessages(val appointments: MutableList<Message>?, val isActive: Int?)

    val appointmentQuota
        get() = repository.appointmentQuotaParams

    private val appointmentQuotaSeerIds: List<Int>
        get() = preferencesManager.getAppointmentQuotaSeerIds()

    /**
     * Requires seer to be set. A seer already recorded today always passes without using more
     * quota.
     */
    fun checkAppointmentQuota(): Boolean {
        val appointmentQuota = this.appointmentQuota
        val appointmentQuotaSeerIds = this.appointmentQuotaSeerIds.toMutableList()
        if (appointmentQuotaSeerIds.contains(seer!!.id)) {
            return true
        }
        // Room left: with quota 3 and stored ids [5, 7], seer 9 is recorded and the result is
        // true. A quota of 0 always refuses a new seer. A full list passes only if the daily reset
        // happens now.
        if (appointmentQuotaSeerIds.size < appointmentQuota) {
            useAppointmentQuota()
            return true
        } else if (appointmentQuota == 0) {
            return false
        } else {
            return isResetAppointmentQuota()
        }
    }

    /**
     * Reads the stored ids again and appends seer's id, so repeated calls can add duplicates.
     */
    private fun useAppointmentQuota() {
        preferencesManager.setAppointmentQuotaSeerIds(
            this.appointmentQuotaSeerIds.toMutableList().apply { add(seer!!.id) }
        )
    }

    // Resets the quota once the calendar day has changed since the last update
    private fun isResetAppointmentQuota(): Boolean {
        val nextMonthCalendar: Calendar =
            Calendar.getInstance().apply { timeInMillis = preferencesManager.getLastUpdateQuotaTimeMillis() }
        val todayCalendar = Calendar.getInstance()
        val isNextDay = todayCalendar.get(Calendar.DAY_OF_MONTH) != nextMonthCalendar.get(Calendar.DAY_OF_MONTH) ||
                todayCalendar.get(Calendar.MONTH) != nextMonthCalendar.get(Calendar.MONTH) ||
                todayCalendar.get(Calendar.YEAR) != nextMonthCalendar.get(Calendar.YEAR)

        // Also requires the current time to be later than the stored one, so a clock moved
        // backwards to another date does not reset.
        val isNextTimeMoreThan = todayCalendar.timeInMillis > nextMonthCalendar.timeInMillis
        if (isNextDay && isNextTimeMoreThan) {
            // The order matters: store the time, clear the list, then record the current seer.
            // This leaves the list holding one id, which counts against the new day's quota.
            preferencesManager.setLastUpdateQuotaTimeMillis(todayCalendar.timeInMillis)
            preferencesManager.resetAppointmentQuotaSeerIds()
            useAppointmentQuota()
            return true
        }

        return false
    }
}
