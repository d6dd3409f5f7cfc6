/*
 * A non-cancelable dialog where a seer turns their question, live, trial and special occasion
 * services on or off, with prices shown for each. Each entry in the service params is matched by
 * id to a service option, which supplies the price and the current on or off status. Which boxes
 * are ticked is held in each view's isSelected flag, and selectedServicesOptions collects the
 * services to send back. Confirming with live or trial ticked opens a child dialog to pick the
 * live type, and onSeerLiveOptionChoose then finishes the list. Special occasion choices come from
 * their own child dialog, and its result replaces the whole list.
 */
package com.ixnorix.ixnorix.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerService
import com.ixnorix.ixnorix.databinding.DialogSeerOnlineServiceBinding
import com.ixnorix.ixnorix.model.ServiceParamsItem
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.ServicesOptions
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel

class SeerOnlineServiceDialog : DialogFragment(), SeerLiveOptionDialog.SeerLiveOptionDialogInterface, SeerSpecialOccasionOptionDialog.SeerSpecialOccasionOptionDialogInterface {
    private var _binding: DialogSeerOnlineServiceBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView, so every use goes through a safe call
     * and does nothing while no view exists.
     */
    private val binding get() = _binding

    private var serviceOptions: ArrayList<ServicesOptions>? = null
    private var serviceParams: ArrayList<ServiceParamsItem>? = null
    /**
     * Filled with the active special occasion services in onViewCreated, replaced when the special
     * occasion dialog closes, and added to just before okButtonClicked runs.
     */
    private var selectedServicesOptions: ArrayList<UpdateSeerService> = ArrayList()
    private val viewModel: SeerMainViewModel by activityViewModels()

    /**
     * Set by the host, which receives the final list when the dialog confirms.
     */
    var okButtonClicked: ((servicesOptions: List<UpdateSeerService>) -> Unit)? = null

