/*
 * Runs the seer login flow: a start fragment passes its phone and Facebook button clicks back to
 * this activity, which then swaps fragments in one container as the view model emits page states.
 * Each page-state event picks a fragment and a toolbar title. Steps after the start fragment go on
 * the back stack, and while that stack has entries, back presses go to the view model instead of
 * the default handler. Facebook login runs through the view model with a callback manager that
 * needs every onActivityResult, then checks the seer account and opens the main screen,
 * registration or an error dialog. While resumed, the activity is also stored as the application's
 * current activity.
 */
package com.ixnorix.ixnorix.login.view.seer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.AlertNoticeManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.databinding.ActivitySeerLoginBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.util.AlertStringData
import com.facebook.CallbackManager

class SeerLoginActivity : AppCompatActivity() {
    /**
     * Created once per activity instance and passed to the view model's Facebook login;
     * onActivityResult forwards every result to it so the callbacks given in
     * onFacebookLoginClicked can fire.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Scoped to this activity through the provider; the injection in also runs when this activity
     * instance first reads the property, not on every access.
     */
    internal val viewModel by lazy {
        ViewModelProviders.of(this)[LoginViewModel::class.java]
            .also { IxnoRixApplication.component.inject(it) }
    }
    /**
     * Assigned in onCreate before any other member touches the views; reading it earlier throws.
     */
    lateinit var binding: ActivitySeerLoginBinding

