/*
 * Keeps the user's pending requests and question/live history as LiveData and turns them into
 * recycler rows. getPendingAndQuestionHistory fills three raw lists (pending, active questions,
 * inactive history) from one repository call. The update...Items methods turn each raw list into a
 * titled row list, and updatePendingAndQuestionsHistoryItems joins the three row lists into one,
 * or a single empty-state item. Mutators edit objects inside the current lists and re-set the
 * LiveData so observers fire, while paging of the inactive history uses the loading and ended
 * flags with the last item's lastActionDate as its cursor.
 */
package com.ixnorix.ixnorix.user.history.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateAgo
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetQuestionAndLiveHistoryRequest
import com.ixnorix.ixnorix.model.Pending
import com.ixnorix.ixnorix.model.QuestionAndLive
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.history.data.PendingAndHistory
import com.ixnorix.ixnorix.user.history.model.HistoryTitleItem
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.user.history.model.QuestionPendingItem
import com.ixnorix.ixnorix.user.history.repository.HistoryRepository
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem

import javax.inject.Inject

class HistoryViewModel : ViewModel() {

    /**
     * Field-injected, so it must be set before the first getAccessToken call, or the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: HistoryRepository

    /**
     * Posted as a MutableList copy, which removePendingLive relies on when it casts and removes in
     * place.
     */
    internal val pendingSeer = MutableLiveData<List<Pending>>()

    internal val questionsHistory = MutableLiveData<List<QuestionAndLive>>()

    /**
     * Grows at both ends: loadMoreQuestionsHistory appends pages at the end and
     * setQuestionActiveAndRefundStatus inserts newly closed questions at index 0.
     */
    internal val inActiveHistory = MutableLiveData<List<QuestionAndLive>>()

    internal val pendingItems = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    internal val questionHistoryItems = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    internal val inActiveQuestionHistoryItems = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    /**
     * Merged row list shown as one feed: pending rows, then active question rows, then history
     * rows.
     */
    internal val pendingAndQuestionHistoryItems =
        MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    private var accessToken: String? = null
    /**
     * Becomes true when a fetch returns an empty or null inactive page. Nothing in this class
     * reads it, so callers must check it before paging.
     */
    internal var isQuestionHistoryEnded = false
    internal var isQuestionHistoryLoading = false
    private var pendingAndHistory: PendingAndHistory? = null

    /**
     * Caches only a non-null token, so a null from the repository is retried on the next call.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            accessToken = repository.getAccessToken()
        }

        return accessToken
    }

    fun getPendingAndQuestionHistory() {
        // Without a token nothing is requested and no flags change.
        getAccessToken()?.let {
            isQuestionHistoryLoading = true
            isQuestionHistoryEnded = false
            repository.getPendingAndHistory(it)
                .subscribe({ pendingAndHistory ->
                    this.pendingAndHistory = pendingAndHistory
                    // orEmpty turns null data into an empty list, and toMutableList gives the
                    // later in-place casts a list they can change.
                    pendingSeer.postValue(pendingAndHistory.pending.data.orEmpty().toMutableList())
                    questionsHistory.postValue(pendingAndHistory.questionAndLive.data.orEmpty().toMutableList())
                    inActiveHistory.postValue(pendingAndHistory.inActiveQuestionAndLive.data.orEmpty().toMutableList())
                    isQuestionHistoryEnded = pendingAndHistory.inActiveQuestionAndLive.data.isNullOrEmpty()
                    // The empty-state item is posted here only when both pending and active data
                    // are empty. The inactive history is ignored for this check.
                    if (pendingAndHistory.pending.data.isNullOrEmpty() && pendingAndHistory.questionAndLive.data.isNullOrEmpty()) {
                        pendingAndQuestionHistoryItems.postValue(
                            listOf(
                                EmptyItem().apply {
                                    imgRes = R.drawable.vector_empty
                                    titleRes = R.string.empty_history
                                }
                            )
                        )
                    }
                    // Only the success path clears the loading flag. The error callback leaves
                    // both flags as they are.
                    isQuestionHistoryLoading = false
                }, {
                    // errors are ignored
                })
        }
    }

    fun getPending(
        seerId: Int,
        type: String,
        serviceId: Int?
    ): Pending? {
        // Special-occasion pendings are matched by service id alone. Every other type must match
        // both the seer id and the type.
        if (type == ServiceType.SPECIAL_OCCASION.value) {
            return pendingSeer.value?.firstOrNull() { it.seerServiceId == serviceId }
        }

        return pendingSeer.value?.firstOrNull() { it.seer.id == seerId && it.type == type }
    }

    fun getPendingClaimCall(pendingMemberSeerLiveId: Int): Pending? {
        return pendingSeer.value?.firstOrNull() { it.pendingMemberSeerLiveId == pendingMemberSeerLiveId }
    }

    /**
     * Replaces the seer reference in matching entries of all three lists in place. The LiveData
     * are not re-set, so observers are not notified.
     */
    fun updateSeer(updateSeer: Seer) {
        pendingSeer.value?.forEach { pending ->
            if (pending.seer.id == updateSeer.id) pending.seer = updateSeer
        }

        questionsHistory.value?.forEach { live ->
            if (live.seer != null) {
                if (live.seer!!.id == updateSeer.id) live.seer = updateSeer
            }
        }

        inActiveHistory.value?.forEach { live ->
            if (live.seer != null) {
                if (live.seer!!.id == updateSeer.id) live.seer = updateSeer
            }
        }
    }

