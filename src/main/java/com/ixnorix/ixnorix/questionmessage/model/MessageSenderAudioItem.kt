/*
 * Row model for the adapter's sender-audio view type. Unlike the receiver audio row, it carries an
 * isRead flag instead of a name.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class MessageSenderAudioItem(
    val photoUrl: String?,
    val timeDuration: String?,
    val audioUrl: String?,
    val createDate: String,
    val isRead: Boolean
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_SENDER_AUDIO) {
    /**
     * Defaults to unread, with a null URL and duration and an empty date.
     */
    constructor() : this(null, null, null, "", false)
}
