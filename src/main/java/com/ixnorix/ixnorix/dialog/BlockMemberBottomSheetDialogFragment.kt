/*
 * Bottom sheet that asks the user to confirm blocking a member before the reason step. The member
 * is passed as a Parcelable argument and read in onCreate with the typed getParcelable on API 33
 * and later and the untyped call below it. Tapping Block opens
 * BlockMemberReasonBottomSheetDialogFragment for the same member and closes this sheet. That
 * requires this sheet to be shown as a child of a fragment, because requireParentFragment throws
 * otherwise.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogFragmentBlockMemberBinding
import com.ixnorix.ixnorix.model.Member
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BlockMemberBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_MEMBER = "member"

        fun newInstance(member: Member) = BlockMemberBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_MEMBER, member)
            }
        }
    }

    /**
     * Set in onCreateView; the binding getter returns it nullable, so every view access uses a
     * safe call.
     */
    private var _binding: DialogFragmentBlockMemberBinding? = null
    private val binding get() = _binding

    var member: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        member = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_MEMBER, Member::class.java)
        } else {
            arguments?.getParcelable(KEY_MEMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentBlockMemberBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
    }

    override fun dismiss() {
        // Routes each dismissal, including a plain dismiss call, to the variant that does not
        // throw when the fragment state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            btnBlock.setOnClickListener {
                // With no member in the arguments, Block does nothing and the sheet stays open.
                member?.let {
                    val dialog = BlockMemberReasonBottomSheetDialogFragment
                        .newInstance(member = it)
                    // Uses the parent's child fragment manager rather than this sheet's own, so
                    // the reason sheet remains open after this one is dismissed on the next step.
                    dialog.show(requireParentFragment().childFragmentManager, "BlockMemberReason")

                    dismissAllowingStateLoss()
                }
            }

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