    companion object {
        private const val POST_NOTIFICATION_REQUEST_CODE = 24
        fun newIntent(context: Context): Intent {
            return Intent(context, SeerLoginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds the start fragment only on first creation; after recreation the fragment manager
        // restores its fragments, and adding here again would stack a second copy.
        if (savedInstanceState == null) {
            val loginFragment = SeerLoginFragment.newInstance()
            // The start fragment has no view model reference, so its clicks reach the activity
            // only through these lambdas.
            loginFragment.onPhoneLoginClick = {
                onPhoneLoginClicked()
            }
            loginFragment.onFacebookLoginClick = {
                onFacebookLoginClicked()
            }
            // Not added to the back stack, so it sits below every pushed page and the back stack
            // count is zero while it is shown.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, loginFragment, "LoginFragment")
                .commit()
        }
        setSupportActionBar(binding.loginToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.loginToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Starts enabled only if entries already exist; at zero entries the dispatcher skips it
        // and the default back behaviour runs.
        val callback = object : OnBackPressedCallback(supportFragmentManager.backStackEntryCount > 0) {
            override fun handleOnBackPressed() {
                // Exactly one entry means going back returns to the start fragment, so the view
                // model's login value is cleared first.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    viewModel.clearLoginValue()
                }
                // Nothing is popped here; the BackState branch in observeLiveData is the code that
                // pops.
                viewModel.gotoPreviousFragment()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        // Keeps the enabled flag in step with the stack; without it the flag would keep its
        // starting value, which is false on a first launch.
        supportFragmentManager.addOnBackStackChangedListener {
            callback.isEnabled = supportFragmentManager.backStackEntryCount > 0
        }
        observeLiveData()
        // True only on API 33 or later while the notification permission is not yet granted.
        if (shouldRequestNotificationPermission()) {
            requestNotificationPermission()
        }
    }

    private fun observeLiveData() {
        // The ?.let means nothing is shown whenever getContentIfNotHandled returns null; Success
        // becomes a toast, Error a dialog.
        viewModel.alertStringDataLiveData.observe(this) { stringData ->
            stringData?.getContentIfNotHandled()?.let {
                when (it) {
                    is AlertStringData.StringValue -> {
                        showAlertByState(it.state, it.stringValue)
                    }
                    is AlertStringData.StringRes -> {
                        showAlertByState(it.state, getString(it.stringRes))
                    }
                }
            }
        }
        // For example, PhoneNumberState clears the whole stack and leaves the phone fragment as
        // its single entry, while PasswordState and OtpState push on top of whatever is shown.
        viewModel.phoneLoginPageStateLiveData.observe(this) { data ->
            data?.getContentIfNotHandled()?.let {
                when (it) {
                    LoginViewModel.PhoneLoginPageState.PhoneNumberState -> {
                        binding.toolbarLoginTitle.text = getString(R.string.login_title)
                        replaceFragmentAndClearBackStack(SeerPhoneLoginFragment.newInstance())
                    }
                    LoginViewModel.PhoneLoginPageState.PasswordState -> {
                        binding.toolbarLoginTitle.text = getString(R.string.login_title)
                        replaceFragment(SeerPhonePasswordFragment.newInstance())
                    }
                    LoginViewModel.PhoneLoginPageState.OtpState -> {
                        // The OTP request starts before the OTP page appears; its result shows as
                        // a toast or a dialog from requestOtp.
                        requestOtp()
                        binding.toolbarLoginTitle.text = getString(R.string.otp_title)
                        replaceFragment(SeerPhoneOtpFragment.newInstance())
                    }
                    LoginViewModel.PhoneLoginPageState.ResetPasswordState -> {
                        // Drops the top entry first, so with phone then password on the stack the
                        // result is phone then reset, and back from reset skips the password page.
                        supportFragmentManager.popBackStack()
                        binding.toolbarLoginTitle.text = getString(R.string.reset_password_title)
                        replaceFragment(SeerResetPasswordFragment.newInstance())
                    }
                    is LoginViewModel.PhoneLoginPageState.BackState -> {
                        // Targets other than PhoneNumberState, PasswordState or null leave the
                        // title unchanged; one entry is popped in every case.
                        when (it.toState) {
                            LoginViewModel.PhoneLoginPageState.PhoneNumberState -> {
                                binding.toolbarLoginTitle.text = getString(R.string.login_title)
                            }
                            LoginViewModel.PhoneLoginPageState.PasswordState -> {
                                binding.toolbarLoginTitle.text = getString(R.string.login_title)
                            }
                            null -> {
                                binding.toolbarLoginTitle.text = getString(R.string.login_title)
                            }
                            else -> {}
                        }
                        supportFragmentManager.popBackStack()
                    }
                }
            }
        }
        viewModel.phoneLoginSuccessStateLiveData.observe(this) {
            it?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    LoginViewModel.PhoneLoginSuccessState.REGISTER -> {
                        // Opens registration with "P" and the phone number held by the view model.
                        PageNavigator.gotoSeerRegisterActivity(this, "P", phoneNumber = viewModel.phoneNumber)
                    }
                    LoginViewModel.PhoneLoginSuccessState.LOGIN_SUCCESS -> {
                        PageNavigator.gotoSeerMainActivity(this)
                    }
                }
            }
        }
        AlertNoticeManager.getAlertNotices().observe(this) {
            // When showAlertNotice returns false, every observer this activity has on that
            // LiveData is removed, so later notices are ignored.
            if (!AlertNoticeManager.showAlertNotice(supportFragmentManager)) {
                AlertNoticeManager.getAlertNotices().removeObservers(this)
            }
        }
    }

    internal fun onPhoneLoginClicked() {
        viewModel.gotoSeerPhoneNumberFragment()
    }

    /**
     * The pop animations play when this entry is later popped; the entry has no name, so it can
     * only be popped by position or all at once.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit
            )
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun replaceFragmentAndClearBackStack(fragment: Fragment) {
        // Undoes every pushed entry so the start fragment is restored, then the replace below
        // pushes one entry; the count becomes 1, so back from it clears the login value.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit
            )
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    internal fun onFacebookLoginClicked() {
        // The spinner is shown before the Facebook flow, and each of the three callbacks hides it;
        // the third callback does only that.
        showLoading()
        viewModel.facebookLogin(
            this,
            callbackManager,
            { facebookId, facebookName, fbToken ->
                viewModel.checkSeerLogin(
                    LoginRequest("F", fbToken),
                    {
                        hideLoading()
                        // The device token is updated with the returned access token and the seer
                        // mode name before the main screen opens.
                        viewModel.updateDeviceToken(it.accessToken, AppMode.SEER.modeName)
                        PageNavigator.gotoSeerMainActivity(this)
                    },
                    { error ->
                        hideLoading()
                        // A null error only hides the spinner and shows nothing.
                        if (error != null) {
                            when (error.code) {
                                // Code 0 opens registration with the Facebook token, id and
                                // display name. Any other code shows the error message.
                                0 -> {
                                    PageNavigator.gotoSeerRegisterActivity(
                                        this,
                                        "F",
                                        fbToken,
                                        facebookId,
                                        facebookName
                                    )
                                }
                                else -> {
                                    showErrorLoginDialog(
                                        title = getString(R.string.dialog_error_title_seer_login),
                                        message = error.message
                                    )
                                }
                            }
                        }
                    }
                )
            },
            {
                hideLoading()
                // The Facebook failure text is shown as the dialog message; a null text falls back
                // to the generic message in showErrorLoginDialog.
                showErrorLoginDialog(
                    title = getString(R.string.dialog_error_facebook_login_title),
                    message = it
                )
            },
            {
                hideLoading()
            }
        )
    }

    private fun requestOtp() {
        viewModel.requestOTP(
            successHandler = {
                Toast.makeText(this, getString(R.string.otp_already_send_text), Toast.LENGTH_SHORT)
                    .show()
            },
            errorHandler = {
                val title = getString(R.string.label_try_again)
                val message = it?.message
                    ?: getString(R.string.otp_fragment_try_again_in_second)
                val dialog = AlertDialog.newInstance(title, message, true)
                dialog.show(supportFragmentManager, "AlertDialog")
            }
        )
    }

    private fun showAlertByState(state: AlertStringData.State, message: String) {
        when (state) {
            AlertStringData.State.Success -> toastMessage(message)
            AlertStringData.State.Error -> showErrorLoginDialog(message = message)
        }
    }

    private fun toastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showErrorLoginDialog(
        title: String = getString(R.string.dialog_error_title),
        message: String?
    ) {
        // Callers may omit the title and pass a null message; both fall back to generic error
        // strings.
        val msg = message ?: getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(title, msg, true)
        dialog.show(supportFragmentManager, "ERROR_LOGIN")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook manager sees each result before the default handling runs.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showLoading() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so callbacks from any
        // thread can use it.
        runOnUiThread {
            binding.boxProgressBar.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        runOnUiThread {
            binding.boxProgressBar.visibility = View.GONE
        }
    }

    private fun clearReferences() {
        // Clears the field only if it still points here, so pausing this activity leaves a newer
        // activity that already registered in place.
        if (this == (application as? IxnoRixApplication)?.currentActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared on pause, so it points here only while this activity is
        // in the foreground.
        application?.let {
            (it as IxnoRixApplication).currentActivity = this
        }
    }

    private fun shouldRequestNotificationPermission() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED

    private fun requestNotificationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            POST_NOTIFICATION_REQUEST_CODE
        )
    }
}
