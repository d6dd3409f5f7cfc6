/*
 * Contract for number-prediction data: an access token, a paired check and consume of a free
 * quota, and two network calls whose results arrive through success and error callbacks.
 */
package com.ixnorix.ixnorix.user.number_prediction.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberSeersListRequest
import com.ixnorix.ixnorix.model.NumberPredictionResult
import com.ixnorix.ixnorix.model.Seer

interface NumberPredictionRepository {
    fun getAccessToken(): String?
    fun hasNumberPredictionQuota(): Boolean
    /**
     * Spends one unit of the quota; hasNumberPredictionQuota may refill it first.
     */
    fun useNumberPredictionQuota()
    /**
     * Both handlers receive nullable values, so callers must handle a null response or error.
     */
    fun getPrediction(
        request: GetCheckNumberPredictionRequest,
        successHandler: (ApiResponse<NumberPredictionResult>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    )

    fun getCheckNumberSeersList(
        request: GetCheckNumberSeersListRequest,
        successHandler: (ApiResponse<List<Seer>>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    )
}
