/*
 * Operations for the seer main screen: marking an alert read with no outcome reported, and
 * updating seer services with success and error callbacks.
 */
package com.ixnorix.ixnorix.seer.main.repository

import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerServiceRequest

interface SeerMainRepository {
    fun readAlert(request: ReadAlertRequest)
    fun updateSeerService(request: UpdateSeerServiceRequest, successHandler: () -> Unit, errorHandler: (ErrorResponse) -> Unit)
}
