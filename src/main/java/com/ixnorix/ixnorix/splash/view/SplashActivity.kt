/*
 * Acts as the entry screen: it loads register parameters using the SIM country code, then decides
 * where to go. A forced update stops routing behind a non-dismissable dialog. Otherwise, a seer or
 * article id in the intent extras opens that page. Failing those, the stored mode and access token
 * choose the main, seer main or mode selection screen.
 */
package com.ixnorix.ixnorix.splash.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.splash.viewmodel.SplashViewModel
import com.ixnorix.ixnorix.util.PhoneUtil

class SplashActivity : AppCompatActivity() {

    companion object {
        private const val KEY_SEER_ID = "seer_id"
        private const val KEY_ARTICLE_ID = "article_id"

        /**
         * Each id is added as an extra only when it is non-null, so the presence checks in
         * onCreate show which page was requested.
         */
        fun newIntent(context: Context, seerId: Int?, articleId: Int?): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                seerId?.let {
                    putExtra(KEY_SEER_ID, it)
                }
                articleId?.let {
                    putExtra(KEY_ARTICLE_ID, it)
                }
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SplashViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
            it.mode
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val country_code = PhoneUtil().getCountryCodeFromSimCard(this)
        // All routing happens inside this callback, so nothing opens until the register parameters
        // load calls back.
        viewModel.loadRegisterParams(country_code, {
            if (viewModel.shouldForceUpdateApp()) {
                val title = getString(R.string.alert_force_update_title)
                val message = getString(R.string.alert_force_update_msg)
                val alert = AlertDialog.newInstance(title, message, true)
                alert.isDismissable = false
                // Tries the Play Store app first, using a market URI pinned to its package. If no
                // activity handles that intent, the web listing for the same package name opens
                // instead.
                alert.onDialogOKClicked = {
                    val appPackageName = alert.context!!.getPackageName()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=" + appPackageName)
                    intent.setPackage("com.android.vending")
                    try {
                        alert.context!!.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + alert.context!!.getPackageName())
                        alert.context!!.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                alert.show(supportFragmentManager, "alertUploadFileComplete")
                // Returning here leaves the splash screen under a dialog that cannot be dismissed,
                // so no other route is taken.
                return@loadRegisterParams
            } else {

                // The seer id is checked before the article id, so when both extras are present
                // the seer detail page wins. finish() removes the splash screen from the back
                // stack.
                if (this.intent?.extras?.get(KEY_SEER_ID) != null) {
                    PageNavigator.gotoSeerDetailActivity(this, null, intent.getIntExtra(KEY_SEER_ID, 0))
                    finish()
                    return@loadRegisterParams
                }

                if (this.intent?.extras?.get(KEY_ARTICLE_ID) != null) {
                    PageNavigator.gotoSingleArticleActivity(this, intent.getIntExtra(KEY_ARTICLE_ID, 0))
                    finish()
                    return@loadRegisterParams
                }


                // USER goes to the main screen. SEER goes to the seer main screen only with an
                // access token, and otherwise to mode selection, as a null mode does. A non-null
                // value matching neither name opens nothing.
                viewModel.mode?.let {
                    if (it == AppMode.USER.modeName) {
                        PageNavigator.gotoMainActivity(this)
                    } else if (it == AppMode.SEER.modeName) {
                        if (viewModel.accessToken != null) {
                            PageNavigator.gotoSeerMainActivity(this)
                        } else {
                            PageNavigator.gotoSelectModeActivity(this, false)
                        }
                    }
                } ?: run {
                    PageNavigator.gotoSelectModeActivity(this, false)
                }
            }
        })
    }
}
