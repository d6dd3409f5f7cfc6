/*
 * Takes the seer's phone number and country and hands them to the shared login view model on a
 * button press. The country picker starts at the SIM's country, and after a click that the view
 * model accepts, the login button stays disabled until the number is edited.
 */
package com.ixnorix.ixnorix.login.view.seer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.databinding.FragmentSeerPhoneLoginBinding
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.ixnorix.ixnorix.util.PhoneUtil

class SeerPhoneLoginFragment : Fragment() {

    companion object {
        fun newInstance() = SeerPhoneLoginFragment()
    }

    private var _binding: FragmentSeerPhoneLoginBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to the activity, so this step and the other login steps share one view model.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerPhoneLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker starts on the country code read from the SIM card.
        binding?.countryCodePicker?.setCountryForNameCode(PhoneUtil().getCountryCodeFromSimCard(requireContext()))

        binding?.phoneNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing re-enables the login button after a valid number disabled it.
                if (binding?.loginButton?.isEnabled == false) {
                    binding?.loginButton?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.loginButton?.setOnClickListener {
            // Runs only when a country is selected; inside run, this is the picker's name code. A
            // true result from the check disables the button, blocking repeat taps until the text
            // changes.
            binding?.countryCodePicker?.selectedCountryNameCode?.run {
                // The view model checks whether the number has an account and picks the next step.
                it.isEnabled = !viewModel.checkPhoneNumberValid(binding?.phoneNumberEditText?.text.toString(), this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
