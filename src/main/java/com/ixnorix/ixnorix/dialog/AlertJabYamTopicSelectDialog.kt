/*
 * A DialogFragment that shows a topic title tinted by topic id, with one confirm button. The
 * factory puts the title and id into arguments. onViewCreated reads them straight from the
 * arguments each time the view is built, so the content survives recreation without extra saved
 * state. Confirm runs the host's callback and then dismisses. The window spans the full width and
 * wraps its content height.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogAlertJabYamTopicSelectBinding

class AlertJabYamTopicSelectDialog : DialogFragment() {

    private var _binding: DialogAlertJabYamTopicSelectBinding? = null

    /**
     * Nullable binding; onViewCreated returns early when it is null.
     */
    private val binding get() = _binding

    /**
     * Set by the host after construction; it is not saved, so after recreation it is null until
     * set again.
     */
    var onDialogConfirmClicked: (() -> Unit)? = null

    /**
     * Adds with commitAllowingStateLoss, so showing after the host's state is saved does not
     * throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().also {
            it.add(this, tag)
            it.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_FRAME, R.style.MyDialog)

        if (savedInstanceState == null) {
            restoreArguments(this.arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAlertJabYamTopicSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        this.arguments?.let {
            binding.tvTitleDialog.text = it.getString(KEY_TOPIC_TITLE)
            val id = it.getInt(KEY_TOPIC_ID)
            // Maps topic ids 1 to 6 to their title colors; any other id gives 0.
            val colorId = when (id) {
                1 -> R.color.jab_yam_prediction_dialog_topic_1_text_color
                2 -> R.color.jab_yam_prediction_dialog_topic_2_text_color
                3 -> R.color.jab_yam_prediction_dialog_topic_3_text_color
                4 -> R.color.jab_yam_prediction_dialog_topic_4_text_color
                5 -> R.color.jab_yam_prediction_dialog_topic_5_text_color
                6 -> R.color.jab_yam_prediction_dialog_topic_6_text_color
                else -> 0
            }
            binding.tvTitleDialog.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        }

        // The callback runs before the dismiss, while the fragment is still attached.
        binding.confirmButton.setOnClickListener {
            onDialogConfirmClicked?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: full width, content height, and a
        // transparent frame.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun restoreArguments(saveInstanceState: Bundle?) {

    }

    private fun restoreInstanceState(bundle: Bundle?) {

    }

    companion object {
        private const val KEY_TOPIC_TITLE = "jabyamTopicTitle"
        private const val KEY_TOPIC_ID = "jabyamTopicID"

        /**
         * Stores the title and id under the keys that onViewCreated reads back.
         */
        fun newInstance(
            topicTitle: String,
            topicId: Int
        ): AlertJabYamTopicSelectDialog {
            val fragment = AlertJabYamTopicSelectDialog()
            val args = Bundle()
            args.putString(KEY_TOPIC_TITLE, topicTitle)
            args.putInt(KEY_TOPIC_ID, topicId)
            fragment.arguments = args
            return fragment
        }
    }
}
