/*
 * Builds one shop page per tab model, and the page count equals the list size. A tab with no coin
 * types becomes a voucher page. Any other tab becomes a payment page given that tab's coin types.
 */
package com.ixnorix.ixnorix.user.shop.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixnorix.ixnorix.model.ShopTabDataModel

class ShopTabAdapter(fm: FragmentManager, private val shopTabDataModels: List<ShopTabDataModel>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        val shopTabDataModel = shopTabDataModels[position]

        return if (shopTabDataModel.coinTypesList.size == 0) {
            VoucherFragment.newInstance()
        } else {
            PaymentFragment.newInstance(shopTabDataModel.coinTypesList)
        }
    }

    override fun getCount(): Int = shopTabDataModels.size
}
