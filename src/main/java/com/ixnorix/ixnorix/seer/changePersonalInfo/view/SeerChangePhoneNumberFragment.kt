/*
 * Lets the user enter a new phone number and pick a country, then checks the number and requests
 * an OTP for it before moving on to the OTP screen. The fragment shares the activity-scoped view
 * model and writes each keystroke into its phoneNumber, so the later steps read the same value.
 * Confirm stays disabled until the picked country is supported and exactly ten characters are
 * typed. On confirm the number is checked first and the OTP is requested next, and the activity
 * shows the OTP fragment only after both succeed; a failure re-enables the button and shows an
 * error dialog.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.databinding.FragmentSeerChangePhoneNumberBinding
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel
import com.ixnorix.ixnorix.util.PhoneUtil

class SeerChangePhoneNumberFragment : Fragment() {

    companion object {
        fun newInstance(): SeerChangePhoneNumberFragment {
            return SeerChangePhoneNumberFragment()
        }
    }

    /**
     * Scoped to the host activity, so the later OTP and update steps see the phone number and
     * token set here.
     */
    val viewModel: SeerChangePersonalInfoViewModel by activityViewModels()

    private var _binding: FragmentSeerChangePhoneNumberBinding? = null
    /**
     * Null outside the view's lifetime, so each use goes through a safe call and does nothing
     * after onDestroyView.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerChangePhoneNumberBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Changing the country re-runs the enable check, because support depends on the picked
            // country as well as the text.
            it.countryCodePicker.setOnCountryChangeListener { checkAndEnableConfirmBtn() }
            it.edtPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Stores the raw text and replaces any E.164 value left by an earlier confirm,
                    // so a fresh check runs before the next OTP request.
                    viewModel.phoneNumber = s.toString()
                    checkAndEnableConfirmBtn()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            it.btnConfirm.setOnClickListener { _ ->
                val countryCode = it.countryCodePicker.selectedCountryNameCode
                // With no selected country nothing is sent and the button stays enabled.
                if (countryCode != null) {
                    // Disabled while the two requests run so a second tap can't start another
                    // check; the success path and the error handler both enable it again.
                    it.btnConfirm.isEnabled = false
                    // A failed check or OTP request shows its error.
                    val showError: (ErrorResponse?) -> Unit = { errorResponse ->
                        it.btnConfirm.isEnabled = true
                        val text = errorResponse?.message
                        (activity as? SeerChangePersonalInfoActivity)?.let { act ->
                            act.showAlertDialogWithOkButton(act.getString(R.string.dialog_error_title), text.toString(), null)
                        }
                    }
                    viewModel.checkExistedPhoneNumber(countryCode, {
                        it.btnConfirm.isEnabled = true
                        // By now phoneNumber holds the E.164 form written by
                        // checkExistedPhoneNumber, so the OTP goes to the normalized number. The
                        // OTP screen opens once the code is sent.
                        viewModel.requestOtp({
                            (activity as? SeerChangePersonalInfoActivity)?.showOtpFragment()
                        }, showError)
                    }, showError)
                }

            }

        }
    }

    private fun checkAndEnableConfirmBtn() {
        val text = binding?.edtPhoneNumber?.text.toString()
        val countryCode = binding?.countryCodePicker?.selectedCountryNameCode
        val isSupported = countryCode?.let { PhoneUtil().isSupportCountryCode(it) } ?: false
        // Length counts characters as typed, so "555 012 345" (11 with spaces) stays disabled; if
        // the binding is gone the nullable text becomes the string "null" (4 characters), which
        // also disables the button.
        if (isSupported && text.length == 10) {
            binding?.btnConfirm?.isEnabled = true
        } else {
            binding?.btnConfirm?.isEnabled = false
        }
    }
}
