/*
 * A confirmation dialog that shows an optional title and message and has a single confirm button.
 * On first creation the text comes from the arguments set by newInstance; after recreation it
 * comes from the bundle that onSaveInstanceState filled. Pressing confirm runs the optional
 * onDialogConfirmClicked callback and then dismisses the dialog. That callback is not saved in any
 * bundle, so a recreated instance has no callback until the host assigns it again.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogSeerInactiveBinding

private const val KEY_TITLE     = "title"
private const val KEY_MSG  = "message"

class SeerInactiveDialog: DialogFragment() {


    private var _binding: DialogSeerInactiveBinding? = null
    private val binding get() = _binding
    private var title: String? = null
    private var msg: String? = null

    companion object {
        fun newInstance(): SeerInactiveDialog {
            return SeerInactiveDialog();
        }

        fun newInstance(title: String?,
                        message: String?,
        ): SeerInactiveDialog {
            val fragment = SeerInactiveDialog()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MSG, message)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Invoked before the dialog dismisses itself; when it is null, confirm only closes the dialog.
     */
    var onDialogConfirmClicked: (() -> Unit)? = null

    /**
     * Adds the fragment in its own transaction committed with commitAllowingStateLoss, so calling
     * show after the host has saved its state does not throw, though the add can be lost if that
     * state is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            ?.add(this, tag)
            ?.commitAllowingStateLoss();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
        // A null bundle means first creation, so the text is read from the arguments. Otherwise it
        // is read from the saved state. For example, newInstance("A", null) gives title "A" and
        // msg null.
        if (savedInstanceState == null) {
            restoreArguments(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept only between onCreateView and onDestroyView; the nullable getter
        // lets later callbacks skip view work instead of touching a destroyed view.
        _binding = DialogSeerInactiveBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // A null title or message leaves the text the layout already contains in place.
            title?.let { t ->
                it.tvTitleDialog.text = t
            }
            msg?.let { t ->
                it.tvMessageDialog.text = t
            }
            it.confirmButton.setOnClickListener {
                onDialogConfirmClicked?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only non-null values are written, and an absent key reads back as null, so restoring
        // gives the same state either way.
        title?.let {
            outState.putString(KEY_TITLE, it)
        }
        msg?.let {
            outState.putString(KEY_MSG, it)
        }
        super.onSaveInstanceState(outState)
    }
    
    
    private fun restoreArguments(saveInstanceState: Bundle?) {
        title = saveInstanceState?.getString(KEY_TITLE)
        msg = saveInstanceState?.getString(KEY_MSG)
    }


    private fun restoreInstanceState(bundle: Bundle?) {
        title = bundle?.getString(KEY_TITLE)
        msg = bundle?.getString(KEY_MSG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the old view hierarchy after its
        // view is destroyed.
        _binding = null
    }

}
