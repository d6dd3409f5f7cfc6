/*
 * Runs one registration step in which a seer picks skills and a main skill, writes an
 * introduction, picks services with prices, call limits and call extensions, sets online days, and
 * accepts the terms. When the view is created, attachObserver reads the register params from the
 * activity-scoped RegisterViewModel and builds the skill chips and service rows once. Each service
 * row is stored in serviceItem at the same index as its SeerServiceOptionSelected entry in
 * serviceOptionSelectedList. Click, price, spinner and checkbox listeners change those lists and
 * the view state in place. The next button runs checkRegisterForm, which stops at the first failed
 * check; if all checks pass, it writes the choices into the view model and calls onNextPressed.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.fromLocalTime
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterHoroBinding
import com.ixnorix.ixnorix.databinding.ItemRegisterServiceTypeBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.BirthTimePickerDialog
import com.ixnorix.ixnorix.model.OnlineSchedule
import com.ixnorix.ixnorix.model.SeerServiceOptionSelected
import com.ixnorix.ixnorix.model.ServiceParams
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.SkillParams
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.google.android.flexbox.FlexboxLayout

import java.util.Calendar

class SeerRegisterHoroFragment : Fragment() {

    /**
     * Backing field that onDestroyView sets to null. The binding getter returns a nullable value,
     * so UI code uses binding?. and does nothing once the view is gone.
     */
    private var _binding: FragmentSeerRegisterHoroBinding? = null
    private val binding get() = _binding

    /**
     * Resolved on first access through the hosting activity, so every fragment of that activity
     * shares this instance. The injection runs once, when the instance is first fetched here. The
     * lazy result is cached, including a null result when the activity is missing.
     */
    private val viewModel: RegisterViewModel? by lazy {
        activity?.run {
            ViewModelProviders.of(this).get(RegisterViewModel::class.java).also {
                IxnoRixApplication.component.inject(it)
            }
        }
    }

    /**
     * Null until a skill chip is long-clicked. The main skill's id is also put into
     * selectedSkillIds, so the skill check in checkRegisterForm counts it.
     */
    private var selectedMainSkillId: Int? = null
    private var selectedSkillIds = mutableListOf<Int>()
    /**
     * One view slot per service, at the same index as the services list passed to setServices. The
     * array is allocated only on the first call, and the validation and click handlers walk it.
     */
    private var serviceItem: Array<View?>? = null
    /**
     * Parallel to serviceItem by index. An entry counts as picked only when servicesStatusSelected
     * is 1; deselecting a row sets it to null.
     */
    private var serviceOptionSelectedList = mutableListOf<SeerServiceOptionSelected>()
    /**
     * Positions within R.array.days_of_week for the first schedule box. setOnlineSchedule mutates
     * this list directly through the list reference it is given.
     */
    private var onlineDaysSelected1: MutableList<Int> = mutableListOf()
    private var onlineDaysSelected2: MutableList<Int> = mutableListOf()
    /**
     * Set by the host. It is invoked only after every check in checkRegisterForm passes and the
     * view model has been filled.
     */
    var onNextPressed: (() -> Unit)? = null
    /**
     * Ids of special occasion services, collected in setServices. removeAllSelectedSpecialOccasion
     * clears the picks for these ids.
     */
    private var specialOccasionServiceIds = mutableListOf<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSeerRegisterHoroBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the skill and service views synchronously from data the view model already holds,
        // before the listeners below are set.
        attachObserver()

        binding?.apply {

            buttonNext.setOnClickListener { checkRegisterForm() }

            // init style
            tvOnlineScheduleTitle.visibility = View.GONE
            // The schedule boxes start hidden. checkRegisterForm checks days only for a box that
            // is visible, so hidden boxes skip that check.
            boxOnlineSchedule1.visibility = View.GONE
            boxOnlineSchedule2.visibility = View.GONE
            boxAddOnlineSchedule.visibility = View.GONE

            // The isSelected state of this image is the terms acceptance flag that
            // checkRegisterForm reads; each click flips it.
            ivTermChoice.isSelected = false
            ivTermChoice.setOnClickListener {
                Log.d("CHECK_CHOICE_CL", ivTermChoice.isSelected.toString())
                ivTermChoice.isSelected = !ivTermChoice.isSelected
            }
            // Makes the links in the terms text clickable.
            tvTerm.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Shows nothing when the fragment is not attached to an activity.
     */
    private fun showToast(@StringRes stringResId: Int) {
        activity?.let {
            Toast.makeText(it, getString(stringResId), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks run in this order: skills, introduction length, at least one picked service, visible
     * schedule boxes, a price for each picked row, live required when trial is picked, and terms.
     * The first failure shows feedback, scrolls to the field and returns, so nothing is saved
     * until all checks pass.
     */
    private fun checkRegisterForm() {
        binding?.apply {
            // skill
            if (selectedSkillIds.isEmpty()) {
                tvRegisterSkillTitle.error = getString(R.string.error_skill_empty)
                tvRegisterSkillTitle.requestFocus()
                showToast(R.string.error_skill_empty)
                // Scrolls the form so the skill box is in view along with the error.
                seerRegisterHoroScroll.smoothScrollTo(0, boxRegisterSkill.top)
                return
            }
            // introduce
            if (etRegisterIntroduce.text.length <= 20) {
                // The check needs more than 20 characters, so an introduction of exactly 20
                // characters still fails here.
                showToast(R.string.error_introduce_empty)
                etRegisterIntroduce.requestFocus()
                seerRegisterHoroScroll.smoothScrollTo(0, etRegisterIntroduce.top)
                return
            }
            // service
            if (serviceOptionSelectedList.filter { it.servicesStatusSelected == 1 }.isEmpty()) {
                tvRegisterServiceTitle.error = getString(R.string.error_service_empty)
                tvRegisterServiceTitle.requestFocus()
                showToast(R.string.error_service_empty)
                seerRegisterHoroScroll.smoothScrollTo(0, tvRegisterServiceTitle.top)
                return
            } else {

                // แม้ว่าจะเลือกเลือกบริการแล้ว
                // แต่เมื่อทำการเปิด live ให้เลือกตารางออนไลน์
                if (boxOnlineSchedule1.visibility == View.VISIBLE && onlineDaysSelected1.isEmpty()) {
                    // Only visible schedule boxes are checked, and the first box is checked before
                    // the second.
                    showToast(R.string.error_online_schedule_empty)
                    seerRegisterHoroScroll.smoothScrollTo(0, boxOnlineSchedule1.top)
                    return
                } else if (boxOnlineSchedule2.visibility == View.VISIBLE && onlineDaysSelected2.isEmpty()){
                    showToast(R.string.error_online_schedule_empty)
                    seerRegisterHoroScroll.smoothScrollTo(0, boxOnlineSchedule2.top)
                    return
                }

                // Row i is paired with serviceOptionSelectedList[i]. This depends on setServices
                // filling both at the same index; null slots are skipped.
                val serviceItems = serviceItem ?: arrayOfNulls(0)
                for ((i, item) in serviceItems.withIndex()) {
                    if (item == null) {
                        continue
                    }
                    val serviceOptionSelected = serviceOptionSelectedList.getOrNull(i)
                    val serviceTitle = item.findViewById<TextView>(R.id.tvServiceTitle).text
                    // The row must be selected and have no stored price. The tag comparison
                    // confirms that the entry at this index belongs to the same service.
                    if (item.isSelected &&
                        serviceOptionSelected?.servicesPriceSelected == null &&
                        item.tag == serviceOptionSelected?.service?.id
                    ) {
                        item.findViewById<TextView>(R.id.tvServiceTitle).error =
                            getString(R.string.error_service_price_empty, serviceTitle)
                        // A row's top is relative to its own parent, so the top of the container
                        // holding it is added. Special occasion rows sit under the special
                        // occasion container, and the rest sit in boxServices.
                        val offsetY =
                            if (serviceOptionSelected?.service?.type == ServiceType.SPECIAL_OCCASION.value) {
                                this.llSeerRegisterSpecialOccasionServicesContainer.top + item.top
                            } else {
                                this.boxServices.top + item.top
                            }
                        seerRegisterHoroScroll.smoothScrollTo(
                            0,
                            offsetY
                        )

                        activity?.let {
                            Toast.makeText(
                                it,
                                getString(R.string.error_service_price_empty, serviceTitle),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }
                }
                // A second pass after every price check: an unselected live row blocks the form
                // when a trial service is picked. Only the first trial entry in the list is
                // examined.
                for ((i, item) in serviceItems.withIndex()) {
                    if (item == null) {
                        continue
                    }

                    // a selected trial requires live to be selected
                    val serviceOptionSelected = serviceOptionSelectedList.getOrNull(i)
                    if (serviceOptionSelected?.service?.type == ServiceType.LIVE.value && !item.isSelected) {
                        val trialServiceSelected = serviceOptionSelectedList.firstOrNull { it.service.type == ServiceType.TRIAL.value }
                        if (trialServiceSelected != null && trialServiceSelected.servicesStatusSelected == 1) {
                            item.findViewById<TextView>(R.id.tvServiceTitle).error =
                                getString(R.string.alert_trial_require_live_desc)
                            seerRegisterHoroScroll.smoothScrollTo(
                                0,
                                boxServices.top + item.top
                            )
                            val title = getString(R.string.alert_trial_require_live_title)
                            val message = getString(R.string.alert_trial_require_live_desc)
                            val dialog = AlertDialog.newInstance(title, message, true)
                            dialog.show(childFragmentManager, "alertTrialRequireLive")
                            return
                        }
                    }
                }
            }

            // check term
            if (!ivTermChoice.isSelected) {
                // Shown under TERMS_DIALOG. Nothing is saved and onNextPressed is not called until
                // the terms image is selected.
                val dialog = AlertDialog.newInstance(
                    getString(R.string.dialog_terms_title),
                    getString(R.string.dialog_terms_msg),
                    true
                )
                dialog.show(childFragmentManager, TERMS_DIALOG)
                return
            }

            // save data
            viewModel?.skillIds = selectedSkillIds
            // Everything below runs only after every check above has passed.
            viewModel?.mainSkillId = selectedMainSkillId
            viewModel?.introduce = etRegisterIntroduce.text.toString()
            viewModel?.setServicesOptions(serviceOptionSelectedList)
            viewModel?.questionRule = etQuestionRule.text.toString()
            viewModel?.spacialOccasionQuestionRule =
                etSeerRegisterSpecialOccasionQuestionRule.text.toString()
            // Builds at most two schedules, one for each non-empty day list. The start and end
            // times are parsed from the HH:mm text that showTimePickerDialog writes.
            val onlineSchedule = mutableListOf<OnlineSchedule>()
            if (onlineDaysSelected1.isNotEmpty()) {
                onlineSchedule += OnlineSchedule(
                    "${tvStartTime1.text}".fromLocalTime(),
                    "${tvEndTime1.text}".fromLocalTime(),
                    onlineDaysSelected1
                )
            }
            if (onlineDaysSelected2.isNotEmpty()) {
                onlineSchedule += OnlineSchedule(
                    "${tvStartTime2.text}".fromLocalTime(),
                    "${tvEndTime2.text}".fromLocalTime(),
                    onlineDaysSelected2
                )
            }
            // When both day lists are empty, the view model's onlineSchedule is not assigned.
            if (onlineSchedule.isNotEmpty()) {
                viewModel?.onlineSchedule = onlineSchedule
            }

            // This is the only place that hands control back to the host.
            onNextPressed?.invoke()
        }
    }

    /**
     * Builds one chip per skill, but only when flexSkills is empty, so repeat calls do nothing. A
     * tap before any main skill exists becomes a long click, which makes the tapped chip the main
     * skill. Taps on the main skill chip itself are ignored, so it cannot be deselected by
     * tapping.
     */
    private fun setSkills(skills: List<SkillParams>) {
        binding?.apply {
            if (flexSkills.childCount <= 0) {
                val ctx = context ?: return@apply
                skills.forEach { skill ->
                    val skillView = LayoutInflater.from(ctx).inflate(
                        R.layout.item_flex_box,
                        flexSkills,
                        false
                    ) as TextView
                    skillView.apply {
                        text = skill.title
                        // The skill id is used as the tag so the long-click handler can find the
                        // previous main chip with findViewWithTag.
                        tag = skill.id
                        // Restores the earlier picks when the view is rebuilt while the fragment's
                        // lists survive.
                        if (selectedSkillIds.isNotEmpty()) {
                            isSelected = selectedSkillIds.contains(skill.id)
                        }

                        setOnClickListener {
                            tvRegisterSkillTitle.error = null

                            // กรณีที่ยังไม่ได้เลือก Main skill
                            // ให้ user เลือกสกิลที่ต้องการกดให้เป็น main skill
                            if (selectedMainSkillId == null) {
                                // Runs the long-click handler set below, which makes this chip the
                                // main skill.
                                performLongClick()
                                return@setOnClickListener
                            }

                            // ไม่เให้ user เอา main skill ไปเลือกในสกิลอื่น
                            if (selectedMainSkillId != null && skill.id == selectedMainSkillId) {
                                return@setOnClickListener
                            }

                            // แสดงสถานะ เลือก หรือ ไม่เลือก
                            this.isSelected = !this.isSelected

                            if (this.isSelected) {
                                selectedSkillIds.add(skill.id)
                            } else {
                                if (selectedSkillIds.contains(skill.id)) {
                                    // On a MutableList<Int>, this removes the id value, not the
                                    // item at that position.
                                    selectedSkillIds.remove(skill.id)
                                }
                            }
                        }

                        // ให้ user เลือก main skill
                        setOnLongClickListener {
                            // ถ้าเดิมทีมีการเลือก main skill
                            // ให้เอาการเลือก main skill ตัวเดิมออก
                            if (selectedMainSkillId != null) {
                                // The old main chip goes back to the normal selected style and
                                // stays in selectedSkillIds, so the replaced main skill remains an
                                // ordinary pick.
                                val oldMainSkillId = selectedMainSkillId ?: return@setOnLongClickListener true
                                boxFlexSkilss.findViewWithTag<TextView>(oldMainSkillId)?.let { selectedMainSkillView ->
                                    selectedMainSkillView.isSelected = true
                                    selectedMainSkillView.setBackgroundResource(R.drawable.background_filter_text)
                                    selectedMainSkillView.setTextColor(
                                        ContextCompat.getColorStateList(requireContext(), R.color.selector_skill_text_color)
                                    )
                                }
                            }
                            // เลือก main skill สั่ง ui สีใหม่ และใส่ ribbon ข้างบนปุ่ม
                            selectedMainSkillId = skill.id
                            // The contains check keeps the id from being added twice when a chip
                            // that is already picked is promoted.
                            if (!selectedSkillIds.contains(skill.id)) {
                                selectedSkillIds.add(skill.id)
                            }
                            setMainSkill(this)
                            // Returning true consumes the long click so no normal click follows
                            // it.
                            true
                        }
                    }

                    flexSkills.addView(skillView)
                }
            }
        }
    }

    /**
     * Keeps a single main badge: the old badge is found by its tag and removed before the new one
     * is inflated. The new badge is positioned only after the chip has been laid out, because the
     * chip's top and left are 0 before layout. For example, a chip at top 40 and left 100 gets a
     * badge with a top margin of 50 and a left margin of 85.
     */
    private fun setMainSkill(tagSkillView: TextView) {
        // หา view ของ main skill ตัวเดิมเพื่อเอา ribbon ออก
        binding?.boxFlexSkilss?.findViewWithTag<FrameLayout>("main_skill_badge")?.let {
            binding?.boxFlexSkilss?.removeView(it)
        }

        // Inflated against boxFlexSkilss but not attached, so it gets layout params from that
        // parent. The FrameLayout params cast below relies on those params.
        val mainSkill = LayoutInflater.from(requireContext()).inflate(
            R.layout.item_main_skill,
            binding?.boxFlexSkilss,
            false
        ) as FrameLayout

        // tag เพื่อหา main skill ตัวเก่าเมื่อเลือกตัวใหม่
        mainSkill.tag = "main_skill_badge"

        // ให้ rendering view เสร็จแล้ว setting margin
        tagSkillView.post {
            val params = (mainSkill.layoutParams as FrameLayout.LayoutParams)
            (params).topMargin = tagSkillView.top + 10
            params.leftMargin = tagSkillView.left - 15
            binding?.boxFlexSkilss?.addView(mainSkill, params)
        }

        tagSkillView.setBackgroundResource(R.drawable.bg_main_skill)
        tagSkillView.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_skill_text_color))
    }

    /**
     * Builds the service views once, guarded by the child count of boxServices. Each non-special
     * service gets its own row in boxServices. All special occasion services share one parent row
     * in the special container, and each one appears as a child inside that row's option box. The
     * index i of a service is its slot in both serviceItem and serviceOptionSelectedList.
     */
    private fun setServices(services: List<ServiceParams>) {
        binding?.apply {
            if (this.boxServices.childCount <= 0) {
                val ctx = context ?: return@apply

                // เก็บไว้ scroll up เมื่อมีการเลือก ancher
                if (serviceItem == null) {
                    serviceItem = arrayOfNulls(services.size)
                }

                services.forEachIndexed { i, service ->
                    if (service.type != ServiceType.SPECIAL_OCCASION.value) {
                        val item = LayoutInflater.from(ctx).inflate(
                            R.layout.item_register_service_type,
                            this.boxServices,
                            false
                        )
                        val ivChoice = item.findViewById<ImageView>(R.id.ivChoice)
                        val tvServiceTitle = item.findViewById<TextView>(R.id.tvServiceTitle)
                        val tvServiceDescription = item.findViewById<TextView>(R.id.tvServiceDescription)
                        val flexboxServices = item.findViewById<FlexboxLayout>(R.id.flexServices)

                        tvServiceTitle.text = service.title
                        tvServiceDescription.text = service.description

                        // status select
                        val serviceOptionSelected = serviceOptionSelectedList.getOrNull(i)
                        if (
                            serviceOptionSelected != null &&
                            serviceOptionSelected.servicesStatusSelected == 1
                        ) {
                            ivChoice.isSelected = true
                            flexboxServices.visibility = View.VISIBLE
                        } else {
                            ivChoice.isSelected = false
                            flexboxServices.visibility = View.GONE
                        }

                        // call extension option for live and trial
                        if (service.type == ServiceType.LIVE.value || service.type == ServiceType.TRIAL.value) {
                            // Setup CallExtension when check
                            item.findViewById<CheckBox>(R.id.cbEnableCallExtension)
                                .setOnCheckedChangeListener { _, isChecked ->
                                    val serviceOptionSelected: SeerServiceOptionSelected? =
                                        serviceOptionSelectedList.find { it.service.id == service.id }
                                    // flag activated call extension.
                                    serviceOptionSelected?.apply {
                                        // The entry is found by service id rather than by index.
                                        // It stores 1 when the box is checked and 0 when it is
                                        // not, before any dialog is shown.
                                        serviceCallExtension = if (isChecked) 1 else 0
                                        if (isChecked) {
                                            viewModel?.getRegisterParams()?.let { registerParams ->
                                                // show dialog alert for confirm call extension
                                                val ctx = requireContext()
                                                // When the string is null, return@apply leaves only
                                                // this apply block, so no dialog is shown but the
                                                // flag is still set.
                                                val callExtensionStringForDialog =
                                                    serviceOptionSelected.getCallExtensionStringForDialog(
                                                        ctx, registerParams
                                                    ) ?: return@apply
                                                val dialog = AlertDialog.newInstance(
                                                    getString(R.string.alert_enable_call_extension_title),
                                                    callExtensionStringForDialog,
                                                    true
                                                )
                                                dialog.show(
                                                    childFragmentManager,
                                                    "alertEnableCallExtension"
                                                )
                                            }
                                        }
                                    }
                                }
                        }

                        // price render
                        setUpServicePriceFlexbox(
                            i,
                            flexboxServices,
                            ivChoice,
                            tvServiceTitle,
                            service,
                            item
                        )

                        // Both tags hold the service id. serviceClickListener matches ivChoice.tag
                        // against row tags to find the row, and against service ids to find the
                        // entry.
                        ivChoice.tag = service.id
                        item.tag = service.id
                        this.boxServices.addView(item)
                        serviceItem!![i] = item

                        // Inserts at i only when slot i does not already hold this service, so a
                        // rebuilt view keeps the entries and picks made before.
                        if (serviceOptionSelectedList.getOrNull(i)?.service?.id != service.id) {
                            serviceOptionSelectedList.add(i, SeerServiceOptionSelected(service))
                        }

                        // The choice image acts as the toggle and the whole row is passed as
                        // itemView for its sub-boxes.
                        ivChoice.setOnClickListener(serviceClickListener(ivChoice, item))
                    } else if (service.type == ServiceType.SPECIAL_OCCASION.value) {
                        specialOccasionServiceIds.add(service.id)
                        llSeerRegisterSpecialOccasionServicesContainer.visibility = View.VISIBLE
                        // The shared parent row is created when the first special service arrives.
                        // Later special services find it by the "specialOccasionParent" tag.
                        if (llSeerRegisterSpecialOccasionServicesContainer.childCount <= 0) {

                            val parentSpecialOccasion = LayoutInflater.from(ctx).inflate(
                                R.layout.item_register_service_type,
                                llSeerRegisterSpecialOccasionServicesContainer,
                                false
                            )
                            val parentIvChoice = parentSpecialOccasion.findViewById<ImageView>(R.id.ivChoice)
                            val titleServiceType = viewModel?.getRegisterParams()?.occasionServiceTitle ?: getString(R.string.special_occasion_services_title)
                            val parentTvServiceTitle = parentSpecialOccasion.findViewById<TextView>(R.id.tvServiceTitle)
                            parentTvServiceTitle.text = titleServiceType
                            val descriptionOccasionService = viewModel?.getRegisterParams()?.occasionServiceDesc ?: getString(R.string.special_occasion_services_desc)
                            parentSpecialOccasion.findViewById<TextView>(R.id.tvServiceDescription).text = descriptionOccasionService
                            val boxSpecialOccasionServicesOption = parentSpecialOccasion.findViewById<LinearLayout>(R.id.boxSpecialOccasionServicesOption)
                            // Checking the parent only reveals the options and the question rule.
                            // Unchecking it hides them and clears every special occasion pick
                            // through removeAllSelectedSpecialOccasion.
                            parentIvChoice.setOnClickListener {
                                parentIvChoice.isSelected = !parentIvChoice.isSelected
                                if (parentIvChoice.isSelected) {
                                    llSeerRegisterSpecialOccasionQuestionRuleContainer.visibility = View.VISIBLE
                                    boxSpecialOccasionServicesOption.visibility = View.VISIBLE
                                } else {
                                    removeAllSelectedSpecialOccasion()
                                    llSeerRegisterSpecialOccasionQuestionRuleContainer.visibility = View.GONE
                                    boxSpecialOccasionServicesOption.visibility = View.GONE
                                }
                            }
                            parentSpecialOccasion.tag = "specialOccasionParent"
                            llSeerRegisterSpecialOccasionServicesContainer.addView(parentSpecialOccasion)

                            // Both start collapsed, matching the unselected parent image.
                            llSeerRegisterSpecialOccasionQuestionRuleContainer.visibility = View.GONE
                            boxSpecialOccasionServicesOption.visibility = View.GONE
                        }

                        // Looked up by tag whether the parent row was just created or already
                        // existed.
                        val parentOccasionServicesContainer = llSeerRegisterSpecialOccasionServicesContainer.findViewWithTag<View>("specialOccasionParent")
                        val parentIvChoice = parentOccasionServicesContainer.findViewById<ImageView>(R.id.ivChoice)
                        val parentTvServiceTitle = parentOccasionServicesContainer.findViewById<TextView>(R.id.tvServiceTitle)
                        val boxSpecialOccasionServicesOption = parentOccasionServicesContainer.findViewById<LinearLayout>(R.id.boxSpecialOccasionServicesOption)

                        val childSpecialOccasion = LayoutInflater.from(ctx).inflate(
                            R.layout.item_register_special_occasion_service_type,
                            boxSpecialOccasionServicesOption,
                            false
                        )
                        val childServiceTitleContainer = childSpecialOccasion.findViewById<ConstraintLayout>(R.id.occasionServiceTitleContainer)
                        val childTvServiceTitle = childSpecialOccasion.findViewById<TextView>(R.id.tvServiceTitle)
                        val childFlexboxServices = childSpecialOccasion.findViewById<FlexboxLayout>(R.id.flexServices)

                        childTvServiceTitle.text = service.title
                        childServiceTitleContainer.tag = service.id
                        childSpecialOccasion.tag = service.id

                        // status select
                        val serviceOptionSelected = serviceOptionSelectedList.getOrNull(i)
                        // True only when the stored status is exactly 1; a missing entry or a null
                        // status counts as unpicked.
                        val isSelected = serviceOptionSelected?.servicesStatusSelected == 1
                        childServiceTitleContainer.isSelected = isSelected
                        childServiceTitleContainer.tag = service.id
                        childSpecialOccasion.tag = service.id

                        // price render
                        setUpServicePriceFlexbox(
                            i,
                            childFlexboxServices,
                            parentIvChoice,
                            parentTvServiceTitle,
                            service,
                            childSpecialOccasion
                        )

                        // For special children, the title container is the toggle and the child
                        // view is the row matched by tag in serviceItem. Price errors are set on
                        // the parent's title, not on the child's.
                        childServiceTitleContainer.setOnClickListener(
                            serviceClickListener(
                                childServiceTitleContainer,
                                childSpecialOccasion
                            )
                        )

                        boxSpecialOccasionServicesOption.addView(childSpecialOccasion)

                        // The child is stored as the row for index i, so validation and listeners
                        // treat it like any other service row.
                        serviceItem!![i] = childSpecialOccasion
                        if (serviceOptionSelectedList.getOrNull(i)?.service?.id != service.id) {
                            serviceOptionSelectedList.add(i, SeerServiceOptionSelected(service))
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the picker at the HH:mm already in the text, or at the current time if the text is
     * empty; for example, "09:30" gives 9 and 30. The chosen time is written back with two digits
     * each, so 7 and 5 become "07:05".
     */
    private fun showTimePickerDialog(timeTextView: TextView) {
        activity?.hideKeyboard()

        var hours: Int = 0
        var minutes: Int = 0
        if (timeTextView.text.isNotEmpty()) {
            val splitTime = "${timeTextView.text}".split(":")
            hours = splitTime[0].toInt()
            minutes = splitTime[1].toInt()
        } else {
            val c = Calendar.getInstance()
            hours = c[Calendar.HOUR_OF_DAY]
            minutes = c[Calendar.MINUTE]
        }

        BirthTimePickerDialog.newInstance(hours, minutes).apply {
            onTimeSet = { hourOfDay: Int, minute: Int ->
                val hours = String.format("%02d", hourOfDay)
                val minutes = String.format("%02d", minute)
                timeTextView.text = "$hours:$minutes"
            }
            show(this@SeerRegisterHoroFragment.childFragmentManager, TIME_PICKER_DIALOG)
        }
    }

    /**
     * Builds the day chips once per flexbox. Each chip's tag is its position in
     * R.array.days_of_week, and taps add or remove that position in the list passed in.
     */
    private fun setOnlineSchedule(flexOnlineDays: FlexboxLayout, onlineSchedule: MutableList<Int>) {
        if (flexOnlineDays.childCount <= 0) {
            val ctx = context ?: return
            ctx.resources.getStringArray(R.array.days_of_week).forEachIndexed { i, day ->
                val skillView = LayoutInflater.from(ctx).inflate(
                    R.layout.item_flex_box,
                    flexOnlineDays,
                    false
                ) as TextView

                skillView.apply {
                    text = day
                    tag = i

                    // Restores the day picks when the chips are rebuilt from a list that is not
                    // empty.
                    if (onlineSchedule.isNotEmpty()) {
                        isSelected = onlineSchedule.contains(i)
                    }

                    setOnClickListener {
                        // สถานะ เลือก หรือ ไม่เลือก
                        this.isSelected = !this.isSelected
                        if (this.isSelected) {
                            onlineSchedule.add(i)
                        } else {
                            // On a MutableList<Int>, this removes the value i, not the item at
                            // position i.
                            onlineSchedule.remove(i)
                        }
                    }
                }

                flexOnlineDays.addView(skillView)
            }
        }
    }

    /**
     * Reads the register params once, synchronously, and shows only the skills and services whose
     * status is 1; services may be absent. The enable flag is observed with viewLifecycleOwner, so
     * updates stop when the view is destroyed.
     */
    private fun attachObserver() {
        viewModel?.let {
            it.getRegisterParams()?.let {
                setSkills(it.skills.filter { it.status == 1 })
                it.services?.let { setServices(it.filter { it.status == 1 }) }
            }

            it.enableButton.observe(viewLifecycleOwner, { enable ->
                enable?.let {
                    activity?.runOnUiThread {
                        // Skipped when the binding is already null.
                        binding?.buttonNext?.isEnabled = enable
                    }
                }
            })
        }
    }

    /**
     * Flips the toggle view, finds the serviceItem row whose tag equals the toggle's tag, and
     * copies the state onto that row. Selecting restores the price highlight, shows the prices for
     * non-special rows and sets up the call limit for live rows. Deselecting clears the
     * highlights, hides those boxes and resets the entry's price, status, limit and extension.
     * Either way, the special occasion parent is synced at the end.
     */
    private fun serviceClickListener(ivChoice: View, itemView: View?) = View.OnClickListener { view ->
        val boxLimitCallDuration = itemView?.findViewById<LinearLayout>(R.id.boxLimitCallDuration)
        val boxCallExtension = itemView?.findViewById<LinearLayout>(R.id.boxCallExtension)

        view?.let {
            // Takes focus away from any field being edited, such as the introduction.
            binding?.root?.clearFocus()
            ivChoice.isSelected = !ivChoice.isSelected

            // When no row matches the tag, only the toggle itself changes.
            serviceItem?.firstOrNull { ivChoice.tag == it?.tag }?.apply {
                isSelected = ivChoice.isSelected
                val serviceOptionSelected =
                    serviceOptionSelectedList.find { it.service.id == ivChoice.tag as? Int }
                if (ivChoice.isSelected) {
                    val flexServices = findViewById<FlexboxLayout>(R.id.flexServices)

                    // restore the selected price
                    for (j in 0 until flexServices.childCount) {
                        // Highlights only the chip whose price tag equals the stored price. With
                        // no stored price, no chip is highlighted.
                        flexServices.getChildAt(j).isSelected = serviceOptionSelected != null &&
                            serviceOptionSelected.servicesPriceSelected == flexServices.getChildAt(j).tag
                    }

                    // open flexblox if not special occasion
                    if (serviceOptionSelected?.service?.type != ServiceType.SPECIAL_OCCASION.value) {
                        flexServices.visibility = View.VISIBLE
                    }

                    // initial UI limit call duration
                    if (serviceOptionSelected?.service?.type == ServiceType.LIVE.value) {
                        // Sets up the spinner adapter and listeners again on each selection of a
                        // live row.
                        itemView?.let { initLimitCallDuration(it) }
                        boxLimitCallDuration?.visibility = View.VISIBLE
                    }

                    // set pick service
                    serviceOptionSelected?.servicesStatusSelected = 1
                } else {
                    val flexServices = findViewById<FlexboxLayout>(R.id.flexServices)
                    for (j in 0 until flexServices.childCount) {
                        flexServices.getChildAt(j).isSelected = false
                    }

                    if (serviceOptionSelected?.service?.type != ServiceType.SPECIAL_OCCASION.value) {
                        flexServices.visibility = View.GONE
                    }

                    if (serviceOptionSelected?.service?.type == ServiceType.LIVE.value) {
                        boxLimitCallDuration?.visibility = View.GONE
                    }

                    if (serviceOptionSelected?.service?.type == ServiceType.LIVE.value || serviceOptionSelected?.service?.type == ServiceType.TRIAL.value) {
                        boxCallExtension?.visibility = View.GONE
                    }

                    serviceOptionSelected?.servicesPriceSelected = null
                    serviceOptionSelected?.servicesStatusSelected = null
                    serviceOptionSelected?.serviceLimitCallDuration = null
                    serviceOptionSelected?.serviceCallExtension = 0
                    findViewById<TextView>(R.id.tvServiceTitle).error = null
                }
            }
            setSpecialOccasionParentCheckBoxState()
        }
    }

    /**
     * Adds one chip per price, tagged with the integer price. A price of 0 or less is shown as
     * free, and any other price as the number followed by the baht label. Only prices in
     * selectablePrices can be picked; any other price opens an explanatory dialog. Picking a price
     * highlights that chip alone within this service, stores the price on the entry matched by
     * service id, refreshes the call extension box and clears the errors.
     */
    private fun setUpServicePriceFlexbox(
        index: Int,
        flexServices: FlexboxLayout,
        ivChoice: ImageView,
        tvServiceTitle: TextView,
        item: ServiceParams,
        itemView: View?
    ) {
        val listView = mutableListOf<TextView>()
        item.prices.forEach {
            val price = it.toInt()
            val skillView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_flex_box, flexServices, false) as TextView
            skillView.text = if (price <= 0) getString(R.string.free_th) else "$price ${getString(R.string.baht)}"
            skillView.tag = price
            flexServices.addView(skillView)
            listView += skillView

            skillView.setOnClickListener {
                if (item.selectablePrices.contains(it.tag as Int)) {
                    listView.forEach { view ->
                        view.isSelected = it.tag == view.tag
                        if (view.isSelected) {
                            val serviceOptionSelected =
                                serviceOptionSelectedList.find { it.service.id == item.id }
                            // The price is stored only when the entry exists and a row view was
                            // passed in.
                            if (serviceOptionSelected != null && itemView != null) {
                                serviceOptionSelected.servicesPriceSelected = (view.tag as Int)
                                updateCallExtensionUI(serviceOptionSelected, itemView)
                            }

                            tvServiceTitle.error = null
                            binding?.tvRegisterServiceTitle?.error = null
                        }
                    }
                } else {
                    val disableSelectablePrices = AlertDialog.newInstance(
                        getString(R.string.dialog_disable_service_price_title),
                        getString(R.string.dialog_disable_service_price_msg),
                        true
                    )
                    disableSelectablePrices.show(
                        childFragmentManager, "selectablePrices"
                    )
                }
            }
        }
    }

    /**
     * The parent image shows as selected whenever at least one special occasion row is selected.
     */
    private fun setSpecialOccasionParentCheckBoxState() {
        binding?.llSeerRegisterSpecialOccasionServicesContainer?.let { container ->
            val view = container.findViewWithTag<View>("specialOccasionParent")
            view?.let {
                val binding = ItemRegisterServiceTypeBinding.bind(it)
                binding.ivChoice.isSelected = isServiceSpecialOccasionSelected()
            }
        }
    }

    /**
     * Asks the view model for each row's type using its Int tag and returns true at the first
     * selected special occasion row.
     */
    private fun isServiceSpecialOccasionSelected(): Boolean {
        serviceItem?.forEach { view ->
            view?.let {
                val viewType = viewModel?.getServiceType(it.tag as Int)
                if (it.isSelected && viewType == ServiceType.SPECIAL_OCCASION.value) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For each special occasion id, clears the entry's status and price, then unselects the
     * matching row, its choice image if present, and its price chips. The limit and extension
     * fields of those entries are left as they are.
     */
    private fun removeAllSelectedSpecialOccasion() {
        specialOccasionServiceIds.forEach { id ->
            val serviceOptionSelected = serviceOptionSelectedList.find { it.service.id == id }
            serviceOptionSelected?.servicesStatusSelected = null
            serviceOptionSelected?.servicesPriceSelected = null
            serviceItem?.firstOrNull { it?.tag == id }?.apply {
                isSelected = false
                val ivRegisterSpecialOccasionServiceChoice = findViewById<ImageView>(R.id.ivRegisterSpecialOccasionServiceChoice)
                ivRegisterSpecialOccasionServiceChoice?.isSelected = false
                val flexServices = findViewById<FlexboxLayout>(R.id.flexServices)
                for (j in 0 until flexServices.childCount) {
                    flexServices.getChildAt(j).isSelected = false
                }
            }
        }
    }

    /**
     * Connects the limit checkbox, the spinner and the entry for one live row. Checking the box
     * while the spinner is at position 0 unchecks it again and opens the spinner, so a duration
     * must be picked first. Unchecking shows the disabled background and moves the spinner back to
     * position 0.
     */
    private fun initLimitCallDuration(itemView: View) {
        val boxCallDurationSpinner = itemView.findViewById<ConstraintLayout>(R.id.boxSpinCallDuration)
        val spinCallDuration = itemView.findViewById<Spinner>(R.id.spinCallDuration)
        val cbEnableLimitCallDuration = itemView.findViewById<CheckBox>(R.id.cbEnableLimitCallDuration)

        cbEnableLimitCallDuration?.setOnCheckedChangeListener { checkBox, isChecked ->
            if (isChecked && spinCallDuration.selectedItemPosition != 0) {
                boxCallDurationSpinner.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_limit_call_duration_box_spinner_enable)
            } else if (isChecked && spinCallDuration.selectedItemPosition == 0) {
                checkBox.isChecked = false
                spinCallDuration.performClick()
            } else {
                boxCallDurationSpinner.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_limit_call_duration_box_spinner_disable
                )
                spinCallDuration.setSelection(0)
            }
        }

        spinCallDuration?.apply {
            // 1. load call durations
            val arrayAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_limit_call_duration,
                viewModel?.getLimitCallDurationStrings() ?: emptyList()
            )
            // The spinner positions match getLimitCallDuration by index, which onItemSelected
            // relies on.
            adapter = arrayAdapter
        }

        // 2. Select item in spinner
        spinCallDuration?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel?.let { vm ->
                    val tvSelectCallDurationHint =
                        itemView.findViewById<TextView>(R.id.tvSelectCallDurationHint)
                    tvSelectCallDurationHint.text = vm.getLimitCallDurationStrings()[position]
                    // ถ้า user เลือก none จะไม่สามรถ enable limit call duration ได้
                    val callDuration = vm.getLimitCallDuration()?.get(position)
                    // Checks the box for any duration other than 0, and also when no duration list
                    // is available. Changing the check state here runs the checkbox listener
                    // above.
                    cbEnableLimitCallDuration.isChecked = callDuration == null || callDuration != 0
                    val serviceOptionSelected: SeerServiceOptionSelected? =
                        serviceOptionSelectedList.firstOrNull { it.service.id == itemView.tag as? Int }
                    serviceOptionSelected?.let {
                        // Stores the duration, then refreshes the extension box, because
                        // updateCallExtensionUI needs a positive limit for live rows.
                        it.serviceLimitCallDuration = callDuration
                        updateCallExtensionUI(it, itemView)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Tapping the surrounding box opens the spinner as well.
        boxCallDurationSpinner?.setOnClickListener { spinCallDuration.performClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. The selection lists are fields, so they outlive the view and
        // are used to restore state when the views are rebuilt.
        _binding = null
    }

    /**
     * Shows the extension box only when the feature is enabled, a price is chosen and that price
     * exceeds maximumCheapServicePrice (1 when params are missing). The service must also be a
     * trial or have a limit above 0. For example, with a maximum of 100, a price of 150 and a
     * limit of 30, the box is shown. A price of 100 hides the box and unchecks the box, which also
     * runs any checked listener on that checkbox.
     */
    fun updateCallExtensionUI(
        serviceOptionSelected: SeerServiceOptionSelected,
        itemView: View
    ) {
        val boxCallExtension = itemView.findViewById<LinearLayout>(R.id.boxCallExtension)
        val cbEnableCallExtension = itemView.findViewById<CheckBox>(R.id.cbEnableCallExtension)
        val desc = itemView.findViewById<TextView>(R.id.tvEnableCallExtensionDesc)
        // call extension
        viewModel?.takeIf {
            it.isCallExtensionFeatureEnable() &&
                    serviceOptionSelected.servicesPriceSelected != null &&
                    serviceOptionSelected.servicesPriceSelected!! > (it.getRegisterParams()?.maximumCheapServicePrice ?: 1)
        }?.let { viewModel ->
            if (
                (serviceOptionSelected.serviceLimitCallDuration != null && serviceOptionSelected.serviceLimitCallDuration!! > 0) ||
                serviceOptionSelected.service?.type == ServiceType.TRIAL.value
            ) {
                boxCallExtension.visibility = View.VISIBLE
                viewModel.getRegisterParams()?.let {
                    val ctx = requireContext()
                    val callExtensionString = serviceOptionSelected.getCallExtensionString(ctx, it)
                    if (callExtensionString != null) {
                        desc?.text = callExtensionString
                    }
                }
                // Returns with the box visible. The description keeps its old text when no string
                // is produced.
                return
            } else {
                cbEnableCallExtension?.isChecked = false
                boxCallExtension?.visibility = View.GONE
            }
        } ?: run {
            cbEnableCallExtension?.isChecked = false
            boxCallExtension?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Tag for the birth time picker shown by showTimePickerDialog.
         */
        private const val TIME_PICKER_DIALOG = "timePickerDialog"
        /**
         * Tag for the terms alert shown by checkRegisterForm.
         */
        private const val TERMS_DIALOG = "termsDialog"

        /**
         * Creates the fragment without an arguments bundle; the caller sets onNextPressed
         * separately.
         */
        fun newInstance() = SeerRegisterHoroFragment()
    }
}
