/*
 * Shows a full-width, frameless confirm dialog and runs the host's callbacks. The host sets the
 * confirm and cancel lambdas before showing; a button runs its lambda and then dismisses, while
 * back or an outside tap reaches the cancel lambda through onCancel.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogAlertJabYamBinding

/**
 * Asks the user to confirm or cancel (watching a video ad before the jab-yam prediction).
 */
class AlertJabYamDialog : DialogFragment() {

    private var _binding: DialogAlertJabYamBinding? = null
    private val binding get() = _binding

    /**
     * Set by the host, not saved; after recreation the buttons only dismiss.
     */
    private var onDialogConfirmClicked: (() -> Unit)? = null
    private var onDialogCancelClicked: (() -> Unit)? = null

    fun setOnDialogConfirmClicked(listener: () -> Unit) {
        onDialogConfirmClicked = listener
    }

    fun setOnDialogCancelClicked(listener: () -> Unit) {
        onDialogCancelClicked = listener
    }

    /**
     * Committed with state loss allowed, so showing after the host saved its state does not throw;
     * such a dialog may not come back after recreation.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().also {
            it.add(this, tag)
            it.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus the MyDialog style, with the window reshaped in onStart.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAlertJabYamBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.confirmButton.setOnClickListener {
            onDialogConfirmClicked?.invoke()
            dismissAllowingStateLoss()
        }
        // Dismissing from a button does not call onCancel, so the cancel lambda runs once here and
        // not again.
        binding.cancelButton.setOnClickListener {
            onDialogCancelClicked?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Back-press or outside-tap counts as cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogCancelClicked?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; width matches the parent and
        // height follows the content.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance() = AlertJabYamDialog()
    }
}
