/*
 * Data-class row for the adapter's confirm-close-question view type, so two rows are equal when
 * the name and active value match.
 */
package com.ixnorix.ixnorix.questionmessage.model

import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

data class ConfirmCloseQuestionItem(
    val seerName: String?,
    val active: Int
) : BaseMultipleRecyclerViewItem(QuestionMessageAdapter.TYPE_CONFIRM_CLOSE_QUESTION) {
    /**
     * The no-argument form gives a null name and active 0.
     */
    constructor() : this(null, 0)
}
