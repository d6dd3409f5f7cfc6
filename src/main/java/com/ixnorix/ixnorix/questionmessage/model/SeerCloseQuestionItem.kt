package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

/**
 * Base-class number 3. The no-arg form sets questionActive to 0.
 */
class SeerCloseQuestionItem(
    val questionActive: Int
) : BaseMultipleRecyclerViewItem(3) {
    constructor() : this(0)
}
