/*
 * Collects a new password and its confirmation and passes both to the shared login view model in
 * reset mode. One text watcher on both fields re-enables the reset button, which a click leaves
 * disabled whenever the view model reports the pair valid.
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
import com.ixnorix.ixnorix.databinding.FragmentSeerResetPasswordBinding
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel

class SeerResetPasswordFragment : Fragment() {

    companion object {
        fun newInstance() = SeerResetPasswordFragment()
    }

    private var _binding: FragmentSeerResetPasswordBinding? = null
    private val binding get() = _binding

    /**
     * Activity-scoped, shared with the other login steps hosted by the same activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerResetPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing re-enables the button after a click disabled it.
                if (binding?.resetPasswordButton?.isEnabled == false) {
                    binding?.resetPasswordButton?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding?.passwordEditText?.addTextChangedListener(textWatcher)
        binding?.confirmPasswordEditText?.addTextChangedListener(textWatcher)

        binding?.resetPasswordButton?.setOnClickListener {
            // isResetPassword = true selects the reset case of checkValidConfirmPassword; a true
            // result disables the button, so a second tap cannot resend the same passwords.
            it.isEnabled = !viewModel.checkValidConfirmPassword(
                binding?.passwordEditText?.text.toString(),
                binding?.confirmPasswordEditText?.text.toString(),
                isResetPassword = true
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the watcher and click code see null and do nothing if they
        // run after the view is gone.
        _binding = null
    }
}
