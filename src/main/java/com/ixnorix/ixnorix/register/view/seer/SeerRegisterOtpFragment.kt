/*
 * Runs the phone-number and one-time-code step of seer registration. The user confirms or edits a
 * phone number, requests a code through the activity-scoped RegisterViewModel, then types or
 * receives the code in an OTP view, and completing it starts verification. The SMS retriever
 * starts in onAttach. On success it registers a receiver on the host activity that writes incoming
 * codes into the OTP view. A successful verification calls onNextPressed, which the host assigns.
 * The binding is cleared in onDestroyView and the receiver is unregistered in onDestroy.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SmsBroadcastReceiver
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterOtpBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.aabhasjindal.otptextview.OTPListener

class SeerRegisterOtpFragment : Fragment() {

    private var _binding: FragmentSeerRegisterOtpBinding? = null
    /**
     * Returns null once onDestroyView has run, so late network or SMS callbacks that use binding?.
     * do nothing instead of touching a destroyed view.
     */
    private val binding get() = _binding

    /**
     * Assigned by the host and invoked only from the verifyOTP success handler; if it is left
     * null, a correct code does not advance the flow.
     */
    var onNextPressed: (() -> Unit)? = null

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException. It is the Context for the SMS retriever and the object the receiver is
     * registered on and unregistered from.
     */
    private lateinit var seerRegisterActivity: SeerRegisterActivity
    /**
     * Stays null unless the retriever task succeeds while the fragment is not destroyed.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    /**
     * Resolved on first access from the activity's ViewModelStore, so other fragments of the same
     * activity can share it; injection runs on that first access. It is null if the fragment has
     * no activity at that moment.
     */
    private val viewModel: RegisterViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it).get(RegisterViewModel::class.java).apply {
                IxnoRixApplication.component.inject(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerRegisterOtpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must be assigned before startSmsRetriever, which reads it.
        seerRegisterActivity = context as SeerRegisterActivity
        // Starts before any view exists, so a code can arrive while binding is still null.
        startSmsRetriever()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Makes the number field focusable again and focuses it, undoing the lock applied by
            // the send button and by focus loss.
            editNumberImageView.setOnClickListener {
                phoneNumberEditText.apply {
                    isFocusableInTouchMode = true
                    isFocusable = true
                    requestFocus()
                }
            }

            // Locks the field, then copies its current text into seerPhoneNumber before
            // requestOTP, so the request uses the number shown at tap time.
            sendOtpButton.setOnClickListener {
                phoneNumberEditText.apply {
                    isFocusableInTouchMode = false
                    isFocusable = false
                }

                viewModel?.seerPhoneNumber = phoneNumberEditText.text.toString()
                viewModel?.requestOTP(
                    successHandler = {
                        Toast.makeText(
                            context,
                            getString(R.string.otp_already_send_text),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    errorHandler = { error ->
                        val alertDialog =
                            AlertDialog.newInstance(
                                getString(R.string.label_try_again),
                                error?.message
                                    ?: getString(R.string.otp_fragment_try_again_in_second),
                                true
                            )
                        alertDialog.show(childFragmentManager, "AlertDialog")
                    })
            }

            // Focus swaps the background between soft grey and transparent; losing focus also
            // makes the field unfocusable, so the edit icon is the only way back into editing.
            phoneNumberEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    phoneNumberEditText.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_soft_grey, null
                        )
                    )
                } else {
                    phoneNumberEditText.setBackgroundColor(
                        ResourcesCompat.getColor(
                            phoneNumberEditText.resources, R.color.transparent, null
                        )
                    )
                    phoneNumberEditText.apply {
                        isFocusableInTouchMode = false
                        isFocusable = false
                    }
                }
            }

            // showSuccess runs before the server answers; on failure the view switches to error
            // style and is cleared for re-entry, and the alert shows the server message or a
            // fallback string.
            otpView.otpListener = object : OTPListener {
                override fun onOTPComplete(otp: String) {
                    otpView.showSuccess()
                    viewModel?.verifyOTP(otp, successHandler = {
                        onNextPressed?.invoke()
                    }, errorHandler = { error ->
                        otpView.showError()
                        otpView.setOTP("")
                        val alertDialog = AlertDialog.newInstance(
                            getString(R.string.label_try_again),
                            error?.message ?: getString(R.string.otp_fragment_otp_incorrect),
                            true
                        )
                        alertDialog.show(childFragmentManager, "AlertDialog")
                    })
                }

                override fun onInteractionListener() {
                }
            }
            // Observed with viewLifecycleOwner so the observer stops with the view; each emission
            // overwrites the field, including any edits the user has made.
            viewModel?.getPhoneNumber()?.observe(viewLifecycleOwner) {
                phoneNumberEditText.setText(it)
            }
        }

    }

    /**
     * Starts the SMS retriever so the OTP can be filled in automatically.
     */
    private fun startSmsRetriever() {
        val client = SmsRetriever.getClient(seerRegisterActivity)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            // The receiver is created and registered only if the retriever task succeeds while
            // the fragment is not yet destroyed; otherwise nothing is registered.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@addOnSuccessListener
            // A received code is written into the OTP view only if the view still exists; a
            // timeout is just logged.
            smsBroadcastReceiver = SmsBroadcastReceiver(object :
                SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSMSReceived(otpReceived: String) {
                    binding?.otpView?.setOTP(otpReceived)
                }

                override fun onTimeOut() {
                    Log.d("testOtp", "SmsRetriever TimeOut")
                }
            })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 and up needs the RECEIVER_EXPORTED flag
                // SEND_PERMISSION limits delivery to broadcasters holding that permission.
                seerRegisterActivity.registerReceiver(
                    smsBroadcastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                seerRegisterActivity.registerReceiver(
                    smsBroadcastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null
                )
            }
        }

        // On failure no receiver is registered, so the code must be typed by hand.
        task.addOnFailureListener {
            Log.d("testOtp", it.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception here is caught and ignored, so teardown continues whether or not a
        // receiver was ever registered.
        try {
            seerRegisterActivity.unregisterReceiver(smsBroadcastReceiver)
        } catch (ex: Exception) {

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the fragment can outlive its view.
        _binding = null
    }

    companion object {
        fun newInstance() =
            SeerRegisterOtpFragment()
    }
}
