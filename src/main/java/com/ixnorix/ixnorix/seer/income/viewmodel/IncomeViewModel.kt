/*
 * Holds an income summary and a paged income history for a date range, fetching both through the
 * injected repository with a lazily cached access token. refreshIncome stores the range, then
 * starts the summary request and the first history page. loadMoreIncomeHistory appends later
 * pages, sending the ids already held. The loading and isEnded flags let callers gate paging.
 * historyItems is what list rows show: either the entries themselves or a single EmptyItem
 * placeholder.
 */
package com.ixnorix.ixnorix.seer.income.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetIncomeHistoryRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendReportIncomeEmailRequest
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.seer.income.repository.IncomeRepository
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem

import javax.inject.Inject

class IncomeViewModel: ViewModel() {
    /**
     * Set by injection; reading accessToken, registerParams or any request before injection
     * throws.
     */
    @Inject
    lateinit var repository: IncomeRepository
    /**
     * Raw entries gathered across pages; historyItems, getIncomeHistory and getIncomeHistoryIds
     * all derive from it.
     */
    private val incomeHistory = MutableLiveData<List<IncomeHistory>>()
    internal val incomeSummary = MutableLiveData<IncomeSummary>()
    internal val historyItems = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()
    /**
     * True while a history request is in flight; isEnded turns true once a page comes back empty.
     */
    internal var loading = false
    internal var isEnded = false
    /**
     * Cached after the first non-null read from the repository; each request below is silently
     * skipped while it is null.
     */
    var accessToken: String? = null
        get() {
            if (field == null) {
                field = repository.accessToken
            }
            return field
        }
        private set
    /**
     * Last requested range, compared by checkDateChange and reused by the summary and first-page
     * requests.
     */
    private var minDate: String? = null
    private var maxDate: String? = null
    private var params: RegisterParams? = null
    /**
     * Same lazy caching as accessToken: asks the repository again on each read until it returns
     * non-null.
     */
    val registerParams: RegisterParams? get() {
        if (params == null) {
            params = repository.registerParams
        }
        return params
    }


    /**
     * With checkDateChange true, calling twice with the same range returns early the second time.
     * successHandler fires only for the summary, but errorHandler can fire for each of the two
     * requests.
     */
    fun refreshIncome(minDate: String, maxDate: String, checkDateChange: Boolean = false, successHandler: (() -> Unit)?, errorHandler: (() -> Unit)?) {
        if (checkDateChange && this.minDate == minDate && this.maxDate == maxDate) {
            return
        }
        this.minDate = minDate
        this.maxDate = maxDate
        getIncomeSummary(successHandler, errorHandler)
        firstLoadIncomeHistory(errorHandler)
    }

    /**
     * The !! on the dates rely on refreshIncome having stored them first. Success fires even when
     * the response is null.
     */
    private fun getIncomeSummary(successHandler: (() -> Unit)?, errorHandler: (() -> Unit)?) {
        this.accessToken?.apply {
            this@IncomeViewModel.repository.getIncomeSummary(GetIncomeHistoryRequest(this, minDate!!, maxDate!!), {
                it?.apply {
                    this@IncomeViewModel.incomeSummary.value = it.data
                }
                successHandler?.invoke()
            }, {
                errorHandler?.invoke()
            })
        }
    }

    /**
     * A null id list asks for the first page, and the result replaces any held history rather than
     * appending to it.
     */
    private fun firstLoadIncomeHistory(errorHandler: (() -> Unit)?) {
        this.accessToken?.apply {
            this@IncomeViewModel.isEnded =  false
            this@IncomeViewModel.loading = true
            this@IncomeViewModel.repository.getIncomeHistory(GetIncomeHistoryRequest(this, minDate!!, maxDate!!, null), {
                it?.apply {
                    this@IncomeViewModel.isEnded = this.data!!.isEmpty()
                    this@IncomeViewModel.incomeHistory.value = this.data
                    historyItems.value = createHistoryItem(this@IncomeViewModel.incomeHistory.value)
                    this@IncomeViewModel.loading = false
                }
            }, {
                this@IncomeViewModel.loading = false
                errorHandler?.invoke()
            })
        }
    }

    /**
     * Uses the range passed in, not the stored one, and sends the ids of every held entry.
     */
    fun loadMoreIncomeHistory(minDate: String, maxDate: String) {
        this.accessToken?.apply {
            this@IncomeViewModel.loading = true
            this@IncomeViewModel.repository.getIncomeHistory(GetIncomeHistoryRequest(this, minDate, maxDate, getIncomeHistoryIds()), {
                it?.apply {
                    // An empty page ends paging. A failure clears loading so a later call can
                    // request the page again.
                    this@IncomeViewModel.isEnded = it.data!!.isEmpty()
                    // Needs a first page already loaded, as the !! on the current value requires.
                    this@IncomeViewModel.incomeHistory.value = this@IncomeViewModel.incomeHistory.value!! + this.data!!
                    this@IncomeViewModel.historyItems.value = createHistoryItem(this@IncomeViewModel.incomeHistory.value)
                    this@IncomeViewModel.loading = false
                }
            }, {
                this@IncomeViewModel.loading = false
            })
        }
    }

    /**
     * Null until a first page has been loaded.
     */
    private fun getIncomeHistoryIds(): List<Int>? {
        return incomeHistory.value?.map { it.id }
    }

    /**
     * Throws if no history is loaded or no entry has this id.
     */
    fun getIncomeHistory(id: Int): IncomeHistory {
        return incomeHistory.value!!.first { it.id == id }
    }

    /**
     * A null list gives no rows, and an empty list gives one EmptyItem row. For example, 0 entries
     * give 1 placeholder row and 3 entries give 3 rows, so IncomeHistory entries serve directly as
     * rows.
     */
    private fun createHistoryItem(historyList: List<IncomeHistory>?): List<BaseMultipleRecyclerViewItem> {
        val incomeItems: MutableList<BaseMultipleRecyclerViewItem> = mutableListOf()
        historyList?.apply {
            if (isEmpty()) {
                val emptyItem = EmptyItem().apply {
                    this.imgRes = R.drawable.vector_empty
                    this.titleRes = R.string.empty_income_history
                }
                incomeItems.add(emptyItem)
            } else {
                incomeItems.addAll(historyList)
            }
        }
        return incomeItems
    }

    /**
     * Does nothing without a token; otherwise relays the repository's outcome to the handlers.
     */
    fun blockMember(memberId: Int, reason: String, successHandler: (() -> Unit)?, errorHandler: ((ErrorResponse) -> Unit)?) {
        this.accessToken?.apply {
            this@IncomeViewModel.repository.blockMember(SeerBlockMemberRequest(this, memberId, reason), {
                successHandler?.invoke()
            }, {
                errorHandler?.invoke(it)
            })
        }
    }

    /**
     * The local copy lets the null check smart-cast. With a null token, neither callback runs.
     */
    fun sendReportIncome(startDate: String, endDate: String, onSuccess: (() -> Unit)?, onError: ((ErrorResponse) -> Unit)) {
        val accessToken = this.accessToken
        if (accessToken != null) {
            val request = SendReportIncomeEmailRequest(accessToken, startDate, endDate)
            repository.sendReportIncome(request, {
                onSuccess?.invoke()
            }, {
                onError.invoke(it)
            })
        }
    }
}
