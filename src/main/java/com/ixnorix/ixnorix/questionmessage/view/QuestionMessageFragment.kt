/*
 * Shows one question conversation and lets the user reply with text, a photo or a voice recording.
 * The host activity owns the QuestionMessageViewModel, so this fragment shares it. The fragment
 * fills its header and chat box from LiveData observers and sends every outgoing message or action
 * back through that model. Callbacks on the message adapter open confirmation dialogs for closing
 * a question, cancelling a close request and reclaiming coins. Photos come back through
 * onActivityResult, and the recorder appears through onRequestPermissionsResult. A scroll listener
 * asks the model for older pages, and each question emission resets that paging state and requests
 * the first page again.
 */
package com.ixnorix.ixnorix.questionmessage.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateWithTimeString
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.core.extension.expand
import com.ixnorix.ixnorix.databinding.FragmentQuestionMessageBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ConfirmSendPhotoDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel
import com.ixnorix.ixnorix.util.customview.AudioRecorderView

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Build it through newInstance so the selection positions shared in the companion are cleared
 * before the fragment is created.
 */
class QuestionMessageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Because the binding getter is nullable,
     * callbacks that arrive after the view is gone change nothing.
     */
    private var _binding: FragmentQuestionMessageBinding? = null
    private val binding get() = _binding
    private var permissionToRecordAccepted = false
    /**
     * Requested on every mic tap in seer mode. The recorder is only shown or hidden in
     * onRequestPermissionsResult, once this permission is granted.
     */
    private var permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Scoped to the activity, so the question, messages and paging flags survive this fragment's
     * view being destroyed and created again.
     */
    private val viewModel: QuestionMessageViewModel by activityViewModels()
    /**
     * Item count seen when the last page finished loading. The scroll listener compares the
     * current count with it to find out whether a requested page has arrived.
     */
    private var previousTotalItemCount = 0
    /**
     * True while a page request is outstanding. It starts true so the first batch of rows counts
     * as a completed load, not as a reason to fetch more.
     */
    private var loading = true
    /**
     * Created once per fragment instance, so it outlives view recreation. onViewCreated attaches
     * it to the new RecyclerView each time.
     */
    private val messageAdapter = QuestionMessageAdapter()
    /**
     * Filled by the question observer in user mode and read later by the seerInfoLayout tap
     * handler. Both values must be set before that handler is installed.
     */
    private var questionRuleTitle: String = ""
    private var questionRuleText: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentQuestionMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers use viewLifecycleOwner, so registering them here ties them to this view
        // and removes them with it. This prevents duplicate observers when the view is recreated.
        attachObserver()
        // Created disabled and enabled only while the recorder is visible. A back press then hides
        // the recorder and disables the callback, so the next back press gets the default
        // handling.
        audioViewBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                binding?.recordAudioView?.visibility = View.GONE
                isEnabled = false
            }
        }
        // Registered with viewLifecycleOwner so the dispatcher drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            audioViewBackCallback!!
        )

        // Lets a long question scroll inside its own TextView instead of stretching the header.
        binding?.tvMainQuestion?.movementMethod = ScrollingMovementMethod()
        binding?.recyclerViewMessages?.apply {
            // reverseLayout is true, so position 0 is drawn at the bottom. That is where the
            // send-success observer scrolls, and the last position sits at the top, where the
            // scroll listener loads more.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        }

        // Each adapter event is routed to a fragment method that shows a dialog and then reports
        // the outcome through the callback the adapter passed in.
        messageAdapter.onClosedQuestion = ::onSlideClosedQuestion
        messageAdapter.onConfirmClosedQuestion = ::userConfirmClosedQuestion
        messageAdapter.onReclaimCoin = ::userReclaimCoin
        messageAdapter.onCancelCloseQuestion = ::onCancelCloseQuestionClicked
        binding?.recyclerViewMessages?.adapter = messageAdapter
        binding?.recyclerViewMessages?.addOnScrollListener(messageScrollListener)

        // Opens the seer's detail page only once the question and its seer have loaded. Until then
        // a tap does nothing.
        binding?.questionPendingView?.root?.setOnClickListener {
            activity?.let { activity ->
                viewModel.question.value?.let { question ->
                    question.seer?.let { seer ->
                        PageNavigator.gotoSeerDetailActivity(
                            activity,
                            seer,
                            seer.id
                        )
                    }
                }
            }
        }

        binding?.buttonSendMessage?.setOnClickListener {
            // The text is read before the field is cleared. setText(null) fires the TextWatcher
            // with empty text, which disables the send button again.
            val text = binding?.etNewMessage?.text.toString()
            onSendMessageClicked(text)
            binding?.etNewMessage?.setText(null)
        }

        // Recorder lifecycle. onPrepare shows the timer in its initial state, moving the finger on
        // or off the button swaps the hint, onStartRecord restyles the timer, and onRecordFinish
        // hides everything and uploads.
        binding?.recordAudioView?.let { recordAudioView ->
            recordAudioView.setListener(object :
                AudioRecorderView.AudioRecorderViewInterface {
                override fun onPrepare() {
                    showTimerTextView()
                }

                override fun onTick(second: Int) {
                    // The elapsed seconds are inserted into the time_pop_up format string on every
                    // tick.
                    binding?.timerTextView?.text = getString(R.string.time_pop_up, second.toString())
                }

                override fun onInsideButton() {
                    showInsideView()
                }

                override fun onOutSideButton() {
                    showOutsideView()
                }

                override fun onStartRecord() {
                    // Replaces the orange background that showTimerTextView set while preparing
                    // with the normal pop-up background once recording has really started.
                    binding?.timerTextView?.background = ResourcesCompat.getDrawable(
                        recordAudioView.resources,
                        R.drawable.bg_text_popup,
                        null
                    )
                }

                override fun onRecordFinish(file: File?, duration: String?) {
                    // The timer is hidden whether or not a file came back. A null file means
                    // nothing is uploaded.
                    hideTimerTextView()
                    file?.let { audioFile ->
                        viewModel.uploadAudioFile(audioFile, duration)
                    }
                }
            })
        }

        binding?.etNewMessage?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(inputText: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The button is enabled only for non-blank input, so "   " keeps it disabled. The
                // text color below follows the same test.
                binding?.buttonSendMessage?.isEnabled = !inputText.isNullOrBlank()
                val colorRes = if (inputText.isNullOrBlank()) {
                    R.color.text_disable
                } else {
                    R.color.color_secondary_dark
                }
                binding?.etNewMessage?.context?.let { context ->
                    binding?.buttonSendMessage?.setTextColor(
                        ContextCompat.getColor(
                            context, colorRes
                        )
                    )
                }
            }
        })

        // Lifting a finger on the text field hides the recorder and disables its back callback, so
        // the two never disagree. Returning false lets the field still take focus and open the
        // keyboard.
        binding?.etNewMessage?.setOnTouchListener { _, motionEvent ->
            if (motionEvent!!.action == MotionEvent.ACTION_UP) {
                binding?.recordAudioView?.visibility = View.GONE
                audioViewBackCallback?.isEnabled = false
            }
            return@setOnTouchListener false
        }
        // Runs on every layout pass of the content view. keyboardChanged therefore re-measures the
        // keyboard each time and hides or restores the header to match.
        binding?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            binding?.boxHeader?.let { view -> keyboardChanged(view) }
        }
    }

    /**
     * Null until onViewCreated assigns it. It is toggled together with the recorder's visibility
     * wherever that changes.
     */
    private var audioViewBackCallback: OnBackPressedCallback? = null

    /**
     * Resets the timer to "0" with the orange preparing background and shows the release hint. The
     * hint starts in the inside-button state because the finger is still on the mic.
     */
    private fun showTimerTextView() {
        binding?.timerTextView?.visibility = View.VISIBLE
        binding?.timerTextView?.text = getString(R.string.time_pop_up, "0")
        binding?.timerTextView?.let { timerTextView ->
            timerTextView.background = ResourcesCompat.getDrawable(
                timerTextView.resources,
                R.drawable.bg_text_popup_orange,
                null
            )
        }

        binding?.recordDescriptionTextView?.visibility = View.VISIBLE

        showInsideView()
    }

    /**
     * The finger has slid off the record button: the hint switches to the cancel text with a trash
     * icon at its end.
     */
    private fun showOutsideView() {
        binding?.recordDescriptionTextView?.apply {
            text = getString(R.string.release_audio_button_cancel_text)
            setBackgroundColor(Color.parseColor("#ffff544e"))
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.ic_trash,
                    null
                ),
                null
            )
        }
    }

    /**
     * The finger is back on the button: the hint shows the confirm text and clears the trash icon
     * that showOutsideView may have set.
     */
    private fun showInsideView() {
        binding?.recordDescriptionTextView?.apply {
            text = getString(R.string.release_audio_button_confirm_text)
            setBackgroundColor(Color.parseColor("#979797"))
            setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    private fun hideTimerTextView() {
        binding?.timerTextView?.visibility = View.GONE
        binding?.recordDescriptionTextView?.visibility = View.GONE
    }

    /**
     * Each control is switched off on its own because disabling a parent ViewGroup does not
     * disable its children. The buttons are made non-clickable rather than disabled.
     */
    private fun disableBoxChat() {
        binding?.apply {
            boxChat.isEnabled = false
            etNewMessage.isEnabled = false
            buttonSendMessage.isClickable = false
            imageButton.isClickable = false
            micButton.isClickable = false
        }

    }

    private fun enableBoxChat() {
        binding?.apply {
            boxChat.isEnabled = true
            etNewMessage.isEnabled = true
            buttonSendMessage.isClickable = true
            imageButton.isClickable = true
            micButton.isClickable = true
        }
    }

    /**
     * The keyboard height is the root view's height minus the visible frame. For example, with a
     * root of 2000, top 80 and bottom 1100, the keyboard height is 980, which is above 800 (40%),
     * so the header is hidden. After the keyboard closes, bottom 2000 gives 80 and the header
     * comes back.
     */
    private fun keyboardChanged(view: View) {
        binding?.apply {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentView.rootView.height

            val keypadHeight = screenHeight - (r.bottom - r.top)

            Log.d("rect","${r.top} , ${r.bottom}")

            if (keypadHeight > screenHeight * 0.4) {
                // keyboard opened
                view.visibility = View.GONE
            } else {
                // expand is called only when the header is hidden. Otherwise every layout pass
                // with the keyboard closed would start it again.
                if (view.visibility == View.GONE){
                    view.expand()
                }
            }
        }
    }

    /**
     * Paging runs in three steps on every scroll: notice a cleared list, notice that a pending
     * page has arrived, then request the next page once the top of the reversed list is reached.
     */
    private val messageScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // The count has dropped, for example after reloadMessages clears the list, so the
            // baseline is lowered. At zero, loading is set again so the refilled first page counts
            // as an arrival.
            if (totalItemCount < previousTotalItemCount) {
                this@QuestionMessageFragment.previousTotalItemCount = totalItemCount
                if (totalItemCount == 0) {
                    loading = true
                }
            }

            // A pending load finishes when the count grows past the baseline. For example, with a
            // baseline of 20 and a new count of 40, loading becomes false and the baseline becomes
            // 40.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // Both tests must pass. If visibleThreshold were 5 with 40 items, the first would pass
            // from position 35, but the inner one still requires position 39 and a model that has
            // not reported the end.
            if (!loading && lastVisibleItem + viewModel.visibleThreshold > totalItemCount) {
                if (!viewModel.isEnded && lastVisibleItem == totalItemCount - 1) {
                    // Set before the request so later scroll events do not fire duplicate fetches
                    // while this one is in flight.
                    loading = true
                    viewModel.loadMoreQuestionMessage()
                }
            }
        }
    }


    /**
     * Asks for confirmation before closing the question. The adapter's callback always gets a
     * value: the model's result on success, or 0 on error or cancel.
     */
    private fun onSlideClosedQuestion(callback: (Int?) -> Unit) {
        val closeQuestionTitle = getString(R.string.dialog_request_close_question_title)
        val closeQuestionMessage = getString(R.string.dialog_request_close_question_msg)
        AlertDialog.newInstance(
            closeQuestionTitle, closeQuestionMessage, false
        ).apply {
            isCancelable = true
            onDialogConfirmClicked = {
                viewModel.closeQuestion(
                    { result ->
                        if (result == 2) {
                            // Qualified so the string lookups and the fragment manager come from
                            // the fragment, not from the apply receiver, which is the dialog.
                            val title = this@QuestionMessageFragment.getString(R.string.alert_seer_close_question_send_title)
                            val description = this@QuestionMessageFragment.getString(R.string.alert_seer_close_question_send_desc)
                            // A result of 2 adds an acknowledgement dialog before the callback
                            // runs. Every other success result only reaches the callback.
                            AlertDialog.newInstance(
                                title,
                                description,
                                true,
                                okText = this@QuestionMessageFragment.getString(R.string.button_acknowledge)
                            ).show(
                                this@QuestionMessageFragment.childFragmentManager,
                                "SEER_REQUEST_CLOSE_QUESTION_SEND"
                            )
                        }
                        // Called for every success result, including 2 after its dialog has been
                        // shown.
                        callback(result)
                    },
                    { error ->
                        callback(0)
                        // The callback gets 0 before the error dialog appears. The dialog shows
                        // the server message if there is one and the generic text otherwise.
                        AlertDialog.newInstance(
                            this@QuestionMessageFragment.getString(R.string.dialog_error_title),
                            error?.message ?: this@QuestionMessageFragment.getString(R.string.dialog_error_msg),
                            true
                        ).show(
                            this@QuestionMessageFragment.childFragmentManager, "CLOSE_QUESTION_ERROR"
                        )
                    }
                )
            }
            // Declining the dialog reports 0, the same value as a failed close.
            onDialogCancelClicked = {
                callback(0)
            }
        }.show(childFragmentManager, "SEER_REQUEST_CLOSE_QUESTION")
    }

    /**
     * On success the adapter's callback is handed straight to the model. On error only a dialog
     * appears and the callback is never called.
     */
    private fun onCancelCloseQuestionClicked(callback: (Int?) -> Unit) {
        AlertDialog.newInstance(
            getString(R.string.alert_seer_cancel_close_question_title),
            getString(R.string.alert_seer_cancel_close_question_desc), false
        ).apply {
            isCancelable = true
            onDialogConfirmClicked = {
                viewModel.cancelCloseQuestion(successHandler = callback, errorHandler = { error ->
                    AlertDialog.newInstance(
                        this@QuestionMessageFragment.getString(R.string.dialog_error_title),
                        error?.message ?: this@QuestionMessageFragment.getString(R.string.dialog_error_msg),
                        true
                    ).show(
                        this@QuestionMessageFragment.childFragmentManager, "CANCEL_CLOSE_QUESTION_ERROR"
                    )
                })
            }
        }.show(childFragmentManager, "SEER_CANCEL_REQUEST_CLOSE_QUESTION")
    }

    /**
     * The chat box is locked or unlocked right away from the user's choice, before the server
     * answers.
     */
    private fun userConfirmClosedQuestion(isConfirm: Boolean) {
        if (isConfirm) {
            disableBoxChat()
        } else {
            enableBoxChat()
        }
        // A non-blank occasionTitle selects SPECIAL_OCCASION here.
        val serviceType = viewModel.question.value?.occasionTitle?.takeIf { it.isNotBlank() }?.let {
            ServiceType.SPECIAL_OCCASION.value
        } ?: ServiceType.QUESTION.value
        // Navigation to the review screen happens only for a confirmation and a non-null seer.
        // That screen's result comes back through REQ_REVIEW in onActivityResult.
        viewModel.responseCloseQuestion(isConfirm, successHandler = { seer ->
            if (isConfirm && seer != null) {
                activity?.let { activity ->
                    PageNavigator.gotoReviewActivity(
                        activity,
                        seer,
                        serviceType,
                        viewModel.getQuestionId(),
                        null
                    )
                }
            }
        }, errorHandler = {
            AlertDialog.newInstance(
                getString(R.string.dialog_error_title),
                it?.message ?: getString(R.string.dialog_error_msg),
                true
            ).show(
                childFragmentManager, "RESPONSE_CLOSE_QUESTION_ERROR"
            )
        })
    }

    /**
     * The manager and resources are captured up front so the nested callbacks use the fragment's
     * own ones rather than resolving them against the dialog receiver.
     */
    private fun userReclaimCoin(onSuccess: () -> Unit) {
        val fragmentManager = childFragmentManager
        val fragmentResources = resources
        AlertDialog.newInstance(
            getString(R.string.dialog_reclaim_coin_question_title),
            getString(R.string.dialog_reclaim_coin_question_msg), false
        ).apply {
            isCancelable = true
            onDialogConfirmClicked = {
                viewModel.reclaimCoin({
                    // The adapter is told first. A follow-up coin alert appears only when
                    // checkCoinAlert returns a non-null result, and a null result shows nothing.
                    onSuccess()
                    viewModel.checkCoinAlert({ result ->
                        result?.let {
                            AlertDialog.newInstance(result.title, result.description, true).apply {
                                drawableId = R.drawable.popup_coin
                            }
                                .show(fragmentManager, TAG_CHECK_COIN_ALERT_SUCCESS)
                        }
                    }, {
                        AlertDialog.newInstance(
                            fragmentResources.getString(R.string.dialog_error_title),
                            it?.message ?: fragmentResources.getString(R.string.dialog_error_msg),
                            true
                        ).show(
                            fragmentManager, TAG_CHECK_COIN_ALERT_ERROR
                        )
                    })
                }, {
                    // Failure of the reclaim itself. In that case checkCoinAlert is never called.
                    AlertDialog.newInstance(
                        fragmentResources.getString(R.string.dialog_error_title),
                        it?.message ?: fragmentResources.getString(R.string.dialog_error_msg),
                        true
                    ).show(
                        fragmentManager, "RECLAIM_COIN_ERROR"
                    )
                })
            }

        }.show(fragmentManager, "RECLAIM_COIN")
    }

    /**
     * Text and photo messages share this path. Photos arrive with empty text and a Base64 body.
     */
    private fun onSendMessageClicked(message: String, imageBase64: String? = null) {
        viewModel.sentQuestionMessages(text = message, photoBase64 = imageBase64)
    }

    private fun attachObserver() {
        viewModel.apply {
            // Runs on every question emission and re-applies the header, listeners, chat-box state
            // and paging reset each time.
            question.observe(viewLifecycleOwner) { question ->
                // Date
                question.createdDate?.let {
                    binding?.tvCreateDate?.text = it.createDateWithTimeString()
                }
                // The occasion badge and background are only switched on here. Nothing in this
                // observer hides them again.
                if (!question.occasionTitle.isNullOrBlank()) {
                    binding?.ivOccasionBg?.visibility = View.VISIBLE
                    binding?.specialOccasionBadge?.visibility = View.VISIBLE
                    binding?.tvSpecialOccasionTitle?.text = question.occasionTitle
                }

                // The question is wrapped between two copies of the quotation_mark string.
                binding?.tvMainQuestion?.text = String.format(
                    "%s%s%s", getString(R.string.quotation_mark), question.question,
                    getString(R.string.quotation_mark)
                )


                binding?.closeCautionViewButton?.setOnClickListener {
                    binding?.cautionView?.visibility = View.GONE
                }

                // In user mode the receiver shown is the seer, in seer mode it is the member
                if (getMode() == AppMode.USER.modeName) {
                    question.seer!!.let { seer ->
                        // Seer Profile Photo
                        binding?.questionPendingView?.ivReceiverPhoto?.let { imageView ->
                            imageView.setCircleImage(seer.photos?.firstOrNull()?.urlCrop)
                        }
                        // Seer Name
                        binding?.questionPendingView?.tvReceiverName?.text = seer.displayName
                        // A non-blank occasionTitle selects the occasion rule. Newlines become
                        // spaces, so "a\nb" turns into "a b" and fits the two-line preview.
                        when {
                            question.occasionTitle.isNullOrBlank().not() -> {
                                questionRuleTitle =
                                    getString(R.string.special_occasion_question_rule_title)
                                questionRuleText =
                                    seer.specialOccasionQuestionRule.split("\n").joinToString(" ")
                            }
                            else -> {
                                questionRuleTitle =
                                    getString(R.string.question_rule_title)
                                questionRuleText =
                                    seer.questionRule.split("\n").joinToString(" ")
                            }
                        }
                        binding?.questionPendingView?.apply {
                            // Only the title is wrapped in bold markup; the rule text is escaped
                            // before the string is parsed as HTML.
                            tvRemainingQuestion.text = Html.fromHtml("<b>$questionRuleTitle</b> - ${TextUtils.htmlEncode(questionRuleText)}")
                            // The preview is cut to two lines ending in an ellipsis. The full rule
                            // is shown by the tap dialog installed below.
                            tvRemainingQuestion.maxLines = 2
                            tvRemainingQuestion.ellipsize = TextUtils.TruncateAt.END
                            newQuestionButton.visibility = View.GONE
                        }
                        // In user mode the mic is hidden and only the photo button is offered.
                        binding?.let {
                            it.micButton.visibility = View.GONE
                            it.imageButton.also { imageBtn ->
                                imageBtn.visibility = View.VISIBLE
                                imageBtn.setOnClickListener {
                                    showImageStorageDialog()
                                }
                            }

                            it.cautionTextView.text = getString(R.string.caution_user)
                            val questionMainTitle =
                                getString(R.string.question_message_main_title) + getString(R.string.question_message_main_user_title)

                            // A null or zero coinAmount gives the free label. For example, 30
                            // gives "<title> (30 <coin>)".
                            it.mainQuestionTitle.text = question.coinAmount?.let { coinAmount ->
                                if (coinAmount == 0) {
                                    "$questionMainTitle (${getString(R.string.free_th)})"
                                } else {
                                    questionMainTitle + " ($coinAmount ${getString(R.string.coin)})"
                                }
                            } ?: run {
                                questionMainTitle + " (${getString(R.string.free_th)})"
                            }
                        }
                        // In user mode any unread count above 0 marks the messages as read.
                        if (question.unread > 0) {
                            readMessages()
                        }
                        // The rows need the profile (it tells own messages from the other side's), and
                        // the database may read it after the messages arrive: build them again then.
                        getUserProfile()?.observe(viewLifecycleOwner) {
                            rebuildMessageItems()
                        }

                        // Here only 0 unlocks the box. The questionActive observer below also
                        // unlocks it for 2.
                        if (question.active == 0) {
                            enableBoxChat()
                        } else {
                            disableBoxChat()
                        }

                        // The tap handler is installed only when the rule chosen above is
                        // non-empty. The dialog then shows that rule, which for special occasions
                        // is the occasion rule.
                        if (questionRuleText.isNotEmpty()) {
                            binding?.questionPendingView?.seerInfoLayout?.setOnClickListener {
                                val fullTextRule = AlertDialog.newInstance(
                                    questionRuleTitle,
                                    questionRuleText,
                                    true
                                )
                                // OK only dismisses the dialog. It has no other effect.
                                fullTextRule.onDialogOKClicked = {
                                    fullTextRule.dismiss()
                                }
                                fullTextRule.show(childFragmentManager, "AlertDialog")
                            }
                        }
                    }
                } else if (getMode() == AppMode.SEER.modeName) {
                    // In seer mode the other side is the member. The rule preview and the
                    // new-question button are hidden.
                    question.member!!.let { member ->
                        binding?.questionPendingView?.ivReceiverPhoto?.let { imageView ->
                            imageView.setCircleImage(member.photos?.firstOrNull()?.urlCrop)
                        }
                        binding?.questionPendingView?.tvReceiverName?.text = member.displayName
                        binding?.questionPendingView?.tvRemainingQuestion?.visibility = View.GONE
                        binding?.questionPendingView?.newQuestionButton?.visibility = View.GONE
                        binding?.apply {
                            cautionTextView.text = getString(R.string.caution_seer)
                            imageButton.also { imageBtn ->
                                imageBtn.visibility = View.VISIBLE
                                imageBtn.setOnClickListener {
                                    showImageStorageDialog()
                                }
                            }
                            micButton.also { btn ->
                                btn.visibility = View.VISIBLE
                                btn.setOnClickListener {
                                    // The keyboard is hidden first. The voice rule dialog appears
                                    // only while the model asks for it, and readVoiceMessageRule
                                    // is called before it is shown.
                                    requireView().let { it1 -> hideKeyboardFrom(it1) }
                                    if (viewModel.getIsShowVoiceMessageRule()) {
                                        viewModel.readVoiceMessageRule()
                                        val voiceMessageTitle = getString(R.string.voice_message_rule_title)
                                        val voiceMessageDesc = getString(R.string.voice_message_rule_description)
                                        val voiceMessageRule = AlertDialog.newInstance(
                                            voiceMessageTitle,
                                            voiceMessageDesc,
                                            true
                                        )
                                        voiceMessageRule.onDialogOKClicked = {
                                            voiceMessageRule.dismiss()
                                        }
                                        voiceMessageRule.show(childFragmentManager, "AlertDialog")
                                    }
                                    // Requested on every tap. Each granted result flips the
                                    // recorder, so the first tap shows it and the next tap hides
                                    // it.
                                    requestPermissions(
                                        permissions,
                                        REQUEST_RECORD_AUDIO_PERMISSION
                                    )
                                }
                            }
                            // let on the binding receiver is used only to build and return the
                            // title string.
                            mainQuestionTitle.text = let {
                                val questionMainTitle =
                                    getString(R.string.question_message_main_title) + getString(R.string.question_message_main_seer_title)

                                question.coinAmount?.let { coinAmount ->
                                    if (coinAmount == 0) {
                                        "$questionMainTitle (${getString(R.string.free_th)})"
                                    } else {
                                        questionMainTitle + " ($coinAmount ${getString(R.string.coin)})"
                                    }
                                } ?: run {
                                    questionMainTitle + " (${getString(R.string.free_th)})"
                                }
                            }
                        }

                        // In seer mode an unread count of 1 marks messages as read only when a
                        // last message is present. For example, unread 1 with an empty lastMessage
                        // does nothing.
                        if (question.unread > 1) {
                            readMessages()
                        } else if (question.unread == 1 && !question.lastMessage.isNullOrEmpty()) {
                            readMessages()
                        }
                        // The rows need the profile (it tells own messages from the other side's), and
                        // the database may read it after the messages arrive: build them again then.
                        getSeerProfile()?.observe(viewLifecycleOwner) {
                            rebuildMessageItems()
                        }

                        // Here only 1 locks the box and every other value unlocks it, which is the
                        // reverse of the test in the user branch.
                        if (question.active == 1) {
                            disableBoxChat()
                        } else {
                            enableBoxChat()
                        }
                    }
                }

                // The paging state is reset before requesting the first page, so that page's
                // arrival counts as a completed load and not as a reason to fetch again.
                this@QuestionMessageFragment.loading = true
                this@QuestionMessageFragment.previousTotalItemCount = 0
                getQuestionMessages(null)
            }

            // 0 and 2 unlock the chat box. Every other value locks it.
            questionActive.observe(viewLifecycleOwner) {
                if (it == 0 || it == 2) {
                    enableBoxChat()
                } else {
                    disableBoxChat()
                }
            }

            // A null list is ignored. Otherwise the adapter's rows are replaced wholesale.
            messagesItem.observe(viewLifecycleOwner) {
                it?.let {
                    messageAdapter.dataItems = it
                }
            }

            // Scrolls to position 0, the bottom of the reversed list. The flag is then reset so a
            // redelivered true value does not scroll again when the view is recreated.
            sentMessageSuccess.observe(viewLifecycleOwner) {
                it?.let {
                    if (it) {
                        binding?.recyclerViewMessages?.smoothScrollToPosition(0)
                        viewModel.sentMessageSuccess.value = false
                    }
                }
            }
        }
    }

    /**
     * hasNoti is stored only when non-null. Clearing drops the count to 0, which makes the scroll
     * listener reset its paging state before the refetched page arrives.
     */
    fun reloadMessages(hasNoti: Boolean?) {
        hasNoti?.let {
            viewModel.receiveNotification = it
        }

        viewModel.clearQuestionMessage()
        viewModel.readMessages()
        viewModel.getQuestionMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result code other than RESULT_OK is ignored, so a cancelled picker or review
        // screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo taken with the camera
                PageNavigator.REQ_CAMERA -> {
                    activity?.let {
                        // The camera result does not read data. It rebuilds the fixed image.jpg
                        // path in the app's external pictures folder.
                        val imagePath = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                                File.separator + "image.jpg"

                        val uri = Uri.fromFile(File(imagePath))
                        if (uri != null) {
                            showConfirmSendPhotoDialog(uri)
                        }
                    }
                }

                // Photo picked from the gallery
                PageNavigator.REQ_GALLERY -> {
                    if (data != null) {
                        val imageUri = data.data
                        context?.let { applicationContext ->
                            if (imageUri != null) {
                                // The gallery Uri is converted by the extension function. A null
                                // conversion means no confirmation dialog appears.
                                val uri = imageUri.getUriFromInputStreamUri(applicationContext)
                                if (uri != null) {
                                    showConfirmSendPhotoDialog(uri)
                                }
                            }
                        }
                    }
                }

                PageNavigator.REQ_REVIEW -> {
                    data?.let { intent ->
                        if (intent.hasExtra("votedQuestionId")) {
                            // A review result counts as a vote only when the votedQuestionId extra
                            // is present.
                            viewModel.isQuestionVoted = true
                            return
                        }
                    }
                }
            }
        }

    }

    /**
     * Confirming uploads the photo. Cancelling only closes the dialog.
     */
    private fun showConfirmSendPhotoDialog(photo: Uri) {
        ConfirmSendPhotoDialog.newInstance(photo).also { dialog ->
            dialog.onConfirmClicked = {
                uploadPhoto(photo)
            }
            dialog.onCancelClicked = { }
        }.show(childFragmentManager, TAG_CONFIRM_SEND_PHOTO)
    }

    private fun uploadPhoto(imageUri: Uri?) {
        imageUri?.let {
            // ImageDecoder is available from API 28. Older devices go through
            // MediaStore.getBitmap.
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source: ImageDecoder.Source =
                    ImageDecoder.createSource(requireContext().contentResolver, imageUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, imageUri)
            }
            val resizeBitmap = CameraUtils.resizeImage(bitmap)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The resized bitmap is compressed as JPEG at quality 75. Base64.DEFAULT then wraps
            // the encoded text into lines.
            resizeBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                75,
                byteArrayOutputStream
            )
            val photoBase64 =
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            onSendMessageClicked("", photoBase64)
        }
    }

    private fun hideKeyboardFrom(view: View) {
        // Uses the given view's window token, so any view in this window closes the keyboard.
        val imm: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked. Each request here asks for a single permission, and a
        // denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_RECORD_AUDIO_PERMISSION -> {
                    // The recorder's current visibility decides the toggle, and the back callback
                    // is enabled only while the recorder is shown.
                    val isAudioVisible = binding?.recordAudioView?.let { it.visibility == View.VISIBLE }!!
                    when (isAudioVisible) {
                        false -> {
                            binding?.recordAudioView?.visibility = View.VISIBLE
                            audioViewBackCallback?.isEnabled = true
                        }
                        else -> {
                            binding?.recordAudioView?.visibility = View.GONE
                            audioViewBackCallback?.isEnabled = false
                        }
                    }
                }

                // The camera opens after the permission that onCameraButtonClicked requested is
                // granted.
                REQ_PERMISSION_CAMERA -> {
                    openCamera()
                }
            }
        }
    }

    /**
     * The dialog's two buttons lead to the camera or the gallery. Both results come back through
     * onActivityResult.
     */
    private fun showImageStorageDialog() {
        ImageStoreDialog.newInstance().also {
            it.onCameraButtonClicked = {
                onCameraButtonClicked()
            }
            it.onStorageButtonClicked = {
                onStorageButtonClicked()
            }
        }.show(childFragmentManager, "dialogFragment")

    }

    /**
     * If permission is already granted the camera opens at once. Otherwise it is requested, and
     * onRequestPermissionsResult opens the camera on a grant.
     */
    private fun onCameraButtonClicked() {
        activity?.let {
            if (ActivityCompat.checkSelfPermission(
                    it, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQ_PERMISSION_CAMERA
                )
            }
        }
    }

    private fun onStorageButtonClicked() {
        activity?.let { activity ->
            PageNavigator.openGallery(activity)
        }
    }

    private fun openCamera() {
        activity?.let { activity ->
            PageNavigator.openCamera(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * These request codes let onRequestPermissionsResult tell the microphone request from the
         * camera request.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
        private const val REQ_PERMISSION_CAMERA = 11
        private const val TAG_CHECK_COIN_ALERT_ERROR = "coinAlertError"
        private const val TAG_CHECK_COIN_ALERT_SUCCESS = "coinAlertSuccess"
        private const val TAG_CONFIRM_SEND_PHOTO = "confirmSendPhoto"
        /**
         * Kept in the companion, so these positions are shared by every instance. newInstance
         * resets both to NO_POSITION.
         */
        var lastItemSelectedPos: Int = RecyclerView.NO_POSITION
        var selectedItemPos: Int = RecyclerView.NO_POSITION

        fun newInstance(): QuestionMessageFragment {
            resetPosition()
            return QuestionMessageFragment()
        }

        private fun resetPosition() {
            lastItemSelectedPos = RecyclerView.NO_POSITION
            selectedItemPos = RecyclerView.NO_POSITION
        }
    }
}
