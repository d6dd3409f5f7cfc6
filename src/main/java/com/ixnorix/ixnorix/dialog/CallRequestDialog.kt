/*
 * Shows a non-cancelable call-request dialog that plays a looping alert sound and reports the
 * user's choice through callback properties. newInstance packs the call details into the arguments
 * bundle. onCreate reads them back from those arguments, or from the saved state on recreation.
 * onViewCreated starts the sound, may route call audio to the speaker, and sets the views for the
 * current mode. The cancel, dismiss and detach paths stop the player, and onDestroyView releases
 * it and drops the binding.
 */
package com.ixnorix.ixnorix.dialog

import android.content.Context
import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.telecom.CallAudioState
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.DialogCallRequestBinding
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.util.call.CallManager

class CallRequestDialog : DialogFragment() {
    private var mediaPlayer: MediaPlayer? = null
    private var mode: String? = null
    private var _binding: DialogCallRequestBinding? = null
    /**
     * Returns the nullable backing field, which is null before onCreateView and after
     * onDestroyView, so every view access goes through a safe call.
     */
    private val binding get() = _binding
    private var title: String? = null
    private var message: String? = null
    private var photoUrl: String? = null
    private var liveType: String? = null
    private var coinAmount: Int? = null
    private var isFreeCall: Boolean? = null
    /**
     * Defaults to true; newInstance stores false only when no coin amount is given.
     */
    private var isShowPrice: Boolean? = true
    /**
     * The host sets these callbacks; a null callback means the click is ignored apart from the
     * dialog's own steps.
     */
    var onCancelCallClicked: (() -> Unit)? = null
    var onCloseCameraClicked: ((Boolean) -> Unit)? = null
    var onAcceptCallClicked: (() -> Unit)? = null

