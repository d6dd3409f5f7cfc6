/*
 * Row model for the adapter's receiver-audio view type, holding nullable photo, duration, audio
 * URL and name strings.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class MessageReceiverAudioItem(
    val photoUrl: String?,
    val timeDuration: String?,
    val audioUrl: String?,
    val createDate: String,
    val name: String?
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_RECEIVER_AUDIO) {
    /**
     * Only createDate is non-null, so the no-argument form fills it with an empty string.
     */
    constructor() : this(null, null, null, "", null)
}
