/*
 * Asks for a written reason to block a member, confirms it in an alert dialog, and reports the
 * member id and reason to a listener. The member comes from a Parcelable argument, read the same
 * way as in the previous sheet. onViewCreated fills in the photo and title and mirrors the text of
 * etReason into reason and the counter. Confirm checks the reason in two steps, empty and then
 * shorter than 15 characters, and only then shows the alert. The alert's confirm callback looks up
 * the listener in the parent fragment or the activity, calls it, and closes this sheet.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.DialogFragmentBlockMemberReasonBinding
import com.ixnorix.ixnorix.model.Member
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BlockMemberReasonBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_MEMBER = "member"

        fun newInstance(member: Member) = BlockMemberReasonBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_MEMBER, member)
            }
        }
    }

    /**
     * Set in onCreateView and read through a nullable getter.
     */
    private var _binding: DialogFragmentBlockMemberReasonBinding? = null
    private val binding get() = _binding

    var member: Member? = null
    /**
     * Written only by the text watcher; it is null while the field is empty and otherwise holds
     * the last text typed.
     */
    var reason: String? = null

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
        _binding = DialogFragmentBlockMemberReasonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // All wiring, including the button handlers, happens only when a member was passed;
            // without one the layout shows with no click handlers.
            member?.let { member ->
                ivMemberPhoto.setCircleImage(url = member.photos.firstOrNull()?.urlCrop)
                tvTitle.text = "ต้องการบล็อค ${member.displayName} ?"

                etReason.addTextChangedListener(object : TextWatcher {

                    override fun afterTextChanged(s: Editable?) { }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Empty text becomes null, so Confirm takes the empty-reason branch
                        // instead of the length check.
                        reason = if (s != null && s.isEmpty()) null
                        else s.toString()

                        // Shows the current length against a fixed 250, e.g. 42 typed characters
                        // display as 42/250.
                        tvTextCount.text = "${s?.length ?: 0}/250"
                    }
                })

                btnCancel.setOnClickListener {
                    dismissAllowingStateLoss()
                }

                btnConfirm.setOnClickListener {
                    reason?.let { reason ->
                        if (reason.length < 15) {
                            activity?.let {
                                Toast.makeText(it, getString(R.string.seer_block_member_reason_dialog_reason_less_than_min_length, 15), Toast.LENGTH_SHORT).show()
                            }

                            etReason.requestFocus()

                            // Leaves the click handler early so the sheet stays open and the user
                            // can go on editing.
                            return@setOnClickListener
                        }
                    } ?: run {
                        // Reached when reason is null, meaning nothing has been typed or the field
                        // was cleared.
                        Toast.makeText(requireContext(), getString(R.string.seer_block_member_reason_dialog_empty_reason), Toast.LENGTH_SHORT).show()

                        etReason.requestFocus()

                        return@setOnClickListener
                    }

                    val confirmDialog = AlertDialog.newInstance(
                        title = getString(R.string.confirm_block_title),
                        message = getString(R.string.confirm_block_desc, member.displayName),
                        enableOKButton = false
                    )

                    with(confirmDialog) {
                        // Runs when the alert is confirmed and reads the sheet's reason field at
                        // that point; a null listener skips the report, but the sheet is still
                        // dismissed.
                        onDialogConfirmClicked = {
                            this@BlockMemberReasonBottomSheetDialogFragment.getOnDialogListener()?.onBlockMemberClickListener(
                                memberId = member.id,
                                reason = this@BlockMemberReasonBottomSheetDialogFragment.reason!!
                            )
                            this@BlockMemberReasonBottomSheetDialogFragment.dismissAllowingStateLoss()
                        }

                        // Cancelling the alert also closes this sheet, so the typed reason is
                        // lost.
                        onDialogCancelClicked = {
                            this@BlockMemberReasonBottomSheetDialogFragment.dismissAllowingStateLoss()
                        }

                        // Shown in the parent fragment's child manager, the same one this sheet
                        // uses for the earlier step.
                        show(this@BlockMemberReasonBottomSheetDialogFragment.requireParentFragment().childFragmentManager, "BLOCK_MEMBER")
                    }
                }
            }
        }
    }

    // The listener is the parent fragment if there is one, otherwise the host activity
    private fun getOnDialogListener(): BlockUserReasonBottomSheetDialogListener? {
        // A parent fragment or activity that does not implement the interface throws
        // ClassCastException on the cast, and this returns null in that case.
        return try {
            parentFragment?.let {
                (it as BlockUserReasonBottomSheetDialogListener)
            } ?: run {
                (activity as BlockUserReasonBottomSheetDialogListener?)
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Implemented by the host that receives the block request; by the time it is called, the
     * reason has passed the 15-character check.
     */
    interface BlockUserReasonBottomSheetDialogListener {

        fun onBlockMemberClickListener(memberId: Int, reason: String)
    }
}
