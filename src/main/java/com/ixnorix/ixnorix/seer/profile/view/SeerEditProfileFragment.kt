/*
 * Lets a seer edit their profile. It builds skill chips, service rows with price chips,
 * special-occasion sub-options and online-day chips, fills them from the activity-scoped
 * SeerProfileViewModel's profile LiveData, then validates the form and sends an
 * UpdateSeerProfileRequest. View tags link views to data: service id on rows and choice icons,
 * price Int on price chips, day index on day chips, and fixed strings for the main-skill badge and
 * the special-occasion parent row. setServices appends to serviceItem and
 * serviceOptionSelectedList in the same iteration, so later code pairs them by index.
 * attachObserver builds service rows before it subscribes to the profile, so applying the saved
 * service options finds existing rows.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.fromLocalTime
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.core.extension.timeToTime
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerProfileRequest
import com.ixnorix.ixnorix.databinding.FragmentSeerEditProfileBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.BirthTimePickerDialog
import com.ixnorix.ixnorix.model.OnlineSchedule
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.SeerServiceOptionSelected
import com.ixnorix.ixnorix.model.ServiceParams
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.ServicesOptions
import com.ixnorix.ixnorix.model.SkillParams
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel
import com.google.android.flexbox.FlexboxLayout
import java.util.Calendar

/**
 * Created through newInstance with no arguments. All profile data comes from the view model shared
 * with the hosting activity.
 */
class SeerEditProfileFragment : Fragment() {
    /**
     * Set in onCreateView. Every access goes through the nullable binding getter with a safe call
     * or an early return.
     */
    private var _binding: FragmentSeerEditProfileBinding? = null
    private val binding get() = _binding

    /**
     * Set by the host. While null, tapping the photo button or the appointment switch has no
     * effect beyond the switch's own toggle.
     */
    var onUploadPhotoClicked : (() -> Unit)? = null
    var onSwitchMessageAppointment : (() -> Unit)? = null

    /**
     * Null until the profile names a main skill or the user long-presses a chip. A plain click on
     * this chip is ignored, so the main skill cannot be deselected that way.
     */
    private var selectedMainSkillId: Int? = null
    /**
     * Row views for question, live and trial services, plus the special-occasion option rows, each
     * tagged with its service id. Position i corresponds to serviceOptionSelectedList[i].
     */
    private val serviceItem = mutableListOf<View>()
    /**
     * Ids of SPECIAL_OCCASION services, walked by removeAllSelectedSpecialOccasion when the parent
     * row is deselected.
     */
    private val specialOccasionServiceIds = mutableListOf<Int>()
    /**
     * Sent as skillIds. It is seeded from the profile once, when the chips are first built, and
     * then changed by clicks and long-presses.
     */
    private var selectedSkillIds = mutableListOf<Int>()
    /**
     * One entry per service row. A status of 1 means selected and null means deselected. Each
     * entry also holds the chosen price, limit call duration and call extension flag (1 or 0).
     */
    private var serviceOptionSelectedList = mutableListOf<SeerServiceOptionSelected>()

    /**
     * Indexes into the days_of_week string array for the two schedule slots. The chips mutate
     * these same list objects, and an empty list means that slot is not sent.
     */
    private val onlineDaysSelected1 = mutableListOf<Int>()
    private val onlineDaysSelected2 = mutableListOf<Int>()

    /**
     * Scoped to the activity, so the activity and this fragment see one instance. The apply block
     * runs on this fragment's first access, which is attachObserver inside onViewCreated.
     * Accessing it before the fragment is attached would throw from requireActivity.
     */
    private val viewModel: SeerProfileViewModel by lazy {
        ViewModelProviders
            .of(requireActivity())
            .get(SeerProfileViewModel::class.java)
            .apply {
                IxnoRixApplication.component.inject(this)
                getBlurReview()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentSeerEditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape the photo takes the full screen width and 40% of the height, for example
        // 2400x1080 pixels gives 2400x432. The black background fills any area the image leaves
        // uncovered.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            binding?.ivSeerPhoto?.layoutParams = RelativeLayout.LayoutParams(screenWidth, (screenHeight*0.4).toInt())
            binding?.ivSeerPhoto?.setBackgroundColor(Color.BLACK)
        }

        // Runs before the listeners are set. It builds the service rows and subscribes to the
        // profile, whose values fill the views below.
        attachObserver()
        binding?.seerEditPhotoButton?.setOnClickListener {
            onUploadPhotoClicked?.invoke()
        }

        binding?.switchMessageAppointment?.setOnClickListener {
            onSwitchMessageAppointment?.invoke()
        }

        binding?.buttonSubmit?.setOnClickListener {
            checkEditProfileForm()
        }

        // Both editors share the same rule: only whether the display name is empty decides the
        // submit button state. Length limits are checked later in checkEditProfileForm.
        binding?.etSeerDisplayName?.addTextChangedListener(textChangedListener())
        binding?.etEditIntroduce?.addTextChangedListener(textChangedListener())

        // Navigation happens only once avatarId is known; the observer sets it from the profile.
        // The !! relies on that null check.
        binding?.boxEditAvatar?.setOnClickListener {
            viewModel.avatarId?.let { avatarId ->
                activity?.let { activity ->
                    PageNavigator.gotoAvatarActivity(activity, viewModel.avatarId!!)
                }
            }
        }

        // Online schedule is hidden
        binding?.tvOnlineScheduleTitle?.visibility = View.GONE
        // Because these boxes are GONE, the visibility checks in checkEditProfileForm never stop a
        // submit. Days loaded from the profile into onlineDaysSelected1 and 2 are still sent.
        binding?.boxOnlineSchedule1?.visibility = View.GONE
        binding?.boxOnlineSchedule2?.visibility = View.GONE
        binding?.boxAddOnlineSchedule?.visibility = View.GONE

        // The tip section and its listeners exist only when the view model enables tips. Otherwise
        // the switch keeps the value set by the observer.
        if(viewModel.isTipEnable()) {
            binding?.layoutTip?.visibility = View.VISIBLE
            // A mask view over the switch takes the taps. Turning tips off happens at once, while
            // turning them on first needs confirmation in a dialog: Confirm checks the switch and
            // Cancel leaves it unchecked.
            binding?.vSwitchAcceptTipMask?.setOnClickListener {
                if (binding?.switchAcceptTip?.isChecked == true) {
                    binding?.switchAcceptTip?.isChecked = false
                } else {
                    val dialog = AlertDialog.newInstance(
                        getString(R.string.alert_accept_tip_title),
                        getString(R.string.alert_accept_tip_desc),
                        false
                    )
                    dialog.onDialogConfirmClicked = {
                        binding?.switchAcceptTip?.isChecked = true
                    }
                    dialog.onDialogCancelClicked = {
                        binding?.switchAcceptTip?.isChecked = false
                    }
                    dialog.show(childFragmentManager, "alert_accept_tip")
                }
            }
            // Also fires when the observer sets isChecked from the profile, so the description
            // matches the loaded value.
            binding?.switchAcceptTip?.setOnCheckedChangeListener { _, isCheck ->
                if (isCheck) {
                    binding?.tvAcceptTipDesc?.visibility = View.VISIBLE
                } else {
                    binding?.tvAcceptTipDesc?.visibility = View.GONE
                }
            }
        } else {
            binding?.layoutTip?.visibility = View.GONE
        }

        // Logs out through the view model before moving to the mode selection screen.
        binding?.btnLogOut?.setOnClickListener {
            viewModel.seerLogout()
            PageNavigator.gotoSelectModeActivity(requireActivity(), true)
        }
    }

