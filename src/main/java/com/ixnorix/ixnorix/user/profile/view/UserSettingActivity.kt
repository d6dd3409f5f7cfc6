/*
 * Hosts UserSettingFragment under a toolbar and copies the stored profile's three notification
 * flags into the view model's LiveData. updateUserSetting is called when the activity finishes.
 * While resumed, the activity registers itself as the application's currentActivity, and it clears
 * that reference on pause or destroy only if it is still the registered one.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySettingBinding
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel

class UserSettingActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingBinding
    private val viewModel: UserProfileViewModel by lazy {
        ViewModelProviders.of(this).get(UserProfileViewModel::class.java)
            .also {
                IxnoRixApplication.component.inject(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only added on first creation; after recreation the fragment manager restores the
        // existing fragment, so adding again would stack a second copy.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, UserSettingFragment.newInstance())
                .commit()

        binding.settingToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        attachObserver()
    }

    /**
     * updateUserSetting runs before the activity closes through finish().
     */
    override fun finish() {
        viewModel.updateUserSetting()
        super.finish()
    }

    private fun attachObserver() {
        with(viewModel) {
            // The flags are copied each time the stored profile changes; a null profile is
            // ignored, and nothing is observed if getLocalUserProfile returns null.
            getLocalUserProfile()?.observe(this@UserSettingActivity) { profile ->
                profile?.apply {
                    viewModel.notiMessage.value = profile.notiMessage
                    viewModel.notiOnline.value = profile.notiOnline
                    viewModel.notiDailyArticle.value = profile.notiDailyArticle
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, UserSettingActivity::class.java)
        }
    }

    private fun clearReferences() {
        // Clears the reference only when it still points here, so another activity that registered
        // itself meanwhile keeps its entry.
        if (this == (application as? IxnoRixApplication)?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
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
        application?.apply {
            (application as IxnoRixApplication).currentActivity = this@UserSettingActivity
        }
    }
}
