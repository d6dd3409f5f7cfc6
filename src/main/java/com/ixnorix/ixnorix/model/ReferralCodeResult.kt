/*
 * Holds the JSON result of checking a referral code.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class ReferralCodeResult(
        @SerializedName("is_valid") val isCodeValid: Int,
        @SerializedName("description") val description: String,
        @SerializedName("code_owner_id") val codeOwnerId: Int) {

    /**
     * Only exactly 1 counts as valid, so 0, 2 or any other value gives false.
     */
    fun isValidCode(): Boolean {
        return isCodeValid == 1
    }
}
