/*
 * Shows a seer's task list and status controls, with paging, online and offline switching, an
 * annual-leave switch, service status icons, and floating buttons for appointment chat rooms and
 * missed calls. TaskViewModel holds the data and flags, and attachObserver ties its LiveData to
 * the views for the life of each view. Every view access goes through nullable bindings, so
 * callbacks that arrive after onDestroyView do nothing. The fragment subscribes to
 * AppointmentDialogObservable in onCreate and unsubscribes in onDestroy; that subscription
 * outlives the view. The floating buttons are created lazily, tagged, and stacked by
 * focusFloatingButtonWithTag in the order kept in allFloatingButtonTags.
 */
package com.ixnorix.ixnorix.seer.tasks.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.collapse
import com.ixnorix.ixnorix.core.extension.expandFixedLagViewVer
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.FloatingAppointmentButtonBinding
import com.ixnorix.ixnorix.databinding.FloatingMissedCallButtonBinding
import com.ixnorix.ixnorix.databinding.FragmentTaskBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.AppointmentSeerDialogFragment
import com.ixnorix.ixnorix.dialog.BlockMemberBottomSheetDialogFragment
import com.ixnorix.ixnorix.dialog.BlockMemberReasonBottomSheetDialogFragment
import com.ixnorix.ixnorix.dialog.SeerActiveDialog
import com.ixnorix.ixnorix.dialog.SeerInactiveDialog
import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.LevelUpAlert
import com.ixnorix.ixnorix.model.LiveType
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.MissedCall
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.seer.tasks.view.adapter.MissedCallAdapter
import com.ixnorix.ixnorix.seer.tasks.viewmodel.TaskViewModel
import com.ixnorix.ixnorix.user.appointment.adapter.AppointmentAdapter
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.util.AppHeadTransformer
import com.ixnorix.ixnorix.util.AppointmentsItemDecoration
import com.ixnorix.ixnorix.util.MissedCallsItemDecoration
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable
import java.util.Observable
import java.util.Observer

/**
 * Acts as listener for the appointment adapter, the appointment dialog, the block-reason sheet and
 * the missed-call adapter, so child dialogs and list rows report back here.
 */
