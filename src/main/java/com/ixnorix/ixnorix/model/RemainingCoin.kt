/*
 * Wraps the single remaining_coin count from a JSON response as an Int.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class RemainingCoin(
        @SerializedName("remaining_coin") val remainingCoin: Int) {
}
