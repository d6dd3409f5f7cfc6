/*
 * Shows a login prompt that the back key and outside taps cannot close, with three exits. Confirm
 * runs onConfirmClicked, the underlined back-to-main text runs onBackToMainClicked, and cancel
 * only closes the dialog. The caller sets these callbacks on the instance after newInstance; any
 * left null simply closes the dialog.
 */
package com.ixnorix.ixnorix.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogForceLoginBinding

class ForceLoginDialog : DialogFragment() {

    private var _binding: DialogForceLoginBinding? = null
    private val binding get() = _binding

    var onConfirmClicked: (() -> Unit)? = null

    var onBackToMainClicked: (() -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogForceLoginBinding.inflate(inflater, container, false)
        // From the first show, the dialog can be closed only through its own buttons.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            binding.tvBackToMain.apply {
                // OR-ing keeps the text's existing paint flags and adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            binding.confirmButton.setOnClickListener {
                // The callback runs before dismiss, so it fires even though the dialog closes
                // right after.
                onConfirmClicked?.invoke()
                dismiss()
            }
            binding.cancelButton.setOnClickListener {
                dismiss()
            }
            binding.tvBackToMain.setOnClickListener {
                onBackToMainClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after the view is destroyed; binding is null from here on.
        _binding = null
    }

    companion object {
        fun newInstance() = ForceLoginDialog()
    }


}
