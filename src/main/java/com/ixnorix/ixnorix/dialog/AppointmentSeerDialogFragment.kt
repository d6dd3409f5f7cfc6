/*
 * Shows the appointment chat between a member and a seer in a dialog, and lets the user propose,
 * confirm, change or cancel an appointment time. newInstance stores the seer and member in the
 * arguments, and onCreate copies them into the injected view model. onCreate also subscribes to
 * AppointmentDialogObservable, so each notification reloads the newest messages. The "seer" or
 * "user" mode from getMode() decides which buttons are wired and how the appointment status is
 * drawn. Scrolling to the end pages older messages, and onDismiss unsubscribes and asks the parent
 * fragment or host activity to reload its appointments.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.DialogAppointmentSeerBinding
import com.ixnorix.ixnorix.model.Appointment
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.appointment.adapter.AppointmentChatAdapter
import com.ixnorix.ixnorix.user.appointment.viewmodel.AppointmentSeerViewModel
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import com.ixnorix.ixnorix.util.StringUtil
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable
import java.util.Calendar
import java.util.Observable
import java.util.Observer

/**
 * Acts as the listener for the DateSelectedDialogFragment it opens and as a java.util.Observer of
 * AppointmentDialogObservable.
 */
class AppointmentSeerDialogFragment : DialogFragment(),
    DateSelectedDialogFragment.DateSelectedDialogListener, Observer {

    /**
     * This instance is passed to the application component for injection in onCreate, so its
     * dependencies are only ready after that call.
     */
    val viewModel: AppointmentSeerViewModel by viewModels()
    /**
     * Holds the binding from onCreateView until onDestroyView. Every access uses ?., so a callback
     * that arrives after the view is gone does nothing.
     */
    private var binding: DialogAppointmentSeerBinding? = null
    /**
     * Starts true so paging stays off until the first message list arrives. The messages observer
     * sets it to false and loadMore sets it back to true.
     */
    private var isLoading = true

    /**
     * The layout is reversed, so the last adapter position is drawn at the top. Scrolling up until
     * it is fully visible requests older messages. With 20 items, loadMore runs once position 19
     * is fully visible. With an empty adapter both sides are -1, so loadMore runs, finds no
     * messages and only sets isLoading.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (!isLoading && mLayoutManager.findLastCompletelyVisibleItemPosition() == mLayoutManager.itemCount - 1) {
                loadMore()
            }
        }
    }

    companion object {
        private const val SEER_EXTRA = "seer-extra"
        private const val MEMBER_EXTRA = "member-extra"

        /**
         * Appointment.status values compared in the when blocks and in openTimePickerDialog.
         * STATUS_CANCELED has no branch of its own, so it falls into the else branches.
         */
        const val STATUS_DENIED = 0
        const val STATUS_ACCEPTED = 1
        const val STATUS_PENDING = 2
        const val STATUS_CANCELED = 3

        /**
         * Either argument may be null. onCreate reads them back into viewModel.seer and
         * viewModel.member.
         */
        fun newInstance(
            member: Member?,
            seer: Seer?
        ) = AppointmentSeerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SEER_EXTRA, seer)
                putParcelable(MEMBER_EXTRA, member)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is used, since later lifecycle steps call into it.
        IxnoRixApplication.component.inject(viewModel)
        viewModel.seer = arguments?.getParcelable(SEER_EXTRA)
        viewModel.member = arguments?.getParcelable(MEMBER_EXTRA)

        // Registered here and removed in onDismiss. While registered, update() reloads the first
        // page of messages.
        AppointmentDialogObservable.instance.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAppointmentSeerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initInstance has to run first: it attaches the AppointmentChatAdapter that the observers
        // in observeLiveData cast to.
        initInstance()
        observeLiveData()
    }

    private fun initInstance() {
        fillProfile()
        setUpRecyclerView()
        binding?.sendButton?.setOnClickListener {
            viewModel.getReceiveId()?.let {
                viewModel.sendAppointmentMessage(
                    it,
                    binding?.editText?.text.toString(),
                    {},
                    {}
                )
            }
            binding?.editText?.setText("")
        }
        // Seer mode hides the picker and horoscope buttons and replies to a pending time with the
        // confirm and cancel buttons. Any other mode takes the user branch.
        if (viewModel.getMode() == "seer") {
            binding?.datePickerButton?.visibility = View.GONE
            binding?.horoscopeButton?.visibility = View.GONE

            binding?.confirmAppointmentButton?.setOnClickListener {
                // Nothing happens until an appointment has loaded, because its id is what
                // confirmAppointment accepts or refuses.
                viewModel.appointmentTime.value?.let {
                    val id = it.id
                    viewModel.confirmAppointment(true, id, {}, {})
                }
            }
            binding?.cancelAppointmentButton?.setOnClickListener {
                viewModel.appointmentTime.value?.let {
                    val id = it.id
                    viewModel.confirmAppointment(false, id, {}, {})
                }
            }
            binding?.sendButton?.setOnClickListener {
                sendMessage()
            }
        } else {
            // The date button passes true and the change button false. This lets an accepted time
            // still be changed while the date button stays inert; see openTimePickerDialog.
            binding?.datePickerButton?.setOnClickListener { openTimePickerDialog(true) }
            binding?.changeTimeButton?.setOnClickListener { openTimePickerDialog(false) }
            binding?.horoscopeButton?.setOnClickListener {
                // Other host activities get no action. MainActivity needs the seer, while
                // SeerDetailActivity already holds its own.
                when (activity) {
                    is MainActivity -> {
                        viewModel.seer?.let {
                            (activity as MainActivity).showServiceDialog(it, false)
                        }
                    }
                    is SeerDetailActivity -> {
                        (activity as SeerDetailActivity).showServiceDialog(false)
                    }
                }
            }
            binding?.sendButton?.setOnClickListener {
                // A purchase skips the quota check. Otherwise a message is sent only while
                // checkAppointmentQuota() is true; if it is false, a prompt offers the shop
                // instead.
                if (viewModel.hasPurchased) {
                    sendMessage()
                } else {
                    if (viewModel.checkAppointmentQuota()) {
                        sendMessage()
                    } else {
                        // A quota of 0 uses its own text. Any other value is formatted into the
                        // message, for example a quota of 3 is inserted as "3".
                        val description =
                            if (viewModel.appointmentQuota == 0) {
                                getString(R.string.dialog_zero_quota_appointment_description_text)
                            } else {
                                getString(
                                    R.string.dialog_no_quota_appointment_description_text,
                                    viewModel.appointmentQuota.toString()
                                )
                            }
                        val title = getString(R.string.dialog_no_quota_appointment_title_text)

                        AlertDialog.newInstance(
                            title = title,
                            message = description,
                            enableOKButton = false,
                            confirmText = getString(R.string.dialog_no_quota_appointment_confirm_text),
                            cancelText = getString(R.string.dialog_no_quota_appointment_cancel_text),
                        ).apply {
                            onDialogConfirmClicked = {
                                requireContext().run {
                                    ShopActivity.startActivity(this)
                                }
                            }
                            onDialogCancelClicked = {
                                dismiss()
                            }
                        }.show(childFragmentManager, "AlertDialog")
                    }
                }
            }
        }

        binding?.closeCautionViewButton?.setOnClickListener {
            binding?.cautionView?.visibility = View.GONE
        }

        // Asks for confirmation first; only the confirm button calls cancelTimeAppointment.
        binding?.cancelTimeButton?.setOnClickListener {
            val title = getString(R.string.remove_seer_appointment_text)
            val description = getString(R.string.confirm_remove_seer_appointment_text)
            AlertDialog.newInstance(
                title, description,
                enableOKButton = false
            ).apply {
                onDialogConfirmClicked = {
                    viewModel.cancelTimeAppointment()
                }
            }.show(childFragmentManager, "dialogFragment")
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The checks run in order and the first match wins. The order is: a one-item chat, then a
     * restriction without a purchase, then too few coins, then a pending or already accepted time.
     * Only when none of these match does the date picker open.
     */
    private fun openTimePickerDialog(isDatePickerButton: Boolean) {
        val adapter = binding?.recyclerView?.adapter
        // A null adapter skips this check and moves on to the next ones.
        if (adapter != null && adapter.itemCount == 1) {
            val description = getString(R.string.dialog_no_message_text)
            val title = getString(R.string.dialog_no_message_title_text)
            AlertDialog.newInstance(title = title, message = description, enableOKButton = true)
                .show(childFragmentManager, "AlertDialog")
        } else if (viewModel.hasRestrictAppointment && !viewModel.hasPurchased) {
            val title = getString(R.string.dialog_no_quota_appointment_title_text)
            val description =
                getString(R.string.dialog_not_purchase_for_appointment_description_text)
            AlertDialog.newInstance(
                title = title,
                message = description,
                enableOKButton = false,
                confirmText = getString(R.string.dialog_no_quota_appointment_confirm_text),
                cancelText = getString(R.string.dialog_no_quota_appointment_cancel_text),
            ).apply {
                onDialogConfirmClicked = {
                    requireContext().run {
                        ShopActivity.startActivity(this)
                    }
                }
                onDialogCancelClicked = {
                    dismiss()
                }
            }.show(childFragmentManager, "AlertDialog")
        } else if (!viewModel.canChooseTimeAppointment) {
            // maxPrice is formatted into the message. canChooseTimeAppointment follows the coin
            // balance passed in by the remaining-coin observer.
            val title = getString(R.string.dialog_no_coin_for_appointment_title_text)
            val description = getString(
                R.string.dialog_no_coin_for_appointment_description_text,
                viewModel.maxPrice.toString()
            )
            AlertDialog.newInstance(
                title = title,
                message = description,
                enableOKButton = false,
                confirmText = getString(R.string.dialog_no_quota_appointment_confirm_text),
                cancelText = getString(R.string.dialog_no_quota_appointment_cancel_text),
            ).apply {
                onDialogConfirmClicked = {
                    requireContext().run {
                        ShopActivity.startActivity(this)
                    }
                }
                onDialogCancelClicked = {
                    dismiss()
                }
            }.show(childFragmentManager, "AlertDialog")
        } else if (viewModel.appointmentTime.value != null &&
            viewModel.appointmentTime.value?.status == STATUS_PENDING
        ) { // waiting for seer confirm
            // A time is already waiting for the seer's answer, so no new time can be proposed.
            return
        } else if (viewModel.appointmentTime.value != null &&
            viewModel.appointmentTime.value?.status == STATUS_ACCEPTED &&
            isDatePickerButton
        ) { // time is already set
            // Only the date button stops here; the change button passes false and falls through to
            // the picker.
            return
        } else {
            // The chosen date returns through onDateConfirm, which this fragment implements.
            DateSelectedDialogFragment.newInstance().show(childFragmentManager, "dialogFragment")
        }
    }

    /**
     * The text field is cleared only when a receive id exists and a message was actually sent.
     */
    private fun sendMessage() {
        viewModel.getReceiveId()?.let {
            viewModel.sendAppointmentMessage(
                it,
                binding?.editText?.text.toString(),
                {},
                {}
            )
            binding?.editText?.setText("")
        }
    }

    private fun observeLiveData() {
        viewModel.appointmentMessages.observe(viewLifecycleOwner) { messages ->
            messages?.appointments?.let {
                // The cast relies on setUpRecyclerView having attached an AppointmentChatAdapter.
                // The whole list is replaced and redrawn, then paging is enabled again.
                val adapter = binding?.recyclerView?.adapter as AppointmentChatAdapter
                adapter.initMessage(it, messages.isActive)
                adapter.notifyDataSetChanged()
                isLoading = false
            }
        }
        viewModel.appointmentTime.observe(viewLifecycleOwner) {
            setTimeAppointment(it)
        }
        // The adapter was built with whatever profile values existed at that moment; later values
        // reach it through these setters.
        viewModel.getLocalUserProfile()?.observe(viewLifecycleOwner) {
            val adapter = binding?.recyclerView?.adapter as AppointmentChatAdapter
            adapter.setUserProfile(it)
        }
        viewModel.getLocalSeerProfile()?.observe(viewLifecycleOwner) {
            val adapter = binding?.recyclerView?.adapter as AppointmentChatAdapter
            adapter.setSeerProfile(it)
        }
        // Passes each coin balance to setCanChooseTimeAppointment. openTimePickerDialog later
        // reads canChooseTimeAppointment from the view model.
        viewModel.getRemainingCoin()?.observe(viewLifecycleOwner) { coin ->
            viewModel.setCanChooseTimeAppointment(coin!!)
        }
    }

    /**
     * Both modes use the same views, which hold the counterpart's details. In user mode they show
     * the seer, with a description. In any other mode they show the member, without one.
     */
    private fun fillProfile() {
        if (viewModel.getMode() == "user") {
            viewModel.seer?.let {
                binding?.seerAvatarImageView?.setCircleImage(it.photos?.firstOrNull()?.urlSmall)
                binding?.seerNameTextView?.text = it.displayName
                binding?.seerDetailTextView?.text = it.description
            }
        } else {
            viewModel.member?.let {
                binding?.seerAvatarImageView?.setCircleImage(it.photos.firstOrNull()?.urlSmall)
                binding?.seerNameTextView?.text = it.displayName
            }
        }
    }

    /**
     * The adapter starts with an empty list. It takes snapshots of the profiles and the
     * appointment status that may still be null, and messages arrive later through initMessage.
     */
    private fun setUpRecyclerView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding?.recyclerView?.adapter =
            AppointmentChatAdapter(
                viewModel.getLocalUserProfile()?.value,
                viewModel.getLocalSeerProfile()?.value,
                viewModel.member,
                viewModel.seer,
                viewModel.getMode(),
                viewModel.appointmentTime.value?.status,
                arrayListOf()
            )
        binding?.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then. It gives full width,
        // wrap-content height and a transparent background behind the layout.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    /**
     * Sends the picked time as a UTC date string to the current receive id. The resulting status
     * then reaches the UI through the appointmentTime observer.
     */
    override fun onDateConfirm(calendar: Calendar) {
        viewModel.updateAppointmentTime(
            StringUtil.getToUTCDateString(calendar),
            viewModel.getReceiveId(),
            null,
            {},
            {}
        )
    }

    /**
     * Only "user" selects the user layout; every other mode uses the seer layout.
     */
    private fun setTimeAppointment(response: Appointment?) {
        if (viewModel.getMode() == "user") {
            setUserTimeAppointment(response)
        } else {
            setSeerTimeAppointment(response)
        }
    }

    private fun setSeerTimeAppointment(response: Appointment?) {
        // Accepted shows the time with a check icon and hides the seer's answer buttons. Pending
        // shows the time plus the answer buttons. Denied shows a re-pick prompt. Null, canceled or
        // unknown hide the whole time area.
        when (response?.status) {
            STATUS_ACCEPTED -> {
                binding?.datePickerButton?.visibility = View.VISIBLE
                binding?.datePickerTextView?.text =
                    StringUtil.getDateStringToAppointmentChatText(response.appointmentTime)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_check)
                binding?.confirmTextView?.visibility = View.VISIBLE
                binding?.confirmTextView?.text = getString(R.string.time_appointment_confirmed_text)
                binding?.seerConfirmAppointmentButtonGroup?.visibility = View.GONE
            }
            STATUS_PENDING -> {
                binding?.datePickerButton?.visibility = View.VISIBLE
                binding?.datePickerTextView?.text =
                    StringUtil.getDateStringToAppointmentChatText(response.appointmentTime)
                binding?.confirmTextView?.visibility = View.VISIBLE
                binding?.confirmTextView?.text = getString(R.string.seer_have_appointment_text)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_confirm_caution)
                binding?.seerConfirmAppointmentButtonGroup?.visibility = View.VISIBLE
            }
            STATUS_DENIED -> {
                binding?.confirmTextView?.visibility = View.GONE
                binding?.datePickerButton?.visibility = View.VISIBLE
                binding?.datePickerTextView?.text = getString(R.string.re_pick_seer_appointment_text)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_time_appointment)
                binding?.seerConfirmAppointmentButtonGroup?.visibility = View.GONE
            }
            else -> {
                binding?.datePickerButton?.visibility = View.GONE
                binding?.confirmTextView?.visibility = View.GONE
                binding?.seerConfirmAppointmentButtonGroup?.visibility = View.GONE
            }
        }
    }

    private fun setUserTimeAppointment(response: Appointment?) {
        // Accepted shows both the change and cancel buttons. Pending shows them and then hides
        // change, leaving only cancel. Denied, canceled, null or unknown hide both.
        when (response?.status) {
            STATUS_ACCEPTED -> {
                binding?.datePickerTextView?.text =
                    StringUtil.getDateStringToAppointmentChatText(response.appointmentTime)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_check)
                binding?.confirmTextView?.visibility = View.VISIBLE
                binding?.confirmTextView?.text = getString(R.string.time_appointment_confirmed_text)
                showEditAppointmentTimeButton()
            }
            STATUS_PENDING -> {
                // ยังไม่ตอบรับ
                binding?.confirmTextView?.visibility = View.VISIBLE
                binding?.confirmTextView?.text = getString(R.string.wait_seer_confirm_text)
                binding?.datePickerTextView?.text =
                    StringUtil.getDateStringToAppointmentChatText(response.appointmentTime)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_pending)
                showEditAppointmentTimeButton()
                binding?.changeTimeButton?.visibility = View.GONE
            }
            STATUS_DENIED -> {
                // ปฏิเสธการนัด
                binding?.confirmTextView?.visibility = View.GONE
                binding?.datePickerTextView?.text = getString(R.string.re_pick_appointment_text)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_time_appointment)
                hideEditAppointmentTimeButton()
            }
            else -> {
                binding?.confirmTextView?.visibility = View.GONE
                binding?.datePickerTextView?.text = getString(R.string.pick_appointment_time_text)
                binding?.datePickerIcon?.setImageResource(R.drawable.ic_time_appointment)
                hideEditAppointmentTimeButton()
            }
        }
    }

    private fun showEditAppointmentTimeButton() {
        binding?.changeTimeButton?.visibility = View.VISIBLE
        binding?.cancelTimeButton?.visibility = View.VISIBLE
    }

    private fun hideEditAppointmentTimeButton() {
        binding?.changeTimeButton?.visibility = View.GONE
        binding?.cancelTimeButton?.visibility = View.GONE
    }

    private fun loadMore() {
        // Uses the id of the last loaded message as the paging point. If nothing is loaded or
        // there is no receive id, no request is sent.
        viewModel.appointmentMessages.value?.appointments?.takeIf { it.isNotEmpty() }?.let {
            viewModel.getReceiveId()?.let { receiveId ->
                viewModel.getAppointmentMessage(
                    receiveId,
                    it[it.size - 1].id,
                    {},
                    {}
                )
            }
        }
        // Set even when no request was sent, so paging stays off until appointmentMessages emits
        // again.
        isLoading = true
    }

    /**
     * Called by AppointmentDialogObservable. A null paging id asks for the newest messages rather
     * than older ones.
     */
    override fun update(o: Observable?, arg: Any?) {
        viewModel.getReceiveId()?.let {
            viewModel.getAppointmentMessage(it, null, {}, {})
        }
    }

    /**
     * A parent fragment takes priority. If it does not implement the interface, the cast fails,
     * null is returned and the activity is not tried. Without a parent, a null or non-implementing
     * activity also gives null.
     */
    private fun getOnDialogListener(): AppointmentDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) parent as AppointmentDialogListener
            else activity as AppointmentDialogListener?
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unsubscribes before calling back, so notifications stop once the dialog is gone. The
        // listener is then told to reload its appointments.
        AppointmentDialogObservable.instance.deleteObserver(this)
        getOnDialogListener()?.reloadAppointment()
        super.onDismiss(dialog)
    }

    interface AppointmentDialogListener {
        fun reloadAppointment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; the fragment itself and its view
        // model can outlive the view.
        binding = null
    }
}
