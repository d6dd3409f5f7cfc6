/*
 * Gson model of a payment tab with its icon, name and pay type, an optional order that may be
 * null, and a list of CoinTypes.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class PaymentTab(
    @SerializedName("tab_icon")
    val tabIcon: String,
    @SerializedName("tab_name")
    val tabName: String,
    @SerializedName("pay_type")
    val payType: String,
    @SerializedName("tab_order")
    val tabOrder: Int?,
    @SerializedName("coin_types")
    val coinTypes: List<CoinTypes>
)
