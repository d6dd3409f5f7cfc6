/*
 * Generic envelope that Gson fills from a server reply: a status code and description, an optional
 * typed payload, and optional alerts and notices.
 */
package com.ixnorix.ixnorix.core.networking

import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.AlertNotice
import com.ixnorix.ixnorix.model.CoinAlert
import com.ixnorix.ixnorix.model.LevelUpAlert
import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("res_code")
    val resCode: Int,
    @SerializedName("res_desc")
    val resDesc: String,
    @SerializedName("data")
    val data: T?,
    @SerializedName("alert")
    val alert: Alert?,
    @SerializedName("coin_alert")
    val coinAlert: CoinAlert?,
    @SerializedName("level_up_alert")
    val levelUpAlert: LevelUpAlert?,
    @SerializedName("alert_notices")
    val alertNotices: List<AlertNotice>?
) {
    /**
     * Only code 1 counts as success; any other code fails, even if data is non-null.
     */
    val isSuccess: Boolean
        get() = resCode == 1
}
