/*
 * Shows a payment page for a chosen coin package in a WebView and reacts to what that page does.
 * onCreate copies the arguments written by newInstance into the ShopViewModel. onViewCreated
 * combines them with the access token to build the order address, then sets up and loads the
 * WebView. Navigation passes through webViewCallBackListener: external app links become intents
 * via handleIntent, and a page whose last path segment is payment_complete ends the flow with a
 * dialog, a profile refresh and purchase tracking. Base64 data links offered as downloads are
 * decoded and saved as images; on older Android, the url field carries the payload across the
 * storage permission request.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.databinding.FragmentPaymentWebViewBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel
import com.ixnorix.ixnorix.util.FileDownloadManager

import kotlin.text.Charsets
import java.net.URISyntaxException

class NewPaymentWebViewFragment : Fragment() {
    /**
     * Created on first access and scoped to this fragment, so onCreate, onViewCreated and the
     * WebView callbacks all share one ShopViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this)
            .get(ShopViewModel::class.java)
            .apply {
                IxnoRixApplication.component.inject(this)
                accessToken
                coinTransactionTypes
            }
    }

    /**
     * Full address loaded into the WebView, built in onViewCreated; it stays null when no coin
     * type or access token is available.
     */
    var params: String? = null
    /**
     * Holds the base64 payload of the last data download, not a web address, so the image can
     * still be saved once storage permission is granted.
     */
    private var url: String? = null
    /**
     * Assigned in onViewCreated before the WebViewClient that shows and hides it is attached.
     */
    private lateinit var progressBar: ProgressBar
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Backing field for binding; it is cleared in onDestroyView, so binding reads null once the
     * view is gone.
     */
    private var _binding: FragmentPaymentWebViewBinding? = null
    val binding: FragmentPaymentWebViewBinding?
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value is copied only when present, so a null bank type, phone number or referral
        // code leaves the view model's current value unchanged.
        arguments?.let {
            it.getParcelable<CoinTypes>(EXTRA_COIN_TYPE)?.let { coinTypes ->
                viewModel.coinTypes = coinTypes
            }

            it.getString(EXTRA_BANK_TYPE)?.let { bankType ->
                viewModel.bankType = bankType
            }

            it.getString(EXTRA_PHONE_NUMBER)?.let { phoneNumber ->
                viewModel.phoneNumber = phoneNumber
            }

            it.getString(EXTRA_VALID_REFERRAL_CODE)?.let { validReferralCode ->
                viewModel.validReferralCode = validReferralCode
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is loaded unless both a coin type and an access token exist; without them the
        // WebView stays blank.
        viewModel.coinTypes?.let { coinType ->
            viewModel.accessToken?.let { token ->

                params =  "https://shop.example/payment/"

                val id = coinType.id
                val payType = coinType.payType

                // Each pay type picks an order endpoint and a pay_method value. The three
                // wallet-style types and bank_qrcode forward payType unchanged, while the card and
                // e-payment types send fixed method codes.
                when (payType) {
                    "truewallet" -> params += "create_mol_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${coinType.payType}"
                    "truemoney" -> params += "create_mol_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${coinType.payType}"
                    "linepay" -> params += "create_mol_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${coinType.payType}"
                    "credit_card" -> params += "create_siampay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=CC"
                    "credit_card_chillpay" -> params += "create_chillpay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=creditcard"
                    "truewallet_chillpay" -> params += "create_chillpay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=epayment_truemoney"
                    "internet_banking" -> viewModel.bankType?.let { bankType ->
                        params += "create_siampay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${bankType}"
                    }
                    "bank_qrcode" -> params += "create_chillpay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${coinType.payType}"
                    "bank_qrcode_epos" -> params += "create_epos_service_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=promptpay"
                    "payplus_kbank" -> params += "create_chillpay_order.php?access_token=${token}&transaction_type_id=${id}&pay_method=${coinType.payType}&phone_number=${viewModel.phoneNumber}"
                    else -> {
                        // Other pay types are only ordered when one of the payment tabs offers them
                        if (viewModel.paymentTabs?.any { tab ->
                                tab.payType == payType
                            } == true) {
                            // Example: token "abc", id 7 and a matching tab give
                            // create_dynamic_order.php?access_token=abc&transaction_type_id=7.
                            // With no matching tab, the base address alone is used.
                            params += "create_dynamic_order.php?access_token=${token}&transaction_type_id=${id}"
                        }
                    }
                }

                // Appended after the pay-type branch, so with referral code "R1" the address above
                // ends in &referral_code=R1.
                viewModel.validReferralCode?.let {
                    params += "&referral_code=$it"
                }

                progressBar = view.findViewById(R.id.progressBar)
                binding?.paymentWebView?.let { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                    // With multiple windows unsupported, pages opened through window.open or
                    // target links load in this same WebView instead of a new window.
                    webView.settings.setSupportMultipleWindows(false)
                    webView.settings.setSupportZoom(true)
                    webView.settings.builtInZoomControls = true
                    webView.settings.domStorageEnabled = true
                    params?.let { params ->
                        webView.loadUrl(params)
                    }
                    // Returning true tells the WebView that the app has taken over the file
                    // chooser. The callback is kept in uploadMessage, and the gallery is opened
                    // through PageNavigator.
                    webView.webChromeClient = object : WebChromeClient() {
                        override fun onShowFileChooser(
                            webView: WebView?,
                            filePathCallback: ValueCallback<Array<Uri>>?,
                            fileChooserParams: FileChooserParams?
                        ): Boolean {
                            if (filePathCallback != null) {
                                uploadMessage = filePathCallback
                            }
                            activity?.let {
                                PageNavigator.openGallery(it)
                            }
                            return true
                        }
                    }
                    webView.webViewClient = webViewCallBackListener
                    // Only the four base64 data prefixes are handled; any other download link is
                    // ignored.
                    webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->

                        if (
                            downloadUrl.startsWith("data:image/jpg;base64,") ||
                            downloadUrl.startsWith("data:image/jpeg;base64,") ||
                            downloadUrl.startsWith("data:image/png;base64,") ||
                            downloadUrl.startsWith("data:application/octet-stream;base64,")
                        ) {
                            // Strips the matched prefix. For example, "data:image/png;base64,XYZ"
                            // leaves "XYZ" in url.
                            url = if (downloadUrl.startsWith("data:image/jpg;base64,")) {
                                downloadUrl.replace("data:image/jpg;base64,", "")

                            } else if (downloadUrl.startsWith("data:image/jpeg;base64,")) {
                                downloadUrl.replace("data:image/jpeg;base64,", "")

                            } else if (downloadUrl.startsWith("data:image/png;base64,")) {
                                downloadUrl.replace("data:image/png;base64,", "")
                            } else {
                                downloadUrl.replace("data:application/octet-stream;base64,", "")
                            }

                            // Below Android Q, saving to shared storage needs
                            // WRITE_EXTERNAL_STORAGE. On Q and later no check is made.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                if (ActivityCompat.checkSelfPermission(webView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        PERMISSION_STORAGE_CODE
                                    )
                                    // The save is skipped here; onRequestPermissionsResult retries
                                    // it with the payload already stored in url.
                                    return@setDownloadListener
                                }
                            }

                            downloadQRImage(webView.context, url)
                        }
                    }

                    // Back on key-down steps back through the page history and consumes the event.
                    // Once there is no history, or for any other key, false lets the host handle
                    // it.
                    webView.setOnKeyListener { v, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                webView.goBack()
                                return@setOnKeyListener true
                            }
                        }
                        false
                    }
                }
            }
        }
    }

    /**
     * Decodes the base64 text into bytes and then into a Bitmap, saving it with a timestamped .jpg
     * name whatever the source type was.
     */
    private fun downloadQRImage(context: Context, url: String?) {
        url?.let {
            val pureBase64: ByteArray =
                it.toByteArray(Charsets.UTF_8)

            // Base64.decode throws IllegalArgumentException on malformed input, and
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
            val data = Base64.decode(pureBase64, Base64.DEFAULT)
            data.let {
                val decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                context.let { context ->
                    FileDownloadManager.saveImageBitmapToFile(
                        context,
                        decodedBitmap,
                        "qr_code_${System.currentTimeMillis()}.jpg"
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when(requestCode) {
            PERMISSION_STORAGE_CODE -> {
                // Only one permission is requested, so first() and last() refer to the same
                // result; an empty array, as after a cancelled request, saves nothing.
                if (grantResults.isNotEmpty() && grantResults.first() ==  PackageManager.PERMISSION_GRANTED && grantResults.last() == PackageManager.PERMISSION_GRANTED) {
                    downloadQRImage(
                        requireContext(),
                        url
                    )
                }
            }
        }
    }

    /**
     * Logs load errors, drives the progress bar, and routes link navigation either to external
     * apps or to the payment-completion check.
     */
    private val webViewCallBackListener: WebViewClient = object : WebViewClient() {

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            Log.d("error_webview", "onReceivedError : $error")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            Log.d("error_webview", "onReceivedHttpError : $errorResponse")
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The base class handling is kept, so the SSL problem is only logged on top of the
            // default behaviour.
            super.onReceivedSslError(view, handler, error)

            Log.d("error_webview", "onReceivedSslError : $error")
        }

        // Used on platforms before API 24, where the WebView passes only the address string; it
        // applies the same routing as the request-based overload below.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) return false

            if (url.startsWith("intent://")) {
                // A malformed intent address returns true, so the WebView neither loads it nor
                // opens anything.
                val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { return true }
                return handleIntent(intent)
            }

            if (url.startsWith("scbeasy://")) {
                // These links are parsed with the app-scheme flag rather than the intent-scheme
                // flag used above.
                val intent = try { Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME) } catch (e: URISyntaxException) { return true }
                return handleIntent(intent)
            }

            // Any other address is checked for the completion page; otherwise false lets the
            // WebView load it normally.
            val uri = Uri.parse(url)
            return handleUri(uri)
        }

        // Called on API 24 and later with a WebResourceRequest; a null request lets the WebView
        // load normally.
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request ?: return false

            if (request.url.toString().startsWith("intent://")) {
                val intent = try { Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { return true }
                return handleIntent(intent)
            }

            if (request.url.toString().startsWith("scbeasy://")) {
                val intent = try { Intent.parseUri(request.url.toString(), Intent.URI_ANDROID_APP_SCHEME) } catch (e: URISyntaxException) { return true }
                return handleIntent(intent)
            }

            val uri = request.url
            return handleUri(uri)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?){
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        // Returns true only for the completion page, which stops the WebView from loading it;
        // every other address returns false.
        private fun handleUri(uri: Uri): Boolean {
            return when (uri.lastPathSegment) {
                REDIRECT_COMPLETE -> {

                    // A missing status or status "200" counts as success. For example,
                    // ".../payment_complete?status=500" shows the payment error dialog instead.
                    if (uri.getQueryParameter("status") == null || uri.getQueryParameter("status") == "200") {

                        // Uses the alert returned by the view model when there is one, otherwise
                        // the generic coin alert texts; both dialogs use the REDIRECT_COMPLETE
                        // tag.
                        viewModel.checkCoinAlert({
                            if (it != null) {
                                showAlertDialog(it.title, it.description, REDIRECT_COMPLETE, R.drawable.popup_coin)
                            } else {
                                showAlertDialog(
                                    getString(R.string.dialog_coin_alert_title),
                                    getString(R.string.dialog_coin_alert_msg),
                                    REDIRECT_COMPLETE
                                )
                            }
                        }, {

                        })

                        // Refreshes the profile so the purchased coins show up, and records the
                        // purchase with the coin type's price and id.
                        viewModel.getUserProfileFromServer()

                        viewModel.coinTypes?.run {
                            TrackingManager.trackCoinPurchased(
                                activity,
                                price.toDouble(),
                                id,
                                "complete"
                            )
                        }

                    } else {
                        showAlertDialog(
                            getString(R.string.dialog_error_payment_title),
                            getString(R.string.dialog_error_msg),
                            CHECK_COIN_ALERT_ERROR)

                    }

                    true
                }
                else -> false
            }
        }

    }

    /**
     * The isAdded check comes first because getString and childFragmentManager throw when the
     * fragment is detached, and view model callbacks can arrive after that happens.
     */
    private fun showAlertDialog(title: String, msg: String?, tag: String, drawableId:Int? = null) {
        if (!isAdded) return

        AlertDialog.newInstance(title, msg ?: getString(R.string.dialog_error_msg), true).run {
            this.drawableId = drawableId
            // Pressing OK triggers back navigation to leave the payment screen. Because the dialog
            // is not cancelable, that button is the only way to close it.
            this.onDialogOKClicked = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            this.isCancelable = false
            show(this@NewPaymentWebViewFragment.childFragmentManager, tag)
        }
    }

    /**
     * Adding CATEGORY_BROWSABLE and clearing component and selector means only activities that
     * accept browsable links can receive the intent, not a component named in the address.
     */
    private fun handleIntent(intent: Intent) :Boolean {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            context?.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            val packageName = intent.`package`

            if (packageName != null){
                openPlayStore(packageName)
                return true
            }
        }
        return false
    }

    /**
     * Tries the market: scheme for an installed store app first, then falls back to the web store
     * page in a browser.
     */
    private fun openPlayStore(packageName: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is cleared, because after that the view can
        // no longer be reached.
        binding?.paymentWebView?.run {
            destroy()
        }
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_COIN_TYPE = "extra-coin-type"
        private const val EXTRA_PHONE_NUMBER = "extra-phone-number"
        private const val EXTRA_BANK_TYPE = "extra-bank-type"
        private const val EXTRA_VALID_REFERRAL_CODE = "extra-valid-referral-code"
        /**
         * Last path segment that marks the end of a payment; it also serves as the fragment tag
         * for the success dialog.
         */
        private const val REDIRECT_COMPLETE = "payment_complete"
        private const val CHECK_COIN_ALERT_ERROR = "coin_alert"

        /**
         * Request code that links requestPermissions in the download listener to
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_STORAGE_CODE = 1000

        /**
         * Stores every value in the arguments bundle, including nulls, so onCreate can restore
         * them after the fragment is recreated.
         */
        fun newInstance(coinTypes: CoinTypes, bankType: String?, phoneNumber: String? = null, validReferralCode: String? = null) = NewPaymentWebViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_COIN_TYPE, coinTypes)
                putString(EXTRA_BANK_TYPE, bankType)
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
                putString(EXTRA_VALID_REFERRAL_CODE, validReferralCode)
            }
        }
    }
}
