/*
 * Row model for the adapter's plain receiver view type, carrying message text, photo URL, name and
 * creation date.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class MessageReceiverItem(
    val photoUrl: String?,
    val message: String?,
    val createDate: String,
    val name: String?
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_RECEIVER) {
    /**
     * The no-argument form gives an empty message rather than null, while photo and name stay
     * null.
     */
    constructor() : this(null, "", "", null)
}
