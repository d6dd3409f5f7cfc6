/*
 * Renders the history screen as one RecyclerView with four row kinds. Each item in questions
 * carries its own viewType. getItemViewType reports it, onCreateViewHolder turns it into an
 * inflated binding and a matching holder, and onBindViewHolder casts the item and hands it to that
 * holder. The click listeners are read only when a holder is created, so they must be set before
 * rows are first shown. Replacing questions triggers a full refresh.
 */
package com.ixnorix.ixnorix.user.history.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderEmptyBinding
import com.ixnorix.ixnorix.databinding.ViewholderHistoryQuestionBinding
import com.ixnorix.ixnorix.databinding.ViewholderHistoryTitleBinding
import com.ixnorix.ixnorix.databinding.ViewholderQuestionPendingBinding
import com.ixnorix.ixnorix.user.history.model.HistoryTitleItem
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.user.history.model.QuestionPendingItem
import com.ixnorix.ixnorix.user.history.view.holder.HistoryTitleViewHolder
import com.ixnorix.ixnorix.user.history.view.holder.QuestionHistoryViewHolder
import com.ixnorix.ixnorix.user.history.view.holder.QuestionPendingViewHolder
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem
import com.ixnorix.ixnorix.util.EmptyViewHolder

import kotlin.properties.Delegates

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These codes must match the viewType each item class passes to
         * BaseMultipleRecyclerViewItem, because the casts in onBindViewHolder rely on that
         * pairing.
         */
        const val TYPE_EMPTY = 0
        const val TYPE_TITLE = 1
        const val TYPE_QUESTION_HISTORY = 2
        const val TYPE_QUESTION_PENDING = 3
    }

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. Changing a var inside
     * an existing item, such as remainingQuestion, does not trigger a refresh.
     */
    var questions by Delegates.observable(listOf<BaseMultipleRecyclerViewItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Listeners are copied into holders when the holders are created, so reassigning one later
     * reaches only holders created afterwards. A null listener is passed through as it is.
     */
    var onQuestionClickListener: ((QuestionHistoryItem) -> Unit)? = null
    var onNewQuestionClickListener: ((QuestionPendingItem) -> Unit)? = null
    var onFreeLiveClickListener: ((Int) -> Unit)? = null
    var onReviewSeerClickListener: ((QuestionHistoryItem) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]

        // If a row's item is of a different class than its holder expects, the cast throws
        // ClassCastException. A holder type not listed here is left unbound.
        when (holder) {
            is HistoryTitleViewHolder -> holder.title = question as HistoryTitleItem
            is QuestionHistoryViewHolder -> holder.question = question as QuestionHistoryItem
            is QuestionPendingViewHolder -> holder.questionPending = question as QuestionPendingItem
            is EmptyViewHolder -> holder.emptyItem = question as EmptyItem
        }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun getItemViewType(position: Int): Int {
        return questions[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType outside 0 to 3 throws a plain Throwable instead of returning a holder.
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ViewholderHistoryTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )

                HistoryTitleViewHolder(binding)
            }

            TYPE_QUESTION_HISTORY -> {
                val binding = ViewholderHistoryQuestionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )

                QuestionHistoryViewHolder(binding, onQuestionClickListener,onReviewSeerClickListener)
            }

            TYPE_QUESTION_PENDING -> {
                val binding = ViewholderQuestionPendingBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )

                QuestionPendingViewHolder(binding, onNewQuestionClickListener,onFreeLiveClickListener)
            }

            TYPE_EMPTY -> {
                val binding = ViewholderEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),parent,false
                )

                EmptyViewHolder(binding)
            }

            else -> throw Throwable("NullPointerException: View Type $viewType doesn't match with any existing order detail type")
        }

    }
}
