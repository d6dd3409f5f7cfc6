/*
 * Offers a choice between a video call and a voice call, built from the services passed to
 * newInstance. onCreate takes the services and trial duration from the arguments, or the services
 * from saved state after recreation. onViewCreated then shows a button for each LIVE or VOICE
 * service and a call length in minutes. A click reports the matching service's price and trial
 * flag to the parent fragment, or else the activity, and closes the dialog.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentLiveOptionBinding
import com.ixnorix.ixnorix.model.Service
import com.ixnorix.ixnorix.model.ServiceType

class LiveOptionDialogFragment : DialogFragment() {

    private var _binding: FragmentLiveOptionBinding? = null
    private val binding get() = _binding

    /**
     * Reads liveServices at click time and uses the first VOICE service. The dialog closes even
     * when no listener is found, but stays open when no VOICE service exists.
     */
    private val voiceCallOnClickListener = View.OnClickListener {
        liveServices?.firstOrNull { it.serviceType == ServiceType.VOICE.value }?.let {
            getOnDialogListener()?.onServiceVoiceClicked(it.price, it.isTrial)
            dismissAllowingStateLoss()
        }
    }

    private val videoCallOnClickListener = View.OnClickListener {
        liveServices?.firstOrNull { it.serviceType == ServiceType.LIVE.value }?.let {
            getOnDialogListener()?.onServiceLiveClicked(it.price, it.isTrial)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Null when the arguments or saved state lack the list; every reader then skips its service
     * work.
     */
    private var liveServices: List<Service>? = null
    /**
     * Treated as seconds, since onViewCreated divides it by 60 to get minutes.
     */
    private var trialCallDuration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            arguments?.let {
                liveServices = it.getParcelableArrayList(EXTRA_LIVE_SERVICE)
                trialCallDuration = it.getInt(EXTRA_TRIAL_CALL_DURATIONS)
            }
        } else {
            onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLiveOptionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding ?: return) {
            // Services of other types get no button. If two services share a type, the later one's
            // title ends up on the button, while the click reports the first.
            liveServices?.forEach { service ->
                if (service.serviceType == ServiceType.LIVE.value) {
                    videoCallButton.apply {
                        visibility = View.VISIBLE
                        text = service.title
                        setOnClickListener(videoCallOnClickListener)
                    }
                } else if (service.serviceType == ServiceType.VOICE.value) {
                    voiceCallButton.apply {
                        visibility = View.VISIBLE
                        text = service.title
                        setOnClickListener(voiceCallOnClickListener)
                    }
                }
            }

            // A trial service shows the trial duration, otherwise the first non-zero call limit
            val minutes = liveServices?.firstOrNull { it.isTrial == 1 }?.let {
                // Integer division: 300 gives 5, but 59 gives 0, which hides the text below.
                // Because this branch never yields null, a call limit is used only when no service
                // has isTrial equal to 1.
                trialCallDuration / 60
            } ?: (liveServices?.firstOrNull { it.limitCallDuration != 0 }?.limitCallDuration ?: 0) / 60

            if (minutes != 0) {
                tvCallDuration.visibility = View.VISIBLE
                tvCallDuration.text =
                    getString(R.string.dialog_live_option_call_duration, minutes)
            } else {
                tvCallDuration.visibility = View.GONE
            }
        }
    }

    private fun onRestoreInstanceState(savedInstanceState: Bundle) {
        liveServices = savedInstanceState.getParcelableArrayList(EXTRA_LIVE_SERVICE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because the Bundle takes only that type for parcelable lists; a
        // null list is stored as null.
        outState.putParcelableArrayList(EXTRA_LIVE_SERVICE, liveServices?.let { ArrayList(it) })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val windowParams = dialog?.window?.attributes
        // Dims what lies behind the dialog to 0.85; the changed attributes must be assigned back
        // to the window to take effect.
        windowParams?.dimAmount = 0.85f
        dialog?.window?.attributes = windowParams
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    /**
     * A parent fragment takes precedence: if one exists but does not implement the interface, the
     * failed cast returns null without trying the activity. A null activity also yields null.
     */
    private fun getOnDialogListener(): LiveOptionDialogListener? {
        try {
            return if (parentFragment != null) {
                parentFragment as LiveOptionDialogListener
            } else {
                activity as LiveOptionDialogListener?
            }
        } catch (e: ClassCastException) {
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views while it outlives them.
        _binding = null
    }

    interface LiveOptionDialogListener {
        fun onServiceLiveClicked(price: Int?, isTrial: Int)
        fun onServiceVoiceClicked(price: Int?, isTrial: Int)
    }

    companion object {

        private const val EXTRA_LIVE_SERVICE = "extra-live-service"
        private const val EXTRA_TRIAL_CALL_DURATIONS = "trial_call_duration"

        fun newInstance(
            liveServices: List<Service>, trialCallDuration: Int
        ): LiveOptionDialogFragment {
            return LiveOptionDialogFragment().apply {
                arguments = Bundle().apply {
                    // Only parcelable Service objects fit here, and the list is copied into an
                    // ArrayList as the Bundle requires.
                    putParcelableArrayList(EXTRA_LIVE_SERVICE, ArrayList(liveServices))
                    putInt(EXTRA_TRIAL_CALL_DURATIONS, trialCallDuration)
                }
            }
        }
    }
}
