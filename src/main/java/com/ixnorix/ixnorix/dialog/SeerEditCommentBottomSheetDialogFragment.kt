/*
 * Shows a bottom sheet offering edit and delete actions. Each button runs a callback that the
 * caller sets as a property, then closes the sheet. The callbacks are not saved in arguments, so
 * after the fragment is recreated they are null and the buttons only close the sheet.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogFragmentSeerEditCommentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SeerEditCommentBottomSheetDialogFragment: BottomSheetDialogFragment() {

    companion object {

        fun newInstance(): SeerEditCommentBottomSheetDialogFragment {
            return SeerEditCommentBottomSheetDialogFragment()
        }
    }

    private var _binding: DialogFragmentSeerEditCommentBinding? = null
    private val binding get() = _binding
    var onDialogEditBtnClicked: (() -> Unit)? = null
    var onDialogDelBtnClicked: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentSeerEditCommentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet with the app's BottomSheetDialog style instead of the default theme.
        return BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
    }

    override fun dismiss() {
        // Any dismiss call skips the state-loss check, so closing after the state is saved does
        // not throw.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.btnEdit.setOnClickListener {
                // The callback runs before the sheet closes, and a null callback makes the button
                // only close the sheet.
                onDialogEditBtnClicked?.invoke()
                dismissAllowingStateLoss()
            }

            it.btnDel.setOnClickListener {
                onDialogDelBtnClicked?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