    /**
     * Returns a new watcher on each call. Whichever field changes, it only re-evaluates the
     * display name.
     */
    private fun textChangedListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Comparing with false makes a null text count as empty, which disables the
                // button.
                binding?.buttonSubmit?.isEnabled = binding?.etSeerDisplayName?.text?.isNullOrEmpty() == false
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Called on each profile emission. If the profile has no photos, the image gets a null URL
     * from firstOrNull.
     */
    private fun setProfileView(profile: SeerProfile) {
        binding?.ivSeerPhoto?.also {
            it.setImage(profile.photos.firstOrNull()?.urlLarge)
        }

        binding?.ivEditAvatar?.also {
            it.setCircleImage(profile.avatar.url)
        }

        binding?.etSeerDisplayName?.setText(profile.displayName)

        // An empty description is not written, so the field keeps whatever it already shows.
        if (profile.description.isNotEmpty()) {
            binding?.etEditIntroduce?.setText(profile.description)
        }

        // The question-rule box is forced visible whenever a profile arrives.
        binding?.boxQuestionRule?.visibility = View.VISIBLE
        binding?.etEditQuestionRule?.setText(profile.questionRule)
        binding?.etSeerEditProfileSpecialOccasionQuestionRule?.setText(profile.spacialOccasionQuestionRule)

        binding?.apply {
            // The first schedule entry fills slot 1 and the second fills slot 2; any further
            // entries are not shown. Clearing before addAll keeps repeated emissions from
            // duplicating days.
            if (profile.onlineSchedule.isNotEmpty()) {
                onlineDaysSelected1.clear()
                onlineDaysSelected1.addAll(profile.onlineSchedule[0].daysOfWeek)
                setOnlineSchedule(flexOnlineDays1, onlineDaysSelected1)
                // The safe calls here are no-ops on non-null values; the times pass through
                // timeToTime before display.
                tvStartTime1.text = profile.onlineSchedule[0]?.startTime?.timeToTime()
                tvEndTime1.text = profile.onlineSchedule[0]?.endTime?.timeToTime()

                // A second schedule takes the place of the add-schedule box, which is hidden.
                if (profile.onlineSchedule.size > 1) {
                    boxAddOnlineSchedule.visibility = View.GONE
                    onlineDaysSelected2.clear()
                    onlineDaysSelected2.addAll(profile.onlineSchedule[1].daysOfWeek)
                    setOnlineSchedule(flexOnlineDays2, onlineDaysSelected2)
                    tvStartTime2.text = profile.onlineSchedule[1].startTime.timeToTime()
                    tvEndTime2.text = profile.onlineSchedule[1].endTime.timeToTime()
                }
            }else{
                setOnlineSchedule(flexOnlineDays1, onlineDaysSelected1)
            }
        }
    }

