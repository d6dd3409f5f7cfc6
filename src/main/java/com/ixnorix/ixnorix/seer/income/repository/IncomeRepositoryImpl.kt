/*
 * Implements IncomeRepository on top of BaseRepository, which receives the DAO, remote service and
 * preferences from this constructor and exposes remoteSource, makeRequest and the local readers
 * used here. Every network method follows the same two steps: build an observable from the
 * service, then pass it to makeRequest. Subscription, threading and error mapping therefore all
 * live in BaseRepository. The two properties are computed getters that read local storage on every
 * access instead of holding a value.
 */
package com.ixnorix.ixnorix.seer.income.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetIncomeHistoryRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendReportIncomeEmailRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.model.RegisterParams
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * Each method picks the matching IxnoRixService call and hands the observable, with the caller's
 * handlers, to BaseRepository.makeRequest. No result is cached here.
 */
class IncomeRepositoryImpl(remoteSource: IxnoRixService,
                           private val scheduler: Scheduler,
                           localSource: ParamsDao,
                           preferences: PreferencesManager
) : BaseRepository(localSource, remoteSource, preferences), IncomeRepository {

    /**
     * Passes the caller's handlers through untouched. The thread they run on is decided by
     * makeRequest, not here.
     */
    override fun getIncomeSummary(request: GetIncomeHistoryRequest,
                                  successHandler: (ApiResponse<IncomeSummary>) -> Unit,
                                  errorHandler: (ErrorResponse) -> Unit) {

        val observable = remoteSource.getIncomeSummary(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    override fun getIncomeHistory(request: GetIncomeHistoryRequest,
                                  successHandler: (ApiResponse<List<IncomeHistory>>) -> Unit,
                                  errorHandler: (ErrorResponse) -> Unit) {

        val observable = remoteSource.getIncomeHistory(request)
        makeRequest(observable, successHandler, errorHandler)
    }

    /**
     * This is a custom getter with no backing field, so each access asks BaseRepository again. A
     * token saved later is seen on the next read.
     */
    override val accessToken: String? get() = getLocalAccessToken()

    /**
     * Also computed on each access through getParams, and a null result passes straight through to
     * the caller.
     */
    override val registerParams: RegisterParams? get() = getParams()

    override fun blockMember(request: SeerBlockMemberRequest,
                             successHandler: (ApiResponse<JSONArray>) -> Unit,
                             errorHandler: (ErrorResponse) -> Unit) {
        // The service methods carry a seer prefix that the interface methods drop. The request
        // objects are forwarded without conversion.
        val observable = remoteSource.seerBlockMember(request)

        makeRequest(observable, successHandler, errorHandler)
    }

    override fun unBlockMember(request: SeerUnBlockMemberRequest,
                               successHandler: (ApiResponse<JSONArray>) -> Unit,
                               errorHandler: (ErrorResponse) -> Unit) {
        val observable = remoteSource.seerUnBlockMember(request)

        makeRequest(observable, successHandler, errorHandler)
    }

    override fun sendReportIncome(request: SendReportIncomeEmailRequest,
                                successHandler: (ApiResponse<JSONArray>) -> Unit,
                                errorHandler: (ErrorResponse) -> Unit) {

        // The interface calls this sendReportIncome, while the service call is
        // sendReportIncomeEmail. The result arrives as a JSONArray, the same as block and unblock.
        val observable = remoteSource.sendReportIncomeEmail(request)
        makeRequest(observable, successHandler, errorHandler)
    }


}
