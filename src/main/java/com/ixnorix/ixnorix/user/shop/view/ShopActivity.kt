/*
 * Runs the coin shop screen: tabbed payment pages, the user's coin balance, an optional referral
 * code entry and a promotional banner, with each buy request sent down a payment path chosen by
 * the item's pay type. Play Store purchases go through the billing client. Product details are
 * fetched once setup succeeds, the purchase flow is launched from onBuyClicked, and each completed
 * purchase is validated on the server through the view model before it is consumed. A completed
 * purchase may come from the listener or be found unacknowledged at startup. The view model holds
 * the state these steps share, such as the profile, the fetched product details and the validated
 * referral code.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.loadBitmapFromGlide
import com.ixnorix.ixnorix.core.extension.setImageViewBitmap
import com.ixnorix.ixnorix.databinding.ActivityShopBinding
import com.ixnorix.ixnorix.databinding.ItemShopTabBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ConnectLoginSuccessDialogFragment
import com.ixnorix.ixnorix.dialog.PhoneLoginDialogFragment
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.user.shop.view.dialog.BankSelectedDialogFragment
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ShopActivity : AppCompatActivity(), PhoneLoginDialogFragment.PhoneLoginListener {

    /**
     * Created on first access and injected through the application component before it is
     * returned, so every caller gets the injected instance.
     */
    private val viewModel by lazy {
        return@lazy ViewModelProviders.of(this).get(ShopViewModel::class.java)
            .also { IxnoRixApplication.component.inject(it) }
    }

    private lateinit var binding: ActivityShopBinding
    private lateinit var shopTabAdapter: ShopTabAdapter
    /**
     * Holds the banner image subscription; onStop clears it, which cancels a load still in flight.
     */
    private val disposable = CompositeDisposable()
    private var alreadyApplyWindowInsetsForEdgeToEdge = false
    /**
     * Assigned only when there is no saved state; onBuyClicked, queryProductDetailsList,
     * consumePurchase and checkUnconsumedPurchase all use it.
     */
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Once the connection reports OK, leftover purchases are handled and product details are
        // queried, so the "playstore" path can later find details for its items.
        if (savedInstanceState == null) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener).enablePendingPurchases()
                .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkUnconsumedPurchase()
                        queryProductDetailsList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Reconnects with this same listener, so a successful reconnection runs the
                    // purchase check and product query again.
                    billingClient.startConnection(this)
                }
            })
        }

        attachObserver()
        setUpViewPager()

        binding.shopCloseButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val referralCode = binding.referralCodeEditText
        // AllCaps upper-cases typed characters, so the text sent to checkReferralCode is upper
        // case.
        referralCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        referralCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the previous check result by hiding the alert text and removing
                // the check icon. The confirm button is enabled only at three or more characters,
                // so "AB" keeps it disabled and "ABC" enables it.
                s?.let {
                    binding.confirmReferralCodeButton.isEnabled = it.length >= 3
                    binding.alertReferralCodeTextView.visibility = View.GONE
                    referralCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.confirmReferralCodeButton.setOnClickListener {
            // Nothing happens while the profile is not loaded. Without a phone account the user
            // gets an alert whose confirm opens phone login. Otherwise the code is checked, and
            // its result arrives through the observer set up in attachObserver.
            viewModel.userProfile?.value?.let {
                if (!it.hasPhoneAccount()) {
                    val dialogFragment = AlertDialog.newInstance(
                        getString(R.string.alert_dialog_connect_phone_number_before_use_code_title),
                        getString(R.string.alert_dialog_connect_phone_number_before_use_code_desc),
                        false
                    )
                    // A successful phone sign-up reports back through onPhoneSignUpSuccess, since
                    // this activity is the PhoneLoginListener.
                    dialogFragment.onDialogConfirmClicked = {
                        PhoneLoginDialogFragment.newInstance(true)
                            .show(
                                supportFragmentManager,
                                "PhoneLoginDialogFragment"
                            )
                    }
                    dialogFragment.isCancelable = true
                    dialogFragment.show(
                        supportFragmentManager,
                        "alert_connect_phone_number_before_use_code"
                    )
                    return@setOnClickListener
                } else {
                    viewModel.checkReferralCode(binding.referralCodeEditText.text.toString())
                }
            }
        }

        // The banner view is made visible only once its bitmap arrives on the main thread; a load
        // error is only logged.
        viewModel.bannerReviewApp()?.let { banner ->
            banner.imageURL.loadBitmapFromGlide(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.bannerImageView.setImageViewBitmap(it)
                    binding.bannerImageView.visibility = View.VISIBLE
                }, {
                    Log.e("ShopActivity", "Failed to load banner image", it)
                })
                .apply { disposable.add(this) }

            binding.bannerImageView.setOnClickListener {
                // A null or empty linkURL counts as length 0, so tapping the banner then does
                // nothing.
                if ((banner.linkURL?.length ?: 0) > 0) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(banner.linkURL)
                        )
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the web payment screen returns OK, a coin popup is shown only when the view model
        // supplies an alert; a null alert shows nothing and the error callback is empty.
        if (requestCode == PageNavigator.REQ_PAYMENT_WEB_VIEW && resultCode == Activity.RESULT_OK) {
            viewModel.checkCoinAlert({ it ->
                it?.let {
                    showAlertDialog(
                        it.title,
                        it.description,
                        drawableId = R.drawable.popup_coin
                    )
                }
            }, { })
        }
    }

    /**
     * Builds one INAPP product entry per non-null id from the view model, skipping null ids. The
     * returned list replaces viewModel.productDetailsList whatever the response code.
     */
    private fun queryProductDetailsList() {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        productList.apply {
            viewModel.getGooglePlayProductIds()?.forEach {
                it?.let {
                    add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                }
            }
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            productList
        )
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { _, productDetailsList ->
            viewModel.productDetailsList = productDetailsList
        }
    }

    /**
     * Gives each tab a custom view. A drawable named by dynamicTabIcon takes precedence over the
     * static tabIcon, and dynamicTabTitle over the string resource tabTitle.
     */
    private fun setUpViewPager() {
        val shopTabDataList = viewModel.getShopTabData()

        shopTabAdapter = ShopTabAdapter(supportFragmentManager, shopTabDataList)
        binding.viewPager.adapter = shopTabAdapter
        binding.shopTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below finds a tab
        // for each index of the data list.
        binding.shopTabLayout.setupWithViewPager(binding.viewPager)

        for (i in shopTabDataList.indices) {
            val tabData = shopTabDataList[i]
            val inflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val tabBinding = ItemShopTabBinding.inflate(inflater)
            val tabIcon = tabBinding.ivTabIcon
            val tabTitle = tabBinding.tvTabTitle

            tabData.dynamicTabIcon?.let {
                // getIdentifier returns 0 for an unknown name, and the icon is then left unset.
                // The static tabIcon is not used here, because the ?: run branch runs only when
                // dynamicTabIcon is null.
                var resId = resources.getIdentifier(it, "drawable", packageName)

                if (resId != 0) {
                    tabIcon.setImageResource(resId)
                }
            } ?: run {
                tabData.tabIcon?.let { tabIcon.setImageResource(it) }
            }

            tabData.dynamicTabTitle?.let { tabTitle.text = it } ?: run {
                tabData.tabTitle?.let { tabTitle.text = getString(it) }
            }

            binding.shopTabLayout.getTabAt(i)?.customView = tabBinding.root
        }

        // With a single tab the tab strip is hidden and only its page shows.
        if (binding.shopTabLayout.tabCount == 1) {
            binding.shopTabLayout.visibility = View.GONE
        }
    }

    private fun attachObserver() {
        // Each profile update refreshes the balance. Referral entry is hidden when purchased is 1
        // or referral is disabled, and shown otherwise. Both branches hide the alert text, so a
        // profile update also clears any shown check message.
        viewModel.userProfile?.observe(this) { userProfile ->
            userProfile?.let {
                binding.tvRemainingCoin.text = it.remainingCoin.toString()

                if (it.purchased == 1 || !viewModel.isReferralEnable()) {
                    binding.alertReferralCodeTextView.visibility = View.GONE
                    binding.referralCodeEditTextContainer.visibility = View.GONE
                    return@observe
                }

                binding.alertReferralCodeTextView.visibility = View.GONE
                binding.referralCodeEditTextContainer.visibility = View.VISIBLE
            }
        }

        // Shows the check message in white for a valid code and red otherwise, and disables
        // confirm until the text is edited again. Only a valid code gets the check icon;
        // onTextChanged already removed any earlier icon.
        viewModel.getReferralCodeResult().observe(this) {
            val textColor = if (it.isValidCode()) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                ContextCompat.getColor(this, R.color.red)
            }

            binding.alertReferralCodeTextView.let { textView ->
                textView.visibility = View.VISIBLE
                textView.setTextColor(textColor)
                textView.text = it.description
                binding.confirmReferralCodeButton.isEnabled = false

                val referralCode = binding.referralCodeEditText
                if (it.isValidCode()) {
                    referralCode.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_check_small, 0
                    )
                }
            }
        }
    }

    /**
     * Receives results of launchBillingFlow. Only an OK response with a non-null list is handled,
     * so cancellations and errors are ignored.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }

    /**
     * Tracks an initiate-checkout event for every buy, then picks the path by payType.
     * "payplus_kbank" asks for a phone number in a non-cancelable dialog before opening web
     * payment. "internet_banking" opens the bank picker only when banks is non-null.
     * "bank_transfer" opens its own activity. Any other type goes straight to web payment. Every
     * path except "playstore" passes the view model's validReferralCode.
     */
    internal fun onBuyClicked(data: CoinTypes) {
        TrackingManager.trackInitiateCheckout(this, data.price.toDouble(), data.id)
        when (data.payType) {
            "payplus_kbank" -> {
                AlertDialog.newPhoneNumberEditTextInstance(
                    getString(R.string.dialog_edit_phone_number_title),
                    false
                ).apply {
                    onPhoneNumberDialogConfirmClicked = { phoneNumber ->
                        PageNavigator.gotoWebViewPaymentActivity(
                            this@ShopActivity,
                            data, null, phoneNumber, viewModel.validReferralCode
                        )
                    }
                    isCancelable = false
                }.show(supportFragmentManager, "dialogFragment")
            }

            "internet_banking" -> {
                if (data.banks != null) {
                    val bankFragment = BankSelectedDialogFragment
                        .newInstance(data, viewModel.validReferralCode)
                    bankFragment.show(supportFragmentManager, "")
                }
            }

            "bank_transfer" -> startActivity(
                BankTransferActivity.createIntent(
                    this,
                    data, viewModel.validReferralCode
                )
            )

            "playstore" -> {
                // The !! requires playstore items to carry a productId. When no fetched details
                // match it, the tap does nothing.
                val productDetail = viewModel.getProductDetails(data.productId!!)
                productDetail?.let { productDetails ->
                    val productParam = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productParam)
                        .build()
                    // The outcome arrives in purchasesUpdatedListener, not as this call's return
                    // value.
                    billingClient.launchBillingFlow(this, billingFlowParams)
                }
            }

            else -> {
                PageNavigator.gotoWebViewPaymentActivity(
                    this,
                    data, null, validReferralCode = viewModel.validReferralCode
                )
            }
        }
    }

    /**
     * Wires every attached PaymentFragment's buy callback to onBuyClicked, including fragments the
     * fragment manager restores.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is PaymentFragment) {
            fragment.onBuyClicked = { onBuyClicked(it) }
        }
    }

    /**
     * Only PURCHASED purchases go to server validation; pending and unspecified ones are left
     * untouched here.
     */
    private fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                validateGooglePlayPurchasing(purchase)
            }

            Purchase.PurchaseState.PENDING -> {
                // Payment pending
            }

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                // Unspecified purchase state
            }
        }
    }

    /**
     * Consuming lets the same in-app product be bought again. It is called only from the success
     * handler of server validation.
     */
    private fun consumePurchase(purchaseToken: String) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            billingResult.responseCode
        }
    }

    /**
     * Runs after billing setup. Every unacknowledged INAPP purchase goes through handlePurchase,
     * so one already in the PURCHASED state is sent for validation again.
     */
    fun checkUnconsumedPurchase() {
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(queryPurchaseParams) { _, purchasesList ->
            for (purchase in purchasesList) {
                if (!purchase.isAcknowledged) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    private fun validateGooglePlayPurchasing(purchase: Purchase) {
        // The first product id of the purchase selects the transaction type. With no matching type
        // nothing is sent to the server and the purchase stays unconsumed. On success the purchase
        // is consumed and a coin alert is shown, falling back to a generic coin message when the
        // view model gives none. The profile is then reloaded so the balance observer updates, and
        // the purchase is tracked with the type's price.
        val productId: String = purchase.skus.first()
        viewModel.getTransactionTypeId(productId)?.let { transactionTypeId ->
            viewModel.validateGooglePlayPurchasing(
                purchase.purchaseToken,
                transactionTypeId,
                successHandler = {
                    consumePurchase(purchase.purchaseToken)
                    viewModel.checkCoinAlert({ it ->
                        it?.let {
                            showAlertDialog(
                                it.title,
                                it.description,
                                drawableId = R.drawable.popup_coin
                            )
                        } ?: run {
                            showAlertDialog(
                                getString(R.string.dialog_coin_alert_title),
                                getString(R.string.dialog_coin_alert_msg)
                            )
                        }
                    }, { })
                    viewModel.getUserProfileFromServer()

                    viewModel.getCoinTransactionType(transactionTypeId)
                        ?.let { coinTransactionType ->
                            TrackingManager.trackCoinPurchased(
                                this,
                                coinTransactionType.price.toDouble(), coinTransactionType.id, "complete"
                            )
                        }
                },
                errorHandler = {
                    showAlertDialog(
                        getString(R.string.dialog_error_payment_title),
                        getString(R.string.dialog_error_msg)
                    )
                }
            )
        }
    }

    /**
     * Shows a non-cancelable alert whose OK runs back navigation, so dismissing any of these
     * alerts also leaves the shop. A null message becomes the generic error text.
     */
    private fun showAlertDialog(
        title: String,
        message: String? = null,
        tag: String = "CoinAlertDialog",
        drawableId: Int? = null
    ) {
        val dialog = AlertDialog.newInstance(
            title,
            message ?: getString(R.string.dialog_error_msg),
            enableOKButton = true
        )
        dialog.drawableId = drawableId
        dialog.onDialogOKClicked = {
            onBackPressedDispatcher.onBackPressed()
        }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, tag)
    }

    override fun onPhoneSignUpSuccess(
        password: String,
        phoneNumberToken: String,
        isConnectPhoneAccount: Boolean
    ) {
        // Links the phone account as login type "P". Success shows the connect confirmation.
        // Failure shows the error text under an empty title, and its OK also leaves the shop
        // through showAlertDialog.
        viewModel.connectOtherLoginType(
            "P",
            password,
            phoneNumberToken,
            null,
            {
                ConnectLoginSuccessDialogFragment.newInstance("P")
                    .show(supportFragmentManager, "ConnectLoginSuccessDialogFragment")
            },
            {
                showAlertDialog("", it, "errorConnect")
            })
    }

    override fun onPhoneLoginSuccess(userProfile: UserProfile) {

    }

    /**
     * Clears the application's current activity only while it still points here, so an activity
     * that resumed in between keeps its own reference.
     */
    private fun clearReferences() {
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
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

    /**
     * Paired with clearReferences in onPause and onDestroy, so the application sees this activity
     * as current only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        (application as IxnoRixApplication?)?.currentActivity = this
    }

    /**
     * newIntent and startActivity build the same explicit intent with no extras; the first returns
     * it for the caller to start.
     */
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ShopActivity::class.java)
        }

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ShopActivity::class.java))
        }
    }
}
