/*
 * Shows a bottom sheet that shares one piece of text, passed in through the fragment arguments.
 * `newInstance` stores the text in a Bundle, and `onCreate` copies it into the view model. Every
 * button reads it from there. `onViewCreated` wires the buttons: most of them send a plain-text
 * `ACTION_SEND` intent, either to one fixed package or to any matching app. One copies the text to
 * the clipboard, and one opens the Facebook `ShareDialog`. The view binding exists only between
 * `onCreateView` and `onDestroyView`.
 */
package com.ixnorix.ixnorix.dialog

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.ixnorix.ixnorix.databinding.FragmentShareContentBinding
import com.ixnorix.ixnorix.user.shop.viewmodel.ShareContentViewModel
import com.ixnorix.ixnorix.util.StringUtil
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareContentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`. Outside that window `binding` is null,
     * so the safe calls on it do nothing.
     */
    private var _binding: FragmentShareContentBinding? = null
    private val binding get() = _binding

    private val viewModel: ShareContentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentShareContentBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments or the key is missing, the view model holds null.
        viewModel.shareContentText =
            arguments?.getString(EXTRA_TEXT_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            facebookButton.setOnClickListener {
                shareTextContentToFacebook()
            }
            twitterButton.setOnClickListener {
                shareTextContentToOtherApp("com.twitter.android")
            }
            lineButton.setOnClickListener {
                shareTextContentToOtherApp("jp.naver.line.android")
            }
            messengerButton.setOnClickListener {
                shareTextContentToOtherApp("com.facebook.orca")
            }
            copyButton.setOnClickListener {
                // The text is read at click time, so it is whatever the view model holds when the
                // button is pressed.
                val textContent = viewModel.shareContentText.toString()
                StringUtil.setClipboard(
                    textContent,
                    requireContext(),
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                )
            }
            // Passes no package, so the intent is not tied to one app and the system offers every
            // app that accepts it.
            moreButton.setOnClickListener {
                shareTextContentToOtherApp()
            }
        }
    }

    private fun shareTextContentToFacebook() {
        ShareDialog.show(this, ShareLinkContent.Builder().build())
    }

    private fun shareTextContentToOtherApp(packageName: String? = null) {
        // The installed check runs only when a package is given; a null package goes straight to
        // the send intent.
        if (packageName != null && !isPackageInstalledAndEnabled(
                packageName,
                requireContext().packageManager
            )
        ) {
            Toast
                .makeText(
                    requireContext(),
                    "no application installed",
                    Toast.LENGTH_SHORT
                )
                .show()
        } else {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, viewModel.shareContentText.toString())
                type = "text/plain"
                // With a null package the intent stays unrestricted. With a package name, only
                // that app can receive it.
                setPackage(packageName)
            }
            requireContext().startActivity(intent)
        }
    }

    fun isPackageInstalledAndEnabled(
        packageName: String,
        packageManager: PackageManager
    ): Boolean {
        return try {
            // `getApplicationInfo` throws `NameNotFoundException` for a package that is not
            // installed, which maps to false. An installed app returns its `enabled` flag.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    companion object {
        private const val EXTRA_URL_STRING = "extra-url-string"
        private const val EXTRA_TEXT_CONTENT = "extra-text-content"

        /**
         * The text goes into the arguments, which the framework restores when it recreates the
         * fragment. `onCreate` reads it back under the same key.
         */
        fun newInstance(textContent: String): ShareContentBottomSheetDialogFragment {
            val dialog = ShareContentBottomSheetDialogFragment()
            val args = Bundle().apply {
                putString(EXTRA_TEXT_CONTENT, textContent)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
