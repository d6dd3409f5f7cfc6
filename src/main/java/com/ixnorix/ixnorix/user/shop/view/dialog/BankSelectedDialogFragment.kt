/*
 * Shows a dialog with a vertical list built by BankSelectedAdapter from a CoinTypes value and an
 * optional referral code. newInstance packs both into the arguments bundle, onCreate reads them
 * back, and onViewCreated hands them to the adapter. onStart sizes and animates the window each
 * time the dialog becomes visible, and onDestroyView drops the binding so no view is held after it
 * is gone.
 */
package com.ixnorix.ixnorix.user.shop.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogBankSelectedBinding
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.user.shop.view.BankSelectedAdapter

class BankSelectedDialogFragment : DialogFragment() {

    /**
     * If the bundle has no CoinTypes, this stays unset and onViewCreated throws
     * UninitializedPropertyAccessException when it builds the adapter.
     */
    private lateinit var coinTypes: CoinTypes
    private var validReferralCode: String? = null

    private var _binding: DialogBankSelectedBinding? = null
    /**
     * Nullable on purpose: after onDestroyView the binding?.apply blocks become no-ops instead of
     * touching a dead view.
     */
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read on every creation, also after a restore. coinTypes is lateinit and
        // must be set before onViewCreated builds the adapter.
        arguments?.getParcelable<CoinTypes>(EXTRA_COIN_TYPE)?.let {
            coinTypes = it
        }
        arguments?.getString(EXTRA_VALID_REFERRAL_CODE)?.let {
            validReferralCode = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // request a window without the title
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature only works before the window gets its content, which is why it runs
            // here before the inflated view is returned.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        _binding = DialogBankSelectedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = BankSelectedAdapter(coinTypes, validReferralCode)
        }
    }

    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        // For example, a 1080 px wide screen gives (1080 * 0.8).toInt() = 864 px; the height
        // follows the content.
        val dialogSizeWidth = (displayMetrics.widthPixels * 0.8).toInt() // 80% of screen width
        dialog?.window?.setLayout(dialogSizeWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade) // change animation
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the view hierarchy alive between
        // onDestroyView and a later onCreateView.
        _binding = null
    }

    companion object {
        private const val EXTRA_COIN_TYPE = "extra-coin-type"
        private const val EXTRA_VALID_REFERRAL_CODE = "extra-valid-referral-code"

        /**
         * A null referral code is stored as null, so onCreate's let skips it and validReferralCode
         * keeps its null default.
         */
        fun newInstance(
            coinTypes: CoinTypes, validReferralCode: String? = null
        ): DialogFragment {
            return BankSelectedDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_COIN_TYPE, coinTypes)
                    putString(EXTRA_VALID_REFERRAL_CODE, validReferralCode)
                }
            }
        }
    }
}
