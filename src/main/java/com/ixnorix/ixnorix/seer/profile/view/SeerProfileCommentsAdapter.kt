/*
 * Shows a seer's profile comments in a RecyclerView, with null list entries drawn as loading rows.
 * Assigning `comments` sends change notifications, and each real comment is then bound by setting
 * `SeerCommentsViewHolder.comment`, whose observer fills every view. The host sets `blurReview`,
 * `seerReplyEnable` and `currentEditingCommentIndex` on the adapter, and the holder reads them
 * only at bind time, so a change shows only after the row is rebound. Clicks in a row go back to
 * the host through the four nullable listener properties, each receiving the row's adapter
 * position.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateAgo
import com.ixnorix.ixnorix.core.extension.setBlurCircleImage
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderLoadingBinding
import com.ixnorix.ixnorix.databinding.ViewholderSeerCommentsBinding
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.util.customview.LoadingViewHolder
import kotlin.properties.Delegates

class SeerProfileCommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The TYPE constants are the RecyclerView view types. The public DISPLAY_MODE constants choose
     * which reply views `showSeerReply` makes visible.
     */
    companion object {
        private const val TYPE_ITEMS = 0
        private const val TYPE_LOADING = 1

        const val DISPLAY_MODE_NO_SEER_REPLY = 0
        const val DISPLAY_MODE_SHOW_SEER_REPLY = 1
        const val DISPLAY_MODE_EDITING_SEER_REPLY = 2
        const val DISPLAY_MODE_HIDE_SEER_REPLY = 3
    }

    /**
     * The arguments are the adapter position and the reply EditText. The edit listener also gets
     * the comment id, and the submit listener gets the position, the id and the typed text.
     */
    var onReplyCommentClickListener: ((Int, View) -> Unit)? = null
    var onEditCommentClickListener: ((Int, Int, View) -> Unit)? = null
    var onSubmitReplyClickListener: ((Int, Int, String) -> Unit)? = null
    var onCancelEditCommentClickListener: ((Int) -> Unit)? = null

    /**
     * Parsed as an Int on each bind: 1 gives a blurred circular photo, and any other number gives
     * a plain circular one.
     */
    var blurReview : String = "0"
    /**
     * Only the value 1 shows the reply area. Every other value binds with
     * DISPLAY_MODE_HIDE_SEER_REPLY.
     */
    var seerReplyEnable : Int = 0
    /**
     * Compared against each holder's absoluteAdapterPosition during binding. The row that matches
     * opens in edit mode, and -1 normally matches no row.
     */
    var currentEditingCommentIndex: Int = -1

    // when set true will notify list
    var shouldNotifyDataSetChanged : Boolean = true
    /**
     * Null entries are loading rows. With shouldNotifyDataSetChanged false, only items from the
     * old last index onward are refreshed: that row changes, and the rest are inserted or removed.
     * For example, going from 10 to 21 items changes position 9 and inserts 11 items at 10. The
     * flag goes back to true once the new list no longer ends in a loading null.
     */
    var comments : List<Comment?> by Delegates.observable(arrayListOf()) { _, oldValue, newValue ->
        if (shouldNotifyDataSetChanged) {
            notifyDataSetChanged()
        } else {
            // maxOf keeps the start at 0 when the old list is empty. For example, going from 0 to
            // 5 items changes 0 rows and inserts 5 at position 0.
            val start = maxOf(oldValue.lastIndex, 0)
            notifyItemRangeChanged(start, minOf(oldValue.size, newValue.size) - start)
            if (newValue.size > oldValue.size) notifyItemRangeInserted(oldValue.size, newValue.size - oldValue.size)
            else notifyItemRangeRemoved(newValue.size, oldValue.size - newValue.size)

            // set shouldNotify to true when update view
            if (newValue.isEmpty() || newValue.last() != null) {
                shouldNotifyDataSetChanged = true
            }
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * A null entry gets TYPE_LOADING, so each position's type follows its entry in the current
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (comments[position] != null) TYPE_ITEMS else TYPE_LOADING
    }

    /**
     * Any view type other than the two declared ones throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_ITEMS -> {
                val binding =
                    ViewholderSeerCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SeerCommentsViewHolder(binding)
            }
            TYPE_LOADING -> {
                val binding =
                    ViewholderLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid View Type")
        }
    }

    /**
     * Loading holders need no binding. Every assignment to `holder.comment` runs the full bind,
     * even when the same object is assigned again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SeerCommentsViewHolder -> {
                comments[position]?.let {
                    holder.comment = it
                }
            }
        }
    }

    /**
     * Declared as an inner class so binding can read the adapter's flags, listeners and
     * display-mode settings directly.
     */
    inner class SeerCommentsViewHolder(
        binding: ViewholderSeerCommentsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val ivCommentPhoto = binding.ivCommentPhoto
        val tvCommentName = binding.tvCommentName
        val tvCommentDescription = binding.tvCommentDescription
        val commentRatingBar = binding.commentRatingBar
        val tvCommentDate = binding.tvCommentDate
        val ivCommentType = binding.ivCommentType
        val tvCommentType = binding.tvCommentType
        val ivReplyComment = binding.ivReplyComment

        private val layoutSeerEditComment = binding.layoutSeerEditComment
        val edtSeerComment = binding.edtSeerComment
        val tvSubmitComment = binding.tvSubmitComment
        val tvCancelEditComment = binding.tvCancelEditComment

        private val layoutSeerReplyComment = binding.layoutSeerComment
        val ivSeerEditComment = binding.ivSeerEditComment
        private val tvSeerComment = binding.tvSeerComment

        val flTag = binding.flTag
        var imageUrl: String? = null

        /**
         * The observer runs only on assignment, so the placeholder `Comment()` is never drawn.
         * Every view is set on each assignment because recycled holders still show the previous
         * comment.
         */
        var comment: Comment by Delegates.observable(Comment()) { _, _, newComment ->
            ivCommentType.setImageResource(0)
            tvCommentType.text = ""

            imageUrl = newComment.imageSmallUrl

            // a non-numeric blurReview leaves the photo untouched
            when (blurReview.toIntOrNull()) {
                null -> {}
                1 -> ivCommentPhoto.setBlurCircleImage(imageUrl)
                else -> ivCommentPhoto.setCircleImage(imageUrl)
            }

            tvCommentName.text = newComment.name

            if (newComment.comment.isNullOrBlank()) {
                tvCommentDescription.visibility = View.GONE
            } else {
                tvCommentDescription.visibility = View.VISIBLE
                tvCommentDescription.text = newComment.comment
            }

            // Setting numStars to the rating means the bar shows exactly that many stars, all
            // full. For example, a rating of 4 draws four filled stars.
            commentRatingBar.numStars = newComment.rating
            commentRatingBar.rating = newComment.rating.toFloat()

            when (newComment.type) {
                ServiceType.LIVE.value -> {
                    ivCommentType.setImageResource(R.drawable.vector_live_white_grey_bg)
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_live)
                }
                ServiceType.TRIAL.value -> {
                    ivCommentType.setImageResource(R.drawable.ic_trial_white_grey)
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_trial)
                }
                ServiceType.QUESTION.value -> {
                    ivCommentType.setImageResource(R.drawable.vector_question_grey)
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_question)
                }
                ServiceType.SPECIAL_OCCASION.value -> {
                    ivCommentType.setImageResource(R.drawable.profile_service_occasion)
                    tvCommentType.text =
                        itemView.context.getString(R.string.seer_comment_type_occasion)
                }
            }

            tvCommentDate.text = newComment.createdDate.createDateAgo(true)

            if (newComment.tags != null) {
                flTag.visibility = View.VISIBLE

                // Tags from the comment that last used this recycled holder are removed before the
                // new ones are inflated.
                flTag.removeAllViews()

                newComment.tags!!.forEach {
                    val context = flTag.context
                    val tvTag = LayoutInflater.from(context).inflate(
                        R.layout.item_comment_viewholder_vote_tag,
                        flTag,
                        false
                    ) as TextView
                    tvTag.text = it.title

                    // A type of 1 gets the positive background with green text. Any other type
                    // gets the negative style.
                    if (it.type == 1) {
                        tvTag.background = AppCompatResources.getDrawable(context, R.drawable.bg_seer_comment_tag_positive)
                        tvTag.setTextColor(Color.parseColor("#2C8C3C"))
                    } else {
                        tvTag.background = AppCompatResources.getDrawable(context, R.drawable.bg_seer_comment_tag_negative)
                        tvTag.setTextColor(Color.parseColor("#D97171"))
                    }

                    flTag.addView(tvTag)
                }
            } else {
                flTag.visibility = View.GONE
            }

            // show seer reply
            if (seerReplyEnable == 1) {
                // Edit mode takes precedence, so the row being edited shows the editor even if a
                // reply already exists.
                if (currentEditingCommentIndex == absoluteAdapterPosition) {
                    showSeerReply(DISPLAY_MODE_EDITING_SEER_REPLY)
                } else {
                    if (newComment.seerReply.isNullOrBlank()) {
                        showSeerReply(DISPLAY_MODE_NO_SEER_REPLY)
                    } else {
                        showSeerReply(DISPLAY_MODE_SHOW_SEER_REPLY)
                    }
                }
            } else {
                showSeerReply(DISPLAY_MODE_HIDE_SEER_REPLY)
            }

            // event click
            ivReplyComment.setOnClickListener {
                onReplyCommentClickListener?.invoke(absoluteAdapterPosition, edtSeerComment)
            }

            ivSeerEditComment.setOnClickListener {
                // `newComment` is captured here, so the id passed is the one from the bind that
                // set this listener.
                onEditCommentClickListener?.invoke(absoluteAdapterPosition, newComment.id, edtSeerComment)
            }

            tvSubmitComment.setOnClickListener {
                // A blank reply sends no callback, so the host never receives empty text.
                if (!edtSeerComment.text.isNullOrBlank()) {
                    onSubmitReplyClickListener?.invoke(absoluteAdapterPosition, newComment.id, edtSeerComment.text.toString())
                }
            }

            tvCancelEditComment.setOnClickListener {
                onCancelEditCommentClickListener?.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * Reads the holder's `comment` property, so it must run after that property is set. The
         * `comment` observer calls it as its last step before wiring clicks.
         */
        fun showSeerReply(displayMode: Int) {
            when (displayMode) {
                DISPLAY_MODE_NO_SEER_REPLY -> {
                    ivReplyComment.visibility = View.VISIBLE
                    layoutSeerReplyComment.visibility = View.GONE
                    layoutSeerEditComment.visibility = View.GONE
                    ivSeerEditComment.visibility = View.GONE
                    // Both the reply text and the editor are cleared so a recycled row does not
                    // show another comment's reply.
                    tvSeerComment.text = ""
                    edtSeerComment.setText("")
                }

                DISPLAY_MODE_SHOW_SEER_REPLY -> {
                    ivReplyComment.visibility = View.GONE
                    layoutSeerReplyComment.visibility = View.VISIBLE
                    layoutSeerEditComment.visibility = View.GONE
                    ivSeerEditComment.visibility = View.VISIBLE
                    tvSeerComment.text = comment.seerReply
                    edtSeerComment.setText(comment.seerReply)
                }

                DISPLAY_MODE_EDITING_SEER_REPLY -> {
                    ivReplyComment.visibility = View.GONE
                    layoutSeerReplyComment.visibility = View.GONE
                    layoutSeerEditComment.visibility = View.VISIBLE
                    ivSeerEditComment.visibility = View.GONE
                    // The editor starts with the existing reply when there is one and is empty
                    // otherwise, ready for a first reply.
                    tvSeerComment.text = comment.seerReply
                    if (comment.seerReply.isNullOrBlank()) {
                        edtSeerComment.setText("")
                    } else {
                        edtSeerComment.setText(comment.seerReply)
                    }
                    // Focus is requested and the caret moved to the end so typing continues after
                    // any existing reply text.
                    edtSeerComment.requestFocus()
                    edtSeerComment.setSelection(edtSeerComment.length())
                }

                // Hides the reply button, the reply display and the editor. The text fields are
                // left as they are.
                DISPLAY_MODE_HIDE_SEER_REPLY -> {
                    ivReplyComment.visibility = View.GONE
                    layoutSeerReplyComment.visibility = View.GONE
                    layoutSeerEditComment.visibility = View.GONE
                }
            }
        }
    }
}
