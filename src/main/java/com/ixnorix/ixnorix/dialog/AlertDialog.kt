/*
 * A reusable alert DialogFragment for three kinds of prompt: a plain title and message, a
 * phone-number entry, and a message with a seer's rule shown for a given service type. A companion
 * factory packs the settings into arguments. onCreate copies them into private fields, either from
 * the arguments on first creation or from the saved state after recreation. onViewCreated then
 * builds the view from those fields and wires the buttons to the public callbacks.
 * onSaveInstanceState writes the same keys back, so a recreated dialog shows the same content. The
 * callbacks, drawableId and hideOKButton are not saved, so after recreation the host must set them
 * again.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.DialogAlertBinding
import com.ixnorix.ixnorix.model.Seer

class AlertDialog : DialogFragment() {
    private var _binding: DialogAlertBinding? = null
    /**
     * Nullable view binding, set in onCreateView and cleared in onDestroyView, so the fragment
     * does not keep its views after they are destroyed.
     */
    private val binding get() = _binding

    /**
     * The host assigns these callbacks after construction; they are not in the bundle, so after
     * recreation they are null until set again.
     */
    var onDialogOKClicked: (() -> Unit)? = null
    var onDialogConfirmClicked: (() -> Unit)? = null
    var onDialogCancelClicked: (() -> Unit)? = null
    var onPhoneNumberDialogConfirmClicked: ((String) -> Unit)? = null

    private var title: String? = null
    private var msg: String? = null
    /**
     * Tri-state: true shows only OK, false shows confirm and cancel, and null leaves the layout's
     * default button visibility and texts untouched.
     */
    private var enableOKButton: Boolean? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var okText: String? = null

    var hideOKButton: Boolean = false
    var drawableId: Int? = null
    private var seer: Seer? = null
    private var serviceType: String? = null
    private var isPhoneNumberEditText = false

    /**
     * Mirrors the value into DialogFragment.isCancelable, so turning it off also blocks back-press
     * and outside-touch cancel. The OK button checks it before dismissing itself.
     */
    var isDismissable: Boolean = true
        set(value) {
            field = value
            this.isCancelable = value
        }

    /**
     * Commits with commitAllowingStateLoss, so showing the dialog after the host's state is saved
     * does not throw, though the add can be lost.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()?.also {
            it.add(this, tag)
            it.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)

        // On a fresh start only the arguments hold the settings. After recreation the saved bundle
        // carries the same keys from onSaveInstanceState.
        if (savedInstanceState == null) {
            restoreArguments(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAlertBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if the view was already torn down and the binding is null.
        val binding = binding ?: return

        title?.let { binding.tvTitleDialog.text = it }
        msg?.let { binding.tvMessageDialog.text = it }
        // Phone mode swaps the message text for the number input. The confirm listener below reads
        // that input.
        if (isPhoneNumberEditText) {
            binding.phoneNumberEditText.visibility = View.VISIBLE
            binding.tvMessageDialog.visibility = View.GONE
        }
        // Picks the rule text by serviceType: "question" uses questionRule and "occasion" uses
        // specialOccasionQuestionRule. Any other value, or null, gives no rule, so the rule
        // container is hidden.
        this.seer?.let {
            val questionRule: String?
            val ruleTitle: String?
            if (serviceType == "question") {
                ruleTitle = getString(R.string.question_rule_title)
                questionRule = it.questionRule
            } else if (serviceType == "occasion") {
                ruleTitle = getString(R.string.special_occasion_question_rule_title)
                questionRule = it.specialOccasionQuestionRule
            } else {
                questionRule = null
                ruleTitle = null
            }
            if (questionRule != null && questionRule.isNotBlank()) {
                binding.seerRuleTitle.text = ruleTitle
                binding.seerRuleContainer.visibility = View.VISIBLE
                binding.seerRuleTextView.text = questionRule
                binding.seerRuleTextView.movementMethod = ScrollingMovementMethod()
                binding.seerImageView.setCircleImage(it.photos?.firstOrNull()?.urlSmall)
                // Stops a scrolling parent from taking the touch, so the rule text can scroll
                // itself, and hands control back on ACTION_UP. It returns false so the default
                // touch handling and ScrollingMovementMethod still run.
                binding.seerRuleTextView.setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
            } else {
                binding.seerRuleContainer.visibility = View.GONE
            }
        }

        // Custom button texts are only applied inside this block, so they take effect only when
        // enableOKButton is set.
        if (this.enableOKButton != null) {
            binding.okButton.visibility = if (this.enableOKButton == true) View.VISIBLE else View.GONE
            binding.confirmButton.visibility =
                if (this.enableOKButton == true) View.GONE else View.VISIBLE
            binding.cancelButton.visibility =
                if (this.enableOKButton == true) View.GONE else View.VISIBLE
            confirmText?.let {
                binding.confirmButton.text = it
            }
            cancelText?.let {
                binding.cancelButton.text = it
            }
            okText?.let {
                binding.okButton.text = it
            }
        }
        if (hideOKButton) {
            // Hides the OK button's parent container rather than the button, which also hides
            // anything else inside that container.
            binding.okButton.parent.let { if(it is View) it.visibility = View.GONE}
        }
        binding.confirmButton.setOnClickListener {
            // In phone mode the callback fires and the dialog closes only when exactly 10
            // characters were entered. With 9 or 11, the click does nothing and the dialog stays
            // open.
            if (isPhoneNumberEditText) {
                if (binding.phoneNumberEditText.text.length == 10) {
                    onPhoneNumberDialogConfirmClicked?.invoke(binding.phoneNumberEditText.text.toString())
                    dismissAllowingStateLoss()
                }
        } else {
                onDialogConfirmClicked?.invoke()
                dismissAllowingStateLoss()
            }
        }
        // The cancel button calls the callback itself, because a plain dismiss does not go through
        // onCancel.
        binding.cancelButton.setOnClickListener {
            onDialogCancelClicked?.invoke()
            dismissAllowingStateLoss()
        }
        binding.okButton.setOnClickListener {
            onDialogOKClicked?.invoke()

            if (isDismissable) dismissAllowingStateLoss()
        }
        // Inserts the image at the title's index, which pushes the title down, then hides the
        // title. It shows title and message merged as HTML in the message view: title "Hi" and msg
        // "There" give "<b>Hi</b><br>There". Any markup in msg is rendered, not shown as text.
        drawableId?.let {
            val titleIndex = binding.dialogLayout.indexOfChild(binding.tvTitleDialog)
            val image = ImageView(view.context)
            image.setImageResource(it)
            binding.dialogLayout.addView(image, titleIndex)
            binding.tvTitleDialog.visibility = View.GONE
            var text = ""
            title?.let {
                text += "<b>$it</b><br>"
            }
            msg?.let {
                text += it
            }
            binding.tvMessageDialog.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; it sizes the window to its
        // content and clears the frame background.
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    /**
     * Back-press or an outside touch cancels the dialog, which fires the same cancel callback as
     * the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogCancelClicked?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        title?.let {
            outState.putString(KEY_TITLE, it)
        }
        msg?.let {
            outState.putString(KEY_MSG, it)
        }
        // enableOKButton is written only when non-null, and Bundle.getBoolean returns false for a
        // missing key. So after a restore it is null only if the bundle itself was null.
        enableOKButton?.let {
            outState.putBoolean(KEY_OK_BUTTON, it)
        }
        seer?.let {
            outState.putParcelable(KEY_SEER, it)
        }
        serviceType?.let {
            outState.putString(KEY_SERVICE_TYPE, it)
        }
        outState.putBoolean(KEY_EDIT_TEXT, isPhoneNumberEditText)
        confirmText?.let {
            outState.putString(KEY_CONFIRM_TEXT, it)
        }
        cancelText?.let {
            outState.putString(KEY_CANCEL_TEXT, it)
        }
        okText?.let {
            outState.putString(KEY_OK_TEXT, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads the keys written by the factory methods; a key a factory omitted stays null, or false
     * for the phone flag.
     */
    private fun restoreArguments(saveInstanceState: Bundle?) {
        this.title = saveInstanceState?.getString(KEY_TITLE)
        this.msg = saveInstanceState?.getString(KEY_MSG)
        this.enableOKButton = saveInstanceState?.getBoolean(KEY_OK_BUTTON)
        this.seer = saveInstanceState?.getParcelable(KEY_SEER)
        this.serviceType = saveInstanceState?.getString(KEY_SERVICE_TYPE)
        this.isPhoneNumberEditText = saveInstanceState?.getBoolean(KEY_EDIT_TEXT) ?: false
        this.confirmText = saveInstanceState?.getString(KEY_CONFIRM_TEXT)
        this.cancelText = saveInstanceState?.getString(KEY_CANCEL_TEXT)
        this.okText = saveInstanceState?.getString(KEY_OK_TEXT)
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        this.title = bundle?.getString(KEY_TITLE)
        this.msg = bundle?.getString(KEY_MSG)
        this.enableOKButton = bundle?.getBoolean(KEY_OK_BUTTON)
        this.seer = bundle?.getParcelable(KEY_SEER)
        this.serviceType = bundle?.getString(KEY_SERVICE_TYPE)
        this.isPhoneNumberEditText = bundle?.getBoolean(KEY_EDIT_TEXT) ?: false
        this.confirmText = bundle?.getString(KEY_CONFIRM_TEXT)
        this.cancelText = bundle?.getString(KEY_CANCEL_TEXT)
        this.okText = bundle?.getString(KEY_OK_TEXT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MSG = "message"
        private const val KEY_OK_BUTTON = "enable_ok_button"
        private const val KEY_SEER = "key-seer"
        private const val KEY_SERVICE_TYPE = "service_type"
        private const val KEY_EDIT_TEXT = "key-edit-text"
        private const val KEY_CONFIRM_TEXT = "key-confirm-text"
        private const val KEY_CANCEL_TEXT = "key-cancel-text"
        private const val KEY_OK_TEXT = "key-ok-text"

        /**
         * Plain alert. Null button texts keep the layout's defaults.
         */
        fun newInstance(
            title: String,
            message: String,
            enableOKButton: Boolean,
            confirmText: String? = null,
            cancelText: String? = null,
            okText: String? = null
        ): AlertDialog {
            val fragment = AlertDialog()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MSG, message)
            args.putBoolean(KEY_OK_BUTTON, enableOKButton)
            args.putString(KEY_CONFIRM_TEXT, confirmText)
            args.putString(KEY_CANCEL_TEXT, cancelText)
            args.putString(KEY_OK_TEXT, okText)
            fragment.arguments = args
            return fragment
        }

        /**
         * Phone-number prompt: no message is passed, because the message view is replaced by the
         * input.
         */
        fun newPhoneNumberEditTextInstance(
            title: String,
            enableOKButton: Boolean,
        ): AlertDialog {
            val fragment = AlertDialog()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putBoolean(KEY_EDIT_TEXT, true)
            args.putBoolean(KEY_OK_BUTTON, enableOKButton)
            fragment.arguments = args
            return fragment
        }

        /**
         * Rule dialog. The rule only appears if seer is non-null, serviceType is "question" or
         * "occasion", and the matching rule text is non-blank.
         */
        fun newRuleDialogInstance(
            title: String,
            message: String,
            enableOKButton: Boolean,
            seer: Seer?,
            serviceType: String?
        ): AlertDialog {
            val fragment = AlertDialog()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MSG, message)
            args.putBoolean(KEY_OK_BUTTON, enableOKButton)
            args.putParcelable(KEY_SEER, seer)
            args.putString(KEY_SERVICE_TYPE, serviceType)
            fragment.arguments = args
            return fragment
        }
    }
}
