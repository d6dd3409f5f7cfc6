/*
 * Shows the user's pending items and question history as one paged, pull-to-refresh list whose
 * data lives in HistoryViewModel. attachObserver chains the view model's LiveData: pendingSeer,
 * questionsHistory and inActiveHistory each feed an update method, and changes to pendingItems,
 * questionHistoryItems or inActiveQuestionHistoryItems each ask the view model to rebuild
 * pendingAndQuestionHistoryItems, which becomes the adapter's list. Adapter clicks either open
 * screens through PageNavigator or, for free live calls, go to a parent listener. Results from the
 * question-message and review screens come back through onActivityResult and patch items in the
 * view model.
 */
package com.ixnorix.ixnorix.user.history.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentHistoryBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.user.history.model.QuestionPendingItem
import com.ixnorix.ixnorix.user.history.viewmodel.HistoryViewModel

class HistoryFragment : Fragment() {

    /**
     * Looked up on each free-live click, from the parent fragment if there is one, otherwise from
     * the host activity.
     */
    interface HistoryFragmentListener {
        fun onFreeLiveClicked(
            seer: Seer?,
            pendingMemberSeerLiveId: Int?,
            isTrial: Int,
            liveType: String
        )
    }

    companion object {
        private const val TAG_DIALOG_SUBMIT_QUESTION = "submitQuestionSuccess"
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through the nullable
     * binding getter and does nothing while no view exists.
     */
    private var _binding: FragmentHistoryBinding? = null

    /**
     * Built on first access and scoped to this fragment, so it survives configuration changes.
     * Each new fragment instance that reaches this getter runs inject on the model it gets back,
     * including a retained one.
     */
    private val viewModel: HistoryViewModel by lazy {
        val model = ViewModelProviders.of(this).get(HistoryViewModel::class.java)
        IxnoRixApplication.component.inject(model)
        model
    }
    private val historyAdapter = HistoryAdapter()
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers registered here are tied to viewLifecycleOwner and deliver only once the view
        // is started, so the adapter set below is in place before the first list arrives.
        attachObserver()

        binding?.recyclerViewHistory?.apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnScrollListener(historyScrollListener)
        }
        // Routes each kind of row click to the handlers below by function reference.
        historyAdapter.apply {
            onQuestionClickListener = ::openQuestionMessage
            onNewQuestionClickListener = ::newQuestionClicked
            onFreeLiveClickListener = ::freeLiveClicked
            onReviewSeerClickListener = ::reviewSeerClicked
        }
        binding?.recyclerViewHistory?.adapter = historyAdapter


