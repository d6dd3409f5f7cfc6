/*
 * Presents the terms and policy text built from a list of Agreement objects and reports the user's
 * choice through two optional callbacks. newInstance joins each agreement's htmlContent into one
 * string and stores it with the isSeer flag in the arguments. onCreate reads them back into
 * fields, onViewCreated chooses a WebView or a text view by that flag, and onStart sizes the
 * window. The callbacks live only in fields, so the host must set them after creation and again
 * after the fragment is recreated.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogTermAndPolicyBinding
import com.ixnorix.ixnorix.model.Agreement
import kotlin.system.exitProcess

class TermAndPolicyDialog : DialogFragment() {
    private var _binding: DialogTermAndPolicyBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so every use goes through a safe call and
     * does nothing when there is no view.
     */
    private val binding get() = _binding
    private var msg: String? = null
    private var isSeer: Boolean? = null
    var onDialogConfirmClicked: (() -> Unit)? = null
    var onDialogCancelClicked: (() -> Unit)? = null
    private var agreements = emptyList<Agreement>()

    override fun show(manager: FragmentManager, tag: String?) {
        // Only add when no fragment with this tag is present.
        if (manager.findFragmentByTag(tag) == null) {
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, where a plain commit would throw.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // On first creation this reads the values newInstance put in arguments; after recreation
        // it reads the saved bundle instead.
        if (savedInstanceState == null) {
            onRestoreInstanceState(arguments)
        } else {
            onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.attributes?.windowAnimations = R.style.DialogZoomIn
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogTermAndPolicyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // When isSeer is null, as happens when no bundle was found, neither branch runs and
            // the layout's default visibility stays.
            if (isSeer == true) {
                msg?.also {
                    tvTermOfUse.visibility = View.GONE
                    wvTermAndPolicy.visibility = View.VISIBLE
                    wvTermAndPolicy.settings.defaultTextEncodingName = "utf-8"
                    // The HTML is passed as Base64 so loadData needs no percent-encoding of
                    // characters such as '#' or '%' in the markup.
                    val content = Base64.encodeToString(
                        it.toByteArray(),
                        Base64.DEFAULT
                    )
                    wvTermAndPolicy.loadData(content, "text/html; charset=utf-8", "base64")
                }
            } else if (isSeer == false) {
                msg?.also {
                    wvTermAndPolicy.visibility = View.GONE
                    tvTermOfUse.visibility = View.VISIBLE
                    // Makes links in the text view's text respond to taps.
                    tvTermOfUse.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            confirmButton.setOnClickListener {
                onDialogConfirmClicked?.invoke()
            }
            cancelButton.setOnClickListener {
                onDialogCancelClicked?.invoke()
                // Cancelling runs the callback first and then ends the whole process with status
                // 0, so work the callback starts asynchronously may never finish.
                exitProcess(0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (isSeer == true) {
            // Only the WebView mode is resized; for example, a 1080 by 2340 pixel screen gives a
            // 972 by 2106 window.
            val percent = 0.9

            val width = (resources.displayMetrics.widthPixels * percent).toInt()
            val height = (resources.displayMetrics.heightPixels * percent).toInt()
            dialog?.window?.setLayout(width, height)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        msg?.also {
            outState.putString(KEY_MSG, it)
        }
        isSeer?.also {
            outState.putBoolean(KEY_IS_SEER, it)
        }
    }

    /**
     * getBoolean returns false when the key is absent from a non-null bundle, while a null bundle
     * leaves both fields null.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        msg = savedInstanceState?.getString(KEY_MSG)
        isSeer = savedInstanceState?.getBoolean(KEY_IS_SEER)
    }

    class Builder {
        private var agreements = emptyList<Agreement>()
        private var isSeer = false

        fun setAgreements(agreements: List<Agreement>) = apply {
            this.agreements = agreements
        }

        fun setIsSeer(isSeer: Boolean?) = apply {
            // A null flag becomes false, so build always passes a concrete value.
            this.isSeer = isSeer ?: false
        }

        fun build() = newInstance(
            agreements,
            isSeer
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_MSG = "message"
        private const val KEY_IS_SEER = "enable_ok_button"

        /**
         * Agreements are joined in list order with no separator. An empty list yields an empty
         * message, which still passes the null checks in onViewCreated. The list itself is kept
         * only in a field and is not written to the saved state.
         */
        fun newInstance(agreements: List<Agreement>, isSeer: Boolean): TermAndPolicyDialog {
            val fragment = TermAndPolicyDialog()
            fragment.agreements = agreements
            val strB = StringBuilder()
            for (i in agreements.indices) {
                strB.append(agreements[i].htmlContent)
            }
            val bundle = Bundle().also {
                fragment.arguments = it
            }
            bundle.apply {
                putString(KEY_MSG, strB.toString())
                putBoolean(KEY_IS_SEER, isSeer)
            }

            return fragment
        }
    }
}
