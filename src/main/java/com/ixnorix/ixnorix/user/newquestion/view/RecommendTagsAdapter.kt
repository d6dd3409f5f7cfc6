/*
 * Shows recommended tag strings in a RecyclerView and reports taps through onTagClicked together
 * with a vertical offset. Setting tags rebinds every row, and holders show their text through an
 * observable property. The callback is captured when each holder is created, so it must be
 * assigned before the list lays out.
 */
package com.ixnorix.ixnorix.user.newquestion.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderRecommendTagsBinding
import kotlin.properties.Delegates

class RecommendTagsAdapter : RecyclerView.Adapter<RecommendTagsAdapter.RecommendQuestionViewHolder>() {
    var tags by Delegates.observable(emptyList<String>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onTagClicked: ((tag: String, y: Float) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendQuestionViewHolder {
        val binding = ViewholderRecommendTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendQuestionViewHolder(binding, onTagClicked)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: RecommendQuestionViewHolder, position: Int) {
        holder.tag = tags[position]
    }

    class RecommendQuestionViewHolder(binding: ViewholderRecommendTagsBinding,
                                      onTagClicked: ((tag: String, y: Float) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        private val tvTag: TextView = binding.tvTag

        var tag: String by Delegates.observable("") { _, _, newValue ->
            tvTag.text = newValue
        }

        init {
            // The offset is the tag view's pivotY plus twice its height, in the view's own
            // coordinates rather than screen position. For example, with the default centre pivot,
            // a 40px-tall view gives 20 + 80 = 100.
            binding.root.setOnClickListener { onTagClicked?.invoke(tag, binding.tvTag.pivotY + (binding.tvTag.height * 2)) }
        }
    }
}
