/*
 * Hosts either the change-email or the change-phone flow, chosen by a mode extra, by placing the
 * matching fragment in a single container and setting the toolbar title. It owns the shared view
 * model, which fragments reach through the activity. It also offers helpers that fragments call to
 * show a non-cancelable OK dialog and to swap in the OTP step.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySeerChangePersonalInfoBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel

class SeerChangePersonalInfoActivity: AppCompatActivity() {
    /**
     * The view model is created lazily and passed to the application's component for field
     * injection, so injection runs once, on first access.
     */
    val viewModel by lazy {
        val viewModel = ViewModelProvider(this).get(SeerChangePersonalInfoViewModel::class.java)
        IxnoRixApplication.component.inject(viewModel)
        viewModel
    }
    lateinit var binding: ActivitySeerChangePersonalInfoBinding
    var mode: String? = null

    companion object {
        const val MODE = "mode"
        const val MODE_EMAIL = "email"
        const val MODE_PHONE = "phone"
        const val TAG_CHANGE_EMAIL_FRAGMENT = "fragment_change_email"
        const val TAG_CHANGE_PHONE_NUMBER_FRAGMENT = "fragment_change_phone_number"
        const val TAG_OTP_FRAGMENT = "fragment_otp"

        /**
         * Callers should pass MODE_EMAIL or MODE_PHONE; any other value leaves the container
         * empty.
         */
        fun newIntent(context: Context, mode: String): Intent {
            val intent = Intent(context, SeerChangePersonalInfoActivity::class.java)
            intent.putExtra(MODE, mode)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property here forces creation and injection before any fragment asks
        // for the shared view model.
        viewModel
        binding = ActivitySeerChangePersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            mode = it.getStringExtra(MODE)
        }

        // Fragments are added only on first creation, because after recreation the FragmentManager
        // restores them and adding them again would create duplicates; a missing or unknown mode
        // adds nothing.
        savedInstanceState?: run {
            when (mode) {
                MODE_PHONE -> {
                    binding.tvToolbarTitle.text = getString(R.string.activitiy_seer_change_personal_info_phone)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, SeerChangePhoneNumberFragment.newInstance(),
                            TAG_CHANGE_PHONE_NUMBER_FRAGMENT)
                        .commit()
                }
                MODE_EMAIL -> {
                    binding.tvToolbarTitle.text = getString(R.string.activitiy_seer_change_personal_info_email)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, SeerChangeEmailFragment.newInstance(),
                            TAG_CHANGE_EMAIL_FRAGMENT)
                        .commit()
                }
            }
        }


        binding.toolbar.setOnClickListener {
            finish()
        }
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the user must press OK;
     * onOkClicked may be null.
     */
    fun showAlertDialogWithOkButton(title: String, desc: String, onOkClicked: (() -> Unit)?) {
        val fragment = AlertDialog.newInstance(title, desc, true)
        fragment.isCancelable = false
        fragment.onDialogOKClicked = onOkClicked
        fragment.show(this.supportFragmentManager, "alertDialog")
    }

    /**
     * Replaces the current fragment without adding it to the back stack, so Back leaves the
     * activity instead of returning to the previous step.
     */
    fun showOtpFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer,
                SeerChangePersonalPhoneOtpFragment.newInstance(), TAG_OTP_FRAGMENT
            ).commit()
    }
}
