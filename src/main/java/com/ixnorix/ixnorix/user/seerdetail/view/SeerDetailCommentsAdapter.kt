/*
 * Feeds a RecyclerView with reviews that carry a rating, text, tags and an optional seer reply,
 * plus a loading row that is a null entry in the list. Assigning `comments` triggers either a full
 * refresh or a range update. RecyclerView then asks getItemViewType and onCreateViewHolder for the
 * row kind, and onBindViewHolder hands each non-null Comment to SeerCommentsViewHolder. Setting
 * the holder's `comment` property redraws the row. The holder reads userId, seerReplyEnable,
 * blurReview and onUserEditCommentClickListener at bind time, so set them before assigning the
 * list for the rows to reflect them.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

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
import kotlin.properties.Delegates.observable

class SeerDetailCommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEMS = 0
        private const val TYPE_LOADING = 1
    }
    /**
     * Called when the current user's own row is tapped. It receives the comment id, type, rating,
     * text and the ids of its tags, or an empty list when tags is null.
     */
    var onUserEditCommentClickListener: ((Int, String, Int, String?, List<Int>) -> Unit)? = null
    var userId: Int? = null
    /**
     * Only 1 shows the seer's reply under a review; any other value hides it.
     */
    var seerReplyEnable: Int = 0

    /**
     * When false, the next `comments` assignment notifies only a range. It switches back to true
     * once a list arrives whose last entry is not the null loading row.
     */
    var shouldNotifyDataSetChanged: Boolean = true

    // Without a full refresh only the appended range is updated; a non-null last item ends the loading state
    var comments by observable<List<Comment>>(listOf()) { _, oldItems, newItems ->
        if (shouldNotifyDataSetChanged) {
            notifyDataSetChanged()
        } else {
            // Example: 10 old entries with the loading row at index 9 and 20 new entries notify
            // changes for 20 positions starting at index 9, which covers the spot the old loading
            // row held.
            notifyItemRangeChanged(oldItems.lastIndex, newItems.size)
            if (newItems.last() != null) {
                shouldNotifyDataSetChanged = true
            }
        }
    }

    /**
     * Parsed as an integer at bind time. 1 blurs reviewer photos, any other number shows them
     * plainly, and a non-numeric value leaves the photo view as it was.
     */
    var blurReview = "0"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEMS -> {
                val itemBinding = ViewholderSeerCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SeerCommentsViewHolder(itemBinding)
            }

            TYPE_LOADING -> {
                val itemBinding = ViewholderLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingViewHolder(itemBinding)
            }

            else -> throw IllegalArgumentException("Invalid View Type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeerCommentsViewHolder) {
            // Loading holders get no data, so a null entry never reaches SeerCommentsViewHolder.
            val comment = comments[position]
            if (comment != null) {
                holder.comment = comment
            }
        }
    }

    // A null entry stands for the loading row
    override fun getItemViewType(position: Int): Int {
        return if (comments[position] != null) TYPE_ITEMS
        else TYPE_LOADING
    }

    /**
     * The loading row counts too, since it is an entry of the list.
     */
    override fun getItemCount(): Int = comments.size

    inner class SeerCommentsViewHolder(binding: ViewholderSeerCommentsBinding) : RecyclerView.ViewHolder(binding.root) {
        private val ivCommentPhoto = binding.ivCommentPhoto
        private val tvCommentName = binding.tvCommentName
        private val tvCommentDescription = binding.tvCommentDescription
        private val commentRatingBar = binding.commentRatingBar
        private val tvCommentDate = binding.tvCommentDate

        private val ivCommentType = binding.ivCommentType
        private val tvCommentType = binding.tvCommentType

        private val ivUserEditComment = binding.ivUserEditComment

        private val layoutInfo = binding.layoutInfo

        private val layoutSeerReplyComment = binding.layoutSeerComment
        private val tvSeerComment = binding.tvSeerComment
        private val flTag = binding.flTag

        private var imageUrl: String? = null

        /**
         * Delegates.observable runs this block on every assignment, so each bind redraws the row
         * even if the same Comment is set again.
         */
        var comment by observable(Comment()) { _, old, new ->

            ivCommentType.setImageResource(0)
            tvCommentType.text = ""

            imageUrl = new.imageSmallUrl
            blurReview.toIntOrNull()?.let {
                if (it == 1) {
                    ivCommentPhoto.setBlurCircleImage(imageUrl)
                } else {
                    ivCommentPhoto.setCircleImage(imageUrl)
                }
            }
            tvCommentName.text = new.name
            // Null or blank text hides the description view, so no empty gap is left.
            if (new.comment?.isNotBlank() == true) {
                tvCommentDescription.visibility = View.VISIBLE
                tvCommentDescription.text = new.comment
            } else {
                tvCommentDescription.visibility = View.GONE
            }
            // The star count equals the rating, so a rating of 3 draws three filled stars and no
            // empty ones.
            commentRatingBar.numStars = new.rating
            commentRatingBar.rating = new.rating.toFloat()
            when (new.type) {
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
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_occasion)
                }
            }
            tvCommentDate.text = new.createdDate.createDateAgo(true)

            // The listener property is read at click time, not bind time, so replacing
            // onUserEditCommentClickListener later still takes effect on rows already bound.
            layoutInfo.setOnClickListener {
                onUserEditCommentClickListener?.invoke(new.id, new.type, new.rating, new.comment, new.tags?.map { tag -> tag.id }
                        ?: listOf())
            }

            // Only the current user's own review accepts taps, so other rows never fire the edit
            // callback.
            layoutInfo.isEnabled = new.memberId == userId

            // With no userId, the edit icon keeps the visibility that the layout or a previous
            // bind gave it.
            userId?.let {
                if (new.memberId == userId) {
                    ivUserEditComment.visibility = View.VISIBLE
                } else {
                    ivUserEditComment.visibility = View.GONE
                }
            }

            // Both the adapter flag and a non-blank reply are needed to show the reply block.
            if (seerReplyEnable == 1) {
                if (new.seerReply?.isNotBlank() == true) {
                    layoutSeerReplyComment.visibility = View.VISIBLE
                    tvSeerComment.text = new.seerReply
                } else {
                    layoutSeerReplyComment.visibility = View.GONE
                }
            } else {
                layoutSeerReplyComment.visibility = View.GONE
            }


            // Only tags of type 1 are shown. Each one is inflated as a chip with the positive
            // background and a fixed text colour.
            if (new.tags?.any { tag -> tag.type == 1 } == true) {
                flTag.visibility = View.VISIBLE
                // Chips from an earlier bind are removed first, otherwise a recycled row would
                // accumulate tags.
                flTag.removeAllViews()
                new.tags?.filter {
                    it.type == 1
                }?.forEach {
                    val context = flTag.context

                    val view = LayoutInflater.from(context).inflate(R.layout.item_comment_viewholder_vote_tag, flTag, false) as TextView
                    view.text = it.title
                    view.background = AppCompatResources.getDrawable(context, R.drawable.bg_seer_comment_tag_positive)
                    view.setTextColor(Color.parseColor("#2C8C3C"))

                    flTag.addView(view)
                }
            } else {
                flTag.visibility = View.GONE
            }

        }
    }
}
