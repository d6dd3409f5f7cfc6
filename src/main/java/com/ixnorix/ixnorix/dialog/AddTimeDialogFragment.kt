/*
 * Shows a dialog that offers to extend the current call by a number of minutes for a coin price,
 * alongside the user's remaining coins. newInstance stores the CallExtension and coin count in the
 * fragment arguments, and onCreate reads them back. onViewCreated fills the texts and wires the
 * buttons. Confirming notifies the hosting parent fragment or activity through
 * AddTimeDialogListener and then dismisses the dialog. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.addImage
import com.ixnorix.ixnorix.databinding.DialogFragmentAddTimeBinding
import com.ixnorix.ixnorix.model.CallExtension

class AddTimeDialogFragment : DialogFragment() {

    private var _binding: DialogFragmentAddTimeBinding? = null
    /**
     * Nullable getter, so code that runs after onDestroyView sees null instead of crashing on a
     * released binding.
     */
    private val binding get() = _binding

    private var callExtension: CallExtension? = null

    private var remainingCoin: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            callExtension = when {
                // API 33 and later use the type-safe getParcelable overload, while older releases
                // only have the untyped one.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getParcelable(KEY_CALL_EXTENSION, CallExtension::class.java)
                }
                else -> {
                    it.getParcelable(KEY_CALL_EXTENSION)
                }
            }

            // getInt returns 0 when the key is absent.
            remainingCoin = it.getInt(KEY_REMAINING_COIN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentAddTimeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { viewBinding ->
            viewBinding.tvRemainingCoin.text =
                getString(R.string.dialog_add_time_remaining_coin, remainingCoin)
            // Without a CallExtension, the title and confirm button keep their layout defaults,
            // and confirm gets no click listener.
            callExtension?.let { calExtension ->
                viewBinding.tvTitleDialog.text =
                    getString(
                        R.string.dialog_add_time_title,
                        calExtension.durationMinute
                    )
                viewBinding.btnConfirm.run {
                    text = getString(
                        R.string.dialog_add_time_btn_confirm_add_time_text,
                        calExtension.durationMinute,
                        calExtension.coinAmount.toInt()
                    )

                    // Called only after the text is set, with the [coin-icon] token, the coin
                    // drawable, and the normal margin in pixels for both size arguments.
                    addImage(
                        "[coin-icon]",
                        R.drawable.coin_small,
                        resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                        resources.getDimensionPixelOffset(R.dimen.app_margin_normal)
                    )

                    setOnClickListener {
                        // The listener runs before dismissal, while the fragment is still attached
                        // and parentFragment or activity can be resolved.
                        onDialogListener?.onAddTimeDialogAddTimeButtonCLicked()
                        dismissAllowingStateLoss()
                    }
                }
            }

            viewBinding.btnCancel.setOnClickListener {
                // Using dismissAllowingStateLoss avoids an exception if the host state was already
                // saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so size, transparent background and
        // fade animation are applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    interface AddTimeDialogListener {
        fun onAddTimeDialogAddTimeButtonCLicked()
    }

    /**
     * Resolved on each access, preferring the parent fragment over the activity. If the host does
     * not implement the interface, the cast exception is caught and a confirm click notifies no
     * one.
     */
    private val onDialogListener: AddTimeDialogListener?
        get() = try {
            (parentFragment ?: activity) as AddTimeDialogListener?
        } catch (e: ClassCastException) {
            null
        }

    companion object {
        const val KEY_CALL_EXTENSION = "callExtension"
        const val KEY_REMAINING_COIN = "remainingCoin"

        /**
         * Values go into arguments rather than fields so that they survive fragment recreation.
         */
        fun newInstance(callExtension: CallExtension, remainingCoin: Int) =
            AddTimeDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CALL_EXTENSION, callExtension)
                    putInt(KEY_REMAINING_COIN, remainingCoin)
                }
            }
    }

}
