/*
 * Row model for the adapter's sender-photo view type, pairing photoUrl with photoMessageUrl plus
 * the date and read state.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class MessageSenderPhotoItem(
    val photoUrl: String?,
    val photoMessageUrl: String?,
    val createDate: String,
    val isRead: Boolean
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_SENDER_PHOTO) {
    /**
     * Defaults to unread with null URLs and an empty date. Unlike MessageSenderItem, isRead here
     * has no default.
     */
    constructor() : this(null, null, "", false)
}
