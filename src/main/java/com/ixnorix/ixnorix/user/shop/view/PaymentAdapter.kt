/*
 * Shows one row per coin package from a fixed list and passes taps on a row's buy button to the
 * constructor's callback. Each row has a coin count, a rounded price, an optional VAT label and an
 * optional bonus label. onBindViewHolder unpacks the package and hands its fields to the holder's
 * bindView, which also picks the coin image from the amount.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ItemPaymentBinding
import com.ixnorix.ixnorix.model.CoinTypes

class PaymentAdapter(private val coinList: List<CoinTypes>, private val onBuyClicked: ((CoinTypes) -> Unit)?) :
    RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        return PaymentViewHolder(
            ItemPaymentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = coinList.size

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        with(coinList[position]) {
            holder.bindView(coinAmount, price, vat, bonus, position)
        }
    }

    /**
     * Inner so the click listener can reach coinList and onBuyClicked. The view references are
     * copied from the binding once, when the holder is created.
     */
    inner class PaymentViewHolder(binding: ItemPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var coinImageView: ImageView? = null
        private var coinTextView: TextView? = null
        private var buyCoinButton: ConstraintLayout? = null
        private var buttonTextView: TextView? = null
        private var vatTextView: TextView? = null
        private var bonusTextView: TextView? = null

        init {
            coinImageView = binding.coinImageView
            coinTextView = binding.coinTextView
            buyCoinButton = binding.buyCoinButton
            buttonTextView = binding.buttonText
            vatTextView = binding.vatText
            bonusTextView = binding.bonusTextView
        }

        /**
         * The click listener looks up the package by the position passed at bind time, so a holder
         * rebound to another row replaces it with a listener for the new position.
         */
        fun bindView(coin: Int, money: Float, vat: Float, bonus: Int, position: Int) {
            coinTextView?.let {
                it.text =
                    it.context?.getString(R.string.coin_text, coin.toString())
            }

            // The price has no decimals and the formatter rounds half up, so 99.5 shows as 100.
            buttonTextView?.let {
                it.text = it.context?.getString(R.string.price_text, String.format("%.0f", money))
            }

            coinImageView?.setImageResource(coin.getCoinDrawable())
            buyCoinButton?.setOnClickListener {
                onBuyClicked?.invoke(coinList[position])
            }

            // Only the label's visibility depends on vat; its text is left as inflated.
            if (vat > 0) {
                vatTextView?.visibility = View.VISIBLE
            } else if (vat <= 0) {
                vatTextView?.visibility = View.GONE
            }

            if (bonus > 0) {
                bonusTextView?.visibility = View.VISIBLE
                bonusTextView?.let {
                    it.text = it.context?.getString(R.string.bonus_text, bonus.toString())
                }
            } else if (bonus <= 0) {
                bonusTextView?.visibility = View.GONE
            }
        }

        /**
         * Picks an image from the coin amount: 1 gives coin_1, 50 gives coin_2, 150 gives coin_3
         * and 500 gives coin_4. Both 1000 and zero or negative amounts fall to coin_5.
         */
        private fun Int.getCoinDrawable(): Int {
            return when (this) {
                1 -> R.drawable.coin_1
                in 2..99 -> R.drawable.coin_2
                in 100..300 -> R.drawable.coin_3
                in 301..900 -> R.drawable.coin_4
                else -> R.drawable.coin_5
            }
        }
    }
}
