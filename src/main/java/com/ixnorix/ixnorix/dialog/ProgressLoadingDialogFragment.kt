/*
 * Shows a frameless dialog with the progress layout over the current screen. It keeps no state
 * besides its binding, and the host starts and dismisses it.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentProgressLoadingBinding

/**
 * A spinner shown over the screen while work runs; the host dismisses it.
 */
class ProgressLoadingDialogFragment : DialogFragment() {

    private var _binding: FragmentProgressLoadingBinding? = null
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProgressLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so only the spinner layout shows; the window
        // exists by onStart.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding when the view is torn down.
        _binding = null
    }
}
