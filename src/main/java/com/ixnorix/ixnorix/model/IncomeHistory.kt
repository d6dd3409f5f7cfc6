/*
 * Describes one income-history entry that Gson parses from JSON and that IncomeHistoryAdapter
 * shows as a list row. Passing IncomeHistoryAdapter.TYPE_HISTORY to BaseMultipleRecyclerViewItem
 * gives every instance that view type, so the adapter can choose the history row layout.
 */
package com.ixnorix.ixnorix.model

import com.ixnorix.ixnorix.seer.income.view.IncomeHistoryAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.google.gson.annotations.SerializedName

/**
 * Prices and amounts stay strings exactly as received, and fields that only some entry types fill,
 * such as question, duration and call dates, are nullable.
 */
data class IncomeHistory(
    @SerializedName("member")
    val member: Member,
    @SerializedName("id")
    val id: Int,
    @SerializedName("deducted_price")
    val deductedPrice: String,
    @SerializedName("close_date")
    val closeDate: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("question")
    val question: Question?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("coin_amount")
    val coinAmount: String,
    @SerializedName("full_price")
    val fullPrice: String,
    @SerializedName("live_type")
    val liveType: String?,
    @SerializedName("service_title")
    val serviceTitle: String?,
    @SerializedName("call_start_date")
    val callStartDate: String?,
    @SerializedName("call_end_date")
    val callEndDate: String?,
    @SerializedName("paid")
    val paid: Int?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("description")
    val description: String?
): BaseMultipleRecyclerViewItem(IncomeHistoryAdapter.TYPE_HISTORY){

    /**
     * Builds a placeholder with an empty Member, id 0, empty strings for the required text and
     * null for every optional field; Gson can also create instances through it.
     */
    constructor():this(Member(),0,"","","",null,null,"","",null,null,null,null,null,null,null)
}
