package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

/**
 * Base-class number 2. The no-arg form gives an empty message and createDate, but a null photoUrl
 * and name.
 */
class MessageReceiverItem(
    val photoUrl: String?,
    val message: String?,
    val createDate: String,
    val name: String?
) : BaseMultipleRecyclerViewItem(2) {
    constructor() : this(null, "", "", null)
}
