/*
 * Lets the user pick user or seer mode, stores the choice in the shared SplashViewModel, then
 * loads register parameters and routes to the matching screen. While a load runs, the progress
 * overlay is shown and both buttons are disabled. Either callback hides the overlay and enables
 * the buttons again. While resumed, the activity records itself as the application's current
 * activity.
 */
package com.ixnorix.ixnorix.splash.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.databinding.ActivitySelectModeBinding
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.splash.viewmodel.SplashViewModel
import com.ixnorix.ixnorix.util.PhoneUtil

class SelectModeActivity : AppCompatActivity() {

    companion object {

        /**
         * Assigning FLAG_ACTIVITY_CLEAR_TOP replaces any other flags, so an existing instance is
         * brought forward and the activities above it are finished.
         */
        fun newIntent(context: Context, isClearTop : Boolean): Intent {
            val intent = Intent(context, SelectModeActivity::class.java)
            if (isClearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            return intent
        }
    }

    /**
     * Built on first access; each activity instance injects its dependencies into the view model
     * the provider returns.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SplashViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }
    lateinit var binding: ActivitySelectModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Download parameters are requested only while the view model reports they have not been
        // fetched.
        if (!viewModel.hasFetchedDownloadParams) {
            viewModel.getDownloadParams(this)
        }

        binding.userButton.setOnClickListener {
            viewModel.setMode(AppMode.USER)
            modeClicked()
        }

        binding.seerButton.setOnClickListener {
            viewModel.setMode(AppMode.SEER)
            modeClicked()
        }
    }

    private fun modeClicked() {

        // Disabling both buttons stops a second tap from starting another load before this one
        // calls back.
        binding.flProgress.visibility = View.VISIBLE
        binding.userButton.run {
            isEnabled = false
        }
        binding.seerButton.run {
            isEnabled = false
        }
        (application as IxnoRixApplication).reOpenApp = true
        val country_code = PhoneUtil().getCountryCodeFromSimCard(this)
        viewModel.loadRegisterParams(country_code, {
            // A null mode navigates nowhere and only restores the UI. Any mode other than the user
            // mode name takes the seer path, which opens login when no access token is held.
            viewModel.mode?.let {mode ->
                if (mode == AppMode.USER.modeName) {
                    PageNavigator.gotoMainActivity(this)
                    viewModel.updateDeviceToken(null, AppMode.USER.modeName)
                } else {
                    if(viewModel.accessToken == null) {
                        PageNavigator.gotoSeerLoginActivity(this)
                    } else {
                        PageNavigator.gotoSeerMainActivity(this)
                    }
                }
            }
            // runOnUiThread keeps the view changes on the main thread, whichever thread invokes
            // the callback.
            runOnUiThread {
                binding.flProgress.visibility = View.GONE
                binding.userButton.isEnabled = true
                binding.seerButton.isEnabled = true
            }
        }, {
            runOnUiThread {
                binding.flProgress.visibility = View.GONE
                binding.userButton.isEnabled = true
                binding.seerButton.isEnabled = true
            }
        })

    }

    private fun clearReferences() {
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        // The reference is cleared only while it is still this activity. A newer activity that
        // registered itself in onResume therefore keeps its reference when this one pauses or is
        // destroyed later.
        if (this == currActivity) (application as? IxnoRixApplication)?.currentActivity = null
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
        (application as IxnoRixApplication?)?.currentActivity = this
    }
}
