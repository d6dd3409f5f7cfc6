/*
 * Shows a full-screen phone login flow inside a dialog. The login screens live in a child
 * fragment, while this dialog turns the activity-scoped view model's one-shot events into listener
 * callbacks, toasts and closing. The connect-account flag travels through the arguments into the
 * shared view model in onCreate, and the view model is cleared whenever the dialog is dismissed.
 * Back presses first pop the child fragment's own nested back stack, and only then close the
 * dialog. Results go to the parent fragment if there is one, otherwise to the activity, and only
 * when that host implements the listener.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.register.view.user.UserPhoneLoginFragment
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.util.AlertStringData

class PhoneLoginDialogFragment : DialogFragment() {

    companion object {
        private const val CHILD_FRAGMENT_TAG = "UserPhoneLoginFragment"
        private const val EXTRA_CONNECT_ACCOUNT = "extra-connect-account"
        private val TAG_DIALOG_ERROR_LOGIN = "errorLogin"

        /**
         * The flag defaults to false and is stored in the arguments bundle, so onCreate can read
         * it again after the fragment is recreated.
         */
        fun newInstance(isConnectPhoneAccount: Boolean = false): PhoneLoginDialogFragment {
            val fragment = PhoneLoginDialogFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_CONNECT_ACCOUNT, isConnectPhoneAccount)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Scoped to the activity, so its state outlives this dialog; that is why onDismiss clears it.
     */
    private val viewModel: PhoneLoginViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A ComponentDialog is needed because onViewCreated casts the dialog to one to reach its
        // back-press dispatcher.
        return ComponentDialog(requireActivity(), theme)
    }

    override fun dismiss() {
        // Every dismiss in this class, including those from the observers, goes through here, so
        // closing after the state is saved does not throw.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the shared view model on every dismissal, whatever triggered it.
        viewModel.clearValue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IxnoRixApplication.component.inject(viewModel)
        // The !! throws if the fragment was created with null arguments, which newInstance never
        // leaves.
        viewModel.isConnectPhoneAccount = arguments?.getBoolean(EXTRA_CONNECT_ACCOUNT)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transaction commits asynchronously, so the fragmentContainer inflated below already
        // exists when it runs.
        setUpChildFragment()
        return inflater.inflate(R.layout.dialog_fragment_phone_login, container, false)
    }

    private fun setUpChildFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                UserPhoneLoginFragment.newInstance(),
                CHILD_FRAGMENT_TAG
            )
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog: ComponentDialog = requireDialog() as ComponentDialog

        val owner = viewLifecycleOwner

        // Back pops the child fragment's stack; with nothing to pop the dialog closes,
        // except on the sign-up password page.
        dialog.onBackPressedDispatcher
            .addCallback(
                owner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val currentFragment =
                            childFragmentManager.findFragmentByTag(CHILD_FRAGMENT_TAG)
                        if (currentFragment != null) {
                            // With the nested stack empty on any page but SIGNUP_PASSWORD, the
                            // dialog closes. On SIGNUP_PASSWORD it falls through to popBackStack,
                            // which has nothing to pop, so the dialog stays open.
                            if (currentFragment.childFragmentManager.backStackEntryCount == 0) {
                                if (viewModel.pageStateLiveData
                                        .value
                                        ?.peekContent() != PhoneLoginViewModel.PhoneLoginPageState.SIGNUP_PASSWORD
                                ) {
                                    dismissAllowingStateLoss()
                                    return
                                }
                            }
                            currentFragment.childFragmentManager.popBackStack()
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            )

        viewModel.loginStateLiveData.observe(owner) {
            it?.getContentIfNotHandled()?.let {
                when (it) {
                    PhoneLoginViewModel.PhoneLoginSuccessState.LOGIN_SUCCESS -> {
                        onDialogListener
                            ?.onPhoneLoginSuccess(viewModel.completeUserProfile!!)
                        dismiss()
                    }

                    PhoneLoginViewModel.PhoneLoginSuccessState.SIGNUP_SUCCESS -> {
                        onDialogListener
                            ?.onPhoneSignUpSuccess(
                                viewModel.password!!,
                                viewModel.phoneNumberToken!!,
                                viewModel.isConnectPhoneAccount
                            )

                        dismiss()
                    }
                }
            }
        }

        viewModel.closeStateLiveData.observe(owner) {
            it?.getContentIfNotHandled()?.let {
                dismiss()
            }
        }

        viewModel.alertStringResourceLiveData.observe(owner) {
            it?.getContentIfNotHandled()?.let {
                when (it) {
                    is AlertStringData.StringRes -> {
                        val message = getString(it.stringRes)
                        toastMessage(message)
                    }

                    is AlertStringData.StringValue -> {
                        toastMessage(it.stringValue)
                    }
                }
            }
        }
    }

    private fun toastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private val onDialogListener: PhoneLoginListener?
        get() {
            try {
                // A host that does not implement the listener throws ClassCastException here,
                // which is caught so the getter returns null.
                return if (parentFragment != null) parentFragment as PhoneLoginListener?
                else activity as PhoneLoginListener?
            } catch (e: ClassCastException) {
            }

            return null
        }

    interface PhoneLoginListener {
        fun onPhoneLoginSuccess(userProfile: UserProfile)
        fun onPhoneSignUpSuccess(
            password: String,
            phoneNumberToken: String,
            isConnectPhoneAccount: Boolean
        )
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so the dialog fills the screen over a
        // transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
