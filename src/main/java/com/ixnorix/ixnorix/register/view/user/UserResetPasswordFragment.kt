/*
 * Lets the user type a new password twice and asks the activity-scoped PhoneLoginViewModel, shared
 * with the host activity, to check the pair as a password reset. Submitting disables the button
 * when the check returns true, and any later edit in either field enables it again. The view
 * binding exists only between onCreateView and onDestroyView, so every callback reaches views
 * through the nullable binding.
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
import com.ixnorix.ixnorix.databinding.FragmentUserResetPasswordBinding
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel

class UserResetPasswordFragment : Fragment() {

    /**
     * Non-null only while the view exists; binding exposes it as nullable, so calls made after
     * onDestroyView do nothing.
     */
    private var _binding: FragmentUserResetPasswordBinding? = null
    private val binding get() = _binding
    private val viewModel: PhoneLoginViewModel by activityViewModels()

    companion object {
        fun newInstance(): UserResetPasswordFragment = UserResetPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentUserResetPasswordBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One watcher serves both fields, so a change to either one enables the button.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit re-enables the button after a previous attempt disabled it.
                if (binding?.resetPasswordButton?.isEnabled == false) {
                    binding?.resetPasswordButton?.isEnabled = true
                }
            }
        }
        binding?.passwordEditText?.addTextChangedListener(textWatcher)
        binding?.confirmPasswordEditText?.addTextChangedListener(textWatcher)

        binding?.closeDialogButton?.setOnClickListener {
            viewModel.closeDialog()
        }

        // The button state is the inverse of the check: true disables it, false leaves it enabled
        // for another try.
        binding?.resetPasswordButton?.setOnClickListener {
            it.isEnabled = !viewModel.checkValidConfirmPassword(
                binding?.passwordEditText?.text.toString(),
                binding?.confirmPasswordEditText?.text.toString(),
                isResetPassword = true
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released because the fragment instance can outlive its view.
        _binding = null
    }
}
