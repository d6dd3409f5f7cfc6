// Stand-in for SnapTimePickerDialog of the SnapTimePicker library (com.akexorcist.snaptimepicker):
// a dialog with a title, hour and minute pickers starting at the preselected time and a suffix;
// OK hands the picked hour and minute to the listener.
package com.akexorcist.snaptimepicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

class SnapTimePickerDialog : DialogFragment() {

    private var listener: ((hour: Int, minute: Int) -> Unit)? = null

    fun setListener(listener: (hour: Int, minute: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Unlike the library's own time-picker layout, this stub builds a plain AlertDialog of two
     * NumberPickers, hours 0 to 23 and minutes 0 to 59, and Cancel does nothing but close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val args = requireArguments()
        val time = args.getParcelable<TimeValue>(KEY_TIME) ?: TimeValue(0, 0)
        val hourPicker = NumberPicker(context).apply { minValue = 0; maxValue = 23; value = time.hour }
        val minutePicker = NumberPicker(context).apply { minValue = 0; maxValue = 59; value = time.minute }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(hourPicker)
            addView(TextView(context).apply { text = ":" })
            addView(minutePicker)
            if (args.getInt(KEY_SUFFIX) != 0) addView(TextView(context).apply { setText(args.getInt(KEY_SUFFIX)) })
        }
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            if (args.getInt(KEY_TITLE) != 0) setText(args.getInt(KEY_TITLE))
            if (args.getInt(KEY_THEME_COLOR) != 0) setBackgroundColor(ContextCompat.getColor(context, args.getInt(KEY_THEME_COLOR)))
            if (args.getInt(KEY_TITLE_COLOR) != 0) setTextColor(ContextCompat.getColor(context, args.getInt(KEY_TITLE_COLOR)))
        }
        return AlertDialog.Builder(context)
            .setCustomTitle(title)
            .setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.invoke(hourPicker.value, minutePicker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Builder {
        private val args = Bundle()

        fun setTitle(@StringRes title: Int) = apply { args.putInt(KEY_TITLE, title) }

        fun setSuffix(@StringRes suffix: Int) = apply { args.putInt(KEY_SUFFIX, suffix) }

        fun setPreselectedTime(time: TimeValue) = apply { args.putParcelable(KEY_TIME, time) }

        fun setThemeColor(@ColorRes color: Int) = apply { args.putInt(KEY_THEME_COLOR, color) }

        fun setTitleColor(@ColorRes color: Int) = apply { args.putInt(KEY_TITLE_COLOR, color) }

        fun build() = SnapTimePickerDialog().apply { arguments = Bundle(args) }
    }

    private companion object {
        const val KEY_TITLE = "title"
        const val KEY_SUFFIX = "suffix"
        const val KEY_TIME = "preselected_time"
        const val KEY_THEME_COLOR = "theme_color"
        const val KEY_TITLE_COLOR = "title_color"
    }
}
