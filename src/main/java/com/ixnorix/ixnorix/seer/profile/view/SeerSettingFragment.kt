/*
 * Renders the seer settings layout and forwards its clicks. The notification toggle, logout and
 * delete-account clicks go to function properties set by the host activity, while the other rows
 * and icons navigate through PageNavigator. An observer on the fragment's own SeerProfileViewModel
 * fills the switch, phone number and email whenever the profile changes. That observer is tied to
 * the view lifecycle, so it stops once the view is destroyed.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSeerSettingBinding
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel

class SeerSettingFragment : Fragment() {

    private var _binding: FragmentSeerSettingBinding? = null
    /**
     * Every read of the binding in this class goes through a null check, using ?. or run.
     */
    private val binding get() = _binding
    private val viewModel by lazy {
        // ViewModelProviders.of(this) scopes this instance to the fragment, so it is a different
        // instance from the one the host activity gets with its own of(this).
        ViewModelProviders.of(this).get(SeerProfileViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    companion object {
        fun newInstance() = SeerSettingFragment()
    }

    /**
     * Set by the host. While one of these is null, its matching click does nothing.
     */
    var onLogoutClicked: (() -> Unit)? = null
    var onDeleteAccountClicked: (() -> Unit)? = null
    var onSwitchMessageNotification: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        _binding?.run {
            switchMessageNoti.setOnClickListener {
                // The fragment does not touch the view model on toggle; the host records the
                // change and calls the view model.
                onSwitchMessageNotification?.invoke()
            }
            tvBlockedMembers.setOnClickListener {
                // activity?.run skips navigation when the fragment is no longer attached to an
                // activity.
                activity?.run {
                    PageNavigator.gotoSeerBlockedMembersActivity(this)
                }
            }
            tvCondition.setOnClickListener {
                activity?.run {
                    PageNavigator.goToTerms(this)
                }
            }
            tvPrivacy.setOnClickListener {
                activity?.run {
                    PageNavigator.goToPrivacy(this)
                }
            }
            facebookIcon.setOnClickListener {
                activity?.run {
                    PageNavigator.goToFacebookPage(this)
                }
            }
            twitterIcon.setOnClickListener {
                activity?.run {
                    PageNavigator.goToTwitter(this)
                }
            }
            instagramIcon.setOnClickListener {
                activity?.run {
                    PageNavigator.goToInstagram(this)
                }
            }
            lineIcon.setOnClickListener {
                activity?.run {
                    PageNavigator.goToLine(this)
                }
            }
            tvHelp.setOnClickListener {
                activity?.run {
                    PageNavigator.goToHelp(this, null)
                }
            }
            logoutButton.setOnClickListener {
                onLogoutClicked?.invoke()
            }
            deleteAccountButton.setOnClickListener {
                onDeleteAccountClicked?.invoke()
            }
            // Fills the argument of the app_version format string with a fixed literal.
            tvAppVersion.text = getString(R.string.app_version, "1.5.35")
            layoutPhoneNumber.setOnClickListener {
                // requireActivity throws IllegalStateException if the fragment is detached. The
                // string argument is the only difference between the phone row and the email row.
                PageNavigator.goToSeerChangePersonalInfo(requireActivity(), "phone")
            }
            layoutEmail.setOnClickListener {
                PageNavigator.goToSeerChangePersonalInfo(requireActivity(), "email")
            }

        }
    }

    private fun attachObserver() {
        viewModel.seerProfile.observe(viewLifecycleOwner) { profile ->
            profile?.also {
                _binding?.run {
                    // Only a notiMessage equal to 1 checks the switch; 0 or any other value leaves
                    // it off.
                    switchMessageNoti.isChecked = (it.notiMessage == 1)
                    tvPhoneNumber.text = it.phoneNumber
                    tvEmail.text = it.email

                }
            }
        }
    }
}
