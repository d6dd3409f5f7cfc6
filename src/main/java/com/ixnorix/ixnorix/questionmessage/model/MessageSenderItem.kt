/*
 * Row model for the adapter's plain sender view type, with text, photo URL, creation date and read
 * state.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

/**
 * isRead defaults to false, so three-argument calls build an unread row.
 */
class MessageSenderItem(
    val photoUrl: String?,
    val message: String?,
    val createDate: String,
    val isRead: Boolean = false
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_SENDER) {
    /**
     * The no-argument form gives an empty message and date with a null photo.
     */
    constructor() : this(null, "", "", false)
}
