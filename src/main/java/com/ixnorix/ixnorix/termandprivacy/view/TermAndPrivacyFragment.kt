/*
 * Shows a page picked by mode inside a WebView. newInstance stores the mode and seer id in the
 * arguments bundle, onCreate reads them, and onViewCreated sets up the WebView and loads the page.
 * For "rule", the seer id is added as a query parameter. An unknown mode loads an empty URL.
 */
package com.ixnorix.ixnorix.termandprivacy.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixnorix.ixnorix.databinding.FragmentTermAndPrivacyBinding

class TermAndPrivacyFragment : Fragment() {

    private var _binding: FragmentTermAndPrivacyBinding? = null

    private var mode: String? = null
    private var seerId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = arguments?.getString(KEY_MODE)
        // seerId is null only when there is no arguments bundle. A missing key gives 0.
        seerId = arguments?.getInt(KEY_SEER_ID, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTermAndPrivacyBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { binding ->
            binding.wvTermAndPrivacy.settings.javaScriptEnabled = true
            binding.wvTermAndPrivacy.settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple-window support off, pages opened by script load in this same WebView
            // instead of a new window.
            binding.wvTermAndPrivacy.settings.setSupportMultipleWindows(false)
            binding.wvTermAndPrivacy.settings.setSupportZoom(true)
            binding.wvTermAndPrivacy.settings.builtInZoomControls = true
            mode?.let {
                val url = when (it) {
                    "privacy" -> "https://service.example/privacy.php?open=app"
                    "rule" -> "https://service.example/rules_seer.php?open=app&seer_id=${seerId}"
                    "terms" -> "https://service.example/terms.php?open=app"
                    else -> ""
                }
                binding.wvTermAndPrivacy.loadUrl(url)
            }

        }
    }

    companion object {
        private const val KEY_MODE = "mode"
        private const val KEY_SEER_ID = "seer_id"
        fun newInstance(mode: String, seerId: Int?) =
            TermAndPrivacyFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MODE, mode)
                    // A null seer id is stored as 0, the same default that onCreate uses when
                    // reading it back.
                    putInt(KEY_SEER_ID, seerId ?: 0)
                }
            }
    }
}
