/*
 * Shows each DayString as one clickable text row and reports the tapped day to the listener.
 * Binding stores the row's list position in the text view's tag, and the click handler, set once
 * per view holder, reads that tag back to fetch the day from the same list.
 */
package com.ixnorix.ixnorix.user.appointment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewDateSelectedBinding
import com.ixnorix.ixnorix.model.DayString

class DateSelectedAdapter(
        private val days: List<DayString>,
        val listener: DateSelectedAdapterListener
): RecyclerView.Adapter<DateSelectedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewDateSelectedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dayString = days[position]
        holder.dayTextView.text = "${dayString.dayString} ${dayString.day} ${dayString.monthString}"
        // Written on every bind because holders are reused for other positions, and a stale tag
        // would report the day shown there before.
        holder.dayTextView.tag = position
    }

    inner class ViewHolder(binding: ViewDateSelectedBinding): RecyclerView.ViewHolder(binding.root) {

        var dayTextView: TextView = binding.dayTextView

        init {
            dayTextView.setOnClickListener {
                listener.onDaySelected(days[it.tag as Int])
            }
        }

    }

    interface DateSelectedAdapterListener {
        fun onDaySelected(dayString: DayString)
    }
}
