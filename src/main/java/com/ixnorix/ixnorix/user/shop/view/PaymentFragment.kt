/*
 * Shows a vertical list of coin packages passed in through its arguments, using PaymentAdapter for
 * the rows. newInstance stores the list as a parcelable array list and onCreate reads it back.
 * onViewCreated then builds the adapter from the list and the current onBuyClicked callback.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentPaymentBinding
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.util.MarginItemDecoration

class PaymentFragment : Fragment() {

    /**
     * Read only once, in onViewCreated, so it must be set before the view is created. Later
     * assignments do not reach an adapter that is already built.
     */
    var onBuyClicked: ((CoinTypes) -> Unit)? = null

    private var _binding: FragmentPaymentBinding? = null
    /**
     * Null outside the span from onCreateView to onDestroyView, so callers use safe calls.
     */
    private val binding get() = _binding
    private var coinList: List<CoinTypes>? = null

    companion object {
        private const val EXTRA_COIN_TYPE = "extra-coin-type"

        fun newInstance(coinTypesList: List<CoinTypes>?) =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        EXTRA_COIN_TYPE,
                        coinTypesList?.toCollection(ArrayList())
                    )
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinList = arguments?.getParcelableArrayList<CoinTypes>(EXTRA_COIN_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                MarginItemDecoration(resources.getDimension(R.dimen.app_margin_small).toInt())
            )
            // If the arguments hold no list, the adapter stays null and the list shows nothing.
            recyclerView.adapter = coinList?.let {
                PaymentAdapter(
                    it,
                    onBuyClicked
                )
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no view after that view is destroyed.
        _binding = null
    }
}
