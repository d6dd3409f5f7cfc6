/*
 * Shows a 24-hour time picker seeded with a starting hour and minute, and hands the chosen time to
 * the onTimeSet callback. onCreate fills the fields from the arguments on first creation, or from
 * the saved state after recreation, and onSaveInstanceState writes them back under the same keys.
 * onCreateDialog reads those fields, so it relies on onCreate having run first.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R

class BirthTimePickerDialog : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    companion object {
        private const val ARG_HOUR = "hour"
        private const val ARG_MINUTE = "minute"

        /**
         * The starting time goes into the arguments bundle, which the framework restores for a
         * recreated fragment.
         */
        fun newInstance(hourOfDay: Int, minute: Int): BirthTimePickerDialog {
            return BirthTimePickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HOUR, hourOfDay)
                    putInt(ARG_MINUTE, minute)
                }
            }
        }
    }

    /**
     * Receives hour and minute on confirm; it lives only in memory and is not put into the saved
     * state, so a recreated instance starts with it null.
     */
    var onTimeSet: ((Int, Int) -> Unit)? = null

    /**
     * Stays null until onCreate restores it; onCreateDialog then falls back to 0, so with neither
     * set the picker opens at 00:00.
     */
    private var hourOfDay: Int? = null
    private var minute: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) restoreArguments(arguments)
        else restoreInstanceState(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The final true selects 24-hour mode, so hours run 0 to 23.
        return TimePickerDialog(
            context,
            R.style.DatePicker,
            this,
            hourOfDay ?: 0,
            minute ?: 0,
            true
        )
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Only forwards the picked values; the hourOfDay and minute fields keep their starting
        // values.
        onTimeSet?.invoke(hourOfDay, minute)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null field is left out of the bundle, and the restore step then reads 0 for it,
        // because Bundle.getInt defaults to 0.
        hourOfDay?.let { outState.putInt(ARG_HOUR, it) }
        minute?.let { outState.putInt(ARG_MINUTE, it) }
    }

    private fun restoreArguments(saveInstanceState: Bundle?) {
        saveInstanceState?.let {
            hourOfDay = it.getInt(ARG_HOUR)
            minute = it.getInt(ARG_MINUTE)
        }
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        bundle?.let {
            hourOfDay = it.getInt(ARG_HOUR)
            minute = it.getInt(ARG_MINUTE)
        }
    }
}
