/*
 * Hosts the seer settings screen. The activity creates or re-finds the settings fragment by tag
 * and hands it three callbacks. It then turns those callbacks into view-model calls and
 * confirmation dialogs. On each resume it registers itself as the application's current activity
 * and asks the view model to reload the seer profile. The profile observer seeds the notification
 * toggle value unless the user has already flipped it here. Leaving through finish() pushes the
 * setting to the view model before the activity closes, and pause or destroy clear the
 * current-activity reference only if it still points here.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySettingBinding
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel

class SeerSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingBinding
    /**
     * Becomes true on the first toggle and is never reset, so later profile reloads stop
     * overwriting notificationMessage for the rest of this activity instance.
     */
    private var isNotificationChanged = false
    /**
     * Scoped to this activity by ViewModelProviders.of(this). It is built and injected on first
     * access, since lazy runs the block only once.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SeerProfileViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "SeerSettingFragment"
        fun newIntent(context: Context) = Intent(context, SeerSettingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On a fresh start the fragment is added. After recreation the fragment manager restores
        // the fragment but not its function-typed properties, so the callbacks are re-attached to
        // the restored instance found by the same tag.
        if (savedInstanceState == null) {
            com.ixnorix.ixnorix.seer.profile.view.SeerSettingFragment.newInstance()
                .apply {
                    onSwitchMessageNotification = ::onSwitchMessageNotification
                    onLogoutClicked = ::onLogoutClicked
                    onDeleteAccountClicked = ::onDeleteAccountClicked
                }
                .also {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, it, TAG_FRAGMENT)
                        .commit()
                }
        } else {
            (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
                    as? com.ixnorix.ixnorix.seer.profile.view.SeerSettingFragment)?.apply {
                onSwitchMessageNotification = this@SeerSettingActivity::onSwitchMessageNotification
                onLogoutClicked = this@SeerSettingActivity::onLogoutClicked
                onDeleteAccountClicked = this@SeerSettingActivity::onDeleteAccountClicked
            }
        }
        // Sends the toolbar's up arrow through the back dispatcher, so it exits the same way as
        // the system back button and still reaches finish().
        binding.settingToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        attachObserver()
    }

    override fun finish() {
        // Both callbacks are empty, so the result of saving is ignored and closing does not wait
        // for it.
        viewModel.updateSetting({}, {})
        super.finish()
    }

    private fun attachObserver() {
        viewModel.seerProfile.observe(this) {
            it?.run {
                // Seeds notificationMessage from the loaded profile so the toggle starts from the
                // server's value, until the user changes it here.
                if (!isNotificationChanged) {
                    viewModel.notificationMessage.value = it.notiMessage
                }
            }
        }
    }

    /**
     * The flag is set before the view-model call, so a profile that arrives afterwards cannot
     * reset the toggled value.
     */
    private fun onSwitchMessageNotification() {
        isNotificationChanged = true
        viewModel.setNotificationMessage()
    }

    private fun onLogoutClicked() {
        val title = getString(R.string.dialog_logout_title)
        val desc = getString(R.string.dialog_logout_msg)
        com.ixnorix.ixnorix.dialog.AlertDialog.newInstance(title, desc, false).apply {
            // On confirm, logout is requested and navigation to the mode-selection screen starts
            // right away, without waiting for the logout call to finish.
            onDialogConfirmClicked = {
                viewModel.seerLogout()
                PageNavigator.gotoSelectModeActivity(this@SeerSettingActivity, true)
            }
        }.show(supportFragmentManager, "LOGOUT")
    }

    private fun onDeleteAccountClicked() {
        // The view model decides which of two dialogs appears: a confirmation that deletes the
        // account, or an informational one with no confirm action attached.
        val isAllow = viewModel.isAllowSeerDeleteAccount()
        val drawableId = R.drawable.ic_alert
        if (isAllow) {
            getString(R.string.dialog_delete_account_title).run {
                // Inside run, this is the title string and it is the message, so both reach
                // newInstance in title, message order.
                getString(R.string.dialog_seer_delete_account_msg)
                    .let { com.ixnorix.ixnorix.dialog.AlertDialog.newInstance(this, it, false) }
            }.apply {
                this.drawableId = drawableId
                onDialogConfirmClicked = {
                    viewModel.seerDeleteAccount {
                        PageNavigator.gotoSelectModeActivity(
                            this@SeerSettingActivity,
                            true
                        )
                    }
                }
            }.show(supportFragmentManager, "DELETE_ACCOUNT")
        } else {
            getString(R.string.dialog_delete_account_title).run {
                getString(R.string.dialog_seer_delete_account_not_allow).let {
                    // The third argument is true here and false in the allowed case.
                    // showAlertDialog names this parameter enableOkButton.
                    com.ixnorix.ixnorix.dialog.AlertDialog.newInstance(
                        this,
                        it,
                        true
                    )
                }
            }.apply {
                this.drawableId = drawableId
            }.show(supportFragmentManager, "DELETE_ACCOUNT")
        }
    }

    /**
     * Public helper that shows a dialog under the tag "alertDialog" with the given confirm action
     * attached.
     */
    fun showAlertDialog(
        title: String,
        desc: String,
        enableOkButton: Boolean,
        onConfirmClicked: () -> Unit
    ) {
        com.ixnorix.ixnorix.dialog.AlertDialog.newInstance(title, desc, enableOkButton)
            .apply {
                onDialogConfirmClicked = onConfirmClicked
            }
            .show(supportFragmentManager, "alertDialog")
    }

    /*
    SET TO NULL TO AVOID LEAKING.
     */
    private fun clearReferences() {
        val currentActivity: Activity? =
            (application as? IxnoRixApplication)?.currentActivity
        // Checking identity first means a newer activity that has already registered itself in its
        // own onResume is not cleared by this activity's later pause or destroy.
        if (this == currentActivity) {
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
        if (application != null) {
            (application as IxnoRixApplication).currentActivity = this
        }
        // Reloads the profile on every resume, for example after returning from another screen.
        // The observer then reseeds the toggle unless it was changed here.
        viewModel.getSeerProfileFromServer()
    }
}