    /**
     * Only the first entry with the given live id is removed.
     */
    fun removePendingLive(pendingMemberSeerLiveId: Int) {
        val pending = pendingSeer.value?.let {
            return@let it.firstOrNull() { item ->
                return@firstOrNull item.pendingMemberSeerLiveId == pendingMemberSeerLiveId
            }
        }

        if (pending != null) {
            pendingSeer.value?.let {
                (it as MutableList).remove(pending)
            }
        }

        // Re-assigning the same list instance makes observers fire after the in-place removal.
        // setValue must run on the main thread.
        pendingSeer.value = pendingSeer.value
    }

    private fun loadMoreQuestionsHistory(
        maxCreatedDate: String?,
        errorHandler: ((ErrorResponse) -> Unit)?
    ) {
        this.getAccessToken()?.let {
            isQuestionHistoryLoading = true

            // isOpen 0 with maxDate requests the page of closed history older than the given
            // cursor.
            repository.getHistory(
                request = GetQuestionAndLiveHistoryRequest(
                    accessToken = it,
                    isOpen = 0,
                    maxDate = maxCreatedDate
                ),
                successHandler = {
                    if (it.data != null) {
                        // When data is null, neither flag changes, so loading stays true.
                        isQuestionHistoryEnded = it.data.isEmpty()
                        if (it.data.isNotEmpty()) {
                            val list = mutableListOf<QuestionAndLive>()
                            // Old and new entries are copied into a new list so the LiveData gets
                            // a fresh instance. The !! requires the initial fetch to have already
                            // set inActiveHistory.
                            list.addAll(inActiveHistory.value!!)
                            list.addAll(it.data)
                            inActiveHistory.value = list
                        }
                        isQuestionHistoryLoading = false
                    }
                },
                errorHandler = {
                    isQuestionHistoryLoading = false
                    errorHandler?.invoke(it)
                }
            )
        }
    }

    fun loadMoreQuestionHistory() {
        // The cursor is the last loaded entry's lastActionDate. It is null when inactive history
        // was never loaded.
        loadMoreQuestionsHistory(inActiveHistory.value?.last()?.lastActionDate, null)
    }

    fun getQuestion(questionId: Int): QuestionAndLive? {
        // The active list is searched first, so a question present in both lists resolves to the
        // active entry.
        return (questionsHistory.value?.firstOrNull() { it.question?.id == questionId }
            ?: inActiveHistory.value?.firstOrNull { it.question?.id == questionId })
    }

    fun getSeer(questionHistoryItem: QuestionHistoryItem): Seer? {
        var seer: Seer? = null
        // The question id takes precedence, and callTransactionId is used only when id is null.
        // Only the inactive history is searched.
        questionHistoryItem.id?.let { id ->
            seer = inActiveHistory.value?.firstOrNull { it.question?.id == id }?.seer
        } ?: questionHistoryItem.callTransactionId?.let { callTransactionId ->
            seer = inActiveHistory.value?.firstOrNull { it.callTransactionId == callTransactionId }?.seer
        }

        return seer
    }

    fun updateUnreadCount(id: Int) {
        val list = questionsHistory.value

        list?.find { it.question?.id == id }?.question?.unread = 0

        questionsHistory.value = list
    }

    /**
     * Updates the flags in place. When newActive is 1, the entry also moves from questionsHistory
     * to index 0 of inActiveHistory. For example, question 5 closed this way becomes the first
     * history entry.
     */
    fun setQuestionActiveAndRefundStatus(questionId: Int, newActive: Int, refund: Int) {
        val list = questionsHistory.value

        val question = list?.firstOrNull { it.question?.id == questionId }

        question?.question?.active = newActive
        question?.question?.refunded = refund

        // Observers are notified here, before the moved entry is removed from this same list. The
        // removal that follows triggers no new notification.
        questionsHistory.value = list


        if (question != null && newActive == 1) {
            // The casts work only because these lists were created by toMutableList or
            // mutableListOf.
            val inActiveList = inActiveHistory.value?.also { (it as MutableList).add(0, question) }

            inActiveHistory.value = inActiveList

            questionsHistory.value?.let {
                (it as MutableList).remove(question)
            }
        }
    }

