/*
 * Runs a five-page seer sign-up flow in a ViewPager and then submits the registration. onCreate
 * copies the launch extras into a RegisterViewModel scoped to this activity, and each page reports
 * completion through onNextPressed, which moves forward or, on the last page, calls register.
 * Selecting page index 3 triggers an OTP request, and back navigation steps one page backward once
 * the user is past the first page. A registration result ends in a non-cancelable dialog that
 * finishes the activity on OK, or in an error dialog that re-enables the button. While resumed,
 * the activity also registers itself as the application's currentActivity.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySeerRegisterBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.util.setupKeyboardInsets

class SeerRegisterActivity : AppCompatActivity() {

    /**
     * Lazily fetched from ViewModelProviders for this activity, so the instance outlives
     * configuration changes; the component injects it on the first read in each activity instance.
     */
    private val viewModel: RegisterViewModel by lazy {
        val viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        IxnoRixApplication.component.inject(viewModel)
        viewModel
    }

    private lateinit var binding: ActivitySeerRegisterBinding
    /**
     * Starts disabled and is toggled in onPageSelected, so on page 0 back presses fall through to
     * the default behaviour and leave the screen.
     */
    private lateinit var backCallback: OnBackPressedCallback

    companion object {
        private const val TAG_ALERT_REGISTER_SUCCESS = "register_success"
        private const val TAG_ALERT_REGISTER_ERROR = "register_error"

        private const val KEY_TYPE = "type"
        private const val KEY_TOKEN = "token"
        private const val KEY_FB_ID = "id"
        private const val KEY_FB_NAME = "displayName"
        private const val KEY_PHONE_NUMBER = "key_phone_number"

        /**
         * Type and token are always written, and the token may be null; the id, name and phone
         * extras are added only when non-null, so onCreate can tell an absent value apart with
         * hasExtra.
         */
        fun newIntent(
            context: Context,
            type: String,
            token: String?,
            facebookId: String?,
            facebookName: String?,
            phoneNumber: String?
        ): Intent {
            val intent = Intent(context, SeerRegisterActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_TOKEN, token)
            if(facebookId != null) {
                intent.putExtra(KEY_FB_ID, facebookId)
            }
            if(facebookName != null) {
                intent.putExtra(KEY_FB_NAME, facebookName)
            }
            if(phoneNumber != null) {
                intent.putExtra(KEY_PHONE_NUMBER, phoneNumber)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        binding = ActivitySeerRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setupKeyboardInsets()
        val intent = intent
        intent?.let {
            // The type extra is required: the !! throws a NullPointerException if the intent was
            // not built with newIntent or otherwise lacks KEY_TYPE.
            viewModel.registerType = intent.getStringExtra(KEY_TYPE)!!
            viewModel.fbToken = intent.getStringExtra(KEY_TOKEN)

            // When an extra is absent the view model field is not assigned, so any value it
            // already holds is kept.
            if(intent.hasExtra(KEY_FB_ID)) {
                viewModel.facebookId = intent.getStringExtra(KEY_FB_ID)
            }

            if(intent.hasExtra(KEY_FB_NAME)) {
                viewModel.facebookName = intent.getStringExtra(KEY_FB_NAME)
            }

            if(intent.hasExtra(KEY_PHONE_NUMBER)) {
                viewModel.seerPhoneNumber = intent.getStringExtra(KEY_PHONE_NUMBER)
            }
        }

        // Back steps through the register pages; enabled only after the first page
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                binding.seerRegisterViewPager.apply {
                    // The callback is enabled only when position > 0, so this step never moves
                    // below index 0.
                    setCurrentItem(currentItem - 1, true)
                }
            }
        }
        // Passing this as the lifecycle owner ties the callback to the activity's lifecycle, so it
        // needs no manual removal.
        onBackPressedDispatcher.addCallback(this, backCallback)

        setSupportActionBar(binding.seerRegisterToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The toolbar's up arrow goes through the dispatcher, so it behaves exactly like system
        // back: it steps back a page, or leaves the screen from page 0.
        binding.seerRegisterToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        initInstances()

    }

    private fun initInstances() {
        // The order of additions fixes the page indices 0 to 4 used by onPageSelected and
        // onNextPressed, so reordering pages means updating both when blocks.
        val fragList = ArrayList<Fragment>()

        val registerPersonalFragment = SeerRegisterPersonalFragment.newInstance().apply {
            onNextPressed = this@SeerRegisterActivity::onNextPressed
        }
        fragList.add(registerPersonalFragment)

        val registerAvatarFragment = SeerRegisterAvatarFragment.newInstance().apply {
            onNextPressed = this@SeerRegisterActivity::onNextPressed
        }
        fragList.add(registerAvatarFragment)

        val seerRegisterHoroFragment = SeerRegisterHoroFragment.newInstance().apply {
            onNextPressed = this@SeerRegisterActivity::onNextPressed
        }
        fragList.add(seerRegisterHoroFragment)

        val registerOtpFragment = SeerRegisterOtpFragment.newInstance().apply {
            onNextPressed = this@SeerRegisterActivity::onNextPressed
        }
        fragList.add(registerOtpFragment)

        val registerPasswordFrag = SeerRegisterPasswordFragment.newInstance().apply {
            onNextPressed = this@SeerRegisterActivity::onNextPressed
        }
        fragList.add(registerPasswordFrag)

        binding.seerRegisterViewPager.apply {
            // With five pages, a limit of 4 already covers every page from any position; the value
            // 5 keeps every fragment alive, so data typed into earlier pages survives paging.
            offscreenPageLimit = 5
            adapter = SeerRegisterAdapter(supportFragmentManager, fragList)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Back is intercepted only past the first page, for example position 2 enables
                    // it and position 0 disables it.
                    backCallback.isEnabled = position > 0
                    binding.tvSeerRegisterToolbar.text = when (position) {
                        0 -> getString(R.string.seer_register_title_1)
                        1 -> getString(R.string.seer_register_title_2)
                        2 -> getString(R.string.seer_register_title_3)
                        3 -> {
                            // The OTP is requested every time page 3 becomes selected, including
                            // when the user steps back to it from page 4, so each visit sends a
                            // new request. Success shows a toast; failure shows a retry dialog
                            // with the error message or a fallback text.
                            viewModel.requestOTP(
                                {
                                    // Success
                                    Toast.makeText(
                                        this@SeerRegisterActivity,
                                        getString(R.string.otp_already_send_text),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                },
                                {
                                    // Fail
                                    val title = getString(R.string.label_try_again)
                                    val msg = it?.message
                                        ?: getString(R.string.otp_fragment_try_again_in_second)
                                    val alertDialog = AlertDialog.newInstance(title, msg, true)
                                    alertDialog.show(
                                        this@SeerRegisterActivity.supportFragmentManager,
                                        "AlertDialog"
                                    )
                                }
                            )
                            // The request runs through callbacks, so the title is set at once
                            // without waiting for the OTP result.
                            getString(R.string.seer_register_title_4)
                        }
                        4 -> getString(R.string.seer_register_title_set_password)
                        else -> ""
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    /**
     * Pages 0 to 2 advance by one and page 3 goes to page 4; any other index, in practice the
     * password page, submits the registration.
     */
    internal fun onNextPressed() {
        when (binding.seerRegisterViewPager.currentItem) {
            0,
            1,
            2 -> binding.seerRegisterViewPager.apply {
                setCurrentItem(currentItem + 1, true)
            }
            3 -> binding.seerRegisterViewPager.apply {
                setCurrentItem(4, true)
            }
            else -> register()

        }
    }

    private fun hideLoading() {
        // Posting through runOnUiThread lets this be called from any thread, and the visibility
        // check makes repeated calls harmless.
        this.runOnUiThread {
            if (binding.boxProgressBar.visibility == View.VISIBLE) {
                binding.boxProgressBar.visibility = View.GONE
            }
        }
    }

    private fun showLoading() {
        this.runOnUiThread {
            if (binding.boxProgressBar.visibility == View.GONE) {
                binding.boxProgressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The progress box is shown before the request, and both callbacks hide it first, so it never
     * stays up once a result arrives.
     */
    private fun register() {
        showLoading()
        viewModel.seerRegister(
            {
                hideLoading()
                val title = getString(R.string.dialog_seer_register_title)
                val msg = getString(R.string.dialog_seer_register_msg)
                showAlertDialog(title, msg, TAG_ALERT_REGISTER_SUCCESS)
            },
            {
                hideLoading()
                // A null error and a non-3 error both show the error dialog; only the message
                // source differs.
                if (it != null) {
                    // Error code 3 is shown as a successful registration
                    if (it.code == 3) {
                        val title = getString(R.string.dialog_seer_register_title)
                        val msg = getString(R.string.dialog_seer_register_msg)
                        showAlertDialog(title, msg, TAG_ALERT_REGISTER_SUCCESS)
                    } else {
                        val title = getString(R.string.dialog_error_title)
                        val msg = it.message ?: getString(R.string.dialog_error_msg)
                        val alertDialog = AlertDialog.newInstance(title, msg, true)
                        alertDialog.show(
                            this@SeerRegisterActivity.supportFragmentManager,
                            TAG_ALERT_REGISTER_ERROR
                        )

                        // The button is re-enabled only on failure so the user can retry, while
                        // success paths leave it alone because their dialog finishes the activity.
                        viewModel.enableButton.postValue(true)
                    }
                } else {
                    val title = getString(R.string.dialog_error_title)
                    val msg = getString(R.string.dialog_error_msg)

                    val alertDialog = AlertDialog.newInstance(title, msg, true)
                    alertDialog.show(
                        this@SeerRegisterActivity.supportFragmentManager,
                        TAG_ALERT_REGISTER_ERROR
                    )

                    viewModel.enableButton.postValue(true)
                }
            })
    }

    /**
     * Used for both success outcomes. Because the dialog is non-cancelable, the user can only
     * leave it through OK, which finishes the activity.
     */
    private fun showAlertDialog(title: String, msg: String, tag: String) {
        val alertDialog = AlertDialog.newInstance(title, msg, true)
        alertDialog.apply {
            isCancelable = false
            onDialogOKClicked = {
                this@SeerRegisterActivity.finish()
            }
        }
        alertDialog.show(this@SeerRegisterActivity.supportFragmentManager, tag)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // instantiateItem is asked for the page at the current position, and the result is
        // forwarded only if it is a Fragment; pages that are not shown do not receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (binding.seerRegisterViewPager.adapter?.instantiateItem(
            binding.seerRegisterViewPager,
            binding.seerRegisterViewPager.currentItem
        ) as? Fragment)?.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * This mirrors the permission forwarding, so an activity result reaches only the page that is
     * currently shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (binding.seerRegisterViewPager.adapter?.instantiateItem(
            binding.seerRegisterViewPager,
            binding.seerRegisterViewPager.currentItem
        ) as? Fragment)?.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The reference is cleared only if the application still points at this activity, so a newer
     * activity that resumed first is not wiped out.
     */
    private fun clearReferences() {
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    /**
     * onPause clears the reference and onResume sets it again, so it is held only while this
     * screen is in the foreground; onDestroy repeats the clear.
     */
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
        // The unchecked cast throws a ClassCastException if the application is not an
        // IxnoRixApplication, unlike the as? casts in clearReferences.
        application?.let {
            (it as IxnoRixApplication).currentActivity = this
        }
    }

}
