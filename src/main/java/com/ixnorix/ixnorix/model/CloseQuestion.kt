/*
 * Gson model carrying a single integer active field from JSON.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class CloseQuestion(
        @SerializedName("active")
        val active: Int
)
