/*
 * Starts the user register flow: newIntent packs the register type and the optional Facebook and
 * phone sign-up values into extras, and onCreate copies them onto the RegisterViewModel before the
 * register fragment is added. The activity also forwards activity results and permission results
 * to that fragment by tag, and records itself as the application's current activity while resumed.
 */
package com.ixnorix.ixnorix.register.view.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityUserRegisterBinding
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel

/**
 * Hosts the user register form. The register type and the Facebook or phone sign-up data come in
 * the intent and are put on the activity-scoped view model that UserRegisterFragment reads.
 */
class UserRegisterActivity : AppCompatActivity() {

    /**
     * Created lazily on first use in onCreate; the component injects its dependencies each time an
     * activity instance first reads it, including after recreation, when the same view model comes
     * back.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProviders.of(this).get(RegisterViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    private lateinit var binding: ActivityUserRegisterBinding

    companion object {
        private const val TAG_FRAGMENT = "UserRegisterFragment"

        private const val KEY_TYPE = "type"
        private const val KEY_TOKEN = "token"
        private const val KEY_FB_ID = "id"
        private const val KEY_FB_NAME = "displayName"
        private const val KEY_PASSWORD = "password"
        private const val KEY_PHONE_NUMBER_TOKEN = "phoneNumberToken"

        /**
         * password and phoneNumberToken default to null; every extra except type may be null.
         */
        fun newIntent(
            activity: Activity,
            type: String,
            token: String?,
            facebookId: String?,
            facebookName: String?,
            password: String? = null,
            phoneNumberToken: String? = null
        ): Intent {
            return Intent(activity, UserRegisterActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_TOKEN, token)
                putExtra(KEY_FB_ID, facebookId)
                putExtra(KEY_FB_NAME, facebookName)
                putExtra(KEY_PASSWORD, password)
                putExtra(KEY_PHONE_NUMBER_TOKEN, phoneNumberToken)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // The type extra must be present, and a missing one throws here. The other extras may
            // be null, and all of them are copied again on each creation.
            viewModel.registerType = it.getStringExtra(KEY_TYPE)!!
            viewModel.fbToken = it.getStringExtra(KEY_TOKEN)
            viewModel.facebookId = it.getStringExtra(KEY_FB_ID)
            viewModel.facebookName = it.getStringExtra(KEY_FB_NAME)
            viewModel.password = it.getStringExtra(KEY_PASSWORD)
            viewModel.userPhoneNumberToken = it.getStringExtra(KEY_PHONE_NUMBER_TOKEN)
        }

        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, UserRegisterFragment.newInstance(), TAG_FRAGMENT)
                .commit()
        }

        setSupportActionBar(binding.registerToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * The photo pickers and the camera permission are started on this activity, so their results
     * are passed on to the register fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup by TAG_FRAGMENT finds the fragment added in onCreate, including one restored
        // after recreation; with none, the result is dropped.
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun clearReferences() {
        // Clears the application's pointer only if it still refers to this activity, so an
        // activity resumed in between keeps its entry.
        if (this == (application as? IxnoRixApplication)?.currentActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause as well as on destroy, so the application does not point at an activity
        // that is no longer in the foreground.
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    override fun onResume() {
        // Each resume takes the entry back, pairing with the clear in onPause.
        super.onResume()
        (application as? IxnoRixApplication)?.currentActivity = this
    }
}