    companion object {
        private const val KEY_SEER_OPTIONS = "seerServiceOptions"
        private const val KEY_SERVICE_PARAMS = "serviceParams"

        fun newInstance(serviceOptions: ArrayList<ServicesOptions>, serviceParams: ArrayList<ServiceParamsItem>) = SeerOnlineServiceDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(KEY_SEER_OPTIONS, serviceOptions)
                putParcelableArrayList(KEY_SERVICE_PARAMS, serviceParams)
            }
        }
    }

    /**
     * When the fragment is recreated, values from the saved state are used and the arguments are
     * ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog)

        savedInstanceState?.run {
            restoreInstanceState(this)
        } ?: run {
            restoreArguments(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSeerOnlineServiceBinding.inflate(inflater, container, false)

        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // close button or the confirm paths.
        isCancelable = false

        return binding?.root
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.dialogCloseButton?.setOnClickListener {
            dismiss()
        }
        binding?.liveCheckBox?.setOnClickListener {
            // These boxes keep their ticked state in isSelected. updateOkButtonEnabled and the
            // confirm paths read that same flag.
            it.isSelected = !it.isSelected
            updateOkButtonEnabled()
        }
        binding?.questionCheckBox?.setOnClickListener {
            it.isSelected = !it.isSelected
            updateOkButtonEnabled()
        }
        binding?.trialCheckBox?.setOnClickListener {
            it.isSelected = !it.isSelected
            updateOkButtonEnabled()
        }
        // This box never toggles itself. Its state is set only when the special occasion dialog
        // closes, and tapping it does nothing if serviceParams is null.
        binding?.specialOccasionQuestionCheckBox?.setOnClickListener {
            serviceParams?.run {
                showSpecialOccasionOptionDialog(this)
            }
        }

        // All sections start hidden. The loop below shows only the sections that have a matching
        // param type.
        binding?.layoutLive?.visibility = View.GONE
        binding?.layoutTrial?.visibility = View.GONE
        binding?.layoutQuestion?.visibility = View.GONE
        binding?.layoutSpecialOccasion?.visibility = View.GONE

        // Collects the price of every special occasion param so that its label can show a price
        // range.
        val specialOccasionPreset = arrayListOf<Int>()

        serviceParams?.forEach { params ->
            val option = serviceOptions?.find { it.serviceOptionId == params.id }
            // Active special occasion options go into the result list now, so confirming without
            // opening the special occasion dialog keeps them.
            if (option?.type == ServiceType.SPECIAL_OCCASION.value && option.status.toInt() == 1) {
                selectedServicesOptions.add(UpdateSeerService(option.serviceOptionId))
            }

            val price = option?.price ?: 0
            val title = params.title
            val amount = if (price > 0) "$price" else getString(R.string.free_th)
            when {
                params.type == ServiceType.QUESTION.value -> {
                    binding?.layoutQuestion?.visibility = View.VISIBLE
                    binding?.tvQuestionTitle?.text = title
                    binding?.tvQuestionCoinAmount?.text = amount
                    binding?.questionCheckBox?.tag = params.id
                    binding?.questionCheckBox?.isSelected = (option?.status?.toInt() == 1)
                }
                params.type == ServiceType.LIVE.value -> {
                    binding?.layoutLive?.visibility = View.VISIBLE
                    // The duration is divided by 60 using integer division, so 1800 gives 30 and
                    // 90 gives 1. A null or zero duration falls back to the per-time label.
                    binding?.tvLiveTitle?.text = if (option?.limitCallDuration != null && option.limitCallDuration!! != 0) {
                        title + " (${getString(R.string.minute, option.limitCallDuration!! / 60)})"
                    } else {
                        title + " (${getString(R.string.dialog_seer_online_service_per_time)})"
                    }
                    binding?.tvLiveCoinAmount?.text = amount
                    binding?.liveCheckBox?.tag = params.id
                    binding?.liveCheckBox?.isSelected = (option?.status?.toInt() == 1)
                }
                params.type == ServiceType.TRIAL.value -> {
                    binding?.layoutTrial?.visibility = View.VISIBLE
                    binding?.tvTrialTitle?.text = title
                    binding?.tvTrialCoinAmount?.text = amount
                    binding?.trialCheckBox?.tag = params.id
                    binding?.trialCheckBox?.isSelected = (option?.status?.toInt() == 1)
                }
                params.type == ServiceType.SPECIAL_OCCASION.value -> {
                    specialOccasionPreset.add(option?.price ?: 0)
                    binding?.layoutSpecialOccasion?.visibility = View.VISIBLE
                    binding?.tvSpecialOccasionQuestionTitle?.text = viewModel.getRegisterParams()?.occasionServiceTitle
                    // The label updates after each special occasion param. For prices [0, 50] it
                    // reads "free - 50", and for [50, 50] it reads just "50".
                    val priceText = if (specialOccasionPreset.size > 1) {
                        val min = specialOccasionPreset.minOrNull()!!
                        val max = specialOccasionPreset.maxOrNull()!!
                        if (min != max) {
                            "${getPriceString(min)} - ${getPriceString(max)}"
                        } else {
                            getPriceString(min)
                        }
                    } else {
                        getPriceString(specialOccasionPreset.first())
                    }
                    binding?.tvSpecialOccasionQuestionCoinAmount?.text = priceText
                    // Ticked if any option of this type is active, whichever param is being
                    // handled.
                    binding?.specialOccasionQuestionCheckBox?.isSelected = serviceOptions?.any {
                        it.type == ServiceType.SPECIAL_OCCASION.value && it.status.toInt() == 1
                    } == true
                }
            }
        }

        // With no params, the button keeps the enabled state set in the layout.
        if (serviceParams != null) {
            updateOkButtonEnabled()
        }

        binding?.buyOKButton?.setOnClickListener {
            binding?.run {
                // Live and trial need a live type first, so the question service is added later in
                // onSeerLiveOptionChoose instead of here.
                if (liveCheckBox.isSelected || trialCheckBox.isSelected) {
                    // Trial needs live as well. The alert is shown and this dialog stays open.
                    if (trialCheckBox.isSelected && !liveCheckBox.isSelected) {
                        val alert = AlertDialog.newInstance(
                            getString(R.string.alert_trial_require_live_title),
                            getString(R.string.alert_trial_require_live_desc),
                            true
                        )
                        alert.show(childFragmentManager, "alertTrialRequireLive")
                    } else {
                        val liveFragment = SeerLiveOptionDialog.newInstance()
                        liveFragment.show(childFragmentManager, DialogFragment::class.java.simpleName)
                    }
                } else {
                    if (questionCheckBox.isSelected) {
                        // The tag holds the params id set in the loop above.
                        selectedServicesOptions.add(UpdateSeerService(questionCheckBox.tag as Int))
                    }
                    // The list also holds any special occasion entries that were preset or chosen.
                    okButtonClicked?.invoke(selectedServicesOptions)
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs when the live option dialog returns a choice. The same liveType is applied to both live
     * and trial.
     */
    override fun onSeerLiveOptionChoose(liveType: Int) {
        binding?.run {
            if (questionCheckBox.isSelected) {
                selectedServicesOptions.add(UpdateSeerService(questionCheckBox.tag as Int))
            }
            if (liveCheckBox.isSelected) {
                selectedServicesOptions.add(UpdateSeerService(liveCheckBox.tag as Int, liveType))
            }
            if (trialCheckBox.isSelected) {
                selectedServicesOptions.add(UpdateSeerService(trialCheckBox.tag as Int, liveType))
            }
        }
        okButtonClicked?.invoke(selectedServicesOptions)
        dismiss()
    }

    override fun onSeerSpecialOccasionOptionDialogClose(selectedServicesOptions: List<UpdateSeerService>) {
        // Copies the child's list into a new one, replacing everything gathered so far. At this
        // point that means only the preset special occasion entries, because the others are added
        // only just before the dialog is dismissed.
        this.selectedServicesOptions = ArrayList(selectedServicesOptions)
        // An empty result unticks the special occasion box, which can disable the button if
        // nothing else is ticked.
        binding?.specialOccasionQuestionCheckBox?.isSelected = selectedServicesOptions.isNotEmpty()
        updateOkButtonEnabled()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the options and params are saved. Which boxes are ticked and the selected list are
        // rebuilt in onViewCreated after recreation.
        outState.putParcelableArrayList(KEY_SEER_OPTIONS, serviceOptions)
        outState.putParcelableArrayList(KEY_SERVICE_PARAMS, serviceParams)
    }

    private fun restoreArguments(bundle: Bundle?) {
        serviceOptions = bundle?.getParcelableArrayList(KEY_SEER_OPTIONS)
        serviceParams = bundle?.getParcelableArrayList(KEY_SERVICE_PARAMS)
    }

    private fun restoreInstanceState(bundle: Bundle) {
        serviceOptions = bundle.getParcelableArrayList(KEY_SEER_OPTIONS)
        serviceParams = bundle.getParcelableArrayList(KEY_SERVICE_PARAMS)
    }

    private fun updateOkButtonEnabled() {
        binding?.run {
            // Enabled whenever at least one of the four boxes is ticked.
            buyOKButton.isEnabled = liveCheckBox.isSelected || questionCheckBox.isSelected || trialCheckBox.isSelected || specialOccasionQuestionCheckBox.isSelected
        }
    }

    private fun getPriceString(price: Int): String {
        return if (price > 0) "$price" else getString(R.string.free_th)
    }

    private fun showSpecialOccasionOptionDialog(params: ArrayList<ServiceParamsItem>) {
        serviceOptions?.run {
            // Passes the current list so the child dialog can show the existing special occasion
            // choices.
            val dialog = SeerSpecialOccasionOptionDialog.newInstance(params, this, selectedServicesOptions)
            dialog.show(childFragmentManager, "SeerSpecialOccasionOptionDialogFragment")
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is 85 percent of the whole screen width, so 1080 pixels gives 918.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.85)
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is destroyed.
        _binding = null
    }
}
