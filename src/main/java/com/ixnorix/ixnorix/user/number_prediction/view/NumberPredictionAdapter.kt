/*
 * Shows number predictions in a RecyclerView. Assigning predictions redraws the whole list, and
 * each bind hands one item to its holder, whose observable property writes the score, title and
 * traits into the row. The score is firstNumber plus secondNumber, so 3 and 4 show "7".
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderNumberHoroPredictionBinding
import com.ixnorix.ixnorix.model.NumberPredictionPrediction
import kotlin.properties.Delegates

class NumberPredictionAdapter : RecyclerView.Adapter<NumberPredictionAdapter.PredictionViewHolder>() {

    /**
     * Every assignment, even an equal list, calls notifyDataSetChanged; changing items inside the
     * same list object does not.
     */
    var predictions: List<NumberPredictionPrediction> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val binding = ViewholderNumberHoroPredictionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PredictionViewHolder(binding)
    }

    override fun getItemCount(): Int = predictions.count()

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        holder.prediction = predictions[position]
    }

    inner class PredictionViewHolder(private val binding: ViewholderNumberHoroPredictionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The default instance is never drawn: the observer runs only on assignment, which
         * onBindViewHolder does on every bind.
         */
        var prediction: NumberPredictionPrediction by Delegates.observable(NumberPredictionPrediction()) { _, _, new ->
            binding.tvPredictionScore.text = "${new.firstNumber + new.secondNumber}"
            binding.tvPredictionTitle.text = new.description
            binding.tvPositiveTrait.text = new.positiveTrait
            binding.tvNegativeTrait.text = new.negativeTrait
        }
    }
}
