/*
 * Gson body holding an access token plus start and end dates, both plain strings with no format
 * check in this class.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SendReportIncomeEmailRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String
)
