/*
 * Implements AppointmentRepository on top of BaseRepository, whose helpers and remoteSource it
 * inherits. The three properties are computed getters that call the inherited local lookups on
 * every read, so nothing is cached here. Every operation builds the matching call on remoteSource
 * from the request. It then passes that call, with the caller's two callbacks unchanged, to the
 * inherited makeRequest, through which results and errors reach the caller.
 */
package com.ixnorix.ixnorix.user.appointment.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentChatRoomRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateAppointmentRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Appointment
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.AppointmentMessage
import com.ixnorix.ixnorix.model.Message
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * The scheduler is a public constructor property, and the Dagger module supplies Schedulers.io()
 * for it.
 */
class AppointmentRepositoryImpl(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager,
        val scheduler: Scheduler
): BaseRepository(localSource, remoteSource, preferences), AppointmentRepository {

    override val mode: String?
        get() = getPrefsMode()

    override val accessToken: String?
        get() = getLocalAccessToken()

    /**
     * Falls back to 10 when getParams() returns null or its appointmentQuota is null, so a stored
     * quota of 5 yields 5 and no stored params yields 10.
     */
    override val appointmentQuotaParams: Int
        get() = getParams()?.appointmentQuota ?: 10

    override fun updateAppointmentTime(request: UpdateAppointmentRequest,
                                       successHandler: (ApiResponse<Appointment>) -> Unit,
                                       errorHandler: (ErrorResponse) -> Unit) {

        makeRequest(remoteSource.updateAppointmentTime(request), successHandler, errorHandler)
    }

    override fun getAppointmentMessage(request: GetAppointmentMessageRequest,
                                       successHandler: (ApiResponse<AppointmentMessage>) -> Unit,
                                       errorHandler: (ErrorResponse) -> Unit) {

        // Reading and sending use separate service calls: sending yields a single Message, while
        // reading yields an AppointmentMessage.
        makeRequest(remoteSource.getAppointmentMessage(request), successHandler, errorHandler)
    }

    override fun sendAppointmentMessage(request: SendAppointmentMessageRequest,
                                        successHandler: (ApiResponse<Message>) -> Unit,
                                        errorHandler: (ErrorResponse) -> Unit) {

        makeRequest(remoteSource.sendAppointmentMessage(request), successHandler, errorHandler)
    }

    override fun confirmAppointment(request: ConfirmAppointmentRequest,
                                    successHandler: (ApiResponse<JSONArray>) -> Unit,
                                    errorHandler: (ErrorResponse) -> Unit) {

        // Confirm, cancel and block share the JSONArray payload type, so one handler shape can
        // serve all three.
        makeRequest(remoteSource.confirmAppointment(request), successHandler, errorHandler)
    }

    override fun getAppointmentChatRoom(request: GetAppointmentChatRoomRequest,
                                        successHandler: (ApiResponse<List<AppointmentChatRoom>>) -> Unit,
                                        errorHandler: (ErrorResponse) -> Unit) {

        // This is the only call whose success payload is a list.
        makeRequest(remoteSource.getAppointmentChatRoom(request), successHandler, errorHandler)
    }

    override fun cancelAppointmentTime(request: CancelAppointmentRequest,
                                       successHandler: (ApiResponse<JSONArray>) -> Unit,
                                       errorHandler: (ErrorResponse) -> Unit) {

        makeRequest(remoteSource.cancelAppointmentTime(request), successHandler, errorHandler)
    }

    override fun blockMember(request: SeerBlockMemberRequest,
                             successHandler: (ApiResponse<JSONArray>) -> Unit,
                             errorHandler: (ErrorResponse) -> Unit) {

        // The interface name blockMember maps to the service's seerBlockMember, so the
        // member-blocking request goes through that endpoint.
        makeRequest(remoteSource.seerBlockMember(request), successHandler, errorHandler)
    }
}
