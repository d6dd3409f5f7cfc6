/*
 * Warns that a call is nearly out of time and, when a CallExtension is given, offers to add
 * minutes for coins. newInstance packs the warning text, the optional extension and the coin
 * balance into arguments. onCreate unpacks them into fields, and onViewCreated shows one of two
 * layouts depending on whether the extension is present. The add-time choice is reported through
 * AlmostTimeUpDialogListener to the parent fragment, or to the activity when there is no parent,
 * and the dialog then dismisses itself.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.addImage
import com.ixnorix.ixnorix.databinding.DialogFragmentAlmostTimeUpBinding
import com.ixnorix.ixnorix.model.CallExtension

class AlmostTimeUpDialogFragment : DialogFragment() {

    private var _binding: DialogFragmentAlmostTimeUpBinding? = null
    private val binding get() = _binding

    /**
     * These fields are filled only from arguments in onCreate; arguments survive recreation, so no
     * saved-state handling is needed.
     */
    private var warningSecondText: String? = null
    private var callExtension: CallExtension? = null
    private var remainingCoin: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            warningSecondText = bundle.getString(KEY_WARNING_SECOND)
            callExtension =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(KEY_CALL_EXTENSION, CallExtension::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(KEY_CALL_EXTENSION)
                }
            // getInt gives 0 if the key is absent.
            remainingCoin = bundle.getInt(KEY_REMAINING_COIN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogFragmentAlmostTimeUpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            tvTitleDialog.text = getString(R.string.dialog_almost_timeout_caution_title)
            // The warning text is joined after a space by string concatenation; if
            // warningSecondText is null, the text "null" is appended.
            tvMessageDialog.text = getString(R.string.dialog_almost_timeout_caution_description1) + " " + warningSecondText

            // With an extension, the OK button is hidden and the add-time panel shows the coin
            // balance with confirm and cancel buttons. Without one, only OK is shown.
            callExtension?.let { callExtension ->
                okButton.visibility = View.GONE
                clAddTime.visibility = View.VISIBLE

                tvRemainingCoin.text = getString(R.string.dialog_add_time_remaining_coin, remainingCoin)

                btnConfirm.apply {
                    // The format gets the extension's minutes and coinAmount passed through
                    // toInt(), e.g. 10 minutes for 50 coins.
                    text = getString(
                        R.string.dialog_add_time_btn_confirm_add_time_text,
                        callExtension.durationMinute,
                        callExtension.coinAmount.toInt()
                    )
                    addImage("[coin-icon]", R.drawable.coin_small, resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                        resources.getDimensionPixelOffset(R.dimen.app_margin_normal))

                    setOnClickListener {
                        // The listener is notified before the dismiss; if the host does not
                        // implement the interface, the click only dismisses.
                        onDialogListener?.onAlmostTimeUpAddTimeButtonCLicked()
                        dismissAllowingStateLoss()
                    }
                }

                btnCancel.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            } ?: run {
                okButton.visibility = View.VISIBLE
                clAddTime.visibility = View.GONE
                okButton.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Wrap-content size and a transparent window background leave only the layout's own shape
        // visible.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Resolved on each access, so it follows the current parent fragment or activity; a host that
     * does not implement the interface yields null through the caught ClassCastException.
     */
    private val onDialogListener: AlmostTimeUpDialogListener?
        get() {
            return try {
                if (parentFragment != null) {
                    parentFragment as AlmostTimeUpDialogListener
                } else {
                    activity as AlmostTimeUpDialogListener
                }
            } catch (e: ClassCastException) {
                null
            }
        }

    interface AlmostTimeUpDialogListener {
        fun onAlmostTimeUpAddTimeButtonCLicked()
    }

    /**
     * Allowing state loss lets the warning be shown even after the host has saved its state, at
     * the cost of losing this add on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager
            .beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    companion object {
        const val KEY_WARNING_SECOND = "warningSecond"
        const val KEY_CALL_EXTENSION = "callExtension"
        const val KEY_REMAINING_COIN = "remainingCoin"

        fun newInstance(callWarningSecondText: String, callExtension: CallExtension?, remainingCoin: Int) =
            AlmostTimeUpDialogFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString(KEY_WARNING_SECOND, callWarningSecondText)
                            // A null extension is stored as null, read back as null in onCreate,
                            // and leads to the OK-only layout.
                            putParcelable(KEY_CALL_EXTENSION, callExtension)
                            putInt(KEY_REMAINING_COIN, remainingCoin)
                        }
                }
    }
}