    /**
     * Builds the skill chips only once per view, then wires a click to toggle a skill and a
     * long-press to make it the main skill.
     */
    private fun setSkills(
        skills: List<SkillParams>,
        seerSkillIds: List<Int>,
        seerMainSkillId: Int?,
    ) {
        val binding = binding ?: return

        context?.let { context ->
            if (binding.flexSkills.childCount > 0) {
                return@let
            }

            // Copies the profile's ids so selectedSkillIds and the chip states start in agreement.
            selectedSkillIds.clear()
            selectedSkillIds.addAll(seerSkillIds)

            skills.forEach { params ->
                val skillText = LayoutInflater.from(context).inflate(R.layout.item_flex_box, binding.flexSkills, false) as TextView

                skillText.text = params.title
                skillText.isSelected = seerSkillIds.contains(params.id)

                skillText.isSelected = seerSkillIds.contains(params.id)
                // The Int id tag lets the long-press handler find the previous main chip with
                // findViewWithTag. The badge's String tag cannot match a chip.
                skillText.tag = params.id

                val textId = params.id

                // Restores the saved main skill: it records the id and draws the badge on that
                // chip.
                if (seerMainSkillId == textId) {
                    selectedMainSkillId = seerMainSkillId
                    setMainSkill(skillText)
                }

                // Tapping clears the skill error set by checkEditProfileForm. A tap on the current
                // main skill returns early, so it stays selected and in selectedSkillIds.
                skillText.setOnClickListener {
                    binding.tvEditSkillTitle.error = null

                    val skillId = params.id
                    if (selectedMainSkillId != null) {
                        if (skillId == selectedMainSkillId) return@setOnClickListener
                    }

                    skillText.isSelected = !skillText.isSelected
                    if (skillText.isSelected) {
                        selectedSkillIds.add(params.id)
                    } else {
                        // On a MutableList<Int>, Kotlin's remove removes the value and not the
                        // element at that index.
                        if (selectedSkillIds.contains(params.id)) {
                            selectedSkillIds.remove(params.id)
                        }
                    }
                }

                // Returning true consumes the long-press, so the click toggle does not also run.
                skillText.setOnLongClickListener {
                    if (selectedMainSkillId != null) {
                        // Gives the previous main chip back the normal selected background and
                        // text colors. It stays selected and stays in selectedSkillIds.
                        val mainSkillTextView = binding.boxFlexSkilss.findViewWithTag<TextView>(selectedMainSkillId!!)
                        mainSkillTextView?.also {
                            it.isSelected = true
                            it.setBackgroundResource(R.drawable.background_filter_text)
                            it.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_skill_text_color))
                        }
                    }

                    // A newly chosen main skill is also added to selectedSkillIds if missing, so
                    // the request never has a main skill outside skillIds.
                    selectedMainSkillId = params.id

                    if (!selectedSkillIds.contains(params.id)) {
                        selectedSkillIds.add(params.id)
                    }

                    setMainSkill(skillText)
                    return@setOnLongClickListener true
                }
                binding.flexSkills.addView(skillText)
            }
        }
    }

    /**
     * Keeps one badge at a time. It removes any view tagged main_skill_badge from boxFlexSkilss
     * before adding a new one next to skillText.
     */
    private fun setMainSkill(skillText: TextView) {
        //NOTE Remove badge main skill
        binding?.boxFlexSkilss?.findViewWithTag<FrameLayout>("main_skill_badge")?.also {
            binding?.boxFlexSkilss?.removeView(it)
        }

        //NOTE Add badge main skill
        LayoutInflater
            .from(requireContext())
            .inflate(R.layout.item_main_skill, binding?.boxFlexSkilss, false)
            .let { mainSkillView ->
                val frameLayoutMainSkill = mainSkillView as FrameLayout
                frameLayoutMainSkill.tag = "main_skill_badge"
                // Deferred with post because the chip's top and left are only valid after layout.
                skillText.post {
                    val layoutParams = frameLayoutMainSkill.layoutParams as FrameLayout.LayoutParams
                    // For example, a chip laid out at left 120 and top 40 gets the badge at left
                    // 105 and top 50.
                    layoutParams.topMargin = skillText.top + 10
                    layoutParams.leftMargin = skillText.left - 15
                    binding?.boxFlexSkilss?.addView(frameLayoutMainSkill, layoutParams)
                }
                skillText.setBackgroundResource(R.drawable.bg_main_skill)
                skillText.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_skill_text_color))
            }
    }

    /**
     * Returns without doing anything if the fragment is detached or the view is gone. Each service
     * is added to serviceItem and serviceOptionSelectedList in the same iteration, which keeps the
     * index pairing.
     */
    private fun setServices(services: List<ServiceParams>) {
        val context = context ?: return
        val binding = binding ?: return

        services.forEach { params ->
            when (params.type) {
                // Question, live and trial services each get a stand-alone row with a choice icon
                // and price chips.
                ServiceType.QUESTION.value,
                ServiceType.LIVE.value,
                ServiceType.TRIAL.value -> {
                    val item = LayoutInflater.from(context).inflate(R.layout.item_register_service_type, binding.boxServices, false)
                    val ivChoice = item.findViewById<ImageView>(R.id.ivChoice)
                    val tvServiceTitle = item.findViewById<TextView>(R.id.tvServiceTitle)
                    val tvServiceDescription = item.findViewById<TextView>(R.id.tvServiceDescription)
                    val flexServices = item.findViewById<FlexboxLayout>(R.id.flexServices)
                    val boxLimitCallDuration = item.findViewById<LinearLayout>(R.id.boxLimitCallDuration)

                    tvServiceTitle.text = params.title
                    tvServiceDescription.text = params.description

                    // The row and its choice icon carry the same id, which serviceClickListener
                    // and setServiceSelected use to find each other.
                    item.tag = params.id
                    ivChoice.tag = params.id

                    // Only LIVE rows show the limit-call-duration spinner and wire it up.
                    if (params.type == ServiceType.LIVE.value) {
                        boxLimitCallDuration.visibility = View.VISIBLE
                        initLimitCallDuration(item)
                    } else {
                        boxLimitCallDuration.visibility = View.GONE
                    }

                    // Live and trial rows react to the call extension checkbox. A tag of true
                    // marks a programmatic change from setServiceSelected, which the listener
                    // ignores.
                    if (params.type == ServiceType.LIVE.value || params.type == ServiceType.TRIAL.value) {
                        val cbEnableCallExtension = item.findViewById<CheckBox>(R.id.cbEnableCallExtension)
                        cbEnableCallExtension.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (buttonView.tag != true) {
                                // Inside also, the name serviceOptionSelectedList refers to the
                                // found entry and not the field.
                                serviceOptionSelectedList.find { it.service.id == params.id }
                                    ?.also { serviceOptionSelectedList ->
                                        serviceOptionSelectedList.serviceCallExtension = if (isChecked) 1 else 0
                                        run {
                                            if (isChecked) {
                                                // Shows the explanatory dialog only when checking.
                                                // If register params or the dialog text are null,
                                                // return@run skips the dialog.
                                                viewModel.getRegisterParams()?.also { registerParams ->
                                                    serviceOptionSelectedList.getCallExtensionStringForDialog(requireContext(), registerParams)
                                                        ?.also { msg ->
                                                            val dialog =
                                                                AlertDialog.newInstance(
                                                                    getString(R.string.alert_enable_call_extension_title),
                                                                    msg,
                                                                    true
                                                                )
                                                            dialog.show(childFragmentManager, "alertEnableCallExtension")
                                                        } ?: return@run
                                                } ?: return@run
                                            }
                                        }
                                    }
                            }
                        }
                    }

                    // The row goes into serviceItem in the same iteration as its entry at 377, so
                    // both lists share the index.
                    serviceItem.add(item)

                    ivChoice.setOnClickListener(serviceClickListener(ivChoice))

                    // The row's own choice icon and title are passed, so picking a price clears
                    // this title's error.
                    setUpServicePriceFlexbox(flexServices, ivChoice, tvServiceTitle, params, item)
                    serviceOptionSelectedList.add(SeerServiceOptionSelected(service = params))
                    binding.boxServices.addView(item)
                }
                // All special-occasion services share one parent row. The first one creates it,
                // and later ones find it again by its tag.
                ServiceType.SPECIAL_OCCASION.value -> {
                    specialOccasionServiceIds.add(params.id)

                    binding.llSeerEditProfileSpecialOccasionServices.visibility = View.VISIBLE
                    // A child count of 0 means the parent does not exist yet.
                    if (binding.llSeerEditProfileSpecialOccasionServices.childCount <= 0) {
                        val parent = LayoutInflater.from(context)
                            .inflate(
                                R.layout.item_register_service_type,
                                binding.llSeerEditProfileSpecialOccasionServices,
                                false
                            )
                        val ivChoiceParent = parent.findViewById<ImageView>(R.id.ivChoice)
                        val tvServiceTitleParent = parent.findViewById<TextView>(R.id.tvServiceTitle)
                        val tvServiceDescriptionParent = parent.findViewById<TextView>(R.id.tvServiceDescription)

                        // Deselecting the parent clears every special-occasion choice. Selecting
                        // it only reveals the options and leaves their status unchanged.
                        ivChoiceParent.setOnClickListener {
                            ivChoiceParent.isSelected = !ivChoiceParent.isSelected
                            if (!ivChoiceParent.isSelected) {
                                removeAllSelectedSpecialOccasion()
                            } else {
                                showSpacialOccasionServices()
                            }
                        }

                        // Text from register params is preferred, with string resources as the
                        // fallback.
                        tvServiceTitleParent.text = viewModel.getRegisterParams()?.occasionServiceTitle ?: getString(R.string.special_occasion_services_title)
                        tvServiceDescriptionParent.text = viewModel.getRegisterParams()?.occasionServiceDesc ?: getString(R.string.special_occasion_services_desc)

                        parent.tag = "specialOccasionParent"
                        binding.llSeerEditProfileSpecialOccasionServices.addView(parent)
                    }

                    val item = binding.llSeerEditProfileSpecialOccasionServices
                        .findViewWithTag<View>("specialOccasionParent")
                    val ivChoiceParent = item.findViewById<ImageView>(R.id.ivChoice)
                    val tvServiceTitleParent = item.findViewById<TextView>(R.id.tvServiceTitle)
                    val boxSpecialOccasionServicesOption =
                        item.findViewById<LinearLayout>(R.id.boxSpecialOccasionServicesOption)

                    // Each special-occasion service becomes an option row inside the parent's
                    // option box.
                    val optionItem = LayoutInflater.from(context)
                        .inflate(
                            R.layout.item_register_special_occasion_service_type,
                            boxSpecialOccasionServicesOption, false
                        )
                    val ivRegisterSpecialOccasionServiceChoice =
                        optionItem.findViewById<ImageView>(R.id.ivRegisterSpecialOccasionServiceChoice)
                    val tvServiceTitle = optionItem.findViewById<TextView>(R.id.tvServiceTitle)
                    val flexServices = optionItem.findViewById<FlexboxLayout>(R.id.flexServices)

                    tvServiceTitle.text = params.title

                    ivRegisterSpecialOccasionServiceChoice.tag = params.id
                    optionItem.tag = params.id

                    // Option rows sit in serviceItem too, so the price check and the selection
                    // code cover them.
                    serviceItem.add(optionItem)
                    ivRegisterSpecialOccasionServiceChoice.setOnClickListener(
                        serviceClickListener(ivRegisterSpecialOccasionServiceChoice)
                    )

                    // The parent's icon and title are passed, so a price tap clears the parent
                    // title's error rather than the option's.
                    setUpServicePriceFlexbox(flexServices, ivChoiceParent, tvServiceTitleParent, params, optionItem)
                    serviceOptionSelectedList.add(SeerServiceOptionSelected(service = params))
                    boxSpecialOccasionServicesOption.addView(optionItem)
                }
            }
        }
    }

    /**
     * Copies the saved options into the matching entries and views. It does nothing until
     * setServices has built rows, and an option id with no entry is skipped.
     */
    private fun setServiceSelected(seerServiceOptions: List<ServicesOptions>) {
        if (serviceItem.isEmpty().not()) {
            seerServiceOptions.forEach { servicesOptions ->
                val serviceOptionSelected =
                    serviceOptionSelectedList.find { it.service.id == servicesOptions.serviceOptionId }
                        ?: return@forEach

                // The entry gets the saved status, price and duration even when its row is not
                // marked selected below.
                serviceOptionSelected.servicesStatusSelected = servicesOptions.status
                serviceOptionSelected.servicesPriceSelected = servicesOptions.price
                serviceOptionSelected.serviceLimitCallDuration = servicesOptions.limitCallDuration
                // A null acceptCallExtension is stored as 0.
                serviceOptionSelected.serviceCallExtension = servicesOptions.acceptCallExtension ?: 0

                // Only status 1 marks a row selected. Selecting a row also selects its child
                // views, which is why the next loop resets the price chips.
                serviceItem
                    .filter { view -> view.tag == servicesOptions.serviceOptionId && servicesOptions.status == 1 }
                    .forEach { item ->
                        item.isSelected = true

                        setSpecialOccasionParentCheckBoxState()
                    }

                // Runs for the row regardless of status, so a saved price shows even on an
                // unselected row.
                serviceItem
                    .filter { view -> view.tag == servicesOptions.serviceOptionId }
                    .forEach { item ->
                        val flexServices = item.findViewById<FlexboxLayout>(R.id.flexServices)
                        // A price chip is selected only when its Int tag equals the saved price.
                        // For example, with chips 0, 100 and 200 and a saved price of 100, only
                        // the middle chip is selected.
                        for (selectablePrice in 0 until flexServices.flexItemCount) {
                            flexServices.getFlexItemAt(selectablePrice).isSelected = flexServices.getFlexItemAt(selectablePrice).tag == servicesOptions.price
                        }

                        // Only LIVE rows have a duration spinner to restore.
                        if (servicesOptions.type == ServiceType.LIVE.value) {
                            setSpinnerLimitCallDurationSelect(item, servicesOptions.limitCallDuration)
                        }

                        // May reset serviceCallExtension to 0 when the feature is off, no price is
                        // set, the price is cheap or the service is not a live call.
                        updateCallExtensionUI(serviceOptionSelected, item)

                        // Tag true during the change makes the checkbox listener skip its dialog
                        // and update. When the saved value is off, the listener still runs and
                        // stores 0.
                        if (servicesOptions.type == ServiceType.LIVE.value || servicesOptions.type == ServiceType.TRIAL.value) {
                            val isEnableCallExtension = servicesOptions.acceptCallExtension == 1
                            val cbEnableCallExtension = item.findViewById<CheckBox>(R.id.cbEnableCallExtension)
                            if (isEnableCallExtension) cbEnableCallExtension.tag = true
                            cbEnableCallExtension.isChecked = isEnableCallExtension
                            cbEnableCallExtension.tag = false
                        }
                    }
            }
        }
    }

    /**
     * If the text is non-empty it must be two colon-separated integers, otherwise toInt throws;
     * empty text falls back to the current time.
     */
    private fun showTimePickerDialog(timeTextView: TextView) {
        activity?.also { it.hideKeyboard() }

        val (hour, minute) = if (timeTextView.text.isNotEmpty()) {
            // For example, "09:05" becomes hour 9 and minute 5.
            timeTextView.text.split(":").let {
                it[0].toInt() to it[1].toInt()
            }
        } else {
            val calendar = Calendar.getInstance()
            calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
        }

        val timePickerDialog = BirthTimePickerDialog.newInstance(hour, minute)
        // The lambda's parameters shadow the outer hour and minute. Values are zero-padded, so 7
        // and 3 become "07:03".
        timePickerDialog.onTimeSet = { hour, minute ->
            val formattedHour = "%02d".format(hour)
            val formattedMinute = "%02d".format(minute)
            timeTextView.text = "$formattedHour:$formattedMinute"
        }
        timePickerDialog.show(childFragmentManager, TIME_PICKER_DIALOG)
    }

    /**
     * The chips mutate the list passed in, which is one of the onlineDaysSelected fields, so taps
     * reach checkEditProfileForm directly.
     */
    private fun setOnlineSchedule(
        flexOnlineDays: FlexboxLayout,
        onlineSchedule: MutableList<Int>,
    ) {
        // Builds the chips only on the first call. Later calls return here, so chip states stay as
        // first built while the list may change.
        if (flexOnlineDays.childCount > 0) return

        val context = context ?: return
        val daysOfWeek = context.resources.getStringArray(R.array.days_of_week)

        // Each chip's tag is its index in days_of_week, and that index is what the schedule list
        // stores.
        daysOfWeek.forEachIndexed { i, text ->
            val weekText = LayoutInflater.from(context).inflate(R.layout.item_flex_box, flexOnlineDays, false) as TextView
            weekText.text = text
            weekText.tag = i
            // With an empty list the chips keep their default unselected state.
            if (onlineSchedule.isNotEmpty()) weekText.isSelected = onlineSchedule.contains(i)
            weekText.setOnClickListener {
                weekText.isSelected = !weekText.isSelected

                if (weekText.isSelected) {
                    onlineSchedule.add(i)
                } else {
                    // Removes the day index by value, because the list holds Int.
                    onlineSchedule.remove(i)
                }
            }
            flexOnlineDays.addView(weekText)
        }
    }

    /**
     * Public entry point for the host. The work runs on the UI thread, and nothing happens if the
     * fragment has no activity.
     */
    fun setProfilePhoto(bitmap: Bitmap) {
        activity?.also {
            it.runOnUiThread {
                binding?.ivSeerPhoto?.setImageBitmap(bitmap)
                viewModel.encodeBitmapPhoto(bitmap)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, scrolling to the offending field.
     * Only when all pass does it build and send the request.
     */
    fun checkEditProfileForm() {
        val binding = binding ?: return

        //Display Name
        if (binding.etSeerDisplayName.text.toString().length < 3) {
            // Length counts the raw text, spaces included; trimming happens only when sending. So
            // "  A" passes with length 3 and is sent as "A".
            binding.etSeerDisplayName.error = getString(R.string.error_display_name_length_short)
            binding.etSeerDisplayName.requestFocus()
            binding.seerEditScrollView.smoothScrollTo(0, binding.etSeerDisplayName.top)
            return
        }

        // More than 30 characters fails, so 30 is the longest accepted name.
        if (binding.etSeerDisplayName.text.toString().length > 30) {
            binding.etSeerDisplayName.error = getString(R.string.error_display_name_length_long)
            binding.etSeerDisplayName.requestFocus()
            binding.seerEditScrollView.smoothScrollTo(0, binding.etSeerDisplayName.top)
            return
        }

        //Skill
        if (selectedSkillIds.isEmpty()) {
            // Same error-on-title pattern as the services check; the error is cleared on the next
            // skill tap.
            binding.tvEditSkillTitle.error = getString(R.string.error_skill_empty)
            binding.tvEditSkillTitle.requestFocus()
            showToast(R.string.error_skill_empty)
            binding.seerEditScrollView.smoothScrollTo(0, binding.tvEditSkillTitle.top)
            return
        }

        //Service
        val selectedServices = serviceOptionSelectedList.filter { it.servicesStatusSelected == 1 }

        // Needs at least one entry with status 1, counting special-occasion options.
        if (selectedServices.isEmpty()) {
            binding.tvEditServiceTitle.error = getString(R.string.error_service_empty)
            binding.tvEditServiceTitle.requestFocus()
            showToast(R.string.error_service_empty)
            binding.seerEditScrollView.smoothScrollTo(0, binding.tvEditServiceTitle.top)
            return
        }

        //--- start online schedule (add)
        if ((binding.boxOnlineSchedule1.visibility == View.VISIBLE) && onlineDaysSelected1.isEmpty()) {
            // Skipped while the schedule boxes are GONE.
            showToast(R.string.error_online_schedule_empty)
            binding.seerEditScrollView.smoothScrollTo(0, binding.boxOnlineSchedule1.top)
            return
        }

        if ((binding.boxOnlineSchedule2.visibility == View.VISIBLE) && onlineDaysSelected2.isEmpty()) {
            showToast(R.string.error_online_schedule_empty)
            binding.seerEditScrollView.smoothScrollTo(0, binding.boxOnlineSchedule2.top)
            return
        }
        //--- end online schedule

        //Photo
        if (!viewModel.hasMainPhoto()) {
            // Scrolls to the top, where the photo is shown.
            showToast(R.string.error_photo_empty)
            binding.seerEditScrollView.smoothScrollTo(0, 0)
            return
        }

        //Introduce
        if (binding.etEditIntroduce.text.length <= 20) {
            // 20 characters or fewer fails, so a 21-character introduction is the shortest
            // accepted.
            showToast(R.string.error_introduce_empty)
            binding.etEditIntroduce.requestFocus()
            binding.seerEditScrollView.smoothScrollTo(0, binding.etEditIntroduce.top)
            return
        }

        // Pairs each row with its entry by index. The first selected row without a chosen price
        // blocks the submit.
        for ((serviceOptionIndex, serviceOption) in serviceItem.withIndex()) {
            val seerServiceOptionSelected = serviceOptionSelectedList.getOrNull(serviceOptionIndex)
            //Service Title
            serviceOption.findViewById<TextView>(R.id.tvServiceTitle).text.also { title ->
                //Price
                if (serviceOption.isSelected && seerServiceOptionSelected?.servicesPriceSelected == null) {
                    // The error goes on that row's own title; for special-occasion options this is
                    // the option title.
                    serviceOption.findViewById<TextView>(R.id.tvServiceTitle).error = getString(R.string.error_service_price_empty, title)
                    serviceOption.findViewById<TextView>(R.id.tvServiceTitle).requestFocus()
                    var offsetTop = 0
                    // The scroll target adds the tops of infobox, the row's container and the row,
                    // since each top is relative to its parent.
                    offsetTop = if (seerServiceOptionSelected?.service?.type == ServiceType.SPECIAL_OCCASION.value) {
                        binding.infobox.top + binding.llSeerEditProfileSpecialOccasionServices.top + serviceOption.top
                    } else {
                        binding.infobox.top + binding.boxServices.top + serviceOption.top
                    }
                    binding.seerEditScrollView.smoothScrollTo(0,  offsetTop)
                    activity?.also {
                        Toast.makeText(
                            it,
                            getString(R.string.error_service_price_empty, title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }
            }
        }

        //--- start live require trial
        for ((serviceOptionIndex, serviceOption) in serviceItem.withIndex()) {
            // A LIVE row left unselected is blocked while the first TRIAL entry has status 1, so
            // trial can only be offered together with live.
            val seerServiceOptionSelected = serviceOptionSelectedList.getOrNull(serviceOptionIndex)
            val type = seerServiceOptionSelected?.service?.type

            if (type == ServiceType.LIVE.value && !serviceOption.isSelected) {
                val isSelectedTrial = serviceOptionSelectedList
                    .firstOrNull { it.service.type == ServiceType.TRIAL.value }
                    ?.servicesStatusSelected == 1
                // For example, with trial selected and live not, the live title gets an error and
                // a dialog explains the rule.
                if (isSelectedTrial) {
                    serviceOption.findViewById<TextView>(R.id.tvServiceTitle).error = getString(R.string.alert_trial_require_live_desc)
                    binding.seerEditScrollView.smoothScrollTo(
                        0,
                        binding.infobox.top + binding.boxServices.top + serviceOption.top
                    )

                    val dialog = AlertDialog.newInstance(
                        getString(R.string.alert_trial_require_live_title),
                        getString(R.string.alert_trial_require_live_desc),
                        true
                    )
                    dialog.show(childFragmentManager, "alertTrialRequireLive")
                    return
                }
            }
        }
        //--- end

        val onlineSchedule = mutableListOf<OnlineSchedule>()

        // Only slots with at least one day are sent; the times are converted from the shown text
        // with fromLocalTime.
        if (onlineDaysSelected1.isNotEmpty()) {
            val schedule = OnlineSchedule(
                binding.tvStartTime1.text.toString().fromLocalTime(),
                binding.tvEndTime1.text.toString().fromLocalTime(),
                onlineDaysSelected1
            )
            onlineSchedule.add(schedule)
        }

        if (onlineDaysSelected2.isNotEmpty()) {
            val schedule = OnlineSchedule(
                binding.tvStartTime2.text.toString().fromLocalTime(),
                binding.tvEndTime2.text.toString().fromLocalTime(),
                onlineDaysSelected2
            )
            onlineSchedule.add(schedule)
        }

        // With no access token, no request is sent and nothing is shown to the user.
        viewModel.getAccessToken()?.also { accessToken ->
            val updateSeerProfileRequest = UpdateSeerProfileRequest(
                accessToken = accessToken,
                displayName = binding.etSeerDisplayName.text.toString().trim(),
                photo = viewModel.photoEncode,
                avatarId = viewModel.avatarId,
                description = binding.etEditIntroduce.text.toString(),
                skillIds = selectedSkillIds,
                mainSkillId = selectedMainSkillId,
                serviceOptions = viewModel.getServicesOptions(serviceOptionSelectedList),
                questionRule = binding.etEditQuestionRule.text.toString(),
                specialOccasionQuestionRule = binding.etSeerEditProfileSpecialOccasionQuestionRule.text.toString(),
                onlineSchedule = onlineSchedule,
                acceptAppointment = if (binding.switchMessageAppointment.isChecked) 1 else 0,
                acceptTip = if (binding.switchAcceptTip.isChecked) 1 else 0
            )

            (activity as? SeerEditProfileActivity)?.binding?.toolbarSaveButton?.isEnabled = false
            // Both save controls stay disabled until either handler runs, so a second tap cannot
            // send a duplicate request.
            binding.buttonSubmit.isEnabled = false

            // Both handlers switch to the UI thread before touching views, and they do nothing if
            // the activity is gone. Each one re-enables the save controls.
            viewModel.updateSeerProfile(
                seerProfileRequest = updateSeerProfileRequest,
                successHandler = {
                    activity?.runOnUiThread {
                        (activity as? SeerEditProfileActivity)?.binding?.toolbarSaveButton?.isEnabled = true
                        binding.buttonSubmit.isEnabled = true

                        val dialog = AlertDialog.newInstance(
                            getString(R.string.alert_update_seer_profile_complete_title),
                            getString(R.string.alert_update_seer_profile_complete_desc),
                            true
                        )
                        // OK closes the screen unless the view model reports an upload still in
                        // progress.
                        dialog.onDialogOKClicked = {
                            if (viewModel.isSeerInUploadFileProgress()) {
                                //Nothing
                            } else {
                                dialog.activity?.finish()
                            }
                        }
                        dialog.show(childFragmentManager, "alert_update_seer_profile_complete")
                    }
                },
                errorHandler = { error ->
                    activity?.runOnUiThread {
                        (activity as? SeerEditProfileActivity)?.binding?.toolbarSaveButton?.isEnabled = true
                        binding.buttonSubmit.isEnabled = true

                        // Prefers the error's own message and falls back to a generic string.
                        context?.also {
                            val dialog = AlertDialog.newInstance(
                                getString(R.string.dialog_error_title),
                                error?.message ?: getString(R.string.dialog_error_msg),
                                true
                            )
                            dialog.show(childFragmentManager, "ERROR_UPDATE_PROFILE")
                        }
                    }
                }
            )
        }
    }

    /**
     * Takes a string resource id and does nothing when the fragment is detached.
     */
    private fun showToast(
        message: Int,
    ) {
        activity?.also {
            Toast.makeText(
                it,
                getString(message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun attachObserver() {
        viewModel.apply {
            // Only services with status 1 get rows. Without register params no rows are built, and
            // setServiceSelected then does nothing.
            getRegisterParams()?.services?.filter { it.status == 1 }?.also { setServices(it) }
            // Runs on every profile emission for the view's lifetime, refreshing views while
            // skills and schedule chips keep their first build.
            seerProfile.observe(viewLifecycleOwner) { seerProfile ->
                seerProfile ?: return@observe

                // Needed before the avatar box can open the picker.
                avatarId = seerProfile.avatar.id

                setProfileView(seerProfile)

                getSkillsParams()?.also {
                    setSkills(it, seerProfile.skillId, seerProfile.mainSkillId)
                }

                // Must run after setServices so rows and entries exist to update.
                setServiceSelected(seerProfile.serviceOptions)

                // Setting the tip switch here bypasses the confirmation mask, which only handles
                // taps.
                binding?.switchMessageAppointment?.isChecked = (seerProfile.acceptAppointment == 1)
                binding?.switchAcceptTip?.isChecked = (seerProfile.acceptTip == 1)

                // The log out button is shown only while the view model reports an upload in
                // progress.
                if (viewModel.isSeerInUploadFileProgress()) {
                    binding?.btnLogOut?.visibility = View.VISIBLE
                } else {
                    binding?.btnLogOut?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shared by normal rows and special-occasion options. The clicked icon's tag selects which
     * rows and entry to update.
     */
    private fun serviceClickListener(ivChoice: View): View.OnClickListener {
        return View.OnClickListener { v ->
            v?.also {
                // Toggled first; the rows are then set to this same state.
                ivChoice.isSelected = !ivChoice.isSelected

                // Setting isSelected on the row also selects its children, so the price chips are
                // reset just after.
                serviceItem
                    .filter { view -> ivChoice.tag == view.tag }
                    .forEach { view ->
                        view.isSelected = ivChoice.isSelected

                        // Looked up by the icon's tag. It is null if no entry has that id, and
                        // then only the views change.
                        val serviceOptionSelected = serviceOptionSelectedList.find { it.service.id == ivChoice.tag }

                        if (ivChoice.isSelected) {
                            val flexServices = view.findViewById<FlexboxLayout>(R.id.flexServices)

                            // Restores the earlier chosen price on reselect; with no stored price
                            // every chip is deselected.
                            for (price in 0..(flexServices.childCount - 1)) {
                                flexServices.getChildAt(price).isSelected = (serviceOptionSelected?.servicesPriceSelected != null
                                        && flexServices.getChildAt(price).tag == serviceOptionSelected.servicesPriceSelected)
                            }

                            serviceOptionSelected?.also { it.servicesStatusSelected = 1 }
                        } else {
                            // Deselecting stores null rather than 0, and the stored price is kept
                            // for a later reselect.
                            serviceOptionSelected?.also {
                                it.servicesStatusSelected = null
                            }
                            view.findViewById<TextView>(R.id.tvServiceTitle).error = null
                        }
                    }
                // Keeps the special-occasion parent's check state and visibility in step with its
                // options.
                setSpecialOccasionParentCheckBoxState()
            }
        }
    }

    /**
     * Returns early when no special-occasion service exists. The parent is checked and its options
     * shown whenever any special-occasion row is selected.
     */
    private fun setSpecialOccasionParentCheckBoxState() {
        val parentItem = binding?.llSeerEditProfileSpecialOccasionServices
            ?.findViewWithTag<View>("specialOccasionParent")
            ?: return

        if (isSpecialOccasionServiceQuestionSelected()) {
            parentItem.findViewById<ImageView>(R.id.ivChoice).isSelected = true
            showSpacialOccasionServices()
        } else {
            parentItem.findViewById<ImageView>(R.id.ivChoice).isSelected = false
            hideSpacialOccasionServices()
        }
    }

    /**
     * Clears both the entries and the option views for every special-occasion id, then hides the
     * options box and question rule.
     */
    private fun removeAllSelectedSpecialOccasion() {
        specialOccasionServiceIds.forEach { id ->
            serviceOptionSelectedList.find { it.service.id == id }?.apply {
                servicesStatusSelected = null
            }
            serviceItem.find { it.tag == id }?.apply {
                isSelected = false
                findViewById<ImageView>(R.id.ivRegisterSpecialOccasionServiceChoice)?.isSelected = false
            }
        }
        hideSpacialOccasionServices()
    }

    /**
     * The !! needs the parent row. The callers shown reach this only when it exists: through the
     * parent's click or after the guard in setSpecialOccasionParentCheckBoxState.
     */
    private fun hideSpacialOccasionServices() {
        binding?.llSeerEditProfileSpecialOccasionServices
            ?.findViewWithTag<LinearLayout>("specialOccasionParent")!!
            .findViewById<LinearLayout>(R.id.boxSpecialOccasionServicesOption)
            .visibility = View.GONE

        binding?.llSeerEditProfileSpecialOccasionQuestionRule
            ?.visibility = View.GONE
    }

    /**
     * Shows the options box and the special-occasion question rule together; the same !!
     * precondition on the parent row applies.
     */
    private fun showSpacialOccasionServices() {
        binding?.llSeerEditProfileSpecialOccasionServices
            ?.findViewWithTag<LinearLayout>("specialOccasionParent")!!
            .findViewById<LinearLayout>(R.id.boxSpecialOccasionServicesOption)
            .visibility = View.VISIBLE

        binding?.llSeerEditProfileSpecialOccasionQuestionRule
            ?.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result from the avatar picker
        if (requestCode == PageNavigator.REQ_SEER_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            // Updates both the shown avatar and viewModel.avatarId, which the request sends. If
            // the extra is absent, Bundle.getInt yields 0.
            data.extras?.getInt("avatarId")?.also {
                binding?.ivEditAvatar?.setCircleImage(
                    viewModel.getAvatarUrl(it)
                )
                viewModel.avatarId = it
            }
        }
    }

    /**
     * True when any selected row's service type, looked up by its Int tag, is QUESTION. Every row
     * in serviceItem carries an Int tag.
     */
    private fun isServiceQuestionSelected() : Boolean {
        serviceItem.forEach {
            if (it.isSelected && viewModel.getServiceType(it.tag as Int) == ServiceType.QUESTION.value) {
                return true
            }
        }
        return false
    }

    /**
     * Drives the special-occasion parent state: true when any selected row is a SPECIAL_OCCASION
     * service.
     */
    private fun isSpecialOccasionServiceQuestionSelected() : Boolean {
        serviceItem.forEach {
            if (it.isSelected && viewModel.getServiceType(it.tag as Int) == ServiceType.SPECIAL_OCCASION.value) {
                return true
            }
        }
        return false
    }

    /**
     * Adds one chip per price, all held in a local list shared by their click handlers, so a tap
     * can deselect the other chips of this service only.
     */
    private fun setUpServicePriceFlexbox(
        flexServices: FlexboxLayout,
        ivChoice: ImageView,
        tvServiceTitle: TextView,
        item: ServiceParams,
        itemView: View
    ) {
        val servicePrice = mutableListOf<View>()

        // A price greater than 0 shows the number with R.string.baht. Zero or less shows
        // R.string.free_th.
        item.prices.forEach { price ->
            val priceNumber = price.toInt()
            LayoutInflater.from(requireContext()).inflate(
                R.layout.item_flex_box,
                flexServices, false
            )
                .let { view ->
                    val tvPrice = view as TextView
                    tvPrice.text = (
                            if (priceNumber > 0) {
                                "$priceNumber ${getString(R.string.baht)}"
                            } else {
                                getString(R.string.free_th)
                            }
                            )
                    // The Int tag is what selection compares with servicesPriceSelected.
                    tvPrice.tag = priceNumber
                    flexServices.addView(tvPrice)

                    servicePrice.add(tvPrice)

                    tvPrice.setOnClickListener {
                        val tag = it.tag as? Int ?: return@setOnClickListener
                        // Only prices in selectablePrices can be picked. For example, with prices
                        // 0, 150 and 300 and selectable 0 and 150, tapping 300 shows a dialog and
                        // changes nothing.
                        if (item.selectablePrices.contains(tag)) {
                            // Selects only the tapped chip, stores its price in the entry and
                            // re-evaluates whether call extension applies at that price.
                            servicePrice.forEach { price ->
                                price.isSelected = (it.tag == price.tag)
                                if (price.isSelected) {
                                    serviceOptionSelectedList.find { it.service.id == item.id }
                                        ?.also {
                                            it.servicesPriceSelected = price.tag as Int
                                            updateCallExtensionUI(
                                                serviceOptionSelected = it,
                                                itemView = itemView
                                            )
                                        }
                                    tvServiceTitle.error = null
                                    binding?.tvEditServiceTitle?.error = null
                                }
                            }
                        } else {
                            val dialog = AlertDialog.newInstance(
                                getString(R.string.dialog_disable_service_price_title),
                                getString(R.string.dialog_disable_service_price_msg),
                                true
                            )
                            dialog.show(childFragmentManager, "selectablePrices")
                        }
                    }
                }
        }
    }

    /**
     * Wires one LIVE row's checkbox, spinner and box. The spinner position decides both the stored
     * duration and the checkbox state.
     */
    private fun initLimitCallDuration(itemView: View) {
        val boxSpinCallDuration =
            itemView.findViewById<ConstraintLayout>(R.id.boxSpinCallDuration)
        val cbEnableLimitCallDuration =
            itemView.findViewById<CheckBox>(R.id.cbEnableLimitCallDuration)
        val spinCallDuration = itemView.findViewById<Spinner>(R.id.spinCallDuration)

        // Unchecking resets the spinner to position 0. This fires onItemSelected, which sets the
        // checkbox from the duration at position 0 and stays unchecked if that duration is 0.
        cbEnableLimitCallDuration?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                boxSpinCallDuration.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_limit_call_duration_box_spinner_enable
                )
            } else {
                boxSpinCallDuration.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_limit_call_duration_box_spinner_disable
                )
                spinCallDuration.setSelection(0)
            }
        }

        // The labels and the durations from getLimitCallDuration are read by the same position.
        spinCallDuration?.adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_limit_call_duration,
            viewModel.getLimitCallDurationStrings()
        )

        spinCallDuration?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding?.also {
                    // The hint shows the chosen label.
                    itemView.findViewById<TextView>(R.id.tvSelectCallDurationHint).text =
                        viewModel.getLimitCallDurationStrings()[position]
                    val limitCallDuration = viewModel.getLimitCallDuration()?.get(position)
                    // The checkbox is checked for any non-zero duration and unchecked for 0.
                    cbEnableLimitCallDuration?.isChecked = (limitCallDuration != 0)
                    // The entry is found through the row's Int id tag; when the tag is not an Int,
                    // the condition is false and nothing is stored.
                    serviceOptionSelectedList.find { (itemView.tag is Int?) && it.service.id == (itemView.tag as Int?) }
                        ?.also {
                            it.serviceLimitCallDuration = limitCallDuration
                            updateCallExtensionUI(
                                serviceOptionSelected = it,
                                itemView = itemView
                            )
                        }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Tapping anywhere on the box opens the spinner.
        boxSpinCallDuration?.setOnClickListener {
            spinCallDuration.performClick()
        }
    }

    /**
     * A null or 0 duration leaves the spinner where it is. Otherwise the position of the saved
     * duration in the view model's list is selected, and if that list is null, position 0 is used.
     */
    private fun setSpinnerLimitCallDurationSelect(itemView: View, callDuration: Int?) {
        if (callDuration == null || callDuration == 0) return
        val spinCallDuration = itemView.findViewById<Spinner>(R.id.spinCallDuration)
        val selected = viewModel.getLimitCallDuration()?.indexOf(callDuration) ?: 0
        spinCallDuration.setSelection(selected)
    }

    /**
     * Call extension is offered only when the feature is enabled, a price is chosen, the price is
     * above the cheap limit, and the service has a positive limit or is TRIAL. In every other case
     * the box is hidden, the checkbox unchecked and the flag set to 0.
     */
    fun updateCallExtensionUI(
        serviceOptionSelected: SeerServiceOptionSelected,
        itemView: View
    ) {
        // Hidden first, so only the final branch shows it.
        itemView.findViewById<LinearLayout>(R.id.boxCallExtension)?.visibility = View.GONE
        val cbEnableCallExtension =
            itemView.findViewById<CheckBox>(R.id.cbEnableCallExtension)
        val tvEnableCallExtensionDesc =
            itemView.findViewById<TextView>(R.id.tvEnableCallExtensionDesc)

        if (!viewModel.isCallExtensionFeatureEnable() || serviceOptionSelected.servicesPriceSelected == null) {
            cbEnableCallExtension?.isChecked = false
            itemView.findViewById<LinearLayout>(R.id.boxCallExtension)?.visibility = View.GONE
            serviceOptionSelected.serviceCallExtension = 0
            return
        }

        val price = serviceOptionSelected.servicesPriceSelected!!
        // Without register params the limit is 1. For example, with a limit of 50, a price of 50
        // hides the box and a price of 100 can show it.
        val maximumCheapServicePrice = viewModel.getRegisterParams()?.maximumCheapServicePrice ?: 1

        if (price <= maximumCheapServicePrice) {
            cbEnableCallExtension?.isChecked = false
            itemView.findViewById<LinearLayout>(R.id.boxCallExtension)?.visibility = View.GONE
            serviceOptionSelected.serviceCallExtension = 0
            return
        }

        // A LIVE row qualifies only through a positive limit call duration; a TRIAL row always
        // qualifies.
        val isLiveService =
            (serviceOptionSelected.serviceLimitCallDuration != null && serviceOptionSelected.serviceLimitCallDuration!! > 0) || serviceOptionSelected.service.type == ServiceType.TRIAL.value
        if (!isLiveService) {
            cbEnableCallExtension?.isChecked = false
            itemView.findViewById<LinearLayout>(R.id.boxCallExtension)?.visibility = View.GONE
            serviceOptionSelected.serviceCallExtension = 0
            return
        }

        itemView.findViewById<LinearLayout>(R.id.boxCallExtension)?.visibility = View.VISIBLE

        // Tag false lets later user toggles reach the checkbox listener and its dialog.
        cbEnableCallExtension?.tag = false
        viewModel.getRegisterParams()?.also {
            serviceOptionSelected.getCallExtensionString(requireContext(), it)
                ?.also { msg -> if (tvEnableCallExtensionDesc != null) tvEnableCallExtensionDesc.text = msg }
        }
    }

    companion object {
        /**
         * Tag under which the time picker dialog is shown in the child fragment manager.
         */
        private const val TIME_PICKER_DIALOG = "timePickerDialog"

        fun newInstance(): SeerEditProfileFragment {
            return SeerEditProfileFragment()
        }
    }
}
