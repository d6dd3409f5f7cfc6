/*
 * Collects a sign-up password and its confirmation and has the PhoneLoginViewModel held by the
 * host activity check them with isSignUpPassword set. A true result from that check disables the
 * sign-up button, and an edit to either field turns it back on. Views are reached through a
 * binding that is cleared in onDestroyView, so listeners that fire later find null and skip their
 * work.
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
import com.ixnorix.ixnorix.databinding.FragmentUserSignUpPasswordBinding
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel

class UserSignUpPasswordFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reads go through the nullable binding
     * getter.
     */
    private var _binding: FragmentUserSignUpPasswordBinding? = null
    private val binding get() = _binding
    private val viewModel: PhoneLoginViewModel by activityViewModels()

    companion object {
        fun newInstance(): UserSignUpPasswordFragment = UserSignUpPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentUserSignUpPasswordBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared by the password and confirmation fields.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit re-enables the button after a previous attempt disabled it.
                if (binding?.signupButton?.isEnabled == false) {
                    binding?.signupButton?.isEnabled = true
                }
            }
        }
        binding?.passwordEditText?.addTextChangedListener(textWatcher)
        binding?.confirmPasswordEditText?.addTextChangedListener(textWatcher)

        binding?.closeDialogButton?.setOnClickListener {
            viewModel.closeDialog()
        }

        // Assigns the negated check result: true leaves the button disabled, false keeps it
        // usable.
        binding?.signupButton?.setOnClickListener {
            it.isEnabled = !viewModel.checkValidConfirmPassword(
                binding?.passwordEditText?.text.toString(),
                binding?.confirmPasswordEditText?.text.toString(),
                isSignUpPassword = true
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here because the fragment instance can outlive its view.
        _binding = null
    }
}
