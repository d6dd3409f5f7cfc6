/*
 * Shows a dialog with a title, a message and two buttons, each of which runs an optional callback
 * and then dismisses the dialog. The text comes from arguments set by newInstance on first
 * creation and from the saved state after recreation. The callbacks are plain fields, so the host
 * must assign them again after the fragment is recreated.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogVotePlaystoreBinding

class VotePlayStoreDialog : DialogFragment() {
    private var title: String? = null
    private var msg: String? = null
    private var _binding: DialogVotePlaystoreBinding? = null
    private val binding get() = _binding

    var onVoteClicked: (() -> Unit)? = null
    var onVoteLaterClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
        if (savedInstanceState == null) {
            restoreInstanceState(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogVotePlaystoreBinding.inflate(inflater, container, false).also {
            // Back presses and outside touches do not close the dialog; only the two buttons do.
            isCancelable = false
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // A missing title or message leaves the layout's own text in place.
            title?.also {
                tvTitleDialog.text = it
            }
            msg?.also {
                tvMessageDialog.text = it
            }
            voteButton.setOnClickListener {
                onVoteClicked?.invoke()
                dismiss()
            }
            voteLaterButton.setOnClickListener {
                onVoteLaterClicked?.invoke()
                dismiss()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        title?.also {
            outState.putString(KEY_TITLE, it)
        }
        msg?.also {
            outState.putString(KEY_MSG, it)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null bundle, such as absent arguments, sets both fields to null.
     */
    private fun restoreInstanceState(saveInstanceState: Bundle?) {
        title = saveInstanceState?.getString(KEY_TITLE)
        msg = saveInstanceState?.getString(KEY_MSG)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MSG = "message"

        fun newInstance(title: String, message: String) = VotePlayStoreDialog().also { dialog ->
            dialog.arguments = Bundle().also {
                it.putString(KEY_TITLE, title)
                it.putString(KEY_MSG, message)
            }
        }
    }
}
