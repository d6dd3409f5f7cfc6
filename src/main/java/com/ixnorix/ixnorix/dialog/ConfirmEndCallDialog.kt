/*
 * Shows a confirmation dialog for ending a call that cannot be cancelled; its confirm and cancel
 * buttons each run the caller's callback and then dismiss.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogConfirmEndCallBinding

class ConfirmEndCallDialog : DialogFragment() {

    private var _binding: DialogConfirmEndCallBinding? = null
    private val binding: DialogConfirmEndCallBinding? get() = _binding

    /**
     * Set by the caller after newInstance. They live only on this instance, so one that the system
     * recreates starts with both null and its buttons only dismiss.
     */
    var onCancelClicked: (() -> Unit)? = null
    var onOkClicked: (() -> Unit)? = null

    companion object {
        fun newInstance(): ConfirmEndCallDialog {
            return ConfirmEndCallDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the frameless style and the MyDialog
        // theme take effect.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = DialogConfirmEndCallBinding.inflate(inflater, container, false)
        // Back press and outside taps do nothing, so only the two buttons close the dialog.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            confirmButton.setOnClickListener {
                onOkClicked?.invoke()
                dismiss()
            }

            cancelButton.setOnClickListener {
                onCancelClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view.
        _binding = null
    }
}
