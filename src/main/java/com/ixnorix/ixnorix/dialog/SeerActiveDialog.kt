/*
 * Shows a confirmation dialog with an animated image that cannot be cancelled. An argument picks
 * one of two modes: confirm and cancel buttons that each run a caller-set callback, or a single
 * confirm button that only closes the dialog. The callbacks are plain properties and are not kept
 * in the arguments, so they are null after the fragment is recreated. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogSeerActiveBinding

class SeerActiveDialog : DialogFragment() {

    companion object {
        private const val IS_SHOW_BUTTON_EXTRA = "is-show-button-extra"

        fun newInstance(isShowButton: Boolean = true): SeerActiveDialog {
            val fragment = SeerActiveDialog()
            val args = Bundle()
            args.putBoolean(IS_SHOW_BUTTON_EXTRA, isShowButton)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: DialogSeerActiveBinding? = null
    /**
     * Null outside the view lifecycle, which is why every use goes through a safe call.
     */
    private val binding get() = _binding
    var onActiveClicked: (() -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null
    private var isShowButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog)
        // Missing arguments fall back to the two-button mode.
        isShowButton = arguments?.getBoolean(IS_SHOW_BUTTON_EXTRA) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSeerActiveBinding.inflate(inflater, container, false)
        // Back presses and outside taps cannot close the dialog, so only the buttons can.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            context?.let {
                // The inner `it` is the context, which shadows the binding, so the binding is
                // reached through binding!! instead.
                Glide.with(it).load(R.drawable.active_gif).into(binding!!.ivAnimGif)
            }

            if (isShowButton) {
                it.confirmButton.visibility = View.VISIBLE
                it.cancelButton.visibility = View.VISIBLE
                it.confirmButton.setOnClickListener {
                    onActiveClicked?.invoke()
                    dismiss()
                }
                it.cancelButton.setOnClickListener {
                    onCancelClicked?.invoke()
                    dismiss()
                }
            } else {
                // In single-button mode, confirm is relabelled and closes the dialog without
                // calling onActiveClicked.
                it.confirmButton.visibility = View.VISIBLE
                it.cancelButton.visibility = View.GONE
                it.confirmButton.text = context?.getString(R.string.button_confirm_th)
                it.confirmButton.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }

}
