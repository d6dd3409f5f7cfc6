/*
 * Row model for the adapter's seer-reply-countdown view type, holding a nullable active value and
 * the reclaim time and creation date as raw strings.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class SeerReplyCountdownItem(
    val active: Int?,
    val timeToReclaimCoin: String?,
    val createdDate: String?
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_SEER_REPLY_COUNTDOWN) {
    /**
     * Only active gets a value, 0; both strings default to null.
     */
    constructor() : this(0, null, null)
}
