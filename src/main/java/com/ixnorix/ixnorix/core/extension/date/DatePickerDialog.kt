/*
 * Shows a date picker built in code inside an inflated layout, seeded from the arguments
 * newInstance stores. The picked date reaches the listener only when OK is pressed, after which
 * the dialog dismisses itself; the date given to newInstance survives recreation in the arguments
 * bundle.
 */
package com.ixnorix.ixnorix.core.extension.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.databinding.CustomDatePickerDialogFragmentBinding

/**
 * A date picker dialog. OK reports the picked date to the listener given to newInstance, with the
 * month 0-based as Calendar.MONTH uses it, and closes the dialog.
 */
class DatePickerDialog : DialogFragment() {

    /**
     * Implemented by the caller that wants the chosen date; view is this dialog.
     */
    interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    /**
     * Not saved, so after recreation no listener is told of the picked date.
     */
    private var callBack: OnDateSetListener? = null

    private var _binding: CustomDatePickerDialogFragmentBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = CustomDatePickerDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding?.root ?: return
        val datePicker = DatePicker(root.context).apply {
            val args = requireArguments()
            // The null listener means changes are not reported while the user scrolls;
            // requireArguments throws if the dialog was built without newInstance.
            init(args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY), null)
        }
        root.addView(datePicker)
        root.addView(Button(root.context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // datePicker.month is 0-based, matching the month passed in, so the value goes
                // back unchanged.
                callBack?.onDateSet(this@DatePickerDialog, datePicker.year, datePicker.month, datePicker.dayOfMonth)
                dismiss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"
        private const val ARG_DAY = "day"

        /**
         * monthOfYear is 0-based, as Calendar.MONTH gives it.
         */
        fun newInstance(callBack: OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int) =
            DatePickerDialog().apply {
                this.callBack = callBack
                // Arguments rather than fields keep the initial date across recreation.
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, monthOfYear)
                    putInt(ARG_DAY, dayOfMonth)
                }
            }
    }
}
