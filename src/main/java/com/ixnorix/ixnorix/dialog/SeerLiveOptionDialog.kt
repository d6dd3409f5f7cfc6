/*
 * A dialog offering three call types: voice, video, or both. Each button reports the matching
 * LiveType value as an Int to a host and then dismisses the dialog. The host is the parent
 * fragment if there is one, otherwise the activity, and it must implement
 * SeerLiveOptionDialogInterface to be told anything. onStart gives the window a fixed width from a
 * dimension resource, a transparent background, and a strong dim behind it.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSeerLiveOptionBinding
import com.ixnorix.ixnorix.model.LiveType

class SeerLiveOptionDialog : DialogFragment() {

    interface SeerLiveOptionDialogInterface {
        /**
         * Receives the raw Int value of the chosen LiveType rather than the enum itself.
         */
        fun onSeerLiveOptionChoose(liveType: Int)
    }

    private var _binding: FragmentSeerLiveOptionBinding? = null
    private val binding get() = _binding

    companion object {
        fun newInstance(): SeerLiveOptionDialog {
            return SeerLiveOptionDialog();
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerLiveOptionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.voiceCallButton.setOnClickListener {
                // The host is looked up on every click rather than cached, so it is resolved
                // against the fragment's current parent or activity.
                getSeerLiveOptionDialogInterface()?.onSeerLiveOptionChoose(LiveType.VOICE.value)
                dismiss()
            }
            it.videoCallButton.setOnClickListener {
                getSeerLiveOptionDialogInterface()?.onSeerLiveOptionChoose(LiveType.VIDEO.value)
                dismiss()
            }
            it.multipleCallButton.setOnClickListener {
                getSeerLiveOptionDialogInterface()?.onSeerLiveOptionChoose(LiveType.BOTH.value)
                dismiss()
            }
        }
    }

    /**
     * Returns null when the host does not implement the interface, and the click then only
     * dismisses. When a parent fragment exists but does not implement it, the activity is not
     * tried.
     */
    private fun getSeerLiveOptionDialogInterface() : SeerLiveOptionDialogInterface? {
        return try {
            if (parentFragment != null) {
                parentFragment as SeerLiveOptionDialogInterface
            } else {
                activity as SeerLiveOptionDialogInterface?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onStart() {
        super.onStart()
        // The width comes from a dimension resource, while the height wraps the content.
        val w = resources.getDimensionPixelSize(R.dimen.service_dialog_width)

        dialog?.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window attributes are read, changed and written back with setAttributes so the 0.85
        // dim amount takes effect.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.dimAmount = 0.85f

        dialog?.window?.setAttributes(params)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
