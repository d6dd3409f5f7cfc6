/*
 * Hosts the steps of the phone login flow as child fragments in fragmentContainer and switches
 * between them when the shared PhoneLoginViewModel emits page states. The phone number and sign-up
 * password steps become a new root and the back stack is cleared. The password, OTP and reset
 * password steps are pushed, so back returns to the step before. Entering the OTP step also asks
 * for a code and reports the result with a toast or a dialog.
 */
package com.ixnorix.ixnorix.register.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel.PhoneLoginPageState

class UserPhoneLoginFragment : Fragment() {

    companion object {
        fun newInstance() = UserPhoneLoginFragment()
    }

    private val viewModel: PhoneLoginViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation and commits a fresh phone step only when no child step
        // is already present. commit() runs later, once the inflated fragmentContainer exists.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            initFragment()
        }
        return inflater.inflate(R.layout.fragment_user_phone_login, container, false)
    }

    /**
     * Adds the first step with no back stack entry and no animation, so it is the root that back
     * cannot pop.
     */
    private fun initFragment() {
        childFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, UserPhoneFragment.newInstance())
        .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLivedata()
    }

    private fun observeLivedata() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again in
        // onViewCreated when the view is recreated.
        viewModel.pageStateLiveData.observe(viewLifecycleOwner) {
            // When the event yields null, the empty branch runs and no transaction is made.
            when(it.getContentIfNotHandled()) {
                PhoneLoginPageState.PHONE_NUMBER -> {
                    replaceFragmentAndClearBackStack(UserPhoneFragment.newInstance())
                }
                PhoneLoginPageState.PASSWORD -> {
                    replaceFragment(UserPasswordFragment.newInstance())
                }
                PhoneLoginPageState.OTP -> {
                    replaceFragment(UserOtpFragment.newInstance())
                    // Requested after the OTP screen's transaction is queued, and its handlers
                    // report into this fragment, not the OTP fragment.
                    requestOtp()
                }
                PhoneLoginPageState.RESET_PASSWORD -> {
                    replaceFragment(UserResetPasswordFragment.newInstance())
                }
                PhoneLoginPageState.SIGNUP_PASSWORD -> {
                    replaceFragmentAndClearBackStack(UserSignUpPasswordFragment.newInstance())
                }
                null -> {

                }
            }
        }
    }

    private fun requestOtp() {
        viewModel.requestOTP(
            successHandler = {
                Toast.makeText(context, getString(R.string.otp_already_send_text), Toast.LENGTH_SHORT).show()
            },
            errorHandler = {
                val message = it?.message ?: getString(R.string.otp_fragment_try_again_in_second)
                val alertDialog = AlertDialog.newInstance(
                    getString(R.string.label_try_again),
                    message,
                    true
                )
                alertDialog.show(childFragmentManager, "AlertDialog")
            }
        )
    }

    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit()
    }

    private fun replaceFragmentAndClearBackStack(fragment: Fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry, and since the pop is
        // queued, it runs before the replace committed next.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Not added to the back stack, so the new fragment becomes the root step.
        childFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        .replace(R.id.fragmentContainer, fragment)
        .commit()
    }
}
