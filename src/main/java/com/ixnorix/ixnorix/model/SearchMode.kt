/*
 * Holds one Gson-mapped search mode with a mutable isSelected flag, the only field that can
 * change.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchMode(
    @SerializedName("mode") val mode: String,
    @SerializedName("title") val title: String,
    @SerializedName("skill_group_id") val skillGroupId: Int?,
    @SerializedName("url") val url: String,
    @Expose var isSelected: Boolean
){
    /**
     * No-argument default: mode "all", no skill group, empty url, unselected.
     */
    constructor():this("all", "หมอทั้งหมด", null, "", false)
}
