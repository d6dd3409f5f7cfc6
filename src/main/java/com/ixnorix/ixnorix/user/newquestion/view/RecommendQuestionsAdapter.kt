/*
 * Shows recommended question strings in a RecyclerView and reports taps through onQuestionClicked.
 * Assigning questions replaces the whole list and triggers a full rebind. Each view holder shows
 * its text through an observable property and passes its current text to the callback when tapped.
 */
package com.ixnorix.ixnorix.user.newquestion.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderRecommendQuestionsBinding
import kotlin.properties.Delegates

class RecommendQuestionsAdapter : RecyclerView.Adapter<RecommendQuestionsAdapter.RecommendQuestionViewHolder>() {
    var questions by Delegates.observable(emptyList<String>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onQuestionClicked: ((question: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendQuestionViewHolder {
        val binding = ViewholderRecommendQuestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The callback is captured when the holder is created, so onQuestionClicked must be set
        // before the list first lays out. Changing it later does not reach existing holders.
        return RecommendQuestionViewHolder(binding, onQuestionClicked)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecommendQuestionViewHolder, position: Int) {
        holder.question = questions[position]
    }

    class RecommendQuestionViewHolder(binding: ViewholderRecommendQuestionsBinding,
                                      onQuestionClicked: ((question: String) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        private val tvQuestion: TextView = binding.tvQuestion

        var question: String by Delegates.observable("") { _, _, newValue ->
            tvQuestion.text = newValue
        }

        init {
            // Reads question at click time, so a recycled holder reports the text it is currently
            // bound to.
            binding.root.setOnClickListener { onQuestionClicked?.invoke(question) }
        }
    }
}
