/*
 * Displays a number prediction held in the activity-scoped NumberPredictionViewModel: it observes
 * the entered digits and the result with the view lifecycle, so nothing is delivered after
 * onDestroyView. A result replaces the adapter's list and fills up to four summary titles and
 * ratings, each rating animated from zero to its score. The seers button calls into
 * NumberPredictionActivity, so this fragment only works inside that activity.
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.core.extension.setTextWithPhoneFormat
import com.ixnorix.ixnorix.databinding.FragmentNumberHoroPredictionBinding
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel

/**
 * Shows the prediction for the entered phone number: the four summary ratings, which fill up
 * from zero, and the list of predictions.
 */
class NumberPredictionResultFragment : Fragment() {

    private var _binding: FragmentNumberHoroPredictionBinding? = null
    private val binding get() = _binding

    /**
     * Shared with the host activity, which holds the result and the entered digits.
     */
    private val viewModel: NumberPredictionViewModel by activityViewModels()

    private val numberPredictionAdapter = NumberPredictionAdapter()

    companion object {
        // Milliseconds for each rating to climb from zero to its score.
        private const val RATING_ANIMATION_DURATION = 1000L

        fun newInstance() = NumberPredictionResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNumberHoroPredictionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            rvPrediction.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvPrediction.adapter = numberPredictionAdapter
            // Uses an unchecked cast, so under any other host the click throws ClassCastException.
            btnSeers.setOnClickListener {
                (activity as NumberPredictionActivity).showNumberPredictionSeersFragment()
            }
            iBtnBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        attachObserver()
    }

    private fun attachObserver() {
        viewModel.phoneNumberStr.observe(viewLifecycleOwner) {
            // The digits are joined with no separator before formatting, for example 0, 9, 1
            // becomes "091".
            binding?.tvPhoneNumber?.setTextWithPhoneFormat(it.joinToString(""))
        }
        viewModel.predictionResult.observe(viewLifecycleOwner) { result ->
            val binding = binding ?: return@observe
            // Replaces the whole list.
            numberPredictionAdapter.predictions = result.predictions
            val titles = listOf(binding.tvSummaryTitle1, binding.tvSummaryTitle2, binding.tvSummaryTitle3, binding.tvSummaryTitle4)
            val ratings = listOf(binding.rbSummary1, binding.rbSummary2, binding.rbSummary3, binding.rbSummary4)
            // Summary entries beyond the fourth have no place on the screen.
            result.predictionSummary.predictions.take(titles.size).forEachIndexed { index, summary ->
                titles[index].text = summary.title
                // Animates the view's rating property through setRating; a score of 3 goes from 0f
                // to 3f over one second. With fewer than four summaries, the unused titles and
                // ratings keep what they showed before.
                ObjectAnimator.ofFloat(ratings[index], "rating", 0f, summary.score.toFloat())
                    .setDuration(RATING_ANIMATION_DURATION)
                    .start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold views past their lifetime.
        _binding = null
    }
}
