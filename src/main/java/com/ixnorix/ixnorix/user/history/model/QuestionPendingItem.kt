/*
 * Holds one pending-question row for the history list. It tags itself with the pending view type
 * so that HistoryAdapter builds a QuestionPendingViewHolder for it.
 */
package com.ixnorix.ixnorix.user.history.model

import com.ixnorix.ixnorix.user.history.view.HistoryAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

data class QuestionPendingItem(
        val id: Int,
        val seerPhoto: String?,
        val seerName: String,
        var remainingQuestion: Int,
        val type: String,
        val pendingMemberSeerLiveId: Int?,
        val isTrial: Int?,
        val serviceId: Int?,
        val serviceTitle: String?
) : BaseMultipleRecyclerViewItem(HistoryAdapter.TYPE_QUESTION_PENDING) {
    /**
     * Gives zeros, empty strings and nulls, except that isTrial is set to 0.
     */
    constructor() : this(0, null, "", 0, "",null,0,null,null)
}
