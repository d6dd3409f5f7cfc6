/*
 * Row model for the adapter's reclaim-coin-question view type, carrying refunded and active codes,
 * avgReplySecond with its color level, the reclaim time and coinAmount.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class ReclaimCoinQuestionItem(
    val refunded: Int?,
    val active: Int?,
    val avgReplySecond: Int,
    val avgReplyColorLevel: Int?,
    val timeToReclaimCoin: String?,
    val coinAmount: Int
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_RECLAIM_COIN_QUESTION) {
    /**
     * The no-argument form uses 0 for each integer field, an empty reclaim time and a null color
     * level.
     */
    constructor() : this(0, 0, 0, null, "", 0)
}
