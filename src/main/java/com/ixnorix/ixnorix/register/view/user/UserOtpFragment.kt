/*
 * Drives the one-time-code screen of phone login. It shows the phone number from the
 * activity-scoped view model, lets the user resend or submit a code, and fills the code in from
 * SMS. SMS listening starts once in onCreate through the Play services SMS Retriever. A receiver
 * is registered on the activity only after that start succeeds, and it is unregistered in
 * onDestroy. Views are reached through a nullable binding cleared in onDestroyView, so callbacks
 * that arrive after the view is gone do nothing.
 */
package com.ixnorix.ixnorix.register.view.user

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
import com.ixnorix.ixnorix.databinding.FragmentUserOtpBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import `in`.aabhasjindal.otptextview.OTPListener

class UserOtpFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment and UserPasswordFragment share one instance;
     * phoneNumber, the OTP calls and closeDialog all go through it.
     */
    private val viewModel: PhoneLoginViewModel by activityViewModels()
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    private var _binding: FragmentUserOtpBinding? = null
    /**
     * Every access uses ?. so callbacks arriving after onDestroyView become no-ops instead of
     * crashing.
     */
    private val binding get() = _binding

    companion object {
        fun newInstance(): UserOtpFragment = UserOtpFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started here rather than in onViewCreated so listening begins once per fragment
        // instance, not again each time the view is recreated.
        startSmsRetriever()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserOtpBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.phoneNumberTextView?.text = viewModel.phoneNumber

        binding?.otpView?.otpListener = object : OTPListener {

            override fun onInteractionListener() {}

            // Completion only changes the view's look; nothing is verified until the confirm
            // button is pressed.
            override fun onOTPComplete(otp: String) {
                binding?.otpView?.showSuccess()
            }
        }

        binding?.resendOtpButton?.setOnClickListener {
            requestOtp()
        }

        binding?.confirmOtpButton?.setOnClickListener {
            // Disabled to stop repeated submits; only the callback passed to verifyOTP turns it
            // back on.
            it.isEnabled = false
            verifyOtp()
        }

        binding?.closeDialogButton?.setOnClickListener {
            viewModel.closeDialog()
        }
    }

    private fun requestOtp() {
        // The first callback shows a short toast, the second an alert dialog using the response
        // message, or a fallback string when the response or its message is null.
        viewModel.requestOTP(
            { response ->
                Toast.makeText(context, getString(R.string.otp_already_send_text), Toast.LENGTH_SHORT).show()
            },
            { response ->
                val alertDialog = AlertDialog.newInstance(
                    title = getString(R.string.label_try_again),
                    message = response?.message ?: getString(R.string.otp_fragment_try_again_in_second),
                    enableOKButton = true
                )
                alertDialog.show(childFragmentManager, "AlertDialog")
            })
    }

    private fun verifyOtp() {
        viewModel.verifyOTP(
            binding?.otpView?.otp.toString(),
            { response ->
                binding?.confirmOtpButton?.isEnabled = true
                // Marks the entry as wrong and clears it so the user types the code afresh.
                binding?.otpView?.showError()
                binding?.otpView?.setOTP("")
                val alertDialog = AlertDialog.newInstance(
                    title = getString(R.string.label_try_again),
                    message = response?.message ?: getString(R.string.otp_fragment_otp_incorrect),
                    enableOKButton = true
                )
                alertDialog.show(childFragmentManager, "AlertDialog")
            },
        )
    }

    private fun startSmsRetriever() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(requireActivity())

        // Starts SmsRetriever; the matching SMS message will be sent via a Broadcast Intent
        // with action SmsRetriever#SMS_RETRIEVED_ACTION.
        val task: Task<Void> = client.startSmsRetriever()

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener {
            // The start task can finish after the fragment has left its activity or been
            // destroyed; requireActivity would then throw, and a receiver registered at that point
            // would never be unregistered.
            if (activity == null || lifecycle.currentState == Lifecycle.State.DESTROYED) return@addOnSuccessListener
            smsBroadcastReceiver = SmsBroadcastReceiver(object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSMSReceived(message: String) {
                    binding?.otpView?.setOTP(message)
                }

                override fun onTimeOut() {
                    Log.d("testOtp", "SmsRetriever TimeOut")
                }
            })
            // The overload taking a flags argument exists from API 33; RECEIVER_EXPORTED lets the
            // Play services broadcast reach the receiver, and SEND_PERMISSION limits senders to
            // holders of that permission.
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

        task.addOnFailureListener { exception ->
            Log.d("testOtp", exception.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws when nothing was registered, for example if the start task failed or the guard
        // returned early; the exception is ignored.
        try {
            requireActivity().unregisterReceiver(smsBroadcastReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
