/*
 * Hosts the payment web view fragment for one coin package and adds a toolbar action that asks the
 * page to delete a saved card. onCreate reads the package, bank type, phone number and referral
 * code from the intent built by createIntent. It adds the fragment under the tag
 * PaymentWebViewFragment, wires the toolbar buttons and asks the view model whether a saved card
 * token exists, which decides whether the delete action shows. The same tag finds the fragment
 * later for the delete action and for forwarding activity results.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityPaymentWebViewBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel

class PaymentWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaymentWebViewBinding
    private var coinType: CoinTypes? = null

    /**
     * Created on first use, which happens in checkCCToken for credit card packages. The provider
     * returns the same view model after recreation, so injection can run again on an instance that
     * was already injected.
     */
    private val viewModel: ShopViewModel by lazy {
        ViewModelProvider(this@PaymentWebViewActivity).get(ShopViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    companion object {
        private const val EXTRA_COIN_TYPE = "extra-coin-type"
        private const val EXTRA_BANK_TYPE = "extra-bank-type"
        private const val EXTRA_PHONE_NUMBER = "extra-phone-number"
        private const val EXTRA_VALID_REFERRAL_CODE = "extra-valid-referral-code"

        fun createIntent(
            context: Context,
            coinTypes: CoinTypes,
            bankType: String?,
            phoneNumber: String? = null,
            validReferralCode: String? = null
        ) =
            Intent(context, PaymentWebViewActivity::class.java).apply {
                putExtra(EXTRA_COIN_TYPE, coinTypes)
                putExtra(EXTRA_BANK_TYPE, bankType)
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_VALID_REFERRAL_CODE, validReferralCode)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        coinType = intent.getParcelableExtra(EXTRA_COIN_TYPE)

        // The fragment is added only on a first start. After recreation the fragment manager
        // restores it under the same tag, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            intent.getParcelableExtra<CoinTypes>(EXTRA_COIN_TYPE)?.let {
                coinType = it
                supportFragmentManager.beginTransaction().add(
                    R.id.paymentFragmentContainer,
                    NewPaymentWebViewFragment.newInstance(
                        it,
                        intent.getStringExtra(EXTRA_BANK_TYPE),
                        intent.getStringExtra(EXTRA_PHONE_NUMBER),
                        intent.getStringExtra(EXTRA_VALID_REFERRAL_CODE)
                    ),
                    "PaymentWebViewFragment"
                ).commit()
            }
        }

        binding.toolbarDelCardHistory.setOnClickListener {
            val title = getString(R.string.confirm_delete_cc_dialog_title)
            val desc = getString(R.string.confirm_delete_cc_dialog_desc)
            val dialog = AlertDialog.newInstance(title, desc, false)
            // On confirm, this reloads the fragment's web view with its params plus the delete
            // flag. It hides the action right away, without waiting for the page.
            dialog.onDialogConfirmClicked = {
                val fragment = supportFragmentManager.findFragmentByTag("PaymentWebViewFragment") as NewPaymentWebViewFragment
                fragment.binding?.paymentWebView?.loadUrl(
                    fragment.params + "&delete_cc_token=1"
                )
                binding.toolbarDelCardHistory.visibility = View.GONE
            }
            dialog.show(
                supportFragmentManager, "delete_cc_confirm_dialog"
            )
        }

        binding.paymentCloseButton.setOnClickListener {
            // The result is set before going back, so it is already in place when the activity
            // finishes.
            setResult(Activity.RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }

        checkCCToken()
    }

    private fun checkCCToken() {
        // Only the payment type credit_card_chillpay asks for a token; every other type hides the
        // action.
        if (coinType?.payType == "credit_card_chillpay") {
            viewModel.checkCreditCardToken(
                "chillpay",
                successHandler = {
                    runOnUiThread {
                        // The action shows only when hasCCToken is exactly 1. A null response or
                        // any other value hides it, and an error leaves it as it was.
                        if (it == null) {
                            binding.toolbarDelCardHistory.visibility = View.GONE
                        } else if (it.hasCCToken == 1) {
                            binding.toolbarDelCardHistory.visibility = View.VISIBLE
                        } else {
                            binding.toolbarDelCardHistory.visibility = View.GONE
                        }
                    }
                }, errorHandler = {

                }
            )
        } else {
            binding.toolbarDelCardHistory.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes each result to the hosted fragment, if one is found, before the default handling.
        supportFragmentManager.findFragmentByTag("PaymentWebViewFragment")?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun clearReferences() {
        (application as? IxnoRixApplication)?.let { application ->
            if (this == application.currentActivity) {
                (application as? IxnoRixApplication)?.currentActivity = null
            }
        }
    }

    override fun onResume() {
        // While resumed, the activity registers itself as the application's current activity.
        super.onResume()
        application?.let {
            (it as IxnoRixApplication).currentActivity = this
        }
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }
}
