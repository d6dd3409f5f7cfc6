/*
 * Shows the prompt asking the user to confirm closing a question. Assigning confirmClosedItem
 * redraws the row. When active is 1, only a "question closed" title appears; any other value shows
 * the seer's close request with accept and ignore buttons. A button click first updates the row
 * itself, then reports the choice through the optional callback: true for accept and false for
 * ignore.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderConfirmCloseQuestionBinding
import com.ixnorix.ixnorix.questionmessage.model.ConfirmCloseQuestionItem
import kotlin.properties.Delegates

class ConfirmCloseQuestionViewHolder(
        binding: ViewholderConfirmCloseQuestionBinding,
        onConfirmClosedQuestion: ((Boolean) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    private val tvTitle: TextView = binding.tvCloseQuestionRequestTitle
    private val tvTitle2: TextView = binding.tvCloseQuestionRequestTitle2
    private val boxButton: LinearLayout = binding.boxButton
    private val acceptButton: Button = binding.acceptButton
    private val ignoreButton: Button = binding.ignoreButton
    private val tvMsg: TextView = binding.tvCloseQuestionMsg

    /**
     * Delegates.observable runs this block on every assignment but not for the default value, so
     * the row stays as inflated until the adapter assigns an item. Each assignment replaces both
     * click listeners.
     */
    var confirmClosedItem: ConfirmCloseQuestionItem by Delegates.observable(ConfirmCloseQuestionItem()) { _, _, item ->
        if (item.active == 1) {
            questionClosed()
        } else {
            // Any active value other than 1, including 0 or negative values, is treated as a
            // pending request.
            requestCloseQuestion(item.seerName)
        }

        acceptButton.setOnClickListener {
            questionClosed()
            onConfirmClosedQuestion?.invoke(true)
        }

        ignoreButton.setOnClickListener {
            // Only the inner views are hidden. The itemView itself stays attached and visible in
            // the list.
            hideItemView()
            onConfirmClosedQuestion?.invoke(false)
        }
    }

    private fun hideItemView() {
        tvTitle.visibility = View.GONE
        tvTitle2.visibility = View.GONE
        tvMsg.visibility = View.GONE
        boxButton.visibility = View.GONE
    }

    private fun questionClosed() {
        tvTitle.text = itemView.context.getString(R.string.question_closed)
        tvTitle.visibility = View.VISIBLE
        tvTitle2.visibility = View.GONE
        tvMsg.visibility = View.GONE
        boxButton.visibility = View.GONE
    }

    private fun requestCloseQuestion(seerName: String?) {
        // A null name falls back to a generic title string, so the prompt always has a subject.
        val seerNameToShow = seerName ?: itemView.context.getString(R.string.seer_close_question_title)
        // The format joins the two parts with one space. For example, the name "N" gives "N "
        // followed by the request text.
        val formattedSeerTitle = String.format(
                "%s %s",
                seerNameToShow,
                itemView.context.getString(R.string.seer_close_question_request)
        )

        tvTitle.text = formattedSeerTitle
        tvTitle.visibility = View.VISIBLE
        tvTitle2.visibility = View.VISIBLE
        tvMsg.visibility = View.VISIBLE
        boxButton.visibility = View.VISIBLE
    }
}
