/*
 * Shows a bottom sheet where the user types a reason for reporting a seer and confirms it. The
 * seer's name comes from the activity-scoped SeerDetailViewModel, so the sheet reads shared state
 * from its host instead of taking arguments. Each edit enables the confirm button only while the
 * reason field is non-empty; tapping it hands the text to a ReportSeerListener and closes the
 * sheet. The listener is looked up on each use from the parent fragment or the activity, and it is
 * also told about every dismissal, including one that follows a confirm.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogFragmentReportSeerBinding
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportSeerBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface ReportSeerListener {
        fun onReportButtonClick(reason: String)

        fun onDismiss()
    }

    /**
     * Scoped to the activity, so this sheet shares the instance other components get from that
     * activity; inject runs once per sheet instance, on first access.
     */
    private val viewModel: SeerDetailViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(SeerDetailViewModel::class.java)
            .also {
                IxnoRixApplication.component.inject(it)
            }
    }

    /**
     * Set in onCreateView; binding exposes it as nullable, so code that runs without a view skips
     * its work through ?. calls.
     */
    private var _binding: DialogFragmentReportSeerBinding? = null
    private val binding: DialogFragmentReportSeerBinding? get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentReportSeerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Uses the app's BottomSheetDialog style instead of the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)

    /**
     * Routes every dismiss through dismissAllowingStateLoss, so closing after the activity has
     * saved its state does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { safeBinding ->

            safeBinding.root.post {
                val dialog = dialog as BottomSheetDialog
                // Opens fully expanded instead of at the peek height.
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Top padding is half the icon's measured height, e.g. 24 px for a 48 px icon.
                safeBinding.contentContainer.setPadding(
                    0, safeBinding.ivReportSeerDialogFragmentIcon.height / 2, 0, 0
                )
            }

            (viewModel.seerProfile.value)?.let { seer ->
                safeBinding.tvDialogFragmentSeerName.text = seer.displayName
            }

            safeBinding.edtReason.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Checked on every change, so deleting all text disables confirm again.
                    safeBinding.btnConfirm.isEnabled = safeBinding.edtReason.length() != 0
                    // The counter shows the current length, e.g. 5 after typing "hello".
                    safeBinding.tvTextCount.text = getString(
                        R.string.report_seer_dialog_framgnt_text_count,
                        safeBinding.edtReason.length()
                    )
                    // Any error shown on the field is cleared as soon as the user edits it.
                    safeBinding.edtReason.error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })


            safeBinding.btnConfirm.setOnClickListener {
                // Sends the text as typed, untrimmed; if no listener is found the reason is
                // dropped, but the sheet still closes.
                getReportSeerListener()?.onReportButtonClick(safeBinding.edtReason.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for confirm and for any other dismissal alike, so after a confirm the listener
        // gets onReportButtonClick first and onDismiss afterwards.
        getReportSeerListener()?.onDismiss()
    }

    // The listener is the parent fragment if there is one, otherwise the host activity
    private fun getReportSeerListener(): ReportSeerListener? {
        // Resolved on each call rather than cached, so it always reflects the current parent.
        val parentFragment: Fragment? = parentFragment
        try {
            return if (parentFragment != null) {
                parentFragment as ReportSeerListener
            } else {
                activity as ReportSeerListener?
            }
        } catch (classCastException: ClassCastException) {
            return null
        }
    }

    companion object {
        /**
         * Takes no arguments, because the seer data comes from the shared view model.
         */
        fun newInstance(): BottomSheetDialogFragment =
            ReportSeerBottomSheetDialogFragment()
    }
}
