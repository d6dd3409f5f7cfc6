/*
 * Shows a list of bank accounts in a RecyclerView and lets the user mark one as selected.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the bank and its index to
 * ViewHolder.bindView, which fills the texts, picks an icon and wires the click. The selected
 * index is held in checkedPosition, which all holders share. A click stores that index, reports it
 * to the listener and rebinds every row so each one redraws its check mark.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewBankTypeBinding
import com.ixnorix.ixnorix.model.Bank

class BanksAdapter(
    private val banks: List<Bank>,
    val listener: BankAdapterListener
) : RecyclerView.Adapter<BanksAdapter.ViewHolder>() {

    /**
     * Index of the selected row, or null before any click, so no row starts checked. Every
     * bindView call reads it to choose between the check and uncheck icons.
     */
    private var checkedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewBankTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return banks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(banks[position], position)
    }

    inner class ViewHolder(binding: ViewBankTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var iconBank: ImageView? = binding.iconBank
        var bankTextView: TextView? = binding.bankTextView
        var branchTextView: TextView? = binding.branchTextView
        var bankNumberText: TextView? = binding.bankNumberText
        var checkIcon: ImageView? = binding.checkIcon
        var bankView: ConstraintLayout? = binding.bankLayout

        fun bindView(bank: Bank, position: Int) {
            bankNumberText?.text = bank.accountNo
            bankTextView?.text = bank.bankName
            branchTextView?.text = bank.accountName
            // Pick the bank icon by matching the bank name against the known bank names
            iconBank?.apply {
                // The test asks whether the resource string contains bankName, not the reverse, so
                // a bankName that is only part of a known name also matches. The checks run in the
                // order K Bank, SCB, Bangkok, KTB, and the first match wins.
                when (context.resources.getString(R.string.bank_name_k_bank).contains(bank.bankName)) {
                    true -> setImageResource(R.drawable.icon_bank_kbank)
                    else -> {
                        when (context.resources.getString(R.string.bank_name_scb).contains(bank.bankName)) {
                            true -> setImageResource(R.drawable.icon_bank_scb)
                            else -> {
                                when (context.resources.getString(R.string.bank_name_bangkok).contains(bank.bankName)) {
                                    true -> setImageResource(R.drawable.icon_bank_bangkok)
                                    else -> {
                                        when (context.resources.getString(R.string.bank_name_ktb).contains(bank.bankName)) {
                                            true -> setImageResource(R.drawable.icon_bank_krung_thai)
                                            else -> setImageResource(R.drawable.icon_bank_undefined)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The lambda captures position as it was at bind time, and each later rebind replaces
            // the listener with the current index.
            bankView?.setOnClickListener {
                checkedPosition = position
                listener.onViewClick(position)
                checkIcon?.setImageResource(R.drawable.icon_bank_check)
                // Rebinding all rows is what clears the mark on the previously selected row,
                // because only the row whose position equals checkedPosition gets the check icon.
                notifyDataSetChanged()
            }
            // Holders are recycled, so both branches must set an icon, or a reused row would keep
            // a stale check mark.
            if (checkedPosition == position) {
                checkIcon?.setImageResource(R.drawable.icon_bank_check)
            } else {
                checkIcon?.setImageResource(R.drawable.icon_bank_uncheck)
            }
        }
    }

    /**
     * Implemented by the adapter's owner to receive the index of the tapped row.
     */
    interface BankAdapterListener {
        fun onViewClick(position: Int)
    }
}
