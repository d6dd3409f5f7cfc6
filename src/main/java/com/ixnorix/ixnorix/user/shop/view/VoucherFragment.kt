/*
 * Keeps the redeem button enabled only while the code field holds non-blank text, and hides the
 * success mark on every edit. A tap trims the code, hides the keyboard and disables the button
 * before calling the shared view model. Success shows the mark, refreshes the profile and checks
 * for a coin alert; failure enables the button again and shows the error. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through the nullable binding.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.databinding.FragmentVoucherBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel

/**
 * The shop's voucher tab: the user types a voucher code and redeems it for coins.
 */
class VoucherFragment : Fragment() {

    private var _binding: FragmentVoucherBinding? = null
    /**
     * A nullable getter: callbacks that arrive after the view is destroyed find null and touch
     * nothing.
     */
    private val binding get() = _binding

    /**
     * Shares ShopActivity's view model, so a redeemed voucher refreshes the coins it shows.
     */
    private val viewModel by lazy {
        // requireActivity throws if called while detached; the first use is in redeemVoucher, from
        // a click.
        ViewModelProviders.of(requireActivity()).get(ShopViewModel::class.java)
            .also { IxnoRixApplication.component.inject(it) }
    }

    companion object {
        fun newInstance() = VoucherFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVoucherBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ivVoucherCodeCheck.visibility = View.GONE
            // The button starts out matching whatever text the field holds when the view is
            // created.
            tvRedeemVoucher.isEnabled = edtVoucherCode.text.isNotBlank()
            edtVoucherCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit hides the mark of the previous redeem.
                    tvRedeemVoucher.isEnabled = !s.isNullOrBlank()
                    ivVoucherCodeCheck.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            tvRedeemVoucher.setOnClickListener { redeemVoucher() }
        }
    }

    private fun redeemVoucher() {
        // A null binding stops the redeem here. Surrounding spaces are removed, so " AB12 " sends
        // "AB12".
        val voucherCode = binding?.edtVoucherCode?.text?.toString()?.trim() ?: return
        activity?.hideKeyboard()
        // Disabled until the request ends, so one tap sends one request.
        binding?.tvRedeemVoucher?.isEnabled = false
        // The repository answers on its IO scheduler: the views are touched on the main thread.
        viewModel.redeemVoucherCode(voucherCode, { activity?.runOnUiThread {
            // The button stays disabled after a success; the next edit hides the mark and enables
            // it again.
            binding?.ivVoucherCodeCheck?.visibility = View.VISIBLE
            viewModel.getUserProfileFromServer()
            // The alert is also shown on the main thread. A null alert shows nothing, and the
            // error handler does nothing.
            viewModel.checkCoinAlert({ coinAlert -> activity?.runOnUiThread {
                coinAlert?.let { showAlertDialog(it.title, it.description, R.drawable.popup_coin) }
            } }, { })
        } }, { activity?.runOnUiThread {
            // Enabled again so the same code can be retried.
            binding?.tvRedeemVoucher?.isEnabled = true
            showAlertDialog(getString(R.string.dialog_error_title), it?.message ?: getString(R.string.dialog_error_msg))
        } })
    }

    /**
     * Attached to childFragmentManager, so the dialog belongs to this fragment. drawableId is null
     * for errors and set to the coin image for the coin alert.
     */
    private fun showAlertDialog(title: String, message: String, drawableId: Int? = null) {
        AlertDialog.newInstance(title, message, true).apply {
            this.drawableId = drawableId
        }.show(childFragmentManager, "VoucherAlertDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the nullable accesses above find null after the
        // view is gone.
        _binding = null
    }
}
