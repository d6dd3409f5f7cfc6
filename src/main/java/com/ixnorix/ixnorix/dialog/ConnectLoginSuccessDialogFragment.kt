/*
 * Shows a non-cancelable success message after a login method is connected, with icon, title and
 * description chosen by login type. The type string given to newInstance is read in onCreate and
 * handed to the view model, whose loginTypeLiveData fills the view once it exists. The confirm
 * button is the only way out and simply dismisses.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogFragmentConnectLoginSuccessBinding
import com.ixnorix.ixnorix.dialog.viewmodel.ConnectLoginSuccessViewModel
import com.ixnorix.ixnorix.model.LoginType

class ConnectLoginSuccessDialogFragment : DialogFragment() {

    private var _binding : DialogFragmentConnectLoginSuccessBinding? = null
    /**
     * Nullable getter; every use goes through safe calls, so a call after onDestroyView does
     * nothing instead of throwing.
     */
    private val binding : DialogFragmentConnectLoginSuccessBinding?
        get() = _binding
    private val viewModel : ConnectLoginSuccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without newInstance's argument.
        val loginType = arguments?.getString(EXTRA_LOGIN_TYPE)!!
        // Set on every onCreate, including after recreation, so the fragment-scoped view model
        // always has the type.
        viewModel.loginType = loginType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentConnectLoginSuccessBinding.inflate(layoutInflater, container, false)
        // Blocks back press and outside touch, leaving the confirm button as the only dismissal.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed and binding
        // is null.
        viewModel.loginTypeLiveData.observe(viewLifecycleOwner) {
            when(it) {
                LoginType.PHONE -> {
                    binding?.run {
                        imageView.setImageResource(R.drawable.ic_phone_success)
                        titleTextView.text = getString(R.string.connect_phone_success_title)
                        descriptionTextView.text = getString(R.string.connect_phone_success_description)
                    }
                }
                LoginType.FACEBOOK -> {
                    binding?.run {
                        imageView.setImageResource(R.drawable.ic_facebook_success)
                        titleTextView.text = getString(R.string.connect_facebook_success_title)
                        descriptionTextView.text = getString(R.string.connect_facebook_success_description)
                    }
                }
                else -> {
                    //Not supported
                }
            }
        }
        binding?.confirmButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; wrap content lets the layout
        // decide the size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Transparent so only the layout's own background shape is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val EXTRA_LOGIN_TYPE = "extra-login-type"

        fun newInstance(loginType : String) : ConnectLoginSuccessDialogFragment {
            return ConnectLoginSuccessDialogFragment().apply {
               arguments = Bundle().apply {
                   putString(EXTRA_LOGIN_TYPE, loginType)
               }
            }
        }
    }
}
