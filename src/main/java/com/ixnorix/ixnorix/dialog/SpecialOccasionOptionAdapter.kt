/*
 * Shows Service options in a RecyclerView, each row with a title and either its coin price or a
 * free label, and reports a tapped row to the listener. The adapter gives each row the service
 * first and then the coin balance as a string. The row compares the balance with the price to dim
 * and lock rows it cannot afford. Replacing either the list or the balance rebinds every row.
 */
package com.ixnorix.ixnorix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderSpecialOccasionOptionBinding
import com.ixnorix.ixnorix.model.Service
import kotlin.properties.Delegates

class SpecialOccasionOptionAdapter(
    private val listener: SpecialOccasionOptionDialogFragment.SpecialOccasionOptionDialogListener?
) : RecyclerView.Adapter<SpecialOccasionOptionAdapter.SpecialOccasionOptionViewHolder>() {

    /**
     * Assigning a new list redraws every row; the empty default means no rows until the dialog
     * sets one.
     */
    var specialOccasionServices: List<Service> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var remainingCoin: String by Delegates.observable("") { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialOccasionOptionViewHolder {
        val binding = ViewholderSpecialOccasionOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpecialOccasionOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialOccasionOptionViewHolder, position: Int) {
        holder.service = specialOccasionServices[position]
        // Must follow the service assignment: the balance check reads service.price, and binding a
        // service calls setOnClickListener, which makes the row clickable again.
        holder.remainingCoin = remainingCoin
    }

    override fun getItemCount(): Int = specialOccasionServices.size

    inner class SpecialOccasionOptionViewHolder(
        private val binding: ViewholderSpecialOccasionOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var service: Service by Delegates.observable(Service()) { _, _, newVal ->
            binding.apply {
                tvServiceTitle.text = newVal.title
                // A price of 0 or less, e.g. 0, shows the free_th string instead of a number.
                tvServiceCoinAmount.text = if (newVal.price > 0) "${newVal.price}"
                else itemView.context.getString(R.string.free_th)

                root.setOnClickListener {
                    // With no listener the tap does nothing.
                    listener?.onServiceSpecialOccasionClick(
                        newVal.id,
                        newVal.serviceType,
                        newVal.price,
                        newVal.title
                    )
                }
            }
        }

        // Dims and disables options the user cannot afford with the remaining coins
        var remainingCoin: String by Delegates.observable("") { _, _, newVal ->
            if (newVal.toInt() < service.price) {
                // E.g. balance "30" and price 50 gives 30 < 50, so the row fades and stops taking
                // taps; a balance of "50" or more restores it.
                itemView.alpha = 0.7f
                itemView.isClickable = false
            } else {
                itemView.alpha = 1f
                itemView.isClickable = true
            }
        }
    }
}
