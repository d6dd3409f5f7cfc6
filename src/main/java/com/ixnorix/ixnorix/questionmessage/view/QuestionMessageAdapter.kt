/*
 * Shows a question's message thread in a RecyclerView, where each entry of dataItems is one row
 * whose kind is picked by its viewType. Assigning dataItems redraws the whole list. RecyclerView
 * then asks getItemViewType for each position, builds a matching holder in onCreateViewHolder, and
 * fills it in onBindViewHolder by casting the item to the model class paired with that holder. The
 * callback properties are handed to the close-question, confirm and reclaim holders when those
 * holders are created, so they should be set before the list is first shown.
 */
package com.ixnorix.ixnorix.questionmessage.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderCloseQuestionBinding
import com.ixnorix.ixnorix.databinding.ViewholderConfirmCloseQuestionBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverAudioBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverPhotoBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderAudioBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderBinding
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderPhotoBinding
import com.ixnorix.ixnorix.databinding.ViewholderReclaimCoinQuestionBinding
import com.ixnorix.ixnorix.databinding.ViewholderSeerReplyCountdownBinding
import com.ixnorix.ixnorix.questionmessage.model.ConfirmCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.ReclaimCoinQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerReplyCountdownItem
import com.ixnorix.ixnorix.questionmessage.view.holder.ConfirmCloseQuestionViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageReceiverAudioViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageReceiverPhotoViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageReceiverViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageSenderAudioViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageSenderPhotoViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.MessageSenderViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.ReclaimCoinQuestionViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.SeerCloseQuestionViewHolder
import com.ixnorix.ixnorix.questionmessage.view.holder.SeerReplyCountdownViewHolder
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

import kotlin.properties.Delegates

class QuestionMessageAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, even when the new list equals the old one, so
     * all rows are rebound and no item animations run. Changes must come by assigning a new list,
     * because the delegate only sees reassignment, not edits inside the list it holds.
     */
    var dataItems: List<BaseMultipleRecyclerViewItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Read in onCreateViewHolder and passed, along with onCancelCloseQuestion, to each
     * SeerCloseQuestionViewHolder as it is built. Setting it after that holder exists does not
     * reach the holder. The listener receives a function that itself takes a nullable Int.
     */
    var onClosedQuestion: (((Int?) -> Unit) -> Unit)? = null

    /**
     * Passed to ConfirmCloseQuestionViewHolder at creation, so the same timing rule as
     * onClosedQuestion applies.
     */
    var onConfirmClosedQuestion: ((Boolean) -> Unit)? = null

    /**
     * Passed to ReclaimCoinQuestionViewHolder at creation; the listener receives a function with
     * no arguments.
     */
    var onReclaimCoin: ((() -> Unit) -> Unit)? = null

    var onCancelCloseQuestion: (((Int?) -> Unit) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView supplies a position from 0 until getItemCount, so this index is in range
        // while dataItems has not been replaced mid-layout.
        val item = dataItems[position]

        // The holder was built from this item's viewType, so each cast below succeeds only if
        // every item reports the TYPE_ constant paired with its own class. For example, a
        // MessageSenderItem whose viewType is 2 gets a MessageReceiverViewHolder, and the cast
        // throws ClassCastException. Each of the ten holder classes made in onCreateViewHolder has
        // a branch here.
        when (holder) {
            is MessageSenderViewHolder -> {
                holder.senderMessage = item as MessageSenderItem
            }
            is MessageReceiverViewHolder -> {
                holder.receiverMessage = item as MessageReceiverItem
            }
            is MessageReceiverAudioViewHolder -> {
                holder.receiverMessage = item as MessageReceiverAudioItem
            }
            is MessageSenderAudioViewHolder -> {
                holder.senderMessage = item as MessageSenderAudioItem
            }
            is MessageSenderPhotoViewHolder -> {
                holder.senderMessage = item as MessageSenderPhotoItem
            }
            is MessageReceiverPhotoViewHolder -> {
                holder.receiverMessage = item as MessageReceiverPhotoItem
            }
            is SeerCloseQuestionViewHolder -> {
                holder.closeQuestionItem = item as SeerCloseQuestionItem
            }
            is ConfirmCloseQuestionViewHolder -> {
                holder.confirmClosedItem = item as ConfirmCloseQuestionItem
            }
            is ReclaimCoinQuestionViewHolder -> {
                holder.reclaimCoinItem = item as ReclaimCoinQuestionItem
            }
            is SeerReplyCountdownViewHolder -> {
                holder.seerReplyCountdownItem = item as SeerReplyCountdownItem
            }
        }
    }

    override fun getItemCount(): Int = dataItems.size

    /**
     * This value drives onCreateViewHolder, and RecyclerView only reuses a holder for rows with
     * the same value, so a sender row (1) is never bound into a receiver holder (2).
     */
    override fun getItemViewType(position: Int): Int =
        dataItems[position].viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context. Every branch passes false for
        // attachToParent because RecyclerView adds the row view itself.
        val inflater = LayoutInflater.from(parent.context)

        // Any viewType not among the ten constants, such as 0 or 11, falls to the else branch and
        // throws, which aborts the layout pass.
        return when (viewType) {
            TYPE_SENDER -> {
                val binding = ViewholderMessageSenderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                MessageSenderViewHolder(binding)
            }

            TYPE_RECEIVER -> {
                val binding = ViewholderMessageReceiverBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                MessageReceiverViewHolder(binding)
            }

            TYPE_CLOSE_QUESTION -> {
                // Both close callbacks are read at this moment; if either is still null, the
                // holder receives null.
                SeerCloseQuestionViewHolder(
                    ViewholderCloseQuestionBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onClosedQuestion,
                    onCancelCloseQuestion
                )
            }
            TYPE_CONFIRM_CLOSE_QUESTION -> {
                // onConfirmClosedQuestion is read now; a later reassignment is not seen by this
                // holder.
                ConfirmCloseQuestionViewHolder(
                    ViewholderConfirmCloseQuestionBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), onConfirmClosedQuestion
                )
            }
            TYPE_RECLAIM_COIN_QUESTION -> {
                // onReclaimCoin is read now, with the same timing rule as the other callbacks.
                ReclaimCoinQuestionViewHolder(
                    ViewholderReclaimCoinQuestionBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), onReclaimCoin
                )
            }
            TYPE_SEER_REPLY_COUNTDOWN -> {
                // The countdown holder gets only its binding, with no callback, so all its content
                // comes from the item set in onBindViewHolder.
                SeerReplyCountdownViewHolder(
                    ViewholderSeerReplyCountdownBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            TYPE_SENDER_AUDIO -> {
                // Audio holders also receive the adapter itself, unlike the other kinds.
                MessageSenderAudioViewHolder(
                    ViewholderMessageSenderAudioBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    this
                )
            }
            TYPE_RECEIVER_AUDIO -> {
                MessageReceiverAudioViewHolder(
                    ViewholderMessageReceiverAudioBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    this
                )
            }
            TYPE_SENDER_PHOTO -> {
                // Photo holders get only the binding; their content comes from the item assigned
                // in onBindViewHolder.
                MessageSenderPhotoViewHolder(
                    ViewholderMessageSenderPhotoBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            TYPE_RECEIVER_PHOTO -> {
                MessageReceiverPhotoViewHolder(
                    ViewholderMessageReceiverPhotoBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else ->{ throw  Throwable("NullPointerException: View Type $viewType doesn't match with any existing order detail type")}
        }
    }

    /**
     * These values are the shared contract between the model items' viewType and this adapter.
     * They must stay distinct, because getItemViewType and onCreateViewHolder choose the row kind
     * by them alone.
     */
    companion object {
        const val TYPE_SENDER = 1
        const val TYPE_RECEIVER = 2
        const val TYPE_CLOSE_QUESTION = 3
        const val TYPE_CONFIRM_CLOSE_QUESTION = 4
        const val TYPE_RECLAIM_COIN_QUESTION = 5
        const val TYPE_SEER_REPLY_COUNTDOWN = 6
        const val TYPE_SENDER_AUDIO = 7
        const val TYPE_RECEIVER_AUDIO = 8
        const val TYPE_SENDER_PHOTO = 9
        const val TYPE_RECEIVER_PHOTO = 10
    }
}
