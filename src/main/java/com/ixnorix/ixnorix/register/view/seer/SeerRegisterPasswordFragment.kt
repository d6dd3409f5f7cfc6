/*
 * Runs the password step of seer registration. On a button tap it reads both password fields and
 * hands them to the activity-scoped RegisterViewModel for checking. If the check passes, it
 * advances through the host-assigned onNextPressed. If it fails, it shows the returned string
 * resource as a toast.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterPasswordBinding
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel

class SeerRegisterPasswordFragment : Fragment() {

    private var _binding: FragmentSeerRegisterPasswordBinding? = null
    private val binding get() = _binding

    var onNextPressed: (() -> Unit)? = null

    /**
     * activityViewModels resolves from the host activity's ViewModelStore, so the instance lives
     * as long as the activity.
     */
    private val viewModel: RegisterViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerRegisterPasswordBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.confirmPasswordButton?.setOnClickListener {
            // Both fields are read at tap time; the matching and validity rules are in
            // checkValidConfirmPassword.
            val password = binding?.passwordEditText?.text.toString()
            val confirmPassword = binding?.confirmPasswordEditText?.text.toString()
            viewModel.checkValidConfirmPassword(
                password,
                confirmPassword,
                onSuccess = {
                    onNextPressed?.invoke()
                },
                onError = { errorMessageRes ->
                    Toast.makeText(requireContext(), getString(errorMessageRes!!), Toast.LENGTH_SHORT)
                        .show()
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained.
        _binding = null
    }

    companion object {
        fun newInstance() =
            SeerRegisterPasswordFragment()
    }
}
