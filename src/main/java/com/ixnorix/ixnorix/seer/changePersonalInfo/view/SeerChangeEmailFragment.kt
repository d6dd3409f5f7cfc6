/*
 * Lets the user enter a new email address and request a confirmation email for it through the
 * activity-scoped view model. A text watcher re-validates the input on every change and toggles
 * the confirm button. A click disables the button while the request is in flight, re-enables it in
 * both callbacks and shows a result dialog through the host activity. A successful send closes the
 * whole activity once the dialog's OK is pressed.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSeerChangeEmailBinding
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel

class SeerChangeEmailFragment : Fragment() {
    /**
     * Shares the host activity's view model instance, which the activity has already injected
     * before it adds this fragment.
     */
    private val viewModel: SeerChangePersonalInfoViewModel by activityViewModels()
    private var _binding: FragmentSeerChangeEmailBinding? = null

    /**
     * The binding is nullable, so every access is null-safe and calls made while there is no view
     * do nothing.
     */
    private val binding get() = _binding

    companion object {
        fun newInstance() : SeerChangeEmailFragment {
            val fragment = SeerChangeEmailFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerChangeEmailBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this?.let {
                it.edtEmail.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        checkAndEnableConfirmBtn()
                    }
                })

                // Inside this block, it refers to the binding, not to the clicked view.
                it.btnConfirm.setOnClickListener { btnConfirm ->
                    it.btnConfirm.isEnabled = false
                    viewModel.sendConfirmationEmail(it.edtEmail.text.toString(),
                        {
                            // The cast requires this fragment to be hosted by
                            // SeerChangePersonalInfoActivity; any other host throws
                            // ClassCastException.
                            it.btnConfirm.isEnabled = true
                            (requireActivity() as SeerChangePersonalInfoActivity).showAlertDialogWithOkButton(
                                getString(R.string.alert_seer_register_confirm_email_send_title),
                                getString(R.string.alert_seer_register_confirm_email_send_desc, it.edtEmail.text.toString())
                            ) {
                                requireActivity().finish()
                            }
                        },
                        { errorResponse ->
                            it.btnConfirm.isEnabled = true
                            (requireActivity() as SeerChangePersonalInfoActivity).showAlertDialogWithOkButton(
                                getString(R.string.dialog_error_title), errorResponse?.message.toString(), null
                            )
                        })
                }
            }
        }
    }

    fun checkAndEnableConfirmBtn() {
        val email = binding?.edtEmail?.text?.toString()
        if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding?.btnConfirm?.isEnabled = true
        } else {
            binding?.btnConfirm?.isEnabled = false
        }
    }
}
