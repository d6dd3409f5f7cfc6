/*
 * Shows income for one date range at a time, where each month is split into periods that start on
 * the days listed in incomePeriodDays (taken from the view model's registerParams, default a
 * single period starting on day 1). minDate and maxDate hold the range shown. onViewCreated picks
 * the range that contains today, and the back and next arrows move it one period at a time. Each
 * move calls setMonthText, which relabels the header and asks IncomeViewModel to reload. LiveData
 * from that view model fills the summary views and the history adapter, while swipe-to-refresh,
 * the reload icon and scrolling near the list end fetch data again, and history rows open question
 * screens, detail dialogs or a block-member flow.
 */
package com.ixnorix.ixnorix.seer.income.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.dateWithoutTimeString
import com.ixnorix.ixnorix.core.extension.dayFormat
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.extension.yearFormat
import com.ixnorix.ixnorix.databinding.FragmentIncomeBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.BlockMemberBottomSheetDialogFragment
import com.ixnorix.ixnorix.dialog.BlockMemberReasonBottomSheetDialogFragment
import com.ixnorix.ixnorix.dialog.seerIncomeInfoDialog.SeerIncomeInfoDialog
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.seer.income.viewmodel.IncomeViewModel
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel
import java.util.Calendar
import java.util.TimeZone

/**
 * Implements the reason sheet's listener so the chosen memberId and reason reach
 * onBlockMemberClickListener, which sends the block request.
 */
