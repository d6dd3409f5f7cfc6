/*
 * Shows a frameless dialog with Facebook, phone and close buttons. Each login button first tells
 * the listener, then dismisses; close only dismisses. The listener is looked up at click time
 * rather than stored, so it follows the current host after recreation.
 */
package com.ixnorix.ixnorix.login.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogUserLoginBinding

/**
 * The user's choice of Facebook or phone login. The choice goes to the parent fragment, or else the
 * activity, through UserLoginListener, and the dialog closes.
 */
class UserLoginDialog : DialogFragment() {

    interface UserLoginListener {
        fun onFacebookLoginButtonClick()

        fun onPhoneLoginButtonClick()
    }

    private var _binding: DialogUserLoginBinding? = null
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with MyDialog removes the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogUserLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.buttonFacebookLogin.setOnClickListener {
                userLoginListener?.onFacebookLoginButtonClick()
                dismiss()
            }
            binding.phoneLoginButton.setOnClickListener {
                userLoginListener?.onPhoneLoginButtonClick()
                dismiss()
            }
            binding.dialogCloseButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * If a parent fragment exists, it alone is tried; the activity is used only when the dialog
     * has no parent fragment. A host that does not implement the interface gives null, and the
     * click then just dismisses.
     */
    private val userLoginListener: UserLoginListener?
        get() = (parentFragment ?: activity) as? UserLoginListener

    companion object {
        fun newInstance() = UserLoginDialog()
    }
}
