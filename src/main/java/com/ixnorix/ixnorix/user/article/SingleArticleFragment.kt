/*
 * Shows one article in a WebView inside a pull-to-refresh container, loading a fixed base URL with
 * the article id from the fragment arguments appended as an id query parameter. onCreate reads the
 * id, onCreateView inflates the binding, and onViewCreated wires refresh and scroll handling, then
 * configures and loads the WebView. The WebViewClient hides the refresh spinner once the page
 * becomes visible; on a main-frame failure it stops loading and shows an error dialog.
 * onDestroyView detaches the scroll listener and drops the binding, so every callback reaches
 * views through the nullable binding.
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
import com.ixnorix.ixnorix.databinding.FragmentSingleArticleWebViewBinding
import com.ixnorix.ixnorix.dialog.AlertDialog

class SingleArticleFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the getter exposes it as nullable, so
     * callbacks that fire after the view is gone do nothing.
     */
    private var _binding: FragmentSingleArticleWebViewBinding? = null
    private val binding get() = _binding

    /**
     * Built once per fragment instance and reused across view recreations; the same reference must
     * be passed to removeOnScrollChangedListener in onDestroyView.
     */
    private var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Kept on the fragment, not the view, so a later onViewCreated for the same instance skips
     * WebView setup and the initial load.
     */
    private var isOpenWebView = false
    /**
     * Stays null when the fragment comes from the no-argument newInstance, and the URL then ends
     * with "id=null".
     */
    private var articleId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            articleId = bundle.getInt(KEY_ARTICLE_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSingleArticleWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            if (mOnScrollChangedListener == null) {
                // Pull-to-refresh is only enabled while the page is scrolled to the top
                mOnScrollChangedListener =
                    ViewTreeObserver.OnScrollChangedListener {
                        if (binding.articleWebView!!.scrollY == 0) {
                            binding.swipeContainer?.isEnabled = true
                        } else {
                            binding.swipeContainer?.isEnabled = false
                        }
                    }
            }
            binding.swipeContainer?.let {
                // A pull reloads the current page; onPageCommitVisible later clears the spinner.
                it.setOnRefreshListener {
                    binding.articleWebView!!.reload()
                }
                it.viewTreeObserver
                    .addOnScrollChangedListener(mOnScrollChangedListener)
            }

            if (!isOpenWebView) {
                binding.articleWebView?.let { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                    webView.settings.setSupportMultipleWindows(false)
                    webView.settings.setSupportZoom(true)
                    webView.settings.builtInZoomControls = true
                    webView.settings.displayZoomControls = false
                    webView.webViewClient = webViewCallBackListener
                    // Back presses go back through the WebView's history while it has any;
                    // returning false otherwise lets the host handle Back.
                    webView.setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN &&
                            keyCode == KeyEvent.KEYCODE_BACK
                        ) {
                            if (webView.canGoBack()) {
                                webView.goBack()
                                return@setOnKeyListener true
                            }
                        }
                        return@setOnKeyListener false
                    }
                }
                isOpenWebView = true
                // Setting isRefreshing from code does not call the refresh listener, so this only
                // shows the spinner for the first load.
                binding.swipeContainer?.isRefreshing = true
                // For example, article id 42 loads the base URL followed by "&id=42".
                binding.articleWebView?.loadUrl("$params&id=$articleId")
            }
        }
    }

    private val webViewCallBackListener = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Ends the spinner for both the first load and pull-to-refresh reloads, because both
            // go through this callback.
            binding?.swipeContainer?.isRefreshing = false
        }

        // WebView reports errors for subresources here too, so only a main-frame failure stops the
        // page and shows the dialog.
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // A null request also returns here, since only an explicit true passes.
            if (request?.isForMainFrame != true) return

            binding?.let { binding ->
                binding.articleWebView!!.stopLoading()
                binding.swipeContainer?.isRefreshing = false

                // Skips the dialog when the fragment is no longer attached to a context.
                context?.let {
                    this@SingleArticleFragment.showAlertDialog(
                        getString(R.string.dialog_error_title),
                        tag = "WEBVIEW_ERROR"
                    )
                }
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showAlertDialog(title: String, message: String? = null, tag: String, drawableId: Int? = null) {
        // Falls back to the generic error text when no message is given, which is the case for the
        // WebView error call.
        val msg = message ?: getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(title, msg, true)
        dialog.drawableId = drawableId
        dialog.onDialogOKClicked = null
        // Shown through the child fragment manager, so the dialog belongs to this fragment; the
        // tag identifies it in that manager.
        dialog.show(childFragmentManager, tag)
    }

    override fun onDestroyView() {
        // The listener must be removed while the binding still gives access to the swipe
        // container's observer.
        binding?.let { binding ->
            binding.swipeContainer?.let {
                it.viewTreeObserver.removeOnScrollChangedListener(mOnScrollChangedListener)
            }
        }
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ARTICLE_ID = "article_id"
        private const val params = "https://article.example/article.php?open=app"

        @JvmStatic
        fun newInstance(): SingleArticleFragment {
            return SingleArticleFragment()
        }

        /**
         * Puts the id in the arguments so onCreate can read it back, including when the fragment
         * is recreated from its saved arguments.
         */
        @JvmStatic
        fun newInstance(articleId: Int): SingleArticleFragment {
            val fragment = SingleArticleFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ARTICLE_ID, articleId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
