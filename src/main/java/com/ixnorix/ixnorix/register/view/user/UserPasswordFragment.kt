/*
 * Password step of phone login, sharing the activity-scoped view model with the OTP screen. Any
 * edit enables the login button, and pressing login checks the entered password. The
 * reset-password button routes to the OTP flow. The binding is cleared in onDestroyView and read
 * only through ?., so events after the view is gone do nothing.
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
import com.ixnorix.ixnorix.databinding.FragmentUserPasswordBinding
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel

class UserPasswordFragment : Fragment() {

    private var _binding: FragmentUserPasswordBinding? = null
    private val binding get() = _binding
    private val viewModel: PhoneLoginViewModel by activityViewModels()

    companion object {
        fun newInstance(): UserPasswordFragment = UserPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentUserPasswordBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.passwordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit re-enables login, undoing the disable applied by the login click handler.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding?.loginButton?.isEnabled == false) {
                    binding?.loginButton?.isEnabled = true
                }
            }
        })

        binding?.closeDialogButton?.setOnClickListener {
            viewModel.closeDialog()
        }

        binding?.resetPasswordButton?.setOnClickListener {
            // Set before navigating so the shared view model already records the reset path when
            // the OTP screen takes over.
            viewModel.isResetPassword = true
            viewModel.gotoUserOtpFragment()
        }

        binding?.loginButton?.setOnClickListener {
            // The button is left disabled when checkValidPassword returns true and re-enabled when
            // it returns false; after a true result, only a further edit enables it again.
            it.isEnabled = !viewModel.checkValidPassword(binding?.passwordEditText?.text.toString())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
