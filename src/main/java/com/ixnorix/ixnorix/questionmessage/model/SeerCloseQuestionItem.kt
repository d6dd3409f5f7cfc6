/*
 * Row model for the adapter's close-question view type, holding only an integer questionActive
 * value.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

class SeerCloseQuestionItem(
    val questionActive: Int
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_CLOSE_QUESTION) {
    /**
     * Defaults questionActive to 0.
     */
    constructor() : this(0)
}
