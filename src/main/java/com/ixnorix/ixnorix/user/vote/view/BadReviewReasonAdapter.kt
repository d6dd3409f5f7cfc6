/*
 * Shows a list of reason strings as tappable rows and reports each tap through
 * BadReviewReasonAdapterListener. The last row opens the next page, and every other row reports
 * its own string.
 */
package com.ixnorix.ixnorix.user.vote.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.R

class BadReviewReasonAdapter(
    private val badReviewReasons: List<String>,
    private val listener: BadReviewReasonAdapterListener
) :
    RecyclerView.Adapter<BadReviewReasonAdapter.ViewHolder>() {

    /**
     * The host passes this in to learn which row was tapped; the adapter holds no selection state
     * of its own.
     */
    interface BadReviewReasonAdapterListener {
        fun onNextPage()
        fun onReasonClick(reason: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_bad_review_reason, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return badReviewReasons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reasonTextView = holder.reasonTextView
        reasonTextView.text = badReviewReasons[position]
        // The position is fixed when the row is bound. With four reasons, tapping position 3 calls
        // onNextPage and positions 0 to 2 report their own text, so the last string is shown as a
        // label but never reported as a reason.
        reasonTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The last entry opens the free-text page instead of picking a reason
                if (position == itemCount - 1) {
                    listener.onNextPage()
                } else {
                    listener.onReasonClick(badReviewReasons[position])
                }
            }
        })
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var reasonTextView: TextView = itemView.findViewById(R.id.textView)
    }
}
