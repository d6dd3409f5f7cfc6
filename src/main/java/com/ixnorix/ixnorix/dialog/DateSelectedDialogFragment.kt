/*
 * Lets the user pick one of the next eight days and a time of day, then hands the combined moment
 * to a listener. A tap on a day in the adapter's list calls onDaySelected, and the time picker's
 * callback calls onTimeSelected; each writes its fields into confirmDate and raises its own flag.
 * The confirm button does nothing until both flags are set. It then passes confirmDate to the
 * parent fragment, or to the activity when there is no parent, and dismisses. All view access goes
 * through a nullable binding that exists only between onCreateView and onDestroyView.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.snaptimepicker.SnapTimePickerDialog
import com.akexorcist.snaptimepicker.TimeValue
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.collapse
import com.ixnorix.ixnorix.core.extension.newExpand
import com.ixnorix.ixnorix.databinding.DialogDateSelectedBinding
import com.ixnorix.ixnorix.model.DayString
import com.ixnorix.ixnorix.user.appointment.adapter.DateSelectedAdapter
import java.util.Calendar

/**
 * Implements the adapter's listener itself, so passing this to DateSelectedAdapter routes day taps
 * back to onDaySelected.
 */
class DateSelectedDialogFragment : DialogFragment(), DateSelectedAdapter.DateSelectedAdapterListener {

    private var _binding: DialogDateSelectedBinding? = null
    /**
     * Returns null outside the view's lifetime, so every use goes through ?. or let and quietly
     * does nothing then.
     */
    private val binding get() = _binding
    /**
     * These flags are set once a day or time is chosen and never cleared; choosing again only
     * overwrites the confirmDate fields.
     */
    private var isSelectDay = false
    private var isSelectTime = false
    /**
     * Starts as the current moment; only YEAR, DATE, MONTH, HOUR_OF_DAY and MINUTE are
     * overwritten by the user's choices.
     */
    private val confirmDate = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDateSelectedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()

        binding?.let { binding ->

            binding.overlayView.setOnClickListener {
                // The overlay is made visible only while the day list is open, so tapping it
                // closes the list.
                hideDaySelector()
            }

            binding.dayPickButton.setOnClickListener {
                // Toggles on boxSearch's current visibility: GONE opens the selector, and any
                // other state closes it.
                if (binding.boxSearch.visibility == View.GONE) {
                    showDaySelector()
                } else {
                    hideDaySelector()
                }
            }

            binding.timePickButton.setOnClickListener {
                startTimePicker()
            }

            binding.confirmButton.setOnClickListener {
                // A tap before both a day and a time are chosen is ignored, and the dialog stays
                // open.
                if (isSelectDay && isSelectTime) {
                    // If no listener is found, the date is dropped but the dialog still dismisses.
                    getOnDialogListener()?.onDateConfirm(confirmDate)
                    dismiss()
                }
            }

            binding.closeButton.setOnClickListener {
                dismiss()
            }

            binding.dismissView.setOnClickListener {
                dismiss()
            }

        }
    }

    private fun hideDaySelector() {
        binding?.let { binding ->
            binding.boxSearch.collapse()
            //swap arrow icon
            binding.dayPickButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_drop_down_arrow,
                0
            )
            binding.overlayView.visibility = View.GONE
        }
    }

    private fun showDaySelector() {
        binding?.let { binding ->
            binding.boxSearch.newExpand()
            //swap arrow icon
            binding.dayPickButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_drop_up_arrow,
                0
            )
            binding.overlayView.visibility = View.VISIBLE
        }
    }

    private fun setUpRecyclerView() {
        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.recyclerView.adapter =
                DateSelectedAdapter(createDays(), this)
        }
    }

    private fun createDays(): List<DayString> {
        val days = mutableListOf<DayString>()
        val calendar = Calendar.getInstance()
        days.add(
            DayString(
                calendar.get(Calendar.DAY_OF_WEEK),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.MONTH)
            )
        )
        // The list holds today plus the seven following days, eight entries in all. For example,
        // starting on 28 December the entries run to 4 January, with MONTH going from 11 to 0
        // because Calendar months start at 0.
        for (i in 1..7) {
            // add carries over month and year ends, unlike set on DATE.
            calendar.add(Calendar.DATE, 1)
            days.add(
                DayString(
                    calendar.get(Calendar.DAY_OF_WEEK),
                    calendar.get(Calendar.DATE),
                    calendar.get(Calendar.MONTH)
                )
            )
        }
        return days
    }

    private fun startTimePicker() {
        val timePickerBuilder = SnapTimePickerDialog.Builder()
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        timePickerBuilder.setTitle(R.string.title_time_picker)
        timePickerBuilder.setSuffix(R.string.suffix_time_picker)
        // The picker opens at the current hour and minute, not at any time chosen earlier.
        timePickerBuilder.setPreselectedTime(TimeValue(hour, minute))
        timePickerBuilder.setThemeColor(R.color.colorPrimary)
        timePickerBuilder.setTitleColor(R.color.color_white)
        val snapTimePickerDialog = timePickerBuilder.build()
        // The lambda's hour and minute shadow the outer values and carry the user's pick.
        snapTimePickerDialog.setListener { hour, minute -> onTimeSelected(hour, minute) }
        // Shown through the child fragment manager, under this dialog's tag.
        snapTimePickerDialog.show(childFragmentManager, tag)
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so the layout draws its own
        // backdrop and dismissView can cover the space around the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    companion object {
        fun newInstance() = DateSelectedDialogFragment()
    }

    override fun onDaySelected(dayString: DayString) {
        binding?.let {
            it.dayPickButton?.text =
                "${dayString.dayString} ${dayString.day} ${dayString.monthString}"
        }
        hideDaySelector()
        // Day and month are copied; a month earlier than the current one falls in the next year.
        val today = Calendar.getInstance()
        // For example, if today is in December (MONTH 11) and the chosen entry is 2 January (MONTH
        // 0), then 0 < 11 and YEAR becomes next year.
        confirmDate.set(
            Calendar.YEAR,
            today.get(Calendar.YEAR) + if (dayString.month < today.get(Calendar.MONTH)) 1 else 0
        )
        confirmDate.set(Calendar.DATE, dayString.day)
        confirmDate.set(Calendar.MONTH, dayString.month)

        isSelectDay = true
    }

    private fun onTimeSelected(hour: Int, minute: Int) {
        binding?.let {
            // The hour is unpadded and the minute is padded to two digits: 9 and 5 show as "9 :
            // 05" followed by the suffix literal.
            it.timePickButton?.text = "$hour : ${String.format("%02d", minute)} น."
        }
        confirmDate.set(Calendar.HOUR_OF_DAY, hour)
        confirmDate.set(Calendar.MINUTE, minute)
        isSelectTime = true
    }

    private fun getOnDialogListener() : DateSelectedDialogListener? {
        val fragment : Fragment? = this.parentFragment
        return try {
            if (fragment != null) {
                // A parent fragment that does not implement the interface makes the cast fail and
                // returns null; the activity is not tried then.
                fragment as DateSelectedDialogListener
            } else {
                activity as DateSelectedDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after its view is destroyed.
        _binding = null
    }

    interface DateSelectedDialogListener {
        fun onDateConfirm(calendar: Calendar)
    }


}
