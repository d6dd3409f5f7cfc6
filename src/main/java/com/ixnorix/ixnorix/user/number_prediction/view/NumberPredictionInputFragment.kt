/*
 * Collects a phone number, birth date and birth time, then calls
 * NumberPredictionActivity.getPrediction once the input passes validation. Keypad buttons push
 * digits into the activity-scoped NumberPredictionViewModel, and LiveData observers draw its phone
 * digits and birth date-time back into the views, so the view model holds the input. The date and
 * time pickers write through the same view model. When the view model reports no free quota, a
 * rewarded ad is preloaded. Pressing predict then asks the user to watch it, and that path
 * predicts only after the ad is dismissed with a reward earned.
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getDateStringDisplay
import com.ixnorix.ixnorix.core.extension.getTwentyFourHourDateStringDisplay
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.setTextWithPhoneFormat
import com.ixnorix.ixnorix.core.extension.date.DatePickerDialog
import com.ixnorix.ixnorix.databinding.FragmentNumberHoroInputBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.user.number_prediction.view.dialog.TimePickerDialogFragment
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Calendar
import java.util.Date

class NumberPredictionInputFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through the nullable
     * binding, so callbacks that arrive after the view is gone skip their UI work.
     */
    private var _binding: FragmentNumberHoroInputBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to the host activity, so the entered input outlives this fragment's view and is
     * shared with anything else in that activity using activityViewModels.
     */
    private val viewModel: NumberPredictionViewModel by activityViewModels()
    /**
     * Holds a loaded ad until it is shown or fails to show. Null means no ad is ready, and
     * checkPredictionInput then predicts without one.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * Set by the reward callback in showAds and cleared on dismissal, so dismissing an ad without
     * earning the reward never triggers the prediction.
     */
    var earnedReward = false

    companion object {
        fun newInstance() = NumberPredictionInputFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNumberHoroInputBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Quota is checked once per view creation; if it is still available here, no ad is loaded
        // and mRewardedAd stays null for this view.
        if (!viewModel.hasFreePredictionQuota()) {
            preLoadAds()
        }
        // Observers use viewLifecycleOwner, so a recreated view subscribes again and immediately
        // redraws the current view model values.
        attachObserver()
        binding?.run {
            tvBirthDate.setOnClickListener {
                showDatePickerDialog()
            }
            tvBirthTime.setOnClickListener {
                showTimePickerDialog()
            }
            // Each key appends one digit in the view model; the displayed text is rebuilt by the
            // phoneNumberStr observer, not set here.
            btnNum0.setOnClickListener {
                viewModel.addPhoneNumber(0)
            }
            btnNum1.setOnClickListener {
                viewModel.addPhoneNumber(1)
            }
            btnNum2.setOnClickListener {
                viewModel.addPhoneNumber(2)
            }
            btnNum3.setOnClickListener {
                viewModel.addPhoneNumber(3)
            }
            btnNum4.setOnClickListener {
                viewModel.addPhoneNumber(4)
            }
            btnNum5.setOnClickListener {
                viewModel.addPhoneNumber(5)
            }
            btnNum6.setOnClickListener {
                viewModel.addPhoneNumber(6)
            }
            btnNum7.setOnClickListener {
                viewModel.addPhoneNumber(7)
            }
            btnNum8.setOnClickListener {
                viewModel.addPhoneNumber(8)
            }
            btnNum9.setOnClickListener {
                viewModel.addPhoneNumber(9)
            }
            btnDel.setOnClickListener {
                viewModel.removePhoneNumber()
            }
            btnPredict.setOnClickListener {
                checkPredictionInput()
            }
            iBtnBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

    }

    fun attachObserver() {
        // An empty list clears the text, which is what the isBlank check in checkPredictionInput
        // detects. Otherwise the digits are joined before formatting, e.g. [0, 8, 1] becomes
        // "081".
        viewModel.phoneNumberStr.observe(viewLifecycleOwner) {
            binding?.run {
                if (it.isEmpty()) {
                    tvPhoneNumber.text = null
                } else {
                    tvPhoneNumber.setTextWithPhoneFormat(it.joinToString(""))
                }
            }
        }
        viewModel.birthDateTime.observe(viewLifecycleOwner) {
            // Null means no birth date-time has been chosen, so both fields keep their current
            // content.
            it ?: return@observe
            // Both branches join the same fields in the same way; only the extension that builds
            // the display parts depends on the flag.
            if (it.isTwentyFourHour) {
                val displayInfo = it.date.getTwentyFourHourDateStringDisplay
                binding?.tvBirthDate?.text = listOf(
                    displayInfo.dayOfMonth,
                    displayInfo.month,
                    displayInfo.year
                ).joinToString(" ")
                binding?.tvBirthTime?.text = listOf(
                    displayInfo.hourOfDay,
                    displayInfo.minute
                ).joinToString(":")
            } else {
                val displayInfo = it.date.getDateStringDisplay
                binding?.tvBirthDate?.text = listOf(
                    displayInfo.dayOfMonth,
                    displayInfo.month,
                    displayInfo.year
                ).joinToString(" ")
                binding?.tvBirthTime?.text = listOf(
                    displayInfo.hourOfDay,
                    displayInfo.minute
                ).joinToString(":")
            }
            // Both fields switch to one fixed colour once a value exists.
            binding?.tvBirthDate?.setTextColor(Color.parseColor("#322261"))
            binding?.tvBirthTime?.setTextColor(Color.parseColor("#322261"))
        }
    }

    private fun showDatePickerDialog() {
        activity?.let {
            it.hideKeyboard()
        }
        val calendar = Calendar.getInstance()
        // Seeds the picker from the stored date, or from now when none is set.
        calendar.time = viewModel.birthDateTime.value?.date ?: Date()
        // This holds when nothing is set as well as when the stored value is twenty-four-hour.
        // With nothing chosen on 15 March, the picker opens on 14 March, while a stored
        // non-twenty-four-hour date opens unchanged.
        if (viewModel.birthDateTime.value?.isTwentyFourHour != false) {
            calendar.add(Calendar.DATE, -1)
        }
        val datePicker = DatePickerDialog.newInstance(
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // This fragment is the listener, so the picked date arrives in onDateSet.
        datePicker.show(childFragmentManager, "DatePickerDialog")
    }

    private fun showTimePickerDialog() {
        // Clears the view model's time input before the dialog opens.
        viewModel.resetTimeEditTextValue()
        val timePickerDialogFragment = TimePickerDialogFragment.newInstance()
        timePickerDialogFragment.show(childFragmentManager, "timePicker")
    }

    private fun checkPredictionInput() {
        binding?.run {
            // Checks run in order, and the first failure shows its toast and returns, so only one
            // message appears per press.
            if (tvPhoneNumber.text.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.toast_msg_phone_number_blank),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Counts raw digits instead of the formatted text, so separators added by
            // setTextWithPhoneFormat are ignored. Nine digits give 9 and are rejected, and a null
            // list counts as 0.
            val phoneStrCount = viewModel.phoneNumberStr.value?.joinToString("")?.length ?: 0
            if (phoneStrCount < 10) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.toast_msg_phone_number_length_less_than_10),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (tvBirthDate.text.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.toast_msg_birth_date_blank),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (tvBirthTime.text.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.toast_msg_birth_time_blank),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Free quota or no ready ad both lead straight to the prediction. The cast requires
            // the host to be a NumberPredictionActivity.
            if (viewModel.hasFreePredictionQuota() || mRewardedAd == null) {
                (activity as NumberPredictionActivity).getPrediction()
            } else {
                showWatchVideoAdsRequestDialog()
            }
        }
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker's month value is passed through unchanged.
        viewModel.setDateEditTextValue(year, monthOfYear, dayOfMonth)
    }

    fun preLoadAds() {
        // Initialises the ads SDK before the first load request.
        MobileAds.initialize(requireContext())
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            requireContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : RewardedAdLoadCallback() {
                // A failed load leaves no ad, so later predictions skip the watch-ad dialog.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                    // The content callback is attached to each newly loaded ad and decides whether
                    // dismissal leads to a prediction.
                    mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            if (earnedReward) {
                                // Reset first so a later dismissal cannot reuse this reward.
                                earnedReward = false
                                (activity as NumberPredictionActivity).getPrediction()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // Dropping the ad makes the next predict press bypass the dialog.
                            mRewardedAd = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Cleared as soon as it shows, so the same ad is never shown twice.
                            mRewardedAd = null
                        }
                    }
                }
            })
    }

    private fun showWatchVideoAdsRequestDialog() {
        AlertDialog.newInstance(
            getString(R.string.alert_out_of_quota_title),
            getString(R.string.alert_out_of_quota_desc),
            false,
            getString(R.string.alert_out_of_quota_confirm)
        ).apply {
            // Confirm shows the ad; cancel does nothing, so no prediction runs.
            onDialogConfirmClicked = {
                showAds()
            }
            onDialogCancelClicked = {}
        }.show(childFragmentManager, "WATCH_VIDEO_AD_REQUIRE")
    }

    private fun showAds() {
        // If the ad was cleared after the dialog opened, show is skipped. The lambda only marks
        // the reward, and the prediction waits for dismissal.
        mRewardedAd?.show(requireActivity()) {
            earnedReward = true
        }

    }
}