    fun setQuestionVoted(votedId: Int) {
        val list = inActiveHistory.value

        // votedId is checked against both question ids and call transaction ids, so entries of
        // either kind can be marked.
        list?.firstOrNull { it.question?.id == votedId }?.voted = 1
        list?.firstOrNull { it.callTransactionId == votedId }?.voted = 1

        inActiveHistory.value = list
    }

    fun updateLastMessage(
        questionId: Int,
        questionLastMessage: String,
        questionLastMessageDate: String
    ) {
        val list = questionsHistory.value

        val question = list?.firstOrNull { it.question?.id == questionId }

        question?.question?.lastMessage = questionLastMessage
        question?.question?.lastMessageDate = questionLastMessageDate

        questionsHistory.value = list
    }

    internal fun updatePendingItems(pendingList: List<Pending>) {
        val list = mutableListOf<BaseMultipleRecyclerViewItem>()
        // The title row is added only for a non-empty list. Two pendings give three rows: the
        // title plus two items.
        if (pendingList.isNotEmpty())
            list += createTitle(R.string.question_pending_title)
        pendingList.forEach {
            list += QuestionPendingItem(
                id = it.seer.id,
                seerPhoto = it.seer.photos?.firstOrNull()?.urlCrop,
                seerName = it.seer.displayName,
                remainingQuestion = it.seer.remainingQuestion,
                type = it.type,
                pendingMemberSeerLiveId = it.pendingMemberSeerLiveId,
                isTrial = it.isTrial,
                serviceId = it.seerServiceId,
                serviceTitle = it.occasionTitle
            )
        }

        // postValue sets the value later on the main thread, so reading pendingItems.value right
        // after this may still return the old list.
        pendingItems.postValue(list)
    }

    internal fun updateQuestionHistoryItems(questionAndLiveList: List<QuestionAndLive>) {
        val list = mutableListOf<BaseMultipleRecyclerViewItem>()
        list += getQuestionItem(
            questionAndLiveList.filter {
                // An entry appears here when its question is not active 1 and its type is question
                // or occasion. An active value of 1 sends a question to the history section
                // instead.
                !(it.question != null && it.question!!.active == 1) && (it.type == "question" || it.type == "occasion")
            },
            R.string.question_active_title
        )
        questionHistoryItems.postValue(list)
    }

    internal fun updateInActiveQuestionHistoryItems(questionAndLiveList: List<QuestionAndLive>) {
        val list = mutableListOf<BaseMultipleRecyclerViewItem>()
        list += getQuestionItem(
            questionAndLiveList.filter {
                (it.question != null && it.question!!.active == 1)
                        || it.type == "voice" || it.type == "live"
                        || it.type == "trial"
            },
            R.string.question_history_title
        )
        inActiveQuestionHistoryItems.postValue(list)
    }

    private fun createTitle(titleResId: Int): HistoryTitleItem {
        return HistoryTitleItem(titleResId)
    }

    private fun getQuestionItem(
        dataQuestionAndLive: List<QuestionAndLive>,
        titleResId: Int
    ): List<BaseMultipleRecyclerViewItem> {
        val list = mutableListOf<BaseMultipleRecyclerViewItem>()
        if (dataQuestionAndLive.isNotEmpty())
            list += createTitle(titleResId)
        dataQuestionAndLive.forEach {
            // Arguments are positional in the item's constructor order. The sixth is always null,
            // and a missing seer name becomes an empty string.
            list += QuestionHistoryItem(
                it.question?.id,
                it.callTransactionId,
                it.seer?.photos?.firstOrNull()?.urlCrop,
                it.seer?.displayName ?: "",
                it.question?.question,
                null,
                it.question?.lastMessage,
                it.question?.unread,
                it.voted,
                it.question?.refunded,
                it.question?.active ?: 0,
                it.question?.lastMessageDate?.run { createDateAgo(false) }
                    ?: it.lastActionDate.run { createDateAgo(false) },
                it.type,
                it.duration,
                it.question?.occasionTitle
            )
        }

        return list
    }

    internal fun updatePendingAndQuestionsHistoryItems() {
        // Reads the current values only. Row lists posted with postValue but not yet delivered are
        // left out of the merge.
        val list = mutableListOf<BaseMultipleRecyclerViewItem>().apply {
            pendingItems.value?.let {
                addAll(it)
            }
            questionHistoryItems.value?.let {
                addAll(it)
            }

            inActiveQuestionHistoryItems.value?.let {
                addAll(it)
            }
        }

        // If all three row lists are null or empty, a single empty-state item is posted instead of
        // an empty list.
        if (list.isEmpty()) {
            pendingAndQuestionHistoryItems.postValue(
                listOf(
                    EmptyItem().apply {
                        imgRes = R.drawable.vector_empty
                        titleRes = R.string.empty_history
                    }
                )
            )
        } else {
            pendingAndQuestionHistoryItems.postValue(list)
        }
    }
}