        val swipeLayout = binding?.historySwipeRefreshLayout
        // Skipped when no context is attached, leaving the default spinner colours.
        context?.let {
            binding?.historySwipeRefreshLayout?.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    R.color.colorAccent
                )
            )
        }
        // The spinner started by the pull is stopped by the list observer in attachObserver once
        // new data arrives.
        swipeLayout?.setOnRefreshListener {
            reloadQuestionHistory()
        }

    }

    private val historyScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Relies on the LinearLayoutManager set in onViewCreated.
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = lm.itemCount
            val lastVisibleItem = lm.findLastVisibleItemPosition()

            // Load the next page once the list is scrolled to within two items of its end
            if (!viewModel.isQuestionHistoryLoading && !viewModel.isQuestionHistoryEnded) {
                // With 20 items, the condition holds once the last visible position reaches 18.
                // The loading flag checked above keeps repeated scroll events from requesting the
                // same page again.
                if (lastVisibleItem >= totalItemCount - 2) {
                    viewModel.loadMoreQuestionHistory()
                }
            }
        }
    }

    /**
     * Opens the message screen only for QUESTION and SPECIAL_OCCASION items. Nothing happens if
     * the id is null or the view model has no entry for it.
     */
    internal fun openQuestionMessage(question: QuestionHistoryItem) {
        question.id?.toInt()?.let { id ->
            viewModel.getQuestion(id)?.let { questionAndLive ->
                activity?.let { activity ->
                    if (question.type == ServiceType.QUESTION.value || question.type == ServiceType.SPECIAL_OCCASION.value) {
                        questionAndLive.question?.let {
                            PageNavigator.gotoQuestionMessageActivity(
                                activity = activity,
                                question = it
                            )
                        }
                        // Runs even when the found entry holds no question, provided the row shows
                        // a last message.
                        if (!question.lastMessage.isNullOrEmpty()) {
                            viewModel.updateUnreadCount(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the pending entry by id, type and service id; a missing service id is passed on as
     * 0.
     */
    internal fun newQuestionClicked(questionPendingItem: QuestionPendingItem) {
        viewModel.getPending(
            questionPendingItem.id,
            questionPendingItem.type,
            questionPendingItem.serviceId
        )?.let { pending ->
            activity?.apply {
                PageNavigator.gotoNewQuestionActivity(
                    activity = this,
                    seer = pending.seer,
                    serviceId = pending.seerServiceId ?: 0,
                    serviceType = pending.type,
                    occasionTitle = pending.occasionTitle
                )
            }
        }
    }

    /**
     * Does nothing when there is no pending entry, its liveType is null, or no listener is found.
     * A null isTrial is sent as 0.
     */
    internal fun freeLiveClicked(pendingMemberSeerLiveId: Int) {
        val pendingLiveCall = viewModel.getPendingClaimCall(pendingMemberSeerLiveId)
        pendingLiveCall?.liveType?.let {
            getHistoryFragmentListener()?.onFreeLiveClicked(
                pendingLiveCall.seer,
                pendingLiveCall.pendingMemberSeerLiveId,
                pendingLiveCall.isTrial ?: 0,
                it
            )
        }
    }

    /**
     * Opens the review screen only when the view model can resolve a seer for this row.
     */
    internal fun reviewSeerClicked(questionHistoryItem: QuestionHistoryItem) {
        viewModel.getSeer(questionHistoryItem)?.let { seer ->
            activity?.apply {
                PageNavigator.gotoReviewActivity(
                    activity = this,
                    seer = seer,
                    serviceType = questionHistoryItem.type ?: "",
                    questionId = questionHistoryItem.id,
                    callId = questionHistoryItem.callTransactionId
                )
            }
        }
    }

    /**
     * Also called by pull-to-refresh; reloads both pending items and history.
     */
    fun reloadQuestionHistory() {
        viewModel.getPendingAndQuestionHistory()
    }

    /**
     * Posts the update to the UI thread, so callers may be on any thread; it is dropped while no
     * activity is attached.
     */
    fun updateSeer(seer: Seer) {
        activity?.runOnUiThread {
            viewModel.updateSeer(seer)
        }
    }

    fun removeFreeCall(pendingMemberSeerLiveId: Int) {
        viewModel.removePendingLive(pendingMemberSeerLiveId)
    }

    private fun attachObserver() {
        with(viewModel) {
            // Fetches only when an access token exists and no combined list is held yet, so a view
            // rebuilt over a retained view model does not fetch again.
            if (getAccessToken() != null) {
                if (pendingAndQuestionHistoryItems.value == null) {
                    getPendingAndQuestionHistory()
                }
            }
            // Observing with viewLifecycleOwner removes these observers in onDestroyView, so
            // recreating the view does not stack duplicates.
            pendingAndQuestionHistoryItems.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    binding?.let { binding ->
                        binding.historySwipeRefreshLayout?.isRefreshing = false
                    }
                    historyAdapter.questions = result
                }
            })
            pendingSeer.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updatePendingItems(result)
                }
            })
            questionsHistory.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updateQuestionHistoryItems(result)
                }
            })
            inActiveHistory.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updateInActiveQuestionHistoryItems(result)
                }
            })
            pendingItems.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updatePendingAndQuestionsHistoryItems()
                }
            })
            questionHistoryItems.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updatePendingAndQuestionsHistoryItems()
                }
            })
            inActiveQuestionHistoryItems.observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    viewModel.updatePendingAndQuestionsHistoryItems()
                }
            })
        }
    }

    /**
     * Request codes come from PageNavigator. Each extra is applied only if present, except that
     * the int extras read alongside a present key become 0 when missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PageNavigator.REQ_QUESTION_MESSAGE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("activeStatusChangedQuestionId")) {
                        viewModel.setQuestionActiveAndRefundStatus(
                            data.extras!!.getInt("activeStatusChangedQuestionId"),
                            data.extras!!.getInt("newActiveStatus"),
                            data.extras!!.getInt("newRefundStatus")
                        )
                    }
                    if (data.hasExtra("votedQuestionId")) {
                        viewModel.setQuestionVoted(data.extras!!.getInt("votedQuestionId"))
                    }

                    if (data.hasExtra("lastMessage")) {
                        val questionId = data.extras!!.getInt("questionId")
                        // The sender must include both lastMessage and lastMessageDate strings
                        // whenever lastMessage is set, or these reads throw.
                        val lastMessage = data.extras!!.getString("lastMessage")!!
                        val lastMessageDate = data.extras!!.getString("lastMessageDate")!!
                        viewModel.updateLastMessage(questionId, lastMessage, lastMessageDate)
                    }
                }
            }
            PageNavigator.REQ_REVIEW -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("votedQuestionId")) {
                        viewModel.setQuestionVoted(data.extras!!.getInt("votedQuestionId"))
                    }
                    if (data.hasExtra("votedCallId")) {
                        viewModel.setQuestionVoted(data.extras!!.getInt("votedCallId"))
                    }
                }
            }
        }
    }

    /**
     * A parent fragment that does not implement the interface yields null, without falling back to
     * the activity. With no parent, a null activity also yields null.
     */
    private fun getHistoryFragmentListener(): HistoryFragmentListener? {
        val parentFragment = parentFragment
        return try {
            if (parentFragment != null) {
                parentFragment as HistoryFragmentListener
            } else {
                activity as HistoryFragmentListener?
            }
        } catch (exception: ClassCastException) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }
}
