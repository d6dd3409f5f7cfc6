/*
 * Shows each bank code in coinTypes.banks as a row with an icon and a name, and opens
 * PaymentWebViewActivity when a row is tapped. Each view holder sets its click listener once, when
 * it is created. The listener looks up the bank code at tap time, so a recycled holder always
 * launches the bank it currently shows. The tap passes on the same coinTypes and validReferralCode
 * that the adapter was built with.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ItemBankBinding
import com.ixnorix.ixnorix.model.CoinTypes

class BankSelectedAdapter(
        val coinTypes: CoinTypes,
        val validReferralCode: String? = null
) : RecyclerView.Adapter<BankSelectedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankSelectedAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemBankBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // banks must be non-null before the list is attached, because the !! throws a
        // NullPointerException while the RecyclerView asks for the count.
        return coinTypes.banks!!.size
    }

    override fun onBindViewHolder(holder: BankSelectedAdapter.ViewHolder, position: Int) {
        holder.bindView(coinTypes.banks?.get(position))
    }

    inner class ViewHolder(itemView: ItemBankBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val bankIconImageView: ImageView? = itemView.bankIconImageView
        private val bankTextView: TextView? = itemView.bankTextView

        init {
            // adapterPosition is read when the tap happens, not when the row is bound, so the
            // intent gets the code at the row's current position.
            itemView.root.setOnClickListener {
                it.context.startActivity(PaymentWebViewActivity.createIntent(
                        it.context, coinTypes, coinTypes.banks?.get(adapterPosition),
                        validReferralCode = validReferralCode))
            }
        }

        /**
         * Only the five listed codes set the icon and the label. Any other code, or null, leaves
         * both views exactly as they were.
         */
        fun bindView(bankName: String?) {
            if (bankName != null) {
                when (bankName) {
                    "IBANKING" -> {
                        bankIconImageView?.setImageResource(R.drawable.icon_bank_bangkok_small)
                        bankTextView?.text = bankTextView?.context?.getString(R.string.bank_name_bangkok)
                    }
                    "KTB" -> {
                        bankIconImageView?.setImageResource(R.drawable.icon_bank_krung_thai_small)
                        bankTextView?.text = bankTextView?.context?.getString(R.string.bank_name_ktb)
                    }
                    "SCB" -> {
                        bankIconImageView?.setImageResource(R.drawable.icon_bank_scb_small)
                        bankTextView?.text = bankTextView?.context?.getString(R.string.bank_name_scb)
                    }
                    "TMB" -> {
                        bankIconImageView?.setImageResource(R.drawable.icon_bank_tmb_small)
                        bankTextView?.text = bankTextView?.context?.getString(R.string.bank_name_tmb)
                    }
                    "KRUNGSRIONLINE" -> {
                        bankIconImageView?.setImageResource(R.drawable.icon_bank_krung_sri_small)
                        bankTextView?.text = bankTextView?.context?.getString(R.string.bank_name_krungsri)
                    }
                }
            }


        }

    }
}
