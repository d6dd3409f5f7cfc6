/*
 * Loads history on top of BaseRepository, which supplies the stored token, the remote service and
 * the request helper. The single-request path passes the caller's callbacks to makeRequest. The
 * combined path builds three Observables: one for pending seers and two history queries that
 * differ only in a 1 or 0 argument. It then zips them into one PendingAndHistory. Each source
 * subscribes on a new thread and delivers on the Android main thread.
 */
package com.ixnorix.ixnorix.user.history.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetPendingSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetQuestionAndLiveHistoryRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.QuestionAndLive
import com.ixnorix.ixnorix.user.history.data.PendingAndHistory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryRepositoryImpl constructor(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager) : BaseRepository(localSource, remoteSource, preferences), HistoryRepository {
    override fun getAccessToken(): String? {
        return getLocalAccessToken()
    }

    override fun getHistory(request: GetQuestionAndLiveHistoryRequest, successHandler: (ApiResponse<List<QuestionAndLive>>) -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        // Results arrive through the two callbacks rather than a return value, and makeRequest
        // comes from BaseRepository.
        makeRequest(remoteSource.getHistory(request), successHandler, errorHandler)
    }

    override fun getPendingAndHistory(accessToken: String): Observable<PendingAndHistory> {
        val pendingObservable = remoteSource.getPendingSeersObservable(
                GetPendingSeerRequest(
                        accessToken = accessToken
                )
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        // The second argument, 1 here and 0 below, is the only difference between the ongoing and
        // done queries. The zip maps this one to questionAndLive and the 0 query to
        // inActiveQuestionAndLive.
        val onGoingObservable: Observable<ApiResponse<List<QuestionAndLive>>> = remoteSource.getHistoryObservable(
                GetQuestionAndLiveHistoryRequest(
                        accessToken = accessToken,
                        1,
                        null
                )
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        val doneObservable: Observable<ApiResponse<List<QuestionAndLive>>> = remoteSource.getHistoryObservable(
                GetQuestionAndLiveHistoryRequest(
                        accessToken = accessToken,
                        0,
                        null
                )
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        // zip builds the result only after all three sources have each emitted. An error from any
        // one source ends the stream with that error and produces no PendingAndHistory.
        return Observable.zip(
                pendingObservable,
                onGoingObservable,
                doneObservable
        ) { pending, questionAndLive, inActiveQuestionAndLive: ApiResponse<List<QuestionAndLive>> ->
            return@zip PendingAndHistory(
                    pending = pending,
                    questionAndLive = questionAndLive,
                    inActiveQuestionAndLive = inActiveQuestionAndLive
            )
        }
    }

}
