/*
 * Implements SeerMainRepository by building RxJava Singles from the remote service, subscribing
 * them on the injected scheduler, and handing them with callbacks to the inherited singleRequest.
 * readAlert ignores both outcomes. updateSeerService passes the returned data to the local
 * ParamsDao before calling the caller's success handler, so the local write is requested before
 * callers react. Errors reach the caller unchanged.
 */
package com.ixnorix.ixnorix.seer.main.repository

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerServiceRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager

import io.reactivex.Scheduler

class SeerMainRepositoryImpl(remoteSource: IxnoRixService,
                             val scheduler: Scheduler,
                             localSource: ParamsDao,
                             preferences: PreferencesManager): BaseRepository(localSource, remoteSource, preferences), SeerMainRepository {

    override fun readAlert(request: ReadAlertRequest) {
        val single = remoteSource.readAlert(request).subscribeOn(scheduler)
        // Empty handlers: both the result and any failure are dropped.
        singleRequest(single, {}, {})
    }

    override fun updateSeerService(request: UpdateSeerServiceRequest, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit) {
        val single = remoteSource.updateSeerServices(request).subscribeOn(scheduler)
        // When the response or its data is null, nothing is written locally, but success still
        // fires.
        singleRequest(requestCall = single, successHandler = {
            it?.data?.apply {
                localSource.updateSeerService(this)
            }
            successHandler.invoke()
        }, errorHandler = {
            errorHandler.invoke(it)
        })
    }
}
