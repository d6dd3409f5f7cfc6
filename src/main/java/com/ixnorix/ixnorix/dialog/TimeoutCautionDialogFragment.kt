/*
 * Warns that time is running out by showing a supplied time text. When a CallExtension is given,
 * it also shows an add-time section with a priced button and the remaining coin count. newInstance
 * packs the values into arguments, onCreate unpacks them into fields, and onViewCreated fills the
 * layout and wires the buttons from those fields. Every button dismisses the dialog; only the
 * add-time button also notifies a TimeOutCautionDialogListener, looked up on the parent fragment
 * or else the activity at click time. onStart makes the window full width with a transparent
 * background.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.addImage
import com.ixnorix.ixnorix.databinding.FragmentDialogTimeoutCautionBinding
import com.ixnorix.ixnorix.model.CallExtension

class TimeoutCautionDialogFragment : DialogFragment() {
    private var _binding: FragmentDialogTimeoutCautionBinding? = null
    /**
     * Null outside the view's lifetime; it is cleared in onDestroyView so the fragment keeps no
     * reference to destroyed views.
     */
    private val binding get() = _binding

    private var extraTimeText: String? = null
    private var callExtension: CallExtension? = null
    private var remainingCoin: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { bundle ->
            extraTimeText = bundle.getString(KEY_EXTRA_TIME_TEXT)
            // The key is present only when newInstance received a non-null CallExtension, so its
            // absence leaves the field null and hides the add-time section.
            if (bundle.containsKey(KEY_CALL_EXTENSION)) {
                // API 33 and above use the typed getParcelable; older releases only offer the
                // untyped form.
                callExtension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(KEY_CALL_EXTENSION, CallExtension::class.java)
                } else {
                    bundle.getParcelable(KEY_CALL_EXTENSION)
                }
            }
            // getInt yields 0 when the key is missing.
            remainingCoin = bundle.getInt(KEY_REMAINING_COIN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialogTimeoutCautionBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: String = getString(R.string.dialog_timeout_caution_title)
        // The time text is appended after a space to the first description string.
        val des1 = getString(R.string.dialog_timeout_caution_description1) + " $extraTimeText"
        val des2 = getString(R.string.dialog_timeout_caution_description2)

        binding?.apply {
            tvTitle.text = title
            tvDescription1.text = des1
            tvDescription2.text = des2
            // Inside binding.apply, this refers to the binding, so the fragment is captured under
            // a separate name for the click handlers.
            val dialog = this@TimeoutCautionDialogFragment

            confirmButton.setOnClickListener { dialog.dismissAllowingStateLoss() }
            dialogCloseButton.setOnClickListener { dialog.dismissAllowingStateLoss() }
            btnConfirm.apply {
                callExtension?.also {
                    // The button label is formatted with the extension's minutes and its coin
                    // amount converted to Int.
                    text = getString(
                        R.string.dialog_add_time_btn_confirm_add_time_text,
                        it.durationMinute, it.coinAmount.toInt()
                    )
                    // Add coin icon to confirm button.
                    addImage(
                        atText = "[coin-icon]",
                        imgSrc = R.drawable.coin_small,
                        imgWidth = resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                        imgHeight = resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                    )
                }

                // The listener is resolved at click time and notified before the dialog is
                // dismissed; if no host implements it, the tap only dismisses.
                setOnClickListener {
                    onDialogListener?.onTimeOutCautionDiaAddTimeButtonCLicked()
                    dialog.dismissAllowingStateLoss()
                }
            }
            btnCancel.setOnClickListener { dialog.dismissAllowingStateLoss() }

            // With an extension, the plain confirm button is replaced by the add-time section and
            // the coin count; without one, only the confirm button shows.
            if (callExtension != null) {
                confirmButton.visibility = View.GONE
                // Setup remaining coin amount
                tvRemainingCoin.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.dialog_add_time_remaining_coin, remainingCoin)
                }
                clAddTime.visibility = View.VISIBLE
            } else {
                confirmButton.isVisible = true
                clAddTime.isVisible = false
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The window fills the width and wraps its height, and the window's default background is
        // replaced with transparency so only the inflated layout is drawn.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is added without checking for an existing tag, so each call adds another
        // instance; commitAllowingStateLoss avoids the exception a plain commit throws after state
        // is saved.
        manager.beginTransaction()?.add(this, tag)?.commitAllowingStateLoss()
    }

    /**
     * A parent fragment takes priority over the activity. A host that does not implement the
     * interface makes the cast throw ClassCastException, which is caught to return null; a missing
     * activity also yields null through the nullable cast.
     */
    private val onDialogListener: TimeOutCautionDialogListener?
        get() {
            val fragmentParent = parentFragment

            return try {
                if (fragmentParent != null) {
                    fragmentParent as TimeOutCautionDialogListener
                } else {
                    activity as TimeOutCautionDialogListener?
                }
            } catch (e: ClassCastException) {
                // The host doesn't implement the listener.
                null
            }
        }

    /**
     * Implemented by the hosting fragment or activity to react to the add-time button.
     */
    interface TimeOutCautionDialogListener {
        fun onTimeOutCautionDiaAddTimeButtonCLicked()
    }

    companion object {
        const val KEY_EXTRA_TIME_TEXT = "extraTimeText"
        const val KEY_CALL_EXTENSION = "callExtension"
        const val KEY_REMAINING_COIN = "remainingCoin"

        /**
         * @param extraTimeText the remaining time text shown to the user.
         * @param callExtension null hides the add-time option.
         * @param remainingCoin the coin amount shown with the add-time option.
         */
        fun newInstance(
            extraTimeText: String,
            callExtension: CallExtension?,
            remainingCoin: Int,
        ) =
            TimeoutCautionDialogFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putString(KEY_EXTRA_TIME_TEXT, extraTimeText)
                    callExtension?.also { call ->
                        it.putParcelable(KEY_CALL_EXTENSION, call)
                    }
                    it.putInt(KEY_REMAINING_COIN, remainingCoin)
                }
            }
    }
}
