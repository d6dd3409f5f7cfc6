/*
 * Maps the referral page's JSON texts, which are a title, a description, three steps, the rules
 * and a share message. Only shareMessage is a non-nullable String.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class ReferralPageInfo(
        @SerializedName("total_rewarded_coins") val totalRewardedCoins: Int = 0,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val desc: String?,
        @SerializedName("step1") val step1: String?,
        @SerializedName("step2") val step2: String?,
        @SerializedName("step3") val step3: String?,
        @SerializedName("rule_title") val ruleTitle: String?,
        @SerializedName("rule_description") val ruleDesc: String?,
        @SerializedName("share_message") val shareMessage: String)
