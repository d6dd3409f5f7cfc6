/*
 * Gson model for a call-end response, whose timeout flag may be null.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class CallEndResult(
        @SerializedName("is_complete_time_out")
        val isCompleteTimeOut: Boolean?
)
