package com.ixnorix.ixnorix.user.number_prediction.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.databinding.FragmentTimePickerBinding
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel

/**
 * A keypad for the birth time. Digits and deletes go to the view model's "HH:MM" text; confirm
 * sets the time on the birth date and closes the dialog.
 */
class TimePickerDialogFragment : DialogFragment() {

    private var _binding: FragmentTimePickerBinding? = null
    private val binding get() = _binding

    /**
     * Shared with the host activity, which holds the birth date and time.
     */
    private val viewModel: NumberPredictionViewModel by activityViewModels()

    companion object {
        fun newInstance() = TimePickerDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTimePickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.timeEditText.observe(viewLifecycleOwner) {
            binding?.timeEditTextView?.text = it
        }
        binding?.run {
            listOf(
                textView0, textView1, textView2, textView3, textView4,
                textView5, textView6, textView7, textView8, textView9
            ).forEachIndexed { digit, textView ->
                textView.setOnClickListener { viewModel.addTimeEditText(digit) }
            }
            textViewMinus.setOnClickListener { viewModel.deleteTimeEditText() }
            // An incomplete time is not accepted, so the dialog stays open.
            textViewConfirm.setOnClickListener {
                if (viewModel.confirmTimeEditText()) dismiss()
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
