/*
 * Row model for the adapter's receiver-photo view type, holding two URLs, photoUrl and
 * photoMessageUrl, plus the date and name.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class MessageReceiverPhotoItem(
    val photoUrl: String?,
    val photoMessageUrl: String?,
    val createDate: String,
    val name: String?
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_RECEIVER_PHOTO) {
    /**
     * createDate is the only non-null field, and it defaults to an empty string.
     */
    constructor() : this(null, null, "", null)
}
