/*
 * Row model for one question entry in the history list, tagged
 * HistoryAdapter.TYPE_QUESTION_HISTORY for the adapter.
 */
package com.ixnorix.ixnorix.user.history.model

import com.ixnorix.ixnorix.user.history.view.HistoryAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

data class QuestionHistoryItem(
    val id: Int?,
    val callTransactionId: Int?,
    val seerPhoto: String?,
    val seerName: String,
    val question: String?,

    var lastMessageDate: String?,
    var lastMessage: String?,
    var unreadCount: Int?,
    var voted: Int?,
    val refunded: Int?,
    val active: Int,
    val createdDate: String?,

    val type: String?,
    val duration: Int?,
    val serviceTitle: String?
) : BaseMultipleRecyclerViewItem(HistoryAdapter.TYPE_QUESTION_HISTORY) {
    /**
     * The no-arg constructor gives empty strings for seerName, question, type and serviceTitle,
     * zero for voted, refunded and active, and null for the rest.
     */
    constructor() : this(
        null, null, null, "", "",
        null, null, null, 0, 0, 0, null, "", null, ""
    )
}
