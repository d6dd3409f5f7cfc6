/*
 * Password step of the phone login: the login button is disabled once the view model accepts the
 * password and enabled again by any edit. Reset password hands navigation to the shared
 * LoginViewModel. The layout id passed to the constructor is not what gets displayed, because
 * onCreateView inflates and returns the binding's own view.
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
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSeerPhonePasswordBinding
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel

class SeerPhonePasswordFragment : Fragment(R.layout.fragment_seer_phone_password) {

    companion object {
        fun newInstance() =  SeerPhonePasswordFragment()
    }

    private var _binding : FragmentSeerPhonePasswordBinding? = null
    private val binding  get() = _binding

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        this._binding = FragmentSeerPhonePasswordBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.passwordEditText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit enables the button again, so a new attempt is possible after a disabled
                // state.
                if (binding?.loginButton?.isEnabled == false) {
                    binding?.loginButton?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {  }
        })

        binding?.resetPasswordButton?.setOnClickListener {
            viewModel.gotoSeerOtpFragment()
        }

        binding?.loginButton?.setOnClickListener {
            val password = binding?.passwordEditText?.text
            // A true result keeps the button disabled until the text changes; false leaves it
            // enabled for another try.
            if (viewModel.checkValidPassword(password.toString())) {
                it.isEnabled = false
            }else{
                it.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so it is not held after the view is destroyed.
        this._binding = null
    }

}
