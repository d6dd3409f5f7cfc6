/*
 * Shows the article site in a WebView inside a pull-to-refresh container with a toolbar.
 * onViewCreated configures the web view, wires refresh to a reload, and asks the hosting
 * ArticleActivity to check connectivity before the first load, which also starts the refresh
 * spinner. The WebViewClient stops the spinner once the page becomes visible or a main-frame error
 * arrives, and the error case also shows a dialog. A scroll listener on the container's view tree
 * gates the swipe gesture, and onDestroyView removes it before dropping the binding.
 */
package com.ixnorix.ixnorix.user.article

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentArticleWebViewBinding
import com.ixnorix.ixnorix.dialog.AlertDialog

class ArticleFragment : Fragment() {

    /**
     * This is set in onCreateView and cleared in onDestroyView, so binding reads are null outside
     * that span, which is why the callbacks use safe calls.
     */
    private var _binding: FragmentArticleWebViewBinding? = null
    private val binding get() = _binding
    /**
     * The listener is created once per fragment instance and kept across view recreation, so the
     * same object can be added to the view tree and later removed from it.
     */
    private var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    companion object {
        /**
         * This fixed address is loaded when the first connectivity check succeeds.
         */
        private val params = "https://news-portal.example/articles.php?open=app"

        fun newInstance(): ArticleFragment {
            return ArticleFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentArticleWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            // Pull-to-refresh is only allowed while the web view is scrolled to the top
            if (mOnScrollChangedListener == null) {
                mOnScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                    val scrollY = it.articleWebView.scrollY
                    // For example, a scrollY of 0 enables the swipe gesture and any positive value
                    // disables it, so a downward drag partway down the page scrolls the page
                    // instead of refreshing.
                    if (scrollY == 0)
                        it.swipeContainer.isEnabled = true
                    else
                        it.swipeContainer.isEnabled = false
                }
            }

            it.swipeContainer.also { swipeRefreshLayout ->
                swipeRefreshLayout.setOnRefreshListener {
                    it.articleWebView.reload()
                }

                // The listener is added on every onViewCreated, and the matching removal happens
                // in onDestroyView.
                swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener(
                    mOnScrollChangedListener
                )
            }
            it.articleWebView.apply {
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.setSupportMultipleWindows(false)
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                webViewClient = webViewCallBackListener
                // Back is consumed only when the page history can go back; returning false
                // otherwise lets the key reach the activity.
                setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (canGoBack()) {
                            goBack()
                            return@setOnKeyListener true
                        }
                    }
                    false
                }
            }
            (activity as ArticleActivity).checkInternetConnection {
                it.swipeContainer.isRefreshing = true
                it.articleWebView.loadUrl(params)
            }
        }
        binding?.tbArticleWebView?.setNavigationOnClickListener {
            requireActivity().finish()
        }

    }

    private val webViewCallBackListener: WebViewClient =
        object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // This ends the spinner started by the first load in onViewCreated or by a
                // pull-to-refresh.
                binding?.swipeContainer?.isRefreshing = false
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images are ignored. A null request is not equal
                // to false, so it passes through and is treated like a main-frame error.
                if (request?.isForMainFrame == false) return

                binding?.also {
                    it.articleWebView.stopLoading()
                    it.swipeContainer.isRefreshing = false

                    // This guards getString, which needs the fragment to be attached to a context.
                    if (context != null) {
                        val title = getString(R.string.dialog_error_title)
                        showAlertDialog(title, null, "WEBVIEW_ERROR")
                    }
                }
            }
        }

    /**
     * Returns true after going back one page in the web history and false when there is no
     * history, so a caller can decide whether to handle Back itself.
     */
    fun goBackWebView(): Boolean {
        return if (binding?.articleWebView!!.canGoBack()) {
            binding?.articleWebView!!.goBack()
            true
        } else {
            false
        }
    }


    private fun showAlertDialog(title: String, message: String?, tag: String?, drawableId: Int? = null) {
        // A null message falls back to the generic error text.
        val finalMessage = message ?: getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(title, finalMessage, true)
        dialog.drawableId = drawableId
        // The dialog has no OK action, and it is shown on childFragmentManager so it belongs to
        // this fragment.
        dialog.onDialogOKClicked = null
        dialog.show(childFragmentManager, tag)
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared, because the view tree is reached through the
        // binding.
        binding?.swipeContainer?.viewTreeObserver?.removeOnScrollChangedListener(
            mOnScrollChangedListener
        )
        _binding = null
        super.onDestroyView()
    }
}
