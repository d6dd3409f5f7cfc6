/*
 * Implements the number-prediction repository on top of BaseRepository. The network methods pass a
 * service call and both handlers to makeRequest. The quota methods read and write a counter kept
 * in PreferencesManager, refilling it to the daily free amount once the stored redeem time has
 * passed.
 */
package com.ixnorix.ixnorix.user.number_prediction.repository

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberSeersListRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.NumberPredictionResult
import com.ixnorix.ixnorix.model.Seer
import java.util.Calendar

internal class NumberPredictionRepositoryImpl(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager
) : BaseRepository(localSource, remoteSource, preferences), NumberPredictionRepository {
    /**
     * Delegates to the token stored locally by BaseRepository.
     */
    override fun getAccessToken() = getLocalAccessToken()

    override fun getPrediction(
        request: GetCheckNumberPredictionRequest,
        successHandler: (ApiResponse<NumberPredictionResult>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    ) {
        // The service builds the call, and makeRequest runs it and routes the result to one of the
        // two handlers.
        makeRequest(
            remoteSource.getCheckNumberPrediction(request),
            successHandler, errorHandler
        )
    }

    override fun getCheckNumberSeersList(
        request: GetCheckNumberSeersListRequest,
        successHandler: (ApiResponse<List<Seer>>?) -> Unit,
        errorHandler: (ErrorResponse?) -> Unit
    ) {
        makeRequest(
            remoteSource.getCheckNumberSeersList(request),
            successHandler, errorHandler
        )
    }

    override fun hasNumberPredictionQuota(): Boolean {
        // Both values are epoch milliseconds; for example, if nextRedeem is 1000 and now is 1500,
        // the refill below runs.
        val now = Calendar.getInstance().timeInMillis
        val nextRedeem = preferences.nextNumberPredictionQuotaRedeemTimeMilli
        // Refill the free quota once the redeem time has passed
        if (now > nextRedeem) {
            // Falls back to 999 when registerParams or its quota field is null.
            val max = preferences.registerParams?.checkPhoneNumberDailyFreeQuota ?: 999
            preferences.numberPredictionQuota = max
        }
        // True only if at least one prediction is left after any refill.
        return preferences.numberPredictionQuota > 0
    }

    override fun useNumberPredictionQuota() {
        // Writes to the same preference that hasNumberPredictionQuota reads, so a count of 1
        // becomes 0 and the next check returns false unless the redeem time has passed.
        preferences.numberPredictionQuota -= 1
    }
}
