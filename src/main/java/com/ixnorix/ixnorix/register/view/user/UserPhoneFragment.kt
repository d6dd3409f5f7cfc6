/*
 * Collects the phone number and country for the phone login flow, and shares the activity-scoped
 * PhoneLoginViewModel with the fragment that hosts it. The binding exists only from onCreateView
 * to onDestroyView, so every access goes through safe calls. Three things set whether the next
 * button is enabled: a text edit turns it on, a country change turns it on or off by support, and
 * a tap turns it off once the view model accepts the number.
 */
package com.ixnorix.ixnorix.register.view.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentUserPhoneBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.util.PhoneUtil

class UserPhoneFragment: Fragment() {

    /**
     * Resolved from the activity, so this fragment and its host read and write one shared
     * instance.
     */
    private val viewModel: PhoneLoginViewModel by activityViewModels()
    private var _binding: FragmentUserPhoneBinding? = null

    companion object {
        fun newInstance() = UserPhoneFragment()
    }
    
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserPhoneBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Change title when connecting a phone account
        if (viewModel.isConnectPhoneAccount) {
            _binding?.titleTextView?.text = getString(R.string.user_connect_phone_number_title)
        }

        _binding?.phoneNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
    
            }
    
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    
            }
    
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit turns the button back on, including after a successful tap turned it
                // off.
                if (_binding?.nextButton?.isEnabled == false) {
                    _binding?.nextButton?.isEnabled = true
                }
            }
        })

        _binding?.closeDialogButton?.setOnClickListener {
            viewModel.closeDialog()
        }

        // Setup country code picker & sim card region
        _binding?.countryCodePicker?.setOnCountryChangeListener {
            // A null country code skips the check and leaves the button as it was.
            _binding?.countryCodePicker?.selectedCountryNameCode?.run {
                if (PhoneUtil().isSupportCountryCode(this)) {
                    _binding?.nextButton?.isEnabled = true
                } else {
                    _binding?.nextButton?.isEnabled = false
                    showNotSupportPhoneNumberDialog()
                }
            }
        }

        // Sets the starting country from the SIM region, after the change listener above is
        // already registered.
        _binding?.countryCodePicker?.setCountryForNameCode(PhoneUtil().getCountryCodeFromSimCard(requireContext()))

        _binding?.nextButton?.setOnClickListener {
            _binding?.countryCodePicker?.selectedCountryNameCode?.run {
                // A number the view model accepts leaves the button disabled until the text
                // changes again, while a rejected one keeps it enabled for another try.
                it.isEnabled = !viewModel.checkPhoneNumberValid(_binding?.phoneNumberEditText?.text.toString(), this)
            }
        }
    }

    private fun showNotSupportPhoneNumberDialog() {
        val alertDialog = AlertDialog.newInstance(
            getString(R.string.error_phone_wrong),
            getString(R.string.err_msg_phone_number_not_support),
            true
        )
        alertDialog.show(childFragmentManager, "not_support_phone_number_dialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
