/*
 * Lets the user confirm a phone number with a one-time code and then save it. At creation it
 * starts the SMS Retriever; if that succeeds, a receiver is registered on the host activity to
 * type an arriving code into the OTP view, and onDestroy unregisters it. Entering a full code
 * calls verifyOtp on the activity-scoped view model, and only a successful verification goes on to
 * updatePhoneNumber. The send button asks for a code and is disabled until that request answers.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.view

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.SmsBroadcastReceiver
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterOtpBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.aabhasjindal.otptextview.OTPListener

class SeerChangePersonalPhoneOtpFragment : Fragment() {

    private var _binding: FragmentSeerRegisterOtpBinding? = null

    /**
     * Nullable, so callers go through ?. and a callback that runs while no view is bound does
     * nothing.
     */
    private val binding: FragmentSeerRegisterOtpBinding?
        get() = _binding

    /**
     * Assigned only in the retriever's success callback; while null, onDestroy has nothing to
     * unregister.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    /**
     * Scoped to the activity, so phoneNumber and the OTP calls use the same instance as the
     * activity's other screens.
     */
    val viewModel: SeerChangePersonalInfoViewModel by activityViewModels()

    companion object {
        // The bundle carries no arguments; the screen reads its input from the shared view model.
        fun newInstance(): SeerChangePersonalPhoneOtpFragment {
            return SeerChangePersonalPhoneOtpFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; a code arriving before onCreateView is dropped because
        // binding is still null.
        startSmsRetriever()
    }

    override fun onDestroy() {
        // Unregisters from the activity because the receiver was registered there, not on the
        // fragment.
        smsBroadcastReceiver?.let { activity?.unregisterReceiver(it) }
        smsBroadcastReceiver = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerRegisterOtpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.phoneNumberEditText.setText(viewModel.phoneNumber.toString())
        binding.otpView.otpListener = object : OTPListener {
            override fun onInteractionListener() {

            }

            // The view shows success as soon as every digit is entered; the failure callback below
            // turns it to error and clears it for retyping.
            override fun onOTPComplete(otp: String) {
                binding.otpView.showSuccess()
                viewModel.verifyOtp(
                    otp,
                    {
                        // Nested in the verify success callback, so the number is saved only after
                        // the code is accepted.
                        viewModel.updatePhoneNumber(
                            {
                                (requireActivity() as SeerChangePersonalInfoActivity).showAlertDialogWithOkButton(
                                    getString(R.string.alert_seer_change_phone_number_complete_title),
                                    getString(R.string.alert_seer_change_phone_number_complete_desc)
                                ) {
                                    // Closes the whole change-phone flow once the user confirms.
                                    requireActivity().finish()
                                }
                            }, {
                                (requireActivity() as? SeerChangePersonalInfoActivity)?.showAlertDialogWithOkButton(
                                    getString(R.string.dialog_error_title),
                                    it?.message.toString(),
                                    null
                                )
                            })
                    },
                    {
                        // Reads the fragment's nullable property rather than the local captured
                        // above.
                        this@SeerChangePersonalPhoneOtpFragment.binding?.otpView?.showError()
                        this@SeerChangePersonalPhoneOtpFragment.binding?.otpView?.setOTP("")
                        (requireActivity() as SeerChangePersonalInfoActivity).showAlertDialogWithOkButton(
                            getString(R.string.label_try_again),
                            it?.message ?: getString(R.string.otp_fragment_otp_incorrect),
                            null
                        )
                    })
            }
        }
        binding.sendOtpButton.setOnClickListener {
            // Blocks repeat taps while a request is pending; both callbacks re-enable it.
            this.binding?.sendOtpButton?.isEnabled = false
            viewModel.requestOtp(
                {
                    this.binding?.sendOtpButton?.isEnabled = true
                    Toast.makeText(
                        context,
                        getString(R.string.otp_already_send_text),
                        Toast.LENGTH_SHORT
                    ).show()
                },
                {
                    this.binding?.sendOtpButton?.isEnabled = true
                    // Shows the server's message, falling back to a generic retry text when none
                    // is given.
                    val alertDialog = AlertDialog.newInstance(
                        getString(R.string.label_try_again),
                        it?.message
                            ?: getString(R.string.otp_fragment_try_again_in_second),
                        true
                    )
                    // The child fragment manager ties the dialog to this fragment's lifecycle.
                    alertDialog.show(childFragmentManager, "AlertDialog")
                })
        }
    }

    private fun startSmsRetriever() {
        SmsRetriever.getClient(requireActivity()).startSmsRetriever().also { task ->
            task.addOnSuccessListener {
                // The task completes asynchronously; if the fragment is already destroyed,
                // onDestroy has run, and a receiver registered now would never be unregistered.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@addOnSuccessListener
                smsBroadcastReceiver =
                    SmsBroadcastReceiver(object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                        override fun onSMSReceived(otp: String) {
                            binding?.otpView?.setOTP(otp)
                        }

                        override fun onTimeOut() {
                            Log.d("testOtp", "SmsRetriever TimeOut")
                        }
                    })

                // On API 33 and above, registering needs an explicit exported flag, and
                // SEND_PERMISSION limits broadcasts to senders that hold the Play Services
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireActivity().registerReceiver(
                        smsBroadcastReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
                    )
                } else {
                    requireActivity().registerReceiver(
                        smsBroadcastReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION, null
                    )
                }
            }
            // On failure nothing is registered, so the code must be typed by hand.
            task.addOnFailureListener { Log.d("testOtp", it.toString()) }
        }
    }

}