class IncomeFragment : Fragment(),
    BlockMemberReasonBottomSheetDialogFragment.BlockUserReasonBottomSheetDialogListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding stays nullable, so every use
     * goes through ?. and does nothing once the view is gone.
     */
    private var _binding: FragmentIncomeBinding? = null
    private val binding get() = _binding
    /**
     * Index into incomePeriodDays of the range shown; the arrow handlers keep it in step with
     * minDate and maxDate.
     */
    private var period = 0
    /**
     * Read in the animator's onAnimationEnd: while false the spin restarts. The refresh callbacks
     * and onDestroyView set it to true.
     */
    private var shouldStopRefreshAnimation = false
    private var refreshAnimator: ObjectAnimator? = null
    /**
     * Start of the range, first built as the first day of the current month at 00:00:00 in
     * Asia/Bangkok (milliseconds are not reset).
     */
    private val minDate = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("Asia/Bangkok")
        set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    /**
     * Inclusive end of the range, first built as the last day of the current month at 23:59:59;
     * with the default days [1] this already matches period 0.
     */
    private val maxDate = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("Asia/Bangkok")
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))

        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }
    /**
     * Created once per fragment instance, so it outlives view recreation; onDestroyView detaches
     * it from the list.
     */
    private val incomeHistoryAdapter = IncomeHistoryAdapter()
    /**
     * Days of the month on which periods start. The code reads index 0 unguarded and the loops
     * compare neighbours, so the list must be non-empty and ascending.
     */
    private var incomePeriodDays: List<Int> = listOf(1)

    /**
     * Scoped to this fragment and created on first use, with the injector filling the instance
     * before any caller sees it.
     */
    private val viewModel: IncomeViewModel by lazy {
        ViewModelProviders.of(this)[IncomeViewModel::class.java].apply {
            IxnoRixApplication.component.inject(this)
            this.accessToken
        }
    }

    /**
     * Shared with the host activity; read only for the profile email shown after a report is sent.
     */
    private val seerMainViewModel: SeerMainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIncomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The flag must be set before cancel(): ObjectAnimator.cancel() also fires onAnimationEnd,
        // which would otherwise call start() again.
        shouldStopRefreshAnimation = true
        refreshAnimator?.cancel()
        refreshAnimator = null
        // Drops the list's reference to the adapter, which lives as long as the fragment rather
        // than the view.
        binding?.recyclerViewIncomeHistory?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers go on first so the load started by setMonthText below reaches the views.
        attachObserver()
        // The default period days are replaced only when registerParams and its incomePeriodDays
        // are both non-null.
        viewModel.registerParams?.let {
            it.incomePeriodDays?.let { days ->
                incomePeriodDays = days
            }
        }

        val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        binding?.apply {
            // Find the income period that contains today
            for (i in 0 until incomePeriodDays.size) {
                // Example with [1, 16]: today 5 matches at i=0 because 5 < 16, giving days 1–15;
                // today 20 reaches the last index, giving 16 to month end.
                if (today >= incomePeriodDays[i]) {
                    // The last period ends at month end when the first start day is 1; otherwise
                    // it ends the day before that start day in the next month. For example, [10,
                    // 25] with today 27 gives 25 this month to 9 next month.
                    if (i + 1 == incomePeriodDays.size) {
                        period = i
                        minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[i])
                        if (incomePeriodDays[0] == 1) {
                            maxDate.set(
                                Calendar.DAY_OF_MONTH,
                                maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                            )
                        } else {
                            maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[0] - 1)
                            maxDate.add(Calendar.MONTH, 1)
                        }
                        break
                    } else if (today < incomePeriodDays[i + 1]) {
                        period = i
                        minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[i])
                        maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[i + 1] - 1)
                        break
                    }
                } else if (i == 0) {
                    // Today falls before the first start day, so it belongs to the last period,
                    // which began in the previous month. For example, [10, 25] with today 5 gives
                    // the 25th of last month to the 9th of this month.
                    period = incomePeriodDays.size - 1
                    minDate.add(Calendar.MONTH, -1)
                    minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period])
                    maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[0] - 1)
                    break
                }
            }

            // Also triggers the first load for the chosen range.
            setMonthText()
            ivCalendarBack.setOnClickListener {
                // Stepping back from period 0 wraps to the last period of the previous month. For
                // example, [10, 25] moves 10–24 Mar to 25 Feb–9 Mar: maxDate keeps its month and
                // only its day changes.
                if (period == 0) {
                    period = incomePeriodDays.size - 1
                    minDate.add(Calendar.MONTH, -1)
                    minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period])
                    // maxDate moves back a month only when the last period ends in the month it
                    // starts, which happens with a single period or a first start day of 1. For
                    // example, [10] moves 10 Mar–9 Apr to 10 Feb–9 Mar.
                    if (incomePeriodDays.size == 1) {
                        maxDate.add(Calendar.MONTH, -1)
                    } else if (incomePeriodDays[0] == 1) {
                        maxDate.add(Calendar.MONTH, -1)
                    }
                    if (incomePeriodDays[0] == 1) {
                        maxDate.set(
                            Calendar.DAY_OF_MONTH,
                            maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                        )
                    } else {
                        maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[0] - 1)
                    }
                } else {
                    period -= 1
                    minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period])
                    // Leaving the last period: unless the first start day is 1, its end lay in the
                    // next month, so maxDate steps back a month. For example, [10, 25] moves 25
                    // Mar–9 Apr to 10–24 Mar.
                    if (period + 1 == incomePeriodDays.size - 1) {
                        if (incomePeriodDays[0] == 1) {
                            maxDate.set(
                                Calendar.DAY_OF_MONTH,
                                incomePeriodDays[period + 1] - 1
                            )
                        } else {
                            maxDate.add(Calendar.MONTH, -1)
                            maxDate.set(
                                Calendar.DAY_OF_MONTH,
                                incomePeriodDays[incomePeriodDays.size - 1] - 1
                            )
                        }
                    } else {
                        maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period + 1] - 1)
                    }
                }
                setMonthText()
            }
            ivCalendarNext.setOnClickListener {
                // Mirrors the back handler. For example, [10, 25] moves 25 Mar–9 Apr to 10–24 Apr:
                // minDate gains a month and becomes day 10, while maxDate is already in April and
                // only its day changes.
                if (period == incomePeriodDays.size - 1) {
                    period = 0
                    minDate.add(Calendar.MONTH, 1)
                    minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period])
                    if (incomePeriodDays.size == 1) {
                        maxDate.add(Calendar.MONTH, 1)
                    } else if (incomePeriodDays[0] == 1) {
                        maxDate.add(Calendar.MONTH, 1)
                    }
                    // With several periods, the new period 0 ends the day before the second start
                    // day. With one period, it ends at month end or the day before its own start
                    // day.
                    if (incomePeriodDays.size > 1) {
                        maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period + 1] - 1)
                    } else {
                        if (incomePeriodDays[0] == 1) {
                            maxDate.set(
                                Calendar.DAY_OF_MONTH,
                                maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                            )
                        } else {
                            maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[0] - 1)
                        }
                    }
                } else {
                    period += 1
                    minDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period])
                    // Entering the last period: it ends at month end when the first start day is
                    // 1, otherwise on the day before the first start day in the following month.
                    if (period == incomePeriodDays.size - 1) {
                        if (incomePeriodDays[0] == 1) {
                            maxDate.set(
                                Calendar.DAY_OF_MONTH,
                                maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                            )
                        } else {
                            maxDate.add(Calendar.MONTH, 1)
                            maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[0] - 1)
                        }
                    } else {
                        maxDate.set(Calendar.DAY_OF_MONTH, incomePeriodDays[period + 1] - 1)
                    }
                }
                setMonthText()
            }
            this.recyclerViewIncomeHistory.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Adapter row events come back to this fragment through these function references.
                incomeHistoryAdapter.onMemberClickListener = ::onMemberClicked
                incomeHistoryAdapter.onInfoClickListener = ::onInfoClicked
                incomeHistoryAdapter.onLongClickListener = ::onLongClicked
                adapter = incomeHistoryAdapter
                // scrollListener is a property set up when the fragment is constructed, so it
                // already exists here.
                addOnScrollListener(scrollListener)
            }
            binding?.apply {
                incomeSwipeRefreshLayout.apply {
                    context?.let {
                        setColorSchemeColors(ContextCompat.getColor(it, R.color.colorAccent))
                    }
                    // refreshIncome clears the swipe indicator itself, whether or not a load was
                    // started.
                    setOnRefreshListener { refreshIncome() }
                }
                // One full turn per second, restarted at each end while the flag is false. The
                // icon therefore stops only after finishing the turn during which the load
                // completed.
                refreshAnimator = ObjectAnimator.ofFloat(ivReloadIncome, View.ROTATION, 0f, 360f)
                refreshAnimator?.apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator?) {

                        }

                        // Keep spinning until the refresh has finished
                        override fun onAnimationEnd(p0: Animator?) {
                            if(!shouldStopRefreshAnimation) {
                                start()
                            }
                        }

                        override fun onAnimationCancel(p0: Animator?) {

                        }

                        override fun onAnimationRepeat(p0: Animator?) {

                        }

                    })
                }
                ivReloadIncome.setOnClickListener {
                    // Refreshes only when the animator exists and is idle. A null animator
                    // compares unequal to false, so the click then does nothing.
                    if(refreshAnimator?.isRunning == false) refreshIncome()
                }
                ivSendReportIncome.setOnClickListener {
                    // The confirm dialog gets no OK button. On confirm, the report covers the
                    // current range as dates without times; a null error message falls back to the
                    // generic error text in showAlertDialog.
                    this@IncomeFragment.showAlertDialog(
                        this@IncomeFragment.getString(R.string.alert_confirm_send_report_income_title),
                        this@IncomeFragment.getString(R.string.alert_confirm_send_report_income_desc),
                        "alertSendReportIncome",
                        false,
                        onConfirmClicked = {
                            viewModel.sendReportIncome(this@IncomeFragment.minDate.dateWithoutTimeString(), this@IncomeFragment.maxDate.dateWithoutTimeString(), {
                                this@IncomeFragment.showAlertDialog(
                                    this@IncomeFragment.getString(R.string.alert_send_report_income_success_title),
                                    this@IncomeFragment.getString(R.string.alert_send_report_income_success_desc,
                                        this@IncomeFragment.seerMainViewModel.localSeerProfile.value?.email),
                                    "alertSendReportIncomeSuccess",
                                    true)
                            }, {
                                this@IncomeFragment.showAlertDialog(
                                    this@IncomeFragment.getString(R.string.alert_no_report_income_title),
                                    it?.message,
                                    "alertSendReportIncomeFail",
                                    true)
                            })
                        })
                }
            }
        }
    }

    /**
     * Passes false as the third argument, where setMonthText passes true, and attaches callbacks
     * that end the spin and the swipe indicator.
     */
    private fun refreshIncome() {
        Log.d("IncomeFragment","refreshIncome 1")
        // A load already running blocks this refresh, leaves the animation untouched and stops the
        // swipe indicator.
        if (!viewModel.loading) {
            Log.d("IncomeFragment","refreshIncome 2")
            // Cleared before start(), otherwise a flag left true by the last load would stop the
            // spin after one turn.
            shouldStopRefreshAnimation = false
            refreshAnimator?.start()
            // Success and failure are handled the same way: stop restarting the animation and hide
            // the swipe indicator.
            viewModel.refreshIncome(minDate.serverDateTimeString(), maxDate.serverDateTimeString(), false, {
                shouldStopRefreshAnimation = true
                binding?.incomeSwipeRefreshLayout?.isRefreshing = false
            },{
                shouldStopRefreshAnimation = true
                binding?.incomeSwipeRefreshLayout?.isRefreshing = false
            })
        } else {
            binding?.incomeSwipeRefreshLayout?.isRefreshing = false
        }
    }

    // Loads the next page when the list is scrolled near its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Example: with 20 items, a last visible index of 18 meets 20 - 2 and loads more. The
        // loading and isEnded checks keep repeated scroll events from requesting again while a
        // load runs or after the end is reached.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast relies on the LinearLayoutManager set in onViewCreated.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (!this@IncomeFragment.viewModel.loading && !this@IncomeFragment.viewModel.isEnded) {
                if (lastVisibleItem >= totalItemCount - 2) {
                    this@IncomeFragment.viewModel.loadMoreIncomeHistory(
                        this@IncomeFragment.minDate.serverDateTimeString(),
                        this@IncomeFragment.maxDate.serverDateTimeString())
                }
            }
        }
    }

    /**
     * Looks the row up in the view model by id. Only QUESTION and SPECIAL_OCCASION rows with a
     * question and an attached activity navigate; other rows do nothing.
     */
    fun onMemberClicked(id: Int) {
        val history = viewModel.getIncomeHistory(id)
        if (history.type == ServiceType.QUESTION.value ||
            history.type == ServiceType.SPECIAL_OCCASION.value
        ) {
            activity?.let { activity ->
                history.question?.let { question ->
                    PageNavigator.gotoQuestionMessageActivity(
                        activity,
                        question
                    )
                }
            }
        }
    }

    /**
     * The row is handed to the dialog before show(), so it is set when the dialog appears.
     */
    fun onInfoClicked(history: IncomeHistory) {
        val dialog = SeerIncomeInfoDialog.newInstance()
        dialog.history = history
        dialog.show(childFragmentManager, "IncomeInfoDialog")
    }

    /**
     * Only opens the first sheet of the block flow; the request itself goes out from
     * onBlockMemberClickListener.
     */
    fun onLongClicked(member: Member) {
        val bottomSheetDialog = BlockMemberBottomSheetDialogFragment.newInstance(member)
        bottomSheetDialog.show(childFragmentManager, "blockMemberBottomSheetDialog")
    }

    /**
     * The year comes from maxDate, so a range that crosses into a new year shows the end year.
     */
    private fun setMonthText() {
        binding?.apply {
            tvMonth.text =
                "${minDate.dayFormat()} - ${maxDate.dayFormat()} ${maxDate.yearFormat()}"
            // Next is enabled only when the whole range has already passed, so the user cannot
            // step into a period that has not ended.
            if (maxDate.time.before(Calendar.getInstance().time)) {
                ivCalendarNext.isEnabled = true
                ivCalendarNext.isClickable = true
            } else {
                ivCalendarNext.isEnabled = false
                ivCalendarNext.isClickable = false
            }

            // Every range change reloads. With no callbacks, this load leaves the reload animation
            // and swipe indicator alone.
            viewModel.refreshIncome(minDate.serverDateTimeString(), maxDate.serverDateTimeString(), true, null, null)
        }
    }

    /**
     * Counts carry the unit string, and per-type prices are shown without digit grouping. The
     * total uses %,d grouping for the default locale. For example, 1000 + 2500 + 0 + 500 = 4000
     * shows as the currency symbol followed by 4,000.
     */
    private fun setIncomeSummary(incomeSummary: IncomeSummary) {
        binding?.apply {
            tvLiveCount.text =
                String.format("%d %s", incomeSummary.liveCount, getString(R.string.seer_question_unit))
            tvTrialCount.text =
                String.format("%d %s", incomeSummary.trialCount, getString(R.string.seer_question_unit))
            tvQuestionCount.text =
                String.format("%d %s", incomeSummary.questionCount, getString(R.string.seer_question_unit))
            tvOccasionCount.text =
                String.format("%d %s", incomeSummary.occasionCount, getString(R.string.seer_question_unit))
            tvLiveIncomeSummary.text = String.format("%s %d",
                    getString(R.string.thai_currency_symbol),
                    incomeSummary.liveFullPrice)
            tvTrialIncomeSummary.text = String.format("%s %d",
                getString(R.string.thai_currency_symbol),
                incomeSummary.trialFullPrice)
            tvQuestionIncomeSummary.text = String.format("%s %d",
                    getString(R.string.thai_currency_symbol),
                    incomeSummary.questionFullPrice)
            tvOccasionIncomeSummary.text = String.format("%s %d",
                    getString(R.string.thai_currency_symbol),
                    incomeSummary.occasionFullPrice)
            val monthlySummary =
                incomeSummary.liveFullPrice + incomeSummary.questionFullPrice + incomeSummary.trialFullPrice + incomeSummary.occasionFullPrice
            tvMonthlyIncome.text =
                String.format("%s %,d", getString(R.string.thai_currency_symbol), monthlySummary)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so this must run after onCreateView, and they stop
     * when the view is destroyed. Null emissions are ignored, and each history emission replaces
     * the adapter's whole list.
     */
    private fun attachObserver() {
        viewModel.incomeSummary.observe(viewLifecycleOwner) {
            it?.let { incomeSummary -> setIncomeSummary(incomeSummary) }
        }
        viewModel.historyItems.observe(viewLifecycleOwner) {
            it?.let { histories -> incomeHistoryAdapter.dataItem = histories }
        }
    }

    /**
     * A null message becomes the generic error string. The tag names the dialog in
     * childFragmentManager, and each callback is optional.
     */
    private fun showAlertDialog(title: String, message: String?, tag: String, enableOKButton: Boolean, onOKClicked: (() -> Unit)? = null, onConfirmClicked: (() -> Unit)? = null, drawableId: Int? = null) {
        val alert = AlertDialog.newInstance(
            title,
            message ?: getString(R.string.dialog_error_msg),
            enableOKButton
        )
        alert.drawableId = drawableId
        alert.onDialogOKClicked = onOKClicked
        alert.onDialogConfirmClicked = onConfirmClicked
        alert.show(childFragmentManager, tag)
    }

    /**
     * Called with the member and reason chosen in the reason sheet; both outcomes show a dialog
     * under the same tag, "blockAlert".
     */
    override fun onBlockMemberClickListener(memberId: Int, reason: String) {
        viewModel.blockMember(memberId, reason, {
            this@IncomeFragment.showAlertDialog(this@IncomeFragment.getString(R.string.alert_seer_block_user_success_title),
                this@IncomeFragment.getString(R.string.alert_seer_block_user_success_desc),
                "blockAlert",
                true)
        }, {
            this@IncomeFragment.showAlertDialog(this@IncomeFragment.getString(R.string.alert_seer_block_user_error_title),
                it?.message,
                "blockAlert",
                true)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object {
        /**
         * Takes no arguments; the period days come from the view model's registerParams instead.
         */
        fun newInstance() = IncomeFragment()
    }
}
