package com.ixnorix.ixnorix.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import java.lang.reflect.Field

/**
 * Takes a month in DatePickerDialog's 0-based form but reports the picked month as 1-12.
 */
class BirthDatePickerDialog : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null

    var onDateSet: ((year: Int, month: Int, dayOfMonth: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches read the same keys. The saved state holds the starting date, not the
        // user's current pick.
        if (savedInstanceState == null) {
            restoreArguments(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing year, month or day falls back to 0.
        return DatePickerDialog(requireContext(), R.style.DatePicker, this, year ?: 0, month ?: 0, dayOfMonth ?: 0)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based, e.g. March arrives as 2 and is passed on as 3.
        onDateSet?.invoke(year, month + 1, dayOfMonth)
    }

    /**
     * onDateSet is not saved, so after recreation it stays null until the caller sets it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        year?.let {
            outState.putInt(ARG_YEAR, it)
        }

        month?.let {
            outState.putInt(ARG_MONTH, it)
        }

        dayOfMonth?.let {
            outState.putInt(ARG_DAY, it)
        }
    }

    private fun restoreArguments(saveInstanceState: Bundle?) {
        // getInt returns 0 for a missing key; the fields are null only when the bundle itself is
        // null.
        year = saveInstanceState?.getInt(ARG_YEAR)
        month = saveInstanceState?.getInt(ARG_MONTH)
        dayOfMonth = saveInstanceState?.getInt(ARG_DAY)
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        year = bundle?.getInt(ARG_YEAR)
        month = bundle?.getInt(ARG_MONTH)
        dayOfMonth = bundle?.getInt(ARG_DAY)
    }

    /**
     * A [DatePickerDialog] without the custom theme, with a helper to look up its fields by reflection.
     */
    private class FixedHoloDatePickerDialog(
        context: Context,
        callBack: OnDateSetListener,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) : DatePickerDialog(context, callBack, year, monthOfYear, dayOfMonth) {

        /**
         * Returns the [Field] of `objectClass` named `expectedName`, made accessible. If no such
         * field exists, falls back to the first declared field whose type equals `fieldClass`.
         *
         * @param objectClass the [Class] where the field is defined.
         * @param fieldClass  the [Class] type of the field to find.
         * @param expectedName the name tried first with [Class.getDeclaredField].
         * @return the [Field] found or null if not found.
         */
        private fun findField(objectClass: Class<*>, fieldClass: Class<*>, expectedName: String): Field? {
            try {
                val field = objectClass.getDeclaredField(expectedName)
                field.isAccessible = true
                return field
            } catch (ignored: NoSuchFieldException) {
                // Fall back to the first declared field of the requested type.
                for (field in objectClass.declaredFields) {
                    if (field.type == fieldClass) {
                        field.isAccessible = true
                        return field
                    }
                }
            }
            return null
        }
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"
        private const val ARG_DAY = "day"

        /**
         * month is expected 0-based, as DatePickerDialog uses it.
         */
        fun newInstance(year: Int, month: Int, dayOfMonth: Int) = BirthDatePickerDialog()
            .apply {
                arguments = Bundle()
                    .also { bundle ->
                        bundle.putInt(ARG_YEAR, year)
                        bundle.putInt(ARG_MONTH, month)
                        bundle.putInt(ARG_DAY, dayOfMonth)
                    }
            }
    }
}
