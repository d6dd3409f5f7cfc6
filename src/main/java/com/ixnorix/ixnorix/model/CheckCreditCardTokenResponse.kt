/*
 * Gson model holding the integer has_cc_token field from a server response.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class CheckCreditCardTokenResponse(
        @SerializedName("has_cc_token")
        val hasCCToken: Int
)
