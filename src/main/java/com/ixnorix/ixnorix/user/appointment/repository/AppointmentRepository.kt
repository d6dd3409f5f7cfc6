/*
 * Declares the appointment operations that callers depend on: three read-only values plus seven
 * calls, each taking a request model, a success callback and an error callback. The methods return
 * Unit, so results arrive only through those callbacks. The success callback gets an ApiResponse
 * typed to the payload, and the error callback gets an ErrorResponse.
 */
package com.ixnorix.ixnorix.user.appointment.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentChatRoomRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateAppointmentRequest
import com.ixnorix.ixnorix.model.Appointment
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.AppointmentMessage
import com.ixnorix.ixnorix.model.Message
import org.json.JSONArray

/**
 * Confirm, cancel and block all return a raw JSONArray payload, while the other calls get typed
 * models, so callers of those three must read the JSON themselves.
 */
interface AppointmentRepository {

    /**
     * mode and accessToken are nullable, so callers must handle the absent case;
     * appointmentQuotaParams is a plain Int, which leaves any default to the implementation.
     */
    val mode: String?

    val accessToken: String?

    val appointmentQuotaParams: Int

    // update appointment time
    fun updateAppointmentTime(request: UpdateAppointmentRequest,
                              successHandler: (ApiResponse<Appointment>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    // get appointment message
    fun getAppointmentMessage(request: GetAppointmentMessageRequest,
                              successHandler: (ApiResponse<AppointmentMessage>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    // send appointment message
    fun sendAppointmentMessage(request: SendAppointmentMessageRequest,
                               successHandler: (ApiResponse<Message>) -> Unit,
                               errorHandler: (ErrorResponse) -> Unit)

    // confirm appointment
    fun confirmAppointment(request: ConfirmAppointmentRequest,
                           successHandler: (ApiResponse<JSONArray>) -> Unit,
                           errorHandler: (ErrorResponse) -> Unit)

    // get appointment chat room
    fun getAppointmentChatRoom(request: GetAppointmentChatRoomRequest,
                               successHandler: (ApiResponse<List<AppointmentChatRoom>>) -> Unit,
                               errorHandler: (ErrorResponse) -> Unit)

    // cancel appointment time
    fun cancelAppointmentTime(request: CancelAppointmentRequest,
                              successHandler: (ApiResponse<JSONArray>) -> Unit,
                              errorHandler: (ErrorResponse) -> Unit)

    // block member
    fun blockMember(request: SeerBlockMemberRequest,
                    successHandler: (ApiResponse<JSONArray>) -> Unit,
                    errorHandler: (ErrorResponse) -> Unit)
}
