/*
 * Shows the phone login code-entry screen, reading the phone number from the activity-scoped
 * LoginViewModel and passing resend and confirm taps to it. SMS Retriever starts in onCreate,
 * before any view exists; once it starts, a receiver is registered on the activity to write an
 * incoming code into the OTP field, and that receiver is unregistered in onDestroy. The binding
 * exists only between onCreateView and onDestroyView, so every callback uses safe calls and does
 * nothing when the view is gone.
 */
package com.ixnorix.ixnorix.login.view.seer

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
import com.ixnorix.ixnorix.databinding.FragmentSeerPhoneOtpBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.aabhasjindal.otptextview.OTPListener

class SeerPhoneOtpFragment : Fragment() {

    companion object {
        fun newInstance() =  SeerPhoneOtpFragment()
    }

    private var _binding : FragmentSeerPhoneOtpBinding? = null
    /**
     * Nullable view of the binding, so late callbacks see null instead of a released view.
     */
    private val binding  get() = _binding

    private val viewModel: LoginViewModel by activityViewModels()

    private var smsBroadcastReceiver: SmsBroadcastReceiver? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSmsRetriever()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerPhoneOtpBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.phoneNumberTextView?.text = viewModel.phoneNumber

        binding?.otpView?.otpListener = object : OTPListener {
            override fun onInteractionListener() {}

            override fun onOTPComplete(otp: String) {
               // Completing the code only marks the field visually; submitting still needs the
               // confirm button.
               binding?.otpView?.showSuccess()
            }
        }

        binding?.resendOtpButton?.setOnClickListener {
            requestOtp()
        }

        binding?.confirmOtpButton?.setOnClickListener {
            // Disabled to block repeated submits; only the callback given to verifyOTP turns it
            // back on.
            it.isEnabled = false
            verifyOTP()
        }
    }

    private fun requestOtp(){
        this.viewModel.requestOTP({
            Toast.makeText(context,getString(R.string.otp_already_send_text), Toast.LENGTH_SHORT).show()
        }) {
          // Uses the error's message when present, otherwise a generic retry text.
          val messageError = it?.message ?: getString(R.string.otp_fragment_try_again_in_second)
            AlertDialog.newInstance(getString(R.string.label_try_again),messageError,true).show(childFragmentManager,"AlertDialog")
        }
    }
    private fun verifyOTP(){
        val textOTP = binding?.otpView?.otp
        // The trailing lambda re-enables confirm, flags and clears the field so a new code can be
        // typed, then shows the message in a dialog.
        this.viewModel.verifyOTP(textOTP.toString()) {
            binding?.confirmOtpButton?.isEnabled = true
            binding?.otpView?.showError()
            binding?.otpView?.otp = ""
            val messageError = it?.message ?: getString(R.string.otp_fragment_otp_incorrect)
            AlertDialog.newInstance(getString(R.string.label_try_again),messageError,true).show(childFragmentManager,"AlertDialog")
        }
    }

    private fun startSmsRetriever(){
        val client = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            // After onDestroy the state is DESTROYED, so a late success skips registering a
            // receiver that would never be unregistered.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@addOnSuccessListener
            smsBroadcastReceiver = SmsBroadcastReceiver(
                object : SmsBroadcastReceiver.SmsBroadcastReceiverListener{
                    override fun onSMSReceived(otp: String) {
                        binding?.otpView?.otp = otp
                    }

                    override fun onTimeOut() {
                        Log.d("testOtp", "SmsRetriever TimeOut")
                    }
                }
            )
            // The overload with export flags exists from API 33; the receiver is exported because
            // the broadcast comes from another app, and SEND_PERMISSION limits which senders it
            // accepts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(
                    smsBroadcastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED)
            } else {
                requireActivity().registerReceiver(
                    smsBroadcastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null)
            }
        }
        task.addOnFailureListener{
            Log.d("testOtp", it.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        try{
            // Throws if the receiver is null or was never registered, for example when the
            // retriever failed, so the exception is swallowed.
            requireActivity().unregisterReceiver(smsBroadcastReceiver)
        }catch (e: Exception){

        }

    }

}
