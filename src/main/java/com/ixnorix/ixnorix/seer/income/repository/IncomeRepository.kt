/*
 * Declares the income screen's data operations: two read-only properties for locally stored
 * session data, and five remote calls that report their outcome through callbacks rather than
 * return values. Each call takes a request model and two handlers. The success handler receives an
 * ApiResponse wrapping the typed payload, and the error handler receives an ErrorResponse. Exactly
 * one of the two is expected to fire per call.
 */
package com.ixnorix.ixnorix.seer.income.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetIncomeHistoryRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendReportIncomeEmailRequest
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.model.RegisterParams
import org.json.JSONArray

interface IncomeRepository {

    /**
     * Nullable, so callers must handle the case where no token is available.
     */
    val accessToken: String?

    fun getIncomeSummary(request: GetIncomeHistoryRequest,
                         successHandler: (ApiResponse<IncomeSummary>) -> Unit,
                         errorHandler: (ErrorResponse) -> Unit)

    /**
     * Takes the same request type as getIncomeSummary, so one request object can drive both the
     * summary and the list.
     */
    fun getIncomeHistory(request: GetIncomeHistoryRequest,
                         successHandler: (ApiResponse<List<IncomeHistory>>) -> Unit,
                         errorHandler: (ErrorResponse) -> Unit)

    /**
     * Nullable like accessToken, so callers must check it before reading any fields.
     */
    val registerParams: RegisterParams?

    fun blockMember(request: SeerBlockMemberRequest,
                    successHandler: (ApiResponse<JSONArray>) -> Unit,
                    errorHandler: (ErrorResponse) -> Unit)

    /**
     * Block, unblock and report calls all deliver a raw JSONArray, which leaves any parsing to the
     * caller.
     */
    fun unBlockMember(request: SeerUnBlockMemberRequest,
                      successHandler: (ApiResponse<JSONArray>) -> Unit,
                      errorHandler: (ErrorResponse) -> Unit)

    fun sendReportIncome(request: SendReportIncomeEmailRequest,
                       successHandler: (ApiResponse<JSONArray>) -> Unit,
                       errorHandler: (ErrorResponse) -> Unit)
}
