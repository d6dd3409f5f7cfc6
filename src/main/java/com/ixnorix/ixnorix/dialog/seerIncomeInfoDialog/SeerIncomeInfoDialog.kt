/*
 * Shows the details of one income history entry in a frameless dialog. The caller assigns history
 * before the view is created; onViewCreated reads it once and fills the binding, choosing which
 * rows to show from the entry's service type. onStart then sizes the window after layout, capping
 * its height at 70% of the screen. The binding exists only between onCreateView and onDestroyView,
 * so every access checks it for null.
 */
package com.ixnorix.ixnorix.dialog.seerIncomeInfoDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateWithTimeString
import com.ixnorix.ixnorix.core.extension.durationText
import com.ixnorix.ixnorix.databinding.DialogSeerIncomeInfoBinding
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.ServiceType

class SeerIncomeInfoDialog : DialogFragment() {

    companion object {
        /**
         * Returns an instance with an empty argument bundle; history is not passed here and must
         * be set on the returned dialog before it is shown.
         */
        fun newInstance(): SeerIncomeInfoDialog {
            val args = Bundle()
            val fragment = SeerIncomeInfoDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: DialogSeerIncomeInfoBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so callers use ?.let and do nothing
     * outside the view's lifetime.
     */
    private val binding get() = _binding
    var history: IncomeHistory? = null

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * without the IllegalStateException a plain commit would throw there.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the MyDialog theme and the layout
        // provide all the chrome.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
        if (savedInstanceState == null) {
            restoreArguments(arguments)

        } else {
            restoreInstanceState(savedInstanceState)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogSeerIncomeInfoBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If either the binding or history is null, no view is filled and the layout's defaults
        // stay.
        binding?.let { binding ->
            history?.let { history ->
                binding.tvUserDisplayName.text = history.member.displayName

                // Only paid == 1 picks the paid text; 0 and every other value fall to the unpaid
                // text.
                binding.tvPaidDesc.text = getString(
                    if (history.paid == 1) R.string.seer_income_info_dialog_paid_desc_1
                    else R.string.seer_income_info_dialog_paid_desc_0
                )

                // prepare data
                when (history.type) {
                    // Live and trial calls share this branch, and only this branch turns on the
                    // duration and live type rows.
                    ServiceType.LIVE.value, ServiceType.TRIAL.value -> {
                        // title
                        binding.tvType.text = getString(if (history.type == ServiceType.LIVE.value) R.string.seer_live else R.string.seer_trial_short)
                        // start date
                        binding.tvStartDate.text = history.callStartDate?.createDateWithTimeString() ?: ""
                        // end date title
                        binding.tvEndDateTitle.text = getString(R.string.seer_income_info_dialog_end_call_date_title)
                        // end date
                        binding.tvEndDate.text = history.callEndDate?.createDateWithTimeString() ?: ""
                        binding.tvDurationTitle.visibility = View.VISIBLE
                        binding.tvDuration.apply {
                            visibility = View.VISIBLE
                            text = history.duration?.durationText().toString()
                        }
                        binding.tvLiveTypeTitle.visibility = View.VISIBLE
                        binding.tvLiveType.apply {
                            visibility = View.VISIBLE
                            // VOICE gives the voice call text and LIVE the video call text; any
                            // other liveType leaves the row visible but blank.
                            text = when (history.liveType) {
                                ServiceType.VOICE.value -> {
                                    getString(R.string.voice_call_text)
                                }
                                ServiceType.LIVE.value -> {
                                    getString(R.string.video_call_text)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                    }
                    // For special occasions the start comes from the question's creation date and
                    // the end from closeDate; each is blank when missing.
                    ServiceType.SPECIAL_OCCASION.value -> {
                        // title
                        binding.tvType.text = getString(R.string.special_occasion_services_title_short)
                        // start date
                        binding.tvStartDate.text = history.question?.createdDate?.createDateWithTimeString() ?: ""
                        // end date title
                        binding.tvEndDateTitle.text = getString(R.string.seer_income_info_dialog_end_question_date_title)
                        // end date
                        binding.tvEndDate.text = history.closeDate?.createDateWithTimeString() ?: ""
                    }
                    // Same date sources as the special occasion branch, differing only in the type
                    // title.
                    ServiceType.QUESTION.value -> {
                        // title
                        binding.tvType.text = getString(R.string.seer_income_history_question_type_title)
                        // start date
                        binding.tvStartDate.text = history.question?.createdDate?.createDateWithTimeString() ?: ""
                        // end date title
                        binding.tvEndDateTitle.text = getString(R.string.seer_income_info_dialog_end_question_date_title)
                        // end date
                        binding.tvEndDate.text = history.closeDate?.createDateWithTimeString() ?: ""
                    }
                    // Tips and call extensions have no start or end time, so both date rows are
                    // removed from the layout. A type matching no branch changes no row.
                    ServiceType.TIP.value -> {
                        hideStartAndEndDate()
                        binding.tvType.text = getString(R.string.seer_income_info_dialog_service_type_tip)
                    }
                    ServiceType.CALL_EXTENSION.value -> {
                        hideStartAndEndDate()
                        binding.tvType.text = getString(R.string.seer_income_info_dialog_service_type_call_extension)
                    }
                }

                // Joins the currency symbol and fullPrice with one space, so a price of 500 shows
                // as the symbol, a space, then 500.
                binding.tvTotalIncome.text = String.format("%s %s", context?.getString(R.string.thai_currency_symbol), history.fullPrice)

                // The note row appears only for a non-null note; an empty string still makes it
                // visible.
                history.note?.let { note ->
                    binding.tvNoteTitle.visibility = View.VISIBLE
                    binding.tvNote.apply {
                        visibility = View.VISIBLE
                        text = note
                    }
                }
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden rows take no space.
     */
    fun hideStartAndEndDate() {
        binding?.let { binding ->
            binding.tvStartDateTitle.visibility = View.GONE
            binding.tvStartDate.visibility = View.GONE
            binding.tvEndDateTitle.visibility = View.GONE
            binding.tvEndDate.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the view has been laid out, so measuredHeight holds the real content
        // height.
        binding?.root?.post {
            val dialogWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
            var dialogHeight: Int = dialogWidth
            binding?.scDialogContentContainer?.apply {
                // On a 2000 px tall screen the cap is 1400; content measured at 1600 gets a 1400
                // px window, while content at 1200 keeps WRAP_CONTENT.
                if (measuredHeight > (this@SeerIncomeInfoDialog.resources.displayMetrics.heightPixels * 0.7).toInt()) {
                    dialogHeight = (this@SeerIncomeInfoDialog.resources.displayMetrics.heightPixels * 0.7).toInt()
                }
            }
            dialog?.window?.setLayout(dialogWidth, dialogHeight)
            // A transparent window background lets the layout's own background and corners show,
            // not the default dialog box.
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade);
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun restoreArguments(saveInstanceState: Bundle?) {}

    private fun restoreInstanceState(bundle: Bundle) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
