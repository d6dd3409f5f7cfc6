/*
 * Shows a seer's comments in a RecyclerView, one row per Comment. The adapter holds the comment
 * list and one blur value shared by all rows, and reassigning either redraws every row. Each row
 * is bound through observable properties on its holder. Setting comment fills in the name, text,
 * rating, type and date and stores the small image URL. Setting blurReview then loads that URL
 * into the photo, so comment must be assigned first.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateAgo
import com.ixnorix.ixnorix.core.extension.setBlurCircleImage
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class SeerCommentsAdapter: RecyclerView.Adapter<SeerCommentsAdapter.SeerCommentsViewHolder>() {

    class SeerCommentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCommentPhoto : ImageView = itemView.findViewById(R.id.ivCommentPhoto)
        val tvCommentName : TextView = itemView.findViewById(R.id.tvCommentName)
        val tvCommentDescription : TextView = itemView.findViewById(R.id.tvCommentDescription)
        val commentRatingBar: AppCompatRatingBar = itemView.findViewById(R.id.commentRatingBar)
        val tvCommentDate : TextView = itemView.findViewById(R.id.tvCommentDate)
        val ivCommentType : ImageView = itemView.findViewById(R.id.ivCommentType)
        val tvCommentType : TextView = itemView.findViewById(R.id.tvCommentType)

        /**
         * Written only by the comment observer and read only by the blurReview observer, which is
         * why the binding order in onBindViewHolder matters.
         */
        private var imageUrl: String? = null

        var comment : Comment by Delegates.observable(Comment()) { _, _, newValue ->
            imageUrl = newValue.imageSmallUrl
            tvCommentName.text = newValue.name
            tvCommentDescription.text = newValue.comment
            // The star count is the rating itself, so every shown star is filled: a rating of 3
            // shows three filled stars, and a rating of 0 shows none.
            commentRatingBar.numStars = newValue.rating
            commentRatingBar.rating = newValue.rating.toFloat()
            when (newValue.type) {
                ServiceType.LIVE.value -> {
                    ivCommentType.setImageResource(R.drawable.vector_live_white_grey_bg)
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_live)
                }
                ServiceType.QUESTION.value -> {
                    ivCommentType.setImageResource(R.drawable.vector_question_grey)
                    tvCommentType.text = itemView.context.getString(R.string.seer_comment_type_question)
                }
                else -> {
                    // Clearing both views stops a recycled row from keeping the previous comment's
                    // type label when the type matches neither service.
                    ivCommentType.setImageDrawable(null)
                    tvCommentType.text = ""
                }
            }
            tvCommentDate.text = newValue.createdDate.createDateAgo(true)
        }

        // Non-numeric values leave the photo untouched
        var blurReview : String by Delegates.observable("") { _, _, newValue ->
            when (newValue.toIntOrNull()) {
                null -> {
                }
                // Only the exact value 1 blurs the photo; for example "0" or "2" load the plain
                // circular image.
                1 -> {
                    ivCommentPhoto.setBlurCircleImage(imageUrl)
                }
                else -> {
                    ivCommentPhoto.setCircleImage(imageUrl)
                }
            }
        }


    }

    /**
     * Observers fire on every assignment, even when the value is unchanged, so each set rebinds
     * all rows.
     */
    var blurReview : String by Delegates.observable("") { _, _, _ ->
        notifyDataSetChanged()
    }

    var comments : List<Comment> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeerCommentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_seer_comments, parent, false)
        return SeerCommentsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: SeerCommentsViewHolder, position: Int) {
        holder.comment = comments[position]
        // Must come after the comment assignment, because the blurReview observer loads the
        // imageUrl that assignment has just stored.
        holder.blurReview = blurReview
    }
}