    /**
     * commitAllowingStateLoss lets the dialog be shown even after the activity saved its state,
     * where a normal commit would throw IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // A fresh instance reads the arguments from newInstance; a recreated one reads the bundle
        // written by onSaveInstanceState under the same keys.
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
        _binding = DialogCallRequestBinding.inflate(inflater, container, false)
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // close, hang-up or dismiss paths.
        this.isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context
        if (context != null) {
            try {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(
                        context,
                        Uri.parse("android.resource://com.ixnorix.ixnorix/${R.raw.call_request_alert_sound}")
                    )
                    setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
                    setScreenOnWhilePlaying(true)
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // The player gets ringtone attributes, looping and prepare only when the ring
                    // stream volume is not zero.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                        val audioAttributes = AudioAttributes.Builder()
                        audioAttributes.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        audioAttributes.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        setAudioAttributes(audioAttributes.build())
                        isLooping = true
                        this.prepare()
                    }
                }
                // The fragment is captured so the delayed task below can still reach its context.
                val dialog = this
                mediaPlayer?.start()
                // Send the ringing call's audio to the speaker
                if (mode == AppMode.USER.modeName) {
                    // On API 34 and above the speaker route is set 30 ms later on the main looper
                    // through changeCallEndPoint; below that, setAudioRoute switches to the
                    // speaker at once.
                    if (CallManager.shouldUseConnectionService() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            CallManager.getInstance(dialog.requireContext()).currentCallConnection?.changeCallEndPoint(
                                4
                            )
                        }, 30L)
                    } else if (CallManager.shouldUseConnectionService()) {
                        CallManager.getInstance(
                            dialog.requireContext()
                        ).currentCallConnection?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
                    }
                }
            } catch (exception: java.lang.Exception) {
                Log.d("CALL_REQUEST_ALERT", exception.toString())
            }
        }
        binding?.also { dialogBinding ->
            mode?.let {
                if (it == AppMode.USER.modeName) {
                    // A voice call hides the close-camera selector.
                    if (liveType == ServiceType.VOICE.value) {
                        dialogBinding.selectorCloseCamera.visibility = View.GONE
                    } else {
                        dialogBinding.selectorCloseCamera.visibility = View.VISIBLE
                    }
                    dialogBinding.acceptCallButton.visibility = View.GONE
                } else {
                    dialogBinding.priceTextView.visibility = View.VISIBLE
                    dialogBinding.selectorCloseCamera.visibility = View.GONE
                    dialogBinding.acceptCallButton.visibility = View.VISIBLE
                    // Price text, traced: a free call shows the free-call text. Otherwise, with no
                    // coin amount (show-price false) the price is hidden. An amount of 0 shows the
                    // free_th text, and 50 shows coin_text filled with "50", each wrapped by
                    // bracket_text.
                    if (isFreeCall == true) {
                        dialogBinding.priceTextView.text =
                            getString(R.string.bracket_text, getString(R.string.free_call_text))
                    } else {
                        if (isShowPrice == false) {
                            dialogBinding.priceTextView.visibility = View.GONE
                        } else {
                            if (coinAmount == 0) dialogBinding.priceTextView.text =
                                getString(
                                    R.string.bracket_text,
                                    getString(R.string.free_th)
                                )
                            else dialogBinding.priceTextView.text = getString(
                                R.string.bracket_text,
                                getString(R.string.coin_text, coinAmount.toString())
                            )
                        }
                    }
                }
            }
            dialogBinding.ivDialogPhoto.setCircleImage(photoUrl)
            // These setters post to the UI thread and store the value again, so title and message
            // also survive a later save.
            title?.let(::setTitle)
            message?.let(::setMessage)
            dialogBinding.selectorCloseCamera.setOnClickListener {
                // The selector toggles its own selected state and hands the new state to the host.
                it.isSelected = !it.isSelected
                onCloseCameraClicked?.invoke(it.isSelected)
            }
            dialogBinding.dialogCloseButton.setOnClickListener {
                cancelCall()
            }
            dialogBinding.hangUpButton.setOnClickListener {
                cancelCall()
            }
            dialogBinding.acceptCallButton.setOnClickListener {
                // Disabling the button blocks repeated taps; the dialog is not dismissed here, so
                // closing it after accepting is left to the caller.
                dialogBinding.acceptCallButton.isEnabled = false
                mediaPlayer?.stop()
                onAcceptCallClicked?.invoke()
            }
        }
    }

    fun setTitle(title: String) {
        // If the fragment has no activity, nothing runs, not even the field assignment.
        activity?.runOnUiThread {
            this@CallRequestDialog.title = title
            binding?.tvDialogTitle?.text = title
        }
    }

    fun setMessage(msg: String) {
        activity?.runOnUiThread {
            this@CallRequestDialog.message = msg
            binding?.tvDialogMessage?.text = msg
        }
    }

    /**
     * The sound stops before the host is notified, and the dialog closes last;
     * dismissAllowingStateLoss avoids an exception after the state is saved.
     */
    private fun cancelCall() {
        mediaPlayer?.stop()
        onCancelCallClicked?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Only non-null values are written, so a missing string key reads back as null on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mode?.let { outState.putString(KEY_MODE, it) }
        title?.let { outState.putString(KEY_TITLE, it) }
        message?.let { outState.putString(KEY_MESSAGE, it) }
        photoUrl?.let { outState.putString(KEY_PHOTO, it) }
        liveType?.let { outState.putString(KEY_LIVE_TYPE, it) }
        coinAmount?.let { outState.putInt(KEY_COIN_AMOUNT, it) }
        isFreeCall?.let { outState.putBoolean(KEY_FREE_CALL, it) }
        isShowPrice?.let { outState.putBoolean(KEY_SHOW_PRICE, it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Bundle defaults apply to missing keys: a coin amount reads as 0, free call reads as false,
     * and show-price reads as true.
     */
    private fun restoreArguments(saveInstanceState: Bundle?) {
        mode = saveInstanceState?.getString(KEY_MODE)
        title = saveInstanceState?.getString(KEY_TITLE)
        message = saveInstanceState?.getString(KEY_MESSAGE)
        photoUrl = saveInstanceState?.getString(KEY_PHOTO)
        liveType = saveInstanceState?.getString(KEY_LIVE_TYPE)
        coinAmount = saveInstanceState?.getInt(KEY_COIN_AMOUNT)
        isFreeCall = saveInstanceState?.getBoolean(KEY_FREE_CALL)
        isShowPrice = saveInstanceState?.getBoolean(KEY_SHOW_PRICE, true)
    }

    /**
     * Unlike restoreArguments, a missing show-price key reads as false here, and a missing coin
     * amount still reads as 0.
     */
    private fun restoreInstanceState(bundle: Bundle?) {
        mode = bundle?.getString(KEY_MODE)
        title = bundle?.getString(KEY_TITLE)
        message = bundle?.getString(KEY_MESSAGE)
        photoUrl = bundle?.getString(KEY_PHOTO)
        liveType = bundle?.getString(KEY_LIVE_TYPE)
        coinAmount = bundle?.getInt(KEY_COIN_AMOUNT)
        isFreeCall = bundle?.getBoolean(KEY_FREE_CALL)
        isShowPrice = bundle?.getBoolean(KEY_SHOW_PRICE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The sound stops on every dismissal, including ones the dialog did not start itself.
        mediaPlayer?.stop()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        mediaPlayer?.stop()
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching also stops the sound in case the fragment is removed without a dismiss.
        mediaPlayer?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Releasing and nulling the player turns later stop calls from onDismiss or onDetach into
        // no-ops through the safe call.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        private const val KEY_IS_TRIAL = "key-is-trial"
        private const val KEY_SHOW_PRICE = "key-show-price"
        private const val KEY_FREE_CALL = "key-free-call"
        private const val KEY_COIN_AMOUNT = "key-coin-amount"
        private const val KEY_MODE = "mode"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_PHOTO = "photo"
        private val KEY_LIVE_TYPE = ServiceType.VOICE.value

        /**
         * Builds the arguments read in onCreate. A null coinAmount stores show-price false and no
         * coin key, which hides the price; isFreeCall is always stored, false by default.
         */
        fun newInstance(
            mode: String?,
            title: String,
            message: String,
            photoUrl: String?,
            liveType: String,
            coinAmount: Int? = null,
            isFreeCall: Boolean = false
        ): CallRequestDialog {
            val fragment = CallRequestDialog()
            val arguments = Bundle()
            arguments.putString(KEY_MODE, mode)
            arguments.putString(KEY_TITLE, title)
            arguments.putString(KEY_MESSAGE, message)
            arguments.putString(KEY_PHOTO, photoUrl)
            arguments.putString(KEY_LIVE_TYPE, liveType)
            if (coinAmount != null) {
                arguments.putInt(KEY_COIN_AMOUNT, coinAmount)
            } else {
                arguments.putBoolean(KEY_SHOW_PRICE, false)
            }
            arguments.putBoolean(KEY_FREE_CALL, isFreeCall)
            fragment.arguments = arguments
            return fragment
        }
    };
}
