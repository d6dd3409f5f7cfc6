/*
 * Shows a web guide page in a WebView and sends one kind of link back into the app. onViewCreated
 * configures the WebView with JavaScript on, zoom without on-screen buttons and a single window.
 * It then attaches the shared WebViewClient and loads a fixed URL. The client stops loading when
 * the main frame fails. It also hands URLs ending in "setting" to PageNavigator.openAppSetting
 * instead of letting the WebView follow them. The binding is read through a nullable getter, so
 * WebView calls are skipped while no view is bound.
 */
package com.ixnorix.ixnorix.seer.webview.view

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.databinding.FragmentSeerAppConfigGuideBinding

class SeerAppConfigGuideFragment : Fragment() {
    private var _binding: FragmentSeerAppConfigGuideBinding? = null
    /**
     * All view access goes through this nullable getter, so calls made through it do nothing while
     * _binding is null.
     */
    private val binding: FragmentSeerAppConfigGuideBinding? get() = _binding
    private val webViewCallBackListener: WebViewClient = object : WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }

        // This overload of onReceivedError only exists from Android M onward, as the annotation
        // marks.
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // On a main-frame load error the WebView stops loading instead of continuing with the
            // failed page.
            if (request?.isForMainFrame == true) {
                binding?.wvDisableGuide?.stopLoading()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val overrideTarget: String = "setting"
            // If request is null the string becomes "null", which does not match, so the default
            // handling applies. A link ending in "/setting" matches and opens the app's settings
            // screen.
            if(request?.url.toString().endsWith(overrideTarget)){
                PageNavigator.openAppSetting(requireActivity())
                // Returning true tells the WebView the app has handled the link, so it does not
                // navigate there.
                return true
            }else{
                // Any other link falls through to the default handling, which lets the WebView
                // load it itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        fun newInstance(): SeerAppConfigGuideFragment {
            return SeerAppConfigGuideFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerAppConfigGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { safeBinding ->
            safeBinding.wvDisableGuide.settings.javaScriptEnabled = true
            safeBinding.wvDisableGuide.settings.javaScriptCanOpenWindowsAutomatically = true
            safeBinding.wvDisableGuide.settings.setSupportMultipleWindows(false)
            safeBinding.wvDisableGuide.settings.setSupportZoom(true)
            safeBinding.wvDisableGuide.settings.builtInZoomControls = true;
            safeBinding.wvDisableGuide.settings.displayZoomControls = false;
            // The client is attached before loadUrl so that errors and link clicks on the first
            // page already go through it.
            safeBinding.wvDisableGuide.webViewClient = webViewCallBackListener

            val target: String = "https://app-guide.example/android-online.php"
            safeBinding.wvDisableGuide.loadUrl(target)
        }
    }
}
