/*
 * Shows the user settings screen. Social, help, terms and privacy links open pages through
 * PageNavigator. The three notification switches forward taps to a UserProfileViewModel shared
 * through the host activity, and LiveData observers set their checked state. Logout and account
 * deletion each ask for confirmation in an AlertDialog before going to the select-mode screen. The
 * view binding exists only between onCreateView and onDestroyView, so each use here goes through
 * the nullable binding.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentUserSettingBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel

class UserSettingFragment : Fragment() {

    /**
     * Scoped to the activity, so fragments of that activity get the same instance. The value is
     * null if the fragment has no activity when this is first read.
     */
    private val viewModel: UserProfileViewModel? by lazy {
        activity?.let { activity ->
            ViewModelProviders.of(activity).get(UserProfileViewModel::class.java).apply {
                // Runs on every fragment's first read, even when the activity already holds an
                // existing view model.
                IxnoRixApplication.component.inject(this)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentUserSettingBinding? = null

    companion object {
        fun newInstance(): UserSettingFragment {
            return UserSettingFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding =
                FragmentUserSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the listeners so the switches reflect the view model's current values.
        attachObserver()
        binding?.run {
            facebookIcon.setOnClickListener { activity?.let { PageNavigator.goToFacebookPage(it) } }
            twitterIcon.setOnClickListener { activity?.let { PageNavigator.goToTwitter(it) } }
            instagramIcon.setOnClickListener { activity?.let { PageNavigator.goToInstagram(it) } }
            lineIcon.setOnClickListener { activity?.let { PageNavigator.goToLine(it) } }
            // Falls back to user id 0 when there is no view model.
            tvHelp.setOnClickListener {
                activity?.let { act ->
                    PageNavigator.goToHelp(
                            act,
                            viewModel?.getUserId() ?: 0
                    )
                }
            }
            tvTermOfUse.setOnClickListener { activity?.let { PageNavigator.goToTerms(it) } }
            tvPrivacy.setOnClickListener { activity?.let { PageNavigator.goToPrivacy(it) } }

            // Taps only call the view model. The observers in attachObserver set isChecked
            // whenever the matching LiveData emits.
            switchMessageNoti.setOnClickListener { viewModel?.setNotificationMessage() }
            switchOnlineNoti.setOnClickListener { viewModel?.setNotificationOnline() }
            switchDailyArticleNoti.setOnClickListener {
                viewModel?.setNotificationDailyArticle()
            }

            logoutButton.setOnClickListener {
                val title = getString(R.string.dialog_logout_title)
                val msg = getString(R.string.dialog_logout_msg)
                val dialog = AlertDialog.newInstance(
                        title,
                        msg, false
                )
                // Logout runs first, then navigation uses the dialog's own activity.
                dialog.onDialogConfirmClicked = {
                    viewModel?.userLogout()
                    dialog.activity?.let { activity ->
                        PageNavigator.gotoSelectModeActivity(activity, true)
                    }
                }
                dialog.show(childFragmentManager, "LOGOUT")
            }
            deleteAccountButton.setOnClickListener {
                val title = getString(R.string.dialog_delete_account_title)
                val msg = getString(R.string.dialog_delete_account_msg)
                val dialog = AlertDialog.newInstance(
                        title,
                        msg, false
                )
                dialog.drawableId = R.drawable.ic_alert
                // Navigation happens only inside the callback passed to userDeleteAccount. Logout,
                // by contrast, navigates right after calling userLogout.
                dialog.onDialogConfirmClicked = {
                    viewModel?.userDeleteAccount {
                        activity?.let { activity ->
                            PageNavigator.gotoSelectModeActivity(activity, true)
                        }
                    }
                }
                dialog.show(childFragmentManager, "DELETE_ACCOUNT")
            }

            // Version info
            tvAppVersion.text = getString(R.string.app_version, "1.5.35")
        }
    }

    private val binding get() = _binding

    /**
     * Each LiveData value of 1 checks its switch, and any other value unchecks it; for example,
     * notiOnline emitting 0 clears switchOnlineNoti. viewLifecycleOwner stops the observers when
     * the view is destroyed, so they never touch a released binding.
     */
    private fun attachObserver() {
        binding?.let { binding ->
            viewModel?.let { vm ->
                vm.notiMessage.observe(viewLifecycleOwner, {
                    binding.switchMessageNoti.isChecked = (it == 1)
                })
                vm.notiOnline.observe(viewLifecycleOwner, {
                    binding.switchOnlineNoti.isChecked = (it == 1)
                })
                vm.notiDailyArticle.observe(viewLifecycleOwner, {
                    binding.switchDailyArticleNoti.isChecked = (it == 1)
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views while the fragment instance itself may live on.
        _binding = null
    }
}