class TaskFragment : Fragment(), AppointmentAdapter.AppointmentAdapterListener, Observer,
    AppointmentSeerDialogFragment.AppointmentDialogListener,
    BlockMemberReasonBottomSheetDialogFragment.BlockUserReasonBottomSheetDialogListener,
    MissedCallAdapter.MissedCallAdapterListener {
    /**
     * Built lazily on first access, which is attachObserver during onViewCreated, so injection and
     * the access-token lookup happen before any task request.
     */
    private val viewModel: TaskViewModel by lazy {
        ViewModelProviders.of(this).get(TaskViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
            it.getAccessToken()
        }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentTaskBinding? = null
    /**
     * Assigned only when addAppointmentButton inflates the floating button; null until the first
     * non-empty appointment list arrives.
     */
    private var _floatingAppointmentButtonBinding: FloatingAppointmentButtonBinding? = null
    /**
     * Assigned only when addMissedCallButton inflates the floating button; null until the first
     * non-empty missed-call list arrives.
     */
    private var _floatingMissedCallButtonBinding: FloatingMissedCallButtonBinding? = null
    /**
     * Item count at the last completed page load; the scroll listener compares the adapter count
     * against it to detect that a page has arrived.
     */
    private var previousTotalItemCount = 0
    private val taskAdapter = TaskAdapter()
    /**
     * True while a page request is in flight; starts true so the first list to arrive counts as a
     * completed load.
     */
    private var loading = true
    /**
     * Gate for the blocking inactive dialog; it is closed once that dialog shows and reopened by
     * the leave switch, setCanShowInactiveDialog, or a profile without an inactive title.
     */
    private var canShowInactiveDialog = true

    private val binding get() = _binding
    private val floatingAppointmentButtonBinding get() = _floatingAppointmentButtonBinding
    private val floatingMissedCallButtonBinding get() = _floatingMissedCallButtonBinding

    // For find any new added floating buttons
    // This list keeping all button tag names
    private val allFloatingButtonTags: MutableList<String> = mutableListOf()

    // The parent fragment is the listener if there is one, otherwise the activity
    private val taskFragmentListener
        get() = try {
            (parentFragment ?: activity) as TaskFragmentListener?
        } catch (e: ClassCastException) {
            // A host that does not implement TaskFragmentListener gives null, so online toggles
            // and level-up events are dropped without error.
            null
        }

    /**
     * Endless-scroll paging over the task list, driven only by scroll events and the loading and
     * previousTotalItemCount fields.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            // The list shrank, as after a refresh, so the baseline follows it down; an empty list
            // re-arms loading so the next non-empty list counts as a finished load.
            if (totalItemCount < previousTotalItemCount) {
                previousTotalItemCount = totalItemCount
                if (totalItemCount == 0) {
                    loading = true
                }
            }

            // New items past the baseline mean the pending page arrived; e.g. baseline 20 and a
            // count of 40 clears loading and sets the baseline to 40.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // With 40 items and last visible position 39, this passes when 39 + visibleThreshold >
            // 40 and the view model has not reported the end of the data.
            if (!loading && (lastVisibleItemPosition + viewModel.visibleThreshold) > totalItemCount
                && !viewModel.isEnded) {
                // Requests the next page only when the very last row is visible; loading is set
                // first so further scroll events cannot fire a second request.
                if (lastVisibleItemPosition == (totalItemCount - 1)) {
                    loading = true
                    viewModel.loadMoreTasks()
                }
            }
        }
    }

    /**
     * Registered here rather than in onViewCreated, so update can arrive without a view;
     * reloadAppointment then touches only the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppointmentDialogObservable.instance.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTaskBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Observers are attached before the online state is restored, so a seer who was online gets
     * the online UI back after the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        viewModel.seerOnline?.let {
            if (it) {
                this.online()
            }
        }
        binding?.run {
            onlineButton.setOnClickListener {
                // On leave (seerActive 0) and offline, the tap only shows the leave alert; an
                // online seer always reaches the listener, so they can still switch off.
                if (viewModel.seerActive.value == 0 && viewModel.seerOnline != true) {
                    val dialog = AlertDialog.newInstance(
                        getString(R.string.seer_on_annual_leave_title),
                        getString(R.string.seer_on_annual_leave_msg), true
                    )
                    dialog.show(childFragmentManager, "ON_LEAVE_ALERT")
                } else {
                    taskFragmentListener?.onOnlineButtonClicked()
                }
            }

            recyclerViewTasks.layoutManager = LinearLayoutManager(recyclerViewTasks.context)
            // Rows do not change the RecyclerView's own size, so adapter updates skip a full
            // relayout of the list.
            recyclerViewTasks.setHasFixedSize(true)
            // Row taps open the question thread through openQuestionMessage.
            taskAdapter.onTaskClickListener = { taskItem -> openQuestionMessage(taskItem) }
            recyclerViewTasks.adapter = taskAdapter
            recyclerViewTasks.addOnScrollListener(scrollListener)

            tasksSwipeRefreshLayout.run {
                context?.let {
                    setColorSchemeColors(ContextCompat.getColor(it, R.color.colorAccent))
                }
                // Pull-to-refresh reloads from page one; the spinner is stopped by reloadTasks'
                // success block or by the questionTasks observer.
                setOnRefreshListener { reloadTasks() }
            }

            switchAnnualLeave.setOnClickListener {
                // Any tap on the leave switch reopens the inactive-dialog gate, so the blocking
                // dialog may show again for the new state.
                canShowInactiveDialog = true
                if (viewModel.seerOnline == true) {
                    // An online seer confirms first; on confirm the listener handles the online
                    // button before the active flag is updated.
                    SeerActiveDialog.newInstance().apply {
                        onActiveClicked = {
                            taskFragmentListener?.onOnlineButtonClicked()
                            viewModel.updateSeerActive()
                        }
                        // Writing 1 back triggers the seerActive observer, which unchecks the
                        // switch and hides the leave text, undoing the tap.
                        onCancelClicked = {
                            viewModel.seerActive.value = 1
                        }
                    }.show(childFragmentManager, "WARNING_ACTIVE_ALERT")
                } else {
                    // Offline and currently active means the tap starts leave, so it is confirmed
                    // through the dialog.
                    if (viewModel.seerActive.value == 1) {
                        SeerActiveDialog.newInstance().apply {
                            onActiveClicked = {
                                viewModel.updateSeerActive()
                            }
                            onCancelClicked = {
                                viewModel.seerActive.value = 1
                            }
                            show(this@TaskFragment.childFragmentManager, "LEAVE_ALERT")
                        }
                    } else {
                        // Offline and already on leave: the flag is updated with no confirmation.
                        viewModel.updateSeerActive()
                    }
                }
            }
        }
    }

    /**
     * Collapses the floating lists and closes the appointment dialog; does nothing when there is
     * no view.
     */
    fun hideAllDialog() {
        binding?.run {
            dismissAppointmentDialog()
            hideAllFloatingListHolder()
        }
    }

    /**
     * Resetting the baseline makes the scroll listener treat the fresh first page as new data.
     */
    fun reloadTasks() {
        previousTotalItemCount = 0
        viewModel.getSeerTasks(
            successBlock = {
                binding?.tasksSwipeRefreshLayout?.isRefreshing = false
            },
            alertSuccessBlock = { alert ->
                showAlertDialog(alert)
            },
            levelUpSuccessBlock = { levelUpAlert ->
                showLevelUpAlertDialog(levelUpAlert)
            }
        )
    }

    /**
     * Posted to the UI thread so hosts may call it from any thread; the isAdded check skips it
     * while the fragment is detached.
     */
    fun online() {
        activity?.runOnUiThread {
            binding?.let {
                if (isAdded) {
                    viewModel.setOnline(true)
                    it.onlineButton.isSelected = true
                    it.onlineButton.text = getString(R.string.seer_offline_button)

                    it.groupOnlineType.visibility = View.VISIBLE

                    // The power-saver caution box shows on every switch to online, even if it was
                    // closed earlier.
                    it.clBoxDisablePowerSaver.visibility = View.VISIBLE
                    it.closeCautionViewButton.setOnClickListener { _ ->
                        it.clBoxDisablePowerSaver.visibility = View.GONE
                    }
                    it.btnDisablePowerSaver.setOnClickListener {
                        PageNavigator.gotoSeerDisablePowerSaver(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Only turns live and voice icons red; the grey reset happens in the profile observer before
     * this runs. A null or unmatched liveType leaves both icons as they are.
     */
    private fun setAvailableLiveTypeIcon(liveType: Int?) {
        binding?.run {
            when {
                liveType == LiveType.BOTH.value -> {
                    statusLive.setImageResource(R.drawable.ic_live_service_square_red)
                    statusVoiceCall.setImageResource(R.drawable.ic_voice_service_square_red)
                }
                liveType == LiveType.VOICE.value -> {
                    statusVoiceCall.setImageResource(R.drawable.ic_voice_service_square_red)
                }
                liveType == LiveType.VIDEO.value -> {
                    statusLive.setImageResource(R.drawable.ic_live_service_square_red)
                }
            }
        }
    }

    /**
     * Mirrors online(), and also drops the keep-screen-on flag from the activity window.
     */
    fun offline() {
        activity?.runOnUiThread {
            binding?.let {
                if (isAdded) {
                    viewModel.setOnline(false)

                    it.onlineButton?.isSelected = false
                    it.onlineButton?.text = getString(R.string.seer_online_button)

                    it.groupOnlineType?.visibility = View.GONE

                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    it.clBoxDisablePowerSaver.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null id throws; a question not found by getQuestion, or a missing activity, makes the tap
     * do nothing.
     */
    fun openQuestionMessage(taskItem: QuestionHistoryItem) {
        viewModel.run {
            getQuestion(taskItem.id!!)?.let {
                activity?.let { activity ->
                    PageNavigator.gotoQuestionMessageActivity(activity, it)
                    // The unread count is updated only for questions that already have a last
                    // message.
                    if (!it.lastMessage.isNullOrEmpty()) {
                        viewModel.updateUnreadCount(taskItem.id)
                    }
                }
            }
        }
    }

    /**
     * The seer profile is refetched before the alert shows; the dialog cannot be dismissed without
     * pressing OK.
     */
    fun showAlertDialog(alertItem: Alert) {
        viewModel.getSeerProfileFromServer()
        AlertDialog.newInstance(title = alertItem.title, message = alertItem.description, enableOKButton = true).apply {
            isCancelable = false
            onDialogOKClicked = {
                if (alertItem.noMainPhoto != null && alertItem.noMainPhoto == 1) {
                    activity?.let {
                        PageNavigator.gotoSeerEditProfileActivity(it)
                    }
                } else {
                    // Otherwise the alert is marked read, and a missing description also opens the
                    // profile editor.
                    viewModel.readAlert(alertItem.id)
                    if (alertItem.noDescription != null && alertItem.noDescription == 1) {
                        activity?.let {
                            PageNavigator.gotoSeerEditProfileActivity(it)
                        }
                    }
                }

            }
        }.show(childFragmentManager, "AlertDialog")
    }

    /**
     * Level-up handling is left to the host listener.
     */
    fun showLevelUpAlertDialog(levelUpAlert: LevelUpAlert) {
        taskFragmentListener?.onLevelUp(levelUpAlert)
    }

    fun setCanShowInactiveDialog(canShow: Boolean) {
        canShowInactiveDialog = canShow
    }

    /**
     * Does nothing without a view. All observers use viewLifecycleOwner, so they are dropped with
     * the view and attached again on the next onViewCreated.
     */
    private fun attachObserver() {
        binding?.let {
            // Tasks are fetched only once an access token exists.
            if (viewModel.getAccessToken() != null) {
                viewModel.getSeerTasks(alertSuccessBlock = {
                    showAlertDialog(it)
                }, levelUpSuccessBlock = {
                    showLevelUpAlertDialog(it)
                })
            }

            // Copies the profile's active flag into seerActive, which drives the leave switch
            // observer below.
            viewModel.getLocalSeerProfile().observe(viewLifecycleOwner, { seerProfileItem ->
                seerProfileItem?.let { viewModel.seerActive.value = it.active }
                seerProfileItem?.serviceOptions?.let {
                    it.run {
                        // Every service icon starts grey so a service that was turned off does not
                        // stay red.
                        binding?.statusLive?.setImageResource(R.drawable.ic_live_service_square_grey)
                        binding?.statusVoiceCall?.setImageResource(R.drawable.ic_voice_service_square_grey)
                        binding?.statusQuestion?.setImageResource(R.drawable.ic_question_service_square_grey)
                        binding?.statusTrial?.setImageResource(R.drawable.ic_trial_service_square_grey)
                        binding?.statusOccasion?.setImageResource(R.drawable.ic_occasion_service_square_grey)
                        // Each service with status 1 turns its icon red; trial also marks live
                        // types, and any other type only marks live and voice icons by its
                        // liveType.
                        filter { it.status == 1 }.forEach {
                            when {
                                it.type == ServiceType.QUESTION.value -> binding?.statusQuestion?.setImageResource(R.drawable.ic_question_service_square_red)
                                it.type == ServiceType.SPECIAL_OCCASION.value -> binding?.statusOccasion?.setImageResource(R.drawable.ic_occasion_service_square_red)
                                it.type == ServiceType.TRIAL.value -> {
                                    binding?.statusTrial?.setImageResource(R.drawable.ic_trial_service_square_red)
                                    setAvailableLiveTypeIcon(it.liveType)
                                }
                                else -> setAvailableLiveTypeIcon(it.liveType)
                            }
                        }
                    }
                }
            })

            viewModel.getAppointmentChatRooms().observe(viewLifecycleOwner, { chatRooms ->
                if (!chatRooms.isNullOrEmpty()) {
                    // For to see if the floating buttons existed or not.
                    // We shouldn't create the same ones
                    if (floatingAppointmentButtonBinding != null) {
                        // The binding can exist while its view is not in the layout, so the tagged
                        // view decides between updating and rebuilding.
                        val floatingButton = this@TaskFragment.binding?.fragmentTaskLayout?.findViewWithTag<View>(TAG_FLOATING_BUTTON_APPOINTMENT)
                        if (floatingButton != null) {
                            // If there, we just update the list
                            (floatingAppointmentButtonBinding?.appointmentRecyclerView?.adapter as? AppointmentAdapter)?.let { adapter ->
                                adapter.appointmentChatRooms = chatRooms
                                // The adapter exists only after the button has been opened once;
                                // before that the cast gives null and the list is set when the
                                // adapter is created.
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            addAppointmentButton(chatRooms)
                        }
                    } else {
                        // If not, we create a new button
                        addAppointmentButton(chatRooms)
                    }
                    floatingAppointmentButtonBinding?.root?.visibility = View.VISIBLE
                    floatingAppointmentButtonBinding?.appointmentImageView?.run {
                        // The button shows the small photo of the first chat room's member; any
                        // missing link in that chain gives a null URL.
                        setCircleImage(chatRooms.firstOrNull()?.member?.photos?.firstOrNull()?.urlSmall)
                    }

                    // Sums unread counts, treating null as 0; e.g. rooms with 60 and 50 unread
                    // give 110, shown as "99+".
                    var unreadCount = 0
                    chatRooms.forEach {
                        unreadCount += (it.unread ?: 0)
                    }
                    floatingAppointmentButtonBinding?.tvAppointmentDotView?.run {
                        text = if (unreadCount > 99) "99+" else "$unreadCount"
                    }
                } else {
                    // An empty or null list hides the button but keeps its binding and view for
                    // reuse.
                    floatingAppointmentButtonBinding?.root?.visibility = View.GONE
                }
            })

            viewModel.tasks.observe(viewLifecycleOwner, { tasks ->
                tasks?.let {
                    // A non-null task list triggers createQuestionTasksItem; the adapter is fed
                    // only from questionTasks below.
                    viewModel.createQuestionTasksItem()
                }
            })

            viewModel.questionTasks.observe(viewLifecycleOwner, { questionTasks ->
                questionTasks?.let {
                    // A new list ends any pull-to-refresh in progress before the adapter gets the
                    // data.
                    if (binding?.tasksSwipeRefreshLayout?.isRefreshing == true)
                        binding?.tasksSwipeRefreshLayout?.isRefreshing = false
                    taskAdapter.dataItem = it
                }
            })

            viewModel.unreadCount.observe(viewLifecycleOwner, { unreadCount ->
                unreadCount?.let {
                    // The value is set directly as the text of the unread-count view.
                    it.also { binding?.tvUnreadCount?.text = unreadCount }
                }
            })

            viewModel.seerActive.observe(viewLifecycleOwner, { active ->
                if (active != null) {
                    // 0 means on leave: the switch is checked and the leave text shown.
                    if (active == 0) {
                        binding?.switchAnnualLeave?.isChecked = true
                        binding?.annualLeaveText?.visibility = View.VISIBLE
                        // The first-open warning shows at most once, since firstOpen is cleared
                        // after showing it.
                        if (viewModel.firstOpen) {
                            SeerInactiveDialog.newInstance(getString(R.string.annual_leave_text), null).show(
                                childFragmentManager,
                                "FIRST_WARNING"
                            )
                            viewModel.firstOpen = false
                        }
                    } else {
                        binding?.switchAnnualLeave?.isChecked = false
                        binding?.annualLeaveText?.visibility = View.GONE
                        // Seeing an active state also clears firstOpen, so the leave warning never
                        // appears later for the same view model.
                        viewModel.firstOpen = false
                    }

                    // Reads the profile's current value, not a new emission, so the check uses
                    // whatever profile is cached at this point.
                    viewModel.getLocalSeerProfile().value?.let { profile ->

                        if (profile.active == 0 && profile.inactiveTitle != null
                            && !viewModel.isShowSeerInactiveDialog && canShowInactiveDialog
                        ) {
                            // Both flags are set before showing, so repeated emissions cannot
                            // stack more dialogs; confirming clears only the view model flag, and
                            // the gate stays closed.
                            canShowInactiveDialog = false
                            viewModel.isShowSeerInactiveDialog = true
                            val inactiveDialog = SeerInactiveDialog.newInstance(
                                profile.inactiveTitle ?: "",
                                profile.inactiveDescription ?: ""
                            )
                            inactiveDialog.isCancelable = false
                            inactiveDialog.onDialogConfirmClicked = {
                                viewModel.isShowSeerInactiveDialog = false
                            }
                            inactiveDialog.show(childFragmentManager, "WARNING_INACTIVE")
                        } else {
                            // A profile with no inactive title reopens the gate and dismisses any
                            // inactive dialog still showing under its tag.
                            if (profile.inactiveTitle == null) {
                                canShowInactiveDialog = true
                                val fragment = childFragmentManager.findFragmentByTag("WARNING_INACTIVE")
                                if (fragment != null) {
                                    (fragment as SeerInactiveDialog).dismiss()
                                    viewModel.isShowSeerInactiveDialog = false
                                }
                            }
                        }
                    }
                }
            })

            viewModel.getMissedCall().observe(viewLifecycleOwner, { missedCalls ->
                if (!missedCalls.isNullOrEmpty()) {
                    // Same create-or-update logic as for appointments, keyed on the missed-call
                    // tag.
                    if (floatingMissedCallButtonBinding != null) {
                        val floatingButton = this@TaskFragment.binding?.fragmentTaskLayout?.findViewWithTag<View>(TAG_FLOATING_BUTTON_MISSED_CALL)
                        if (floatingButton != null) {
                            // If there, we just update the list
                            (floatingMissedCallButtonBinding?.missedCallRecyclerView?.adapter as? MissedCallAdapter)?.let { adapter ->
                                adapter.missedCalls = missedCalls
                                // Here the adapter is created along with the button, so this
                                // branch always has a list to update.
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            addMissedCallButton(missedCalls)
                        }
                    } else {
                        // If not, we create a new button
                        addMissedCallButton(missedCalls)
                    }
                    floatingMissedCallButtonBinding?.root?.visibility = View.VISIBLE
                    floatingMissedCallButtonBinding?.missedCallImageView?.run {
                        // The button shows the image of the first missed call.
                        setCircleImage(missedCalls.firstOrNull()?.imageUrl)
                    }
                } else {
                    floatingMissedCallButtonBinding?.root?.visibility = View.GONE
                }
            })

            // setup missed call unread count
            viewModel.missedCallUnreadCount.observe(viewLifecycleOwner, { unreadCount ->
                floatingMissedCallButtonBinding?.tvMissedCallCount?.run {
                    // Counts above 99 are capped; e.g. 150 shows "99+", 7 shows "7".
                    text = if (unreadCount > 99) "99+" else "$unreadCount"
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // Appointment chat rooms are refetched each time the fragment resumes.
        viewModel.loadAppointmentChatRoom()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only successful results from the question message screen that carry data.
        if (requestCode == PageNavigator.REQ_QUESTION_MESSAGE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("closedQuestionId")) {
                // A missing key cannot reach here, as hasExtra was checked; the id read is the
                // closed question's.
                viewModel.removeQuestion(data.extras!!.getInt("closedQuestionId"))
            }

            if (data.hasExtra("lastMessage")) {
                // Each of these extras must be present once lastMessage is; getString returns null
                // for a missing key and the !! then throws.
                viewModel.updateLastMessage(
                    data.extras!!.getInt("questionId"),
                    data.extras!!.getString("lastMessage")!!,
                    data.extras!!.getString("lastMessageDate")!!
                )
            }

            // A notification received while in the thread forces a full task reload.
            if (data.extras?.getBoolean("receiveNotification") == true) {
                reloadTasks()
            }
        }
    }

    override fun onOpenAppointmentDialog(member: Member?, seer: Seer?) {
        // Only the member is passed on; the dialog receives null in place of the seer argument.
        val dialog = AppointmentSeerDialogFragment.newInstance(member, null)
        dialog.show(childFragmentManager, "appointmentDialogFragment")
    }

    /**
     * A long press on an appointment row opens the block-member sheet for that member.
     */
    override fun onLongClick(member: Member) {
        val dialog = BlockMemberBottomSheetDialogFragment.newInstance(member)
        dialog.show(childFragmentManager, "blockMemberBottomSheetDialog")
    }

    /**
     * Finds the dialog by the tag used in onOpenAppointmentDialog; if it is absent the cast gives
     * null and nothing is dismissed.
     */
    private fun dismissAppointmentDialog() {
        (childFragmentManager.findFragmentByTag("appointmentDialogFragment") as AppointmentSeerDialogFragment?)?.dismiss()
    }

    override fun onDestroy() {
        AppointmentDialogObservable.instance.deleteObserver(this)
        super.onDestroy()
    }

    /**
     * Any notification reloads appointments; the observable and argument are ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        reloadAppointment()
    }

    /**
     * Also called when the appointment list opens, so the list shows fresh data.
     */
    override fun reloadAppointment() {
        viewModel.loadAppointmentChatRoom()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the view hierarchy; the floating bindings are not cleared here.
        _binding = null
    }

    /**
     * On a successful block a dismissible confirmation is shown; no dialog shows otherwise.
     */
    override fun onBlockMemberClickListener(memberId: Int, reason: String) {
        viewModel.blockMember(memberId, reason) {
            val dialog = AlertDialog.newInstance(
                title = getString(R.string.alert_seer_block_user_success_title),
                message = getString(R.string.alert_seer_block_user_success_desc),
                enableOKButton = true
            )
            dialog.isCancelable = true
            dialog.show(childFragmentManager, "AlertDialog")
        }
    }

    /**
     * Sends the ready-to-call-back signal for a missed call and confirms success with an alert.
     */
    override fun onReadyClicked(memberId: String, transactionId: String) {
        viewModel.readyToReCall(memberId, transactionId) {
            AlertDialog.newInstance(
                title = getString(R.string.alert_send_ready_success_title),
                message = getString(R.string.alert_send_ready_success_desc),
                enableOKButton = true
            ).show(childFragmentManager, "AlertDialog")
        }
    }

    /**
     * A null transaction is ignored.
     */
    fun addMissedCall(transaction: Transaction?) {
        transaction?.let { viewModel.addMissedCall(it) }
    }

    /**
     * Inflates the appointment floating button into the task layout and wires its open and close
     * behaviour; nothing happens without a view.
     */
    private fun addAppointmentButton(sortedAppointment: List<AppointmentChatRoom>) {
        val parentLayout = binding?.fragmentTaskLayout
        if (parentLayout != null) {
            _floatingAppointmentButtonBinding =
                FloatingAppointmentButtonBinding.bind(layoutInflater.inflate(R.layout.floating_appointment_button, parentLayout, false))

            floatingAppointmentButtonBinding?.run {
                appointmentButton.tag = TAG_FLOATING_BUTTON_APPOINTMENT

                // AppHeadTransformer takes the button and parent layout and exposes onClick, which
                // toggles the appointment list.
                AppHeadTransformer(
                    view = appointmentButton,
                    parentView = parentLayout,
                    toolbar = null,
                    needPositionReset = false
                ).transform().onClick = {
                    root.bringToFront()
                    if (appointmentRecyclerView.adapter == null) {
                        // The list is built on first open with the chat rooms passed at creation;
                        // later lists reach it through the observer's adapter update.
                        appointmentRecyclerView.layoutManager = LinearLayoutManager(appointmentRecyclerView.context, RecyclerView.VERTICAL, false)
                        appointmentRecyclerView.addItemDecoration(AppointmentsItemDecoration(appointmentRecyclerView.context))
                        appointmentRecyclerView.adapter = AppointmentAdapter("seer", sortedAppointment, this@TaskFragment)
                    }

                    if (dismissAppointmentView.visibility == View.VISIBLE) {
                        appointmentListHolder.collapse()
                        dismissAppointmentView.visibility = View.GONE
                    } else {
                        reloadAppointment()
                        // Other floating lists collapse first so only one is open at a time.
                        hideAllFloatingListHolder()
                        appointmentListHolder.expandFixedLagViewVer()
                        dismissAppointmentView.visibility = View.VISIBLE
                        focusFloatingButtonWithTag(TAG_FLOATING_BUTTON_APPOINTMENT)
                    }
                }
                // Tapping outside the open list closes it the same way.
                dismissAppointmentView.setOnClickListener {
                    appointmentListHolder.collapse()
                    dismissAppointmentView.visibility = View.GONE
                }
                // Remove then add keeps one entry per tag and moves this button to the end of the
                // stacking order.
                allFloatingButtonTags.remove(TAG_FLOATING_BUTTON_APPOINTMENT)
                allFloatingButtonTags.add(TAG_FLOATING_BUTTON_APPOINTMENT)
                parentLayout.addView(root)
                // Posted so positioning runs after the new view is laid out and its size is known.
                root.post {
                    focusFloatingButtonWithTag(TAG_FLOATING_BUTTON_APPOINTMENT)
                }
            }
        }
    }

    /**
     * Same setup as the appointment button, but the list adapter is created at once from the given
     * missed calls.
     */
    private fun addMissedCallButton(sortedMissedCalls: List<MissedCall>) {
        val parentLayout = binding?.fragmentTaskLayout
        if (parentLayout != null) {
            _floatingMissedCallButtonBinding =
                FloatingMissedCallButtonBinding.bind(layoutInflater.inflate(R.layout.floating_missed_call_button, parentLayout, false))

            floatingMissedCallButtonBinding?.run {
                missedCallButton.tag = TAG_FLOATING_BUTTON_MISSED_CALL

                missedCallRecyclerView.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    addItemDecoration(MissedCallsItemDecoration(context))
                    adapter = MissedCallAdapter(sortedMissedCalls, this@TaskFragment)
                }

                AppHeadTransformer(
                    view = missedCallButton,
                    parentView = parentLayout,
                    toolbar = null,
                    needPositionReset = false
                ).transform().onClick = {
                    root.bringToFront()
                    if (dismissMissedCallView.visibility == View.VISIBLE) {
                        missedCallListHolder.collapse()
                        dismissMissedCallView.visibility = View.GONE
                        // Opening or closing the list resets the missed-call badge to 0; postValue
                        // applies it on the main thread later.
                        viewModel.missedCallUnreadCount.postValue(0)
                    } else {
                        hideAllFloatingListHolder()
                        missedCallListHolder.expandFixedLagViewVer()
                        dismissMissedCallView.visibility = View.VISIBLE
                        focusFloatingButtonWithTag(TAG_FLOATING_BUTTON_MISSED_CALL)

                        viewModel.missedCallUnreadCount.postValue(0)
                        // The adapter is refreshed and scrolled to the top each time the list
                        // opens.
                        missedCallRecyclerView.adapter?.notifyDataSetChanged()
                        missedCallRecyclerView.scrollToPosition(0)
                    }
                }

                // clear missed calls
                missedCallCloseBtn.setOnClickListener {
                    // Clears every missed call in the view model; the observer then hides the
                    // button once the list is empty.
                    viewModel.removeAllMissedCall()
                }

                dismissMissedCallView.setOnClickListener {
                    missedCallListHolder.collapse()
                    dismissMissedCallView.visibility = View.GONE
                    viewModel.missedCallUnreadCount.postValue(0)
                }

                // Keeps a single entry for this tag, moved to the end of the stacking order.
                allFloatingButtonTags.remove(TAG_FLOATING_BUTTON_MISSED_CALL)
                allFloatingButtonTags.add(TAG_FLOATING_BUTTON_MISSED_CALL)
                parentLayout.addView(root)
                root.post {
                    focusFloatingButtonWithTag(TAG_FLOATING_BUTTON_MISSED_CALL)
                }
            }
        }
    }

    /**
     * Puts the chosen button at its top and start margins and stacks the others below in list
     * order, each offset by (height + 28) px per step. E.g. top margin 50 and height 100: the
     * second button lands at 50 + 128 = 178, the third at 306.
     */
    private fun focusFloatingButtonWithTag(clickedViewTag: String) {
        var count = 1
        allFloatingButtonTags.forEach { tag ->
            binding?.fragmentTaskLayout?.findViewWithTag<ViewGroup>(tag)?.let {
                if (tag == clickedViewTag) {
                    it.animate()
                        .y((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f)
                        .x((it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?.toFloat() ?: 0f)
                } else {
                    it.animate()
                        .y(((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f)
                            + ((it.height + 28).toFloat() * count)
                        )
                        .x((it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?.toFloat() ?: 0f)
                        .start()
                    // Counts only buttons found in the layout and not chosen, so the gaps stay
                    // contiguous.
                    count++
                }
            }
        }
    }

    /**
     * Collapses both floating lists; the dismiss overlays keep their current visibility.
     */
    private fun hideAllFloatingListHolder() {
        floatingAppointmentButtonBinding?.let { floatingAppointmentButtonBinding->
            floatingAppointmentButtonBinding.appointmentListHolder?.collapse()
        }
        floatingMissedCallButtonBinding?.let { floatingMissedCallButtonBinding->
            floatingMissedCallButtonBinding.missedCallListHolder?.collapse()
        }
    }

    /**
     * Callbacks the host parent fragment or activity provides for online toggling and level-up
     * events.
     */
    interface TaskFragmentListener {
        fun onOnlineButtonClicked()
        fun onLevelUp(levelUpAlert: LevelUpAlert)
    }

    companion object {
        /**
         * Used both as the floating buttons' View tags and as the entries of
         * allFloatingButtonTags.
         */
        const val TAG_FLOATING_BUTTON_APPOINTMENT = "appointmentButton"
        const val TAG_FLOATING_BUTTON_MISSED_CALL = "missedCallButton"

        fun newInstance() = TaskFragment()
    }
}
