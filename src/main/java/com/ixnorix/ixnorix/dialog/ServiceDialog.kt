/*
 * Shows a seer's services grouped by kind, along with the user's remaining coins and pending
 * questions, and passes each choice back to the host through nullable callback properties before
 * dismissing. State arrives in the argument Bundle built by newInstance. onCreate copies it into
 * nullable fields, and onSaveInstanceState writes the same keys back. onViewCreated wires the
 * adapter and buttons from those fields. Live, voice and special-occasion choices open child
 * dialogs, whose listener methods then call back into this class. The callback properties are not
 * saved, so after recreation they stay null until the host assigns them again.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogServiceBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.Service
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable

/**
 * Implements the adapter's and child dialogs' listener interfaces so their selections are routed
 * through the callback properties below.
 */
class ServiceDialog: DialogFragment(), AppointmentSeerDialogFragment.AppointmentDialogListener,
    ServiceAdapter.ServiceAdapterInterface,
    LiveOptionDialogFragment.LiveOptionDialogListener,
    SpecialOccasionOptionDialogFragment.SpecialOccasionOptionDialogListener {

    private var _binding: DialogServiceBinding? = null
    /**
     * Nullable because _binding is cleared in onDestroyView; every view access goes through ?. and
     * does nothing once the view is gone.
     */
    private val binding: DialogServiceBinding? get() = _binding

    private var seer: Seer? = null
    private var remainingQuestion: Int? = null
    private var remainingCoin: Int? = null
    private var services: ArrayList<Service>? = null
    private var haveAppointment: Boolean? = null
    /**
     * Created with the fragment and outliving each view, with this dialog passed as its
     * ServiceAdapterInterface.
     */
    private val serviceAdapter: ServiceAdapter = ServiceAdapter(this)
    /**
     * Forwarded to LiveOptionDialogFragment, with 0 used when it is null.
     */
    private var trialCallDuration: Int? = null

    /**
     * Invoked with seer id, service id, price and service type.
     */
    var serviceQuestionClicked: ((Int, Int, Int, String) -> Unit)? = null
    var serviceLiveClicked: ((Int, Int) -> Unit)? = null
    var serviceVoiceClicked: ((Int, Int) -> Unit)? = null
    /**
     * Invoked with seer id, service id, price, service type and occasion title.
     */
    var serviceSpecialOccasionClicked: ((Int, Int, Int, String, String) -> Unit)? = null
    /**
     * Invoked with seer id and a fixed 0.
     */
    var newQuestionButtonClicked: ((Int, Int) -> Unit)? = null
    var buyCoinButtonClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both restore paths read the same keys, because onSaveInstanceState writes exactly the
        // keys newInstance put into the arguments.
        if (savedInstanceState == null) restoreArguments(this.arguments)
        else restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = DialogServiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerViewDialogService?.layoutManager =
            LinearLayoutManager(binding?.recyclerViewDialogService?.context)

        // Dismisses even when seer is null, in which case no callback fires.
        serviceAdapter.questionClicked = { serviceId, price, serviceType ->
            seer?.let { seer -> serviceQuestionClicked?.invoke(seer.id, serviceId, price, serviceType) }
            dismiss()
        }

        binding?.recyclerViewDialogService?.adapter = serviceAdapter

        // When services is null the adapter gets no groups and the remaining-coin label is left
        // unset.
        services?.let { serviceList ->
            serviceAdapter.services = prepareServicesObject(serviceList)

            val serviceWithMaxCoinValue = serviceList.maxByOrNull { it.price }
            // Example: prices 10, 25 and 40 with 30 coins give maxCoin 40, so the buy button
            // shows; with 40 coins it is hidden. An empty list gives 0, so the button shows only
            // for a negative balance.
            val maxCoin = serviceWithMaxCoinValue?.price ?: 0
            remainingCoin?.let { rCoin ->
                serviceAdapter.userRemainingCoin = rCoin.toString()
                binding?.buyCoinButton?.visibility = if (rCoin < maxCoin) View.VISIBLE else View.GONE
                var textContent = "(${getString(R.string.dialog_service_remaining_coin)} " +
                        "$rCoin ${getString(R.string.coin)})"
                binding?.tvRemainingCoin?.text = textContent
            }
        }
        remainingQuestion?.let { rQuestion ->
            binding?.boxRemainingQuestion?.visibility =
                if (rQuestion <= 0) View.GONE else View.VISIBLE
            var textContent = String.format("%s %d %s",
                getString(R.string.dialog_service_question_pending), rQuestion,
                getString(R.string.question))
            binding?.tvRemainingQuestion?.text = textContent
        }
        binding?.newQuestionButton?.setOnClickListener {
            seer?.let { seer -> newQuestionButtonClicked?.invoke(seer.id, 0) }
            dismiss()
        }
        binding?.buyCoinButton?.setOnClickListener {
            buyCoinButtonClicked?.invoke()
            dismiss()
        }

        // A null haveAppointment counts as false, and only acceptAppointment equal to 1 enables
        // the button.
        if (haveAppointment == true && seer?.acceptAppointment == 1) {
            binding?.appointmentButton?.setOnClickListener {
                AppointmentSeerDialogFragment.newInstance(null, seer).show(
                    childFragmentManager, "appointmentDialogFragment"
                )
            }
        } else {
            binding?.appointmentButton?.visibility = View.GONE
            binding?.appointmentButtonDivider?.visibility = View.GONE
            // Without the appointment row, the buy-coin holder takes background_bottom_dialog
            // instead.
            binding?.buyCoinHolder?.background = ResourcesCompat.getDrawable(
                resources, R.drawable.background_bottom_dialog, null)
        }
        binding?.dialogCloseButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null fields are skipped, while the services list is written even when null.
        this.seer?.let { outState.putParcelable(KEY_SEER, it) }
        this.remainingQuestion?.let { outState.putInt(KEY_REMAINING_QUESTION, it) }
        this.remainingCoin?.let { outState.putInt(KEY_REMAINING_COIN, it) }
        this.haveAppointment?.let { outState.putBoolean(KEY_HAVE_APPOINTMENT, it) }
        this.trialCallDuration?.let { outState.putInt(KEY_TRIAL_CALL_DURATION, it) }
        outState.putParcelableArrayList(KEY_SERVICE, this.services)
        super.onSaveInstanceState(outState)
    }

    private fun restoreArguments(saveInstanceState: Bundle?) {
        this.seer = saveInstanceState?.getParcelable(KEY_SEER)
        // Bundle.getInt returns 0 for a missing key, so these Int and Boolean fields come back
        // non-null whenever the Bundle itself is non-null.
        this.remainingQuestion = saveInstanceState?.getInt(KEY_REMAINING_QUESTION)
        this.remainingCoin = saveInstanceState?.getInt(KEY_REMAINING_COIN)
        this.services = saveInstanceState?.getParcelableArrayList(KEY_SERVICE)
        this.haveAppointment = saveInstanceState?.getBoolean(KEY_HAVE_APPOINTMENT)
        this.trialCallDuration = saveInstanceState?.getInt(KEY_TRIAL_CALL_DURATION)
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        this.seer = bundle?.getParcelable(KEY_SEER)
        this.remainingQuestion = bundle?.getInt(KEY_REMAINING_QUESTION)
        this.remainingCoin = bundle?.getInt(KEY_REMAINING_COIN)
        this.services = bundle?.getParcelableArrayList(KEY_SERVICE)
        this.haveAppointment = bundle?.getBoolean(KEY_HAVE_APPOINTMENT)
        this.trialCallDuration = bundle?.getInt(KEY_TRIAL_CALL_DURATION)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to its content. The transparent background below leaves the visible
        // shape to the layout's own drawables.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // make the window background transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun reloadAppointment() {
        // Notifies the observers registered on the shared AppointmentDialogObservable instance.
        AppointmentDialogObservable.instance.triggerObservers()
    }

    /**
     * Groups come out in a fixed order: non-trial live/voice, trial live/voice, questions, then
     * special occasions. Types outside these four are dropped. Example: [LIVE trial, VOICE,
     * QUESTION] becomes [[VOICE], [LIVE trial], [QUESTION]].
     */
    private fun prepareServicesObject(services: ArrayList<Service>): List<List<Service>> {
        val liveAvailService = services.filter {
            ( it.serviceType == ServiceType.LIVE.value
                    || it.serviceType == ServiceType.VOICE.value) && it.isTrial != 1
        }
        val trialLiveService = services.filter {
            ( it.serviceType == ServiceType.LIVE.value
                    || it.serviceType == ServiceType.VOICE.value) && it.isTrial == 1
        }
        val questions = services.filter {
            it.serviceType == ServiceType.QUESTION.value }
        val specialOccasions = services.filter {
            it.serviceType == ServiceType.SPECIAL_OCCASION.value }

        val groupedServices = listOf(liveAvailService, trialLiveService, questions, specialOccasions)
        // Empty groups are removed, so a group's position in the result does not identify its
        // kind.
        return groupedServices.filter { it.isNotEmpty() }
    }

    override fun showLiveOptionDialog(service: List<Service>) {
        LiveOptionDialogFragment.newInstance(service, this.trialCallDuration ?: 0).show(
            childFragmentManager, "DialogFragment"
        )
    }

    /**
     * A null price fires no callback and leaves the dialog open; dismissAllowingStateLoss does not
     * throw if state was already saved.
     */
    override fun onServiceLiveClicked(price: Int?, isTrial: Int) {
        price?.let {qCoin ->
            serviceLiveClicked?.invoke(qCoin, isTrial)
            dismissAllowingStateLoss()
        }
    }

    override fun onServiceVoiceClicked(price: Int?, isTrial: Int) {
        price?.let {qCoin ->
            serviceVoiceClicked?.invoke(qCoin, isTrial)
            dismissAllowingStateLoss()
        }
    }

    override fun showSpecialOccasionOptionDialog(service: List<Service>, remainingCoin: String) {
        SpecialOccasionOptionDialogFragment.newInstance(service, remainingCoin).show(
            childFragmentManager, "DialogFragment"
        )
    }

    override fun onServiceSpecialOccasionClick(
        serviceId: Int, serviceType: String, price: Int, occasionTitle: String
    ) {
        // With no seer, neither the callback nor the dismiss happens.
        this.seer?.let {
            serviceSpecialOccasionClicked?.invoke(
                it.id, serviceId, price, serviceType, occasionTitle)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may live on.
        _binding = null
    }

    companion object {
        private const val KEY_SEER = "seerProfile"
        private const val KEY_SERVICE = "services"
        private const val KEY_REMAINING_QUESTION = "remaining_question"
        private const val KEY_REMAINING_COIN = "remaining_coin"
        private const val KEY_HAVE_APPOINTMENT = "have_appointment"
        private const val KEY_TRIAL_CALL_DURATION = "trial_call_duration"

        /**
         * Storing the values in arguments lets onCreate rebuild them after process or
         * configuration recreation; seer may be null.
         */
        fun newInstance(
            seer: Seer?,
            services: ArrayList<Service>,
            remainingQuestion: Int,
            remainingCoin: Int,
            haveAppointment: Boolean,
            trialCallDuration: Int
        ): ServiceDialog {
            return ServiceDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_SEER, seer)
                    putInt(KEY_REMAINING_QUESTION, remainingQuestion)
                    putInt(KEY_REMAINING_COIN, remainingCoin)
                    putParcelableArrayList(KEY_SERVICE, services)
                    putBoolean(KEY_HAVE_APPOINTMENT, haveAppointment)
                    putInt(KEY_TRIAL_CALL_DURATION, trialCallDuration)
                }
            }
        }
    }
}
