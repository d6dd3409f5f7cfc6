/*
 * Keeps the state of one question's chat thread and turns it into rows for a multi-type
 * RecyclerView list. Every request goes through the injected repository with success and error
 * callbacks. Success handlers update the raw message list, then rebuild messagesItem through
 * createMessageItem, which sorts each message into a sender or a receiver row and puts one status
 * row at the top. The question LiveData must hold a question before any request, because each
 * request method returns silently without a question id or an access token. Mode and token are
 * read lazily from the repository and kept once non-null, and the profile of the current side must
 * have a value before any message rows can be built.
 */
package com.ixnorix.ixnorix.questionmessage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.extension.timeChatAgo
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAndRefundQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.QuestionMessagesRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResponseCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SentQuestionMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadAudioMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.CoinAlert
import com.ixnorix.ixnorix.model.MessageType
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.QuestionMessage
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.questionmessage.model.ConfirmCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderAudioItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.ReclaimCoinQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.SeerReplyCountdownItem
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepository
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The handlers below assign LiveData with setValue, so the repository has to call them on the main
 * thread, where LiveData allows setValue.
 */
class QuestionMessageViewModel : ViewModel() {
    /**
     * Field injection: the repository has to be set before any method here runs, since nearly
     * every method reads it, and a lateinit property throws when read before it is set.
     */
    @Inject
    lateinit var repository: QuestionMessageRepository

    /**
     * Filled on the first call to getUserProfile; createMessageItem dereferences this field with
     * !! right after that call, so rows read the cached LiveData.
     */
    private var userProfile: LiveData<UserProfile>? = null
    /**
     * Filled on the first call to getSeerProfile and read with !! the same way in the seer branch
     * of createMessageItem.
     */
    private var seerProfile: LiveData<SeerProfile>? = null
    /**
     * Stays null until the repository returns a non-null value, so a null from the repository is
     * asked for again on the next call.
     */
    private var accessToken: String? = null
    private var mode: String? = null
    var receiveNotification: Boolean = false
    /**
     * Must be set by the caller before any request: its id goes into every request, and its seer,
     * member, refunded, active, coin and time fields feed the rows.
     */
    val question = MutableLiveData<Question>()

    /**
     * Mirrors question.value.active so observers see status changes; the Question object itself is
     * changed in place, which notifies no observer.
     */
    val questionActive = MutableLiveData<Int>()
    /**
     * Page size used to tell whether older messages remain: a page with fewer messages than this
     * marks the history as ended.
     */
    val visibleThreshold = 10
    /**
     * Rows shown by the list, always replaced whole from questionsMessage rather than patched one
     * row at a time.
     */
    val messagesItem = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    /**
     * Newly sent messages go to the front and each later page is appended at the end; the first
     * element is treated as the latest message for the preview.
     */
    private val questionsMessage = MutableLiveData<List<QuestionMessage>>()

    /**
     * Set true after a sent text, photo or audio message has been added; this class never sets it
     * back to false.
     */
    val sentMessageSuccess = MutableLiveData<Boolean>()

    /**
     * True when the last page fetched was short; loadMoreQuestionMessage does not read it, so the
     * caller checks it before loading more.
     */
    var isEnded: Boolean = false
        private set
    /**
     * True after a status change made by this class succeeds, false after one fails.
     */
    var isQuestionActiveStatusChanged: Boolean = false
        private set
    var isQuestionVoted: Boolean = false

    /**
     * Preview text and date of the latest message; set on the first page load and after each sent
     * or uploaded message.
     */
    internal var lastMessage: String? = null
        private set
    internal var lastMessageDate: String? = null
        private set

    /**
     * Reads the repository only while no mode is cached. Request methods call getMode()!!, so a
     * null mode throws there.
     */
    fun getMode(): String? {
        if (mode == null) {
            mode = repository.mode
        }
        return mode
    }

    /**
     * Same lazy caching as getMode; a null token makes every request method return without calling
     * the repository.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            accessToken = repository.accessToken
        }
        return accessToken
    }

    /**
     * Null until question holds a value, and each request method then returns without doing
     * anything.
     */
    fun getQuestionId(): Int? {
        return question.value?.id
    }

    fun getIsShowVoiceMessageRule(): Boolean {
        return repository.getIsShowVoiceMessageRule()
    }

    fun readVoiceMessageRule() {
        repository.readVoiceMessageRule()
    }

    /**
     * Marks the thread as read on the server; no handler is passed, so the result is not used
     * here.
     */
    fun readMessages() {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return
        repository.readMessages(
                QuestionMessagesRequest(
                        mode = getMode()!!,
                        accessToken = token,
                        questionId = questionId
                )
        )
    }

    /**
     * Loads one page. A null minMessageId asks for the first page and resets the preview fields; a
     * number is passed on as the id bound of the page, as loadMoreQuestionMessage does. Errors are
     * ignored, and a response with null data changes nothing, not even isEnded.
     */
    fun getQuestionMessages(minMessageId: Int?) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return

        repository.getQuestionMessages(
                QuestionMessagesRequest(
                        mode = getMode()!!,
                        accessToken = token,
                        questionId = questionId,
                        minMessageId = minMessageId
                ),
                successHandler = {
                    // Data not found
                    it.data ?: return@getQuestionMessages
                    isEnded = it.data.size < visibleThreshold

                    if (it.data.isNotEmpty()) {
                        // The page is appended after what is held. Example: with 10 messages held,
                        // a page of 4 gives a list of 14, and isEnded becomes true since 4 < 10.
                        questionsMessage.value = if (questionsMessage.value == null) {
                            it.data
                        } else {
                            listOf(*questionsMessage.value!!.toTypedArray(), *it.data.toTypedArray())
                        }
                        // The question status comes from the first held message, and only when
                        // that message carries one.
                        val statusQuestion = questionsMessage.value!![0].active
                        if (statusQuestion != null) {
                            val status = statusQuestion.toInt()
                            question.value?.active = status
                            questionActive.value = status
                        }
                        // Rows are built again whole; if the profile has not loaded yet this gives
                        // an empty list, and rebuildMessageItems can be called later.
                        messagesItem.value = createMessageItem(questionsMessage.value!!)

                        // Only the first page sets the preview from the first message and clears
                        // isEnded, even when that page was short: a first page of 3 messages
                        // leaves isEnded false.
                        if (minMessageId == null) {
                            lastMessage = previewText(questionsMessage.value!!.first())
                            lastMessageDate = questionsMessage.value!!.first().createdDate
                            isEnded = false

                        }
                    } else if (minMessageId == null) {
                        // An empty first page still shows a status row; an empty later page only
                        // sets isEnded, since 0 < visibleThreshold.
                        messagesItem.value = createEmptyMessageItem()
                    }
                },
                errorHandler = {

                }
        )
    }

    fun loadMoreQuestionMessage() {
        // Asks for the page bounded by the smallest id held. With nothing held the id is null,
        // which loads the first page again.
        getQuestionMessages(questionsMessage.value?.minByOrNull { it.id }?.id)
    }

    /**
     * Sends the text, with a photo only when photoBase64 is non-blank; a null or blank photo sends
     * the text alone. Failures are ignored.
     */
    fun sentQuestionMessages(text: String, photoBase64: String? = null) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return

        val request = if (photoBase64 != null && !photoBase64.isBlank()) {
            SentQuestionMessageRequest(
                    accessToken = token,
                    questionId = questionId,
                    photoBase64 = photoBase64,
                    message = text,
                    mode = getMode()!!
            )
        } else {
            SentQuestionMessageRequest(
                    accessToken = token,
                    questionId = questionId,
                    message = text,
                    mode = getMode()!!
            )
        }

        // On success the returned message goes to the front, the rows are rebuilt and the preview
        // follows it; a null response or null data changes nothing.
        repository.sentQuestionMessages(
                request,
                successHandler = {
                    // Validate data from response
                    it ?: return@sentQuestionMessages
                    val data = it.data ?: return@sentQuestionMessages
                    questionsMessage.value = if (questionsMessage.value == null) {
                        listOf(data)
                    } else {
                        listOf(data) + questionsMessage.value!!
                    }
                    messagesItem.value = createMessageItem(questionsMessage.value!!)
                    sentMessageSuccess.value = true
                    lastMessage = previewText(data)
                    lastMessageDate = data.createdDate
                },
                errorHandler = {

                }
        )
    }

    /**
     * Builds the rows again from the messages held, e.g. once the profile they need is read.
     */
    fun rebuildMessageItems() {
        questionsMessage.value?.let { messagesItem.value = createMessageItem(it) }
    }

    /**
     * postValue applies its value later on the main thread, so a setValue made right after this
     * call can be overwritten by the null. messagesItem is left as it is.
     */
    fun clearQuestionMessage() {
        questionsMessage.postValue(null)
    }

    /**
     * Cached like the mode; the LiveData can exist while its value is still null, which
     * createMessageItem checks.
     */
    fun getUserProfile(): LiveData<UserProfile>? {
        if (userProfile == null) {
            userProfile = repository.userProfile
        }
        return userProfile
    }

    /**
     * The caller's successHandler gets the alert, possibly null, before a non-null alert is marked
     * read on the server; a null response calls neither handler.
     */
    fun checkCoinAlert(successHandler: (coinAlert: CoinAlert?) -> Unit, errorHandler: (error: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        repository.checkCoinAlert(
                UserRequest(accessToken = token),
                successHandler = {
                    // Validate data from response
                    it ?: return@checkCoinAlert

                    successHandler(it.coinAlert)
                    val coinAlert = it.coinAlert
                    if (coinAlert != null) {
                        repository.readCoinAlert(
                                request = ReadCoinAlertRequest(accessToken = token, id = coinAlert.id)
                        )
                    }
                },
                errorHandler = {
                    errorHandler(it)
                }
        )
    }

    /**
     * accept is sent as 1 or 0. When the response has data its active value is copied into
     * question and questionActive; successHandler then runs only when the question has a seer, so
     * without one the caller gets no callback.
     */
    fun responseCloseQuestion(isAccept: Boolean, successHandler: (seer: Seer?) -> Unit, errorHandler: (error: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return
        repository.responseCloseQuestion(
                request = ResponseCloseQuestionRequest(
                        accessToken = token, questionId = questionId, accept = if (isAccept) 1 else 0
                ),
                successHandler = {
                    it.data?.let {
                        question.value?.active = it.active
                        questionActive.value = it.active
                        isQuestionActiveStatusChanged = true
                    }
                    question.value?.seer?.let { seer ->
                        successHandler(seer)
                    }
                },
                errorHandler = {
                    isQuestionActiveStatusChanged = false
                    errorHandler(it)
                }
        )
    }

    /**
     * A successful refund sets refunded and active to 1, both in place and in questionActive; the
     * rows are not rebuilt here, and a null response calls neither handler.
     */
    fun reclaimCoin(successHandler: () -> Unit, errorHandler: (error: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return

        // On failure the caller is told first, then the held messages are dropped and the first
        // page is fetched again, so rows and status come back from the server.
        repository.cancelAndRefundQuestion(
                request = CancelAndRefundQuestionRequest(
                        accessToken = token,
                        questionId = questionId
                ),
                successHandler = {
                    it ?: return@cancelAndRefundQuestion
                    question.value?.refunded = 1
                    question.value?.active = 1
                    questionActive.value = 1
                    isQuestionActiveStatusChanged = true

                    successHandler()
                },
                errorHandler = {
                    errorHandler(it)

                    // Reload the messages from the start
                    questionsMessage.value = null
                    getQuestionMessages(null)
                    isQuestionActiveStatusChanged = false
                }
        )
    }

    /**
     * Cached like the user profile; the seer branch of createMessageItem needs its value.
     */
    fun getSeerProfile(): LiveData<SeerProfile>? {
        if (seerProfile == null) {
            seerProfile = repository.seerProfile
        }
        return seerProfile
    }

    /**
     * On success a missing active counts as 0 for question, while questionActive and the caller
     * get the raw value, which can be null.
     */
    fun closeQuestion(successHandler: (active: Int?) -> Unit, errorHandler: (error: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return
        repository.closeQuestionMessages(
                request = CloseQuestionRequest(
                        accessToken = token,
                        questionId = questionId
                ),
                successHandler = {
                    question.value?.active = it?.data?.active ?: 0
                    questionActive.value = it?.data?.active
                    isQuestionActiveStatusChanged = true
                    successHandler(it?.data?.active)
                },
                errorHandler = {
                    isQuestionActiveStatusChanged = false
                    errorHandler(it)
                }
        )
    }

    /**
     * Same flow as closeQuestion, but a missing active defaults to 1 for question.
     */
    fun cancelCloseQuestion(successHandler: (active: Int?) -> Unit, errorHandler: (error: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return
        repository.cancelCloseQuestion(
                request = CancelCloseQuestionRequest(
                        questionId = questionId, accessToken = token
                ),
                successHandler = {
                    question.value?.active = it?.data?.active ?: 1
                    questionActive.value = it?.data?.active
                    isQuestionActiveStatusChanged = true
                    successHandler(it?.data?.active)
                },
                errorHandler = {
                    isQuestionActiveStatusChanged = false
                    errorHandler(it)
                }
        )
    }

    /**
     * Builds rows in message order, then inserts one status row at index 0. The current side is
     * the user in USER mode and the seer in every other mode; without that side's profile value
     * the result is empty. A message with no content for its type, or of another type, gives no
     * row.
     */
    private fun createMessageItem(messages: List<QuestionMessage>): List<BaseMultipleRecyclerViewItem> {
        val items = mutableListOf<BaseMultipleRecyclerViewItem>()
        if (getMode() == AppMode.USER.modeName) {
            if (getUserProfile()?.value == null) return items

            // Set once a message from the other side (the seer) is found
            var isReplied = false
            for (msg in messages) {
                // Relies on getUserProfile above having filled userProfile and found a value.
                if (msg.memberId == userProfile!!.value!!.id) {
                    when (msg.type) {
                        MessageType.PICTURE.type -> {
                            if (msg.photoUrl == null) continue
                            items.add(createSenderPhotoItem(msg))
                        }
                        MessageType.AUDIO.type -> {
                            if (msg.audioMessageUrl == null) continue
                            items.add(createSenderAudioItem(msg))
                        }
                        MessageType.TEXT.type -> {
                            if (msg.message == null) continue
                            items.add(createSenderItem(msg))
                        }
                        else -> {
                            // Other message types are not rendered
                        }
                    }
                } else {
                    // Set before the type check, so even a message that gives no row counts as a
                    // reply from the seer.
                    isReplied = true
                    when (msg.type) {
                        MessageType.PICTURE.type -> {
                            if (msg.photoUrl == null) continue
                            items.add(createReceiverPhotoItem(msg))
                        }
                        MessageType.AUDIO.type -> {
                            if (msg.audioMessageUrl == null) continue
                            items.add(createReceiverAudioItem(msg))
                        }
                        MessageType.TEXT.type -> {
                            if (msg.message == null) continue
                            items.add(createReceiverItem(msg))
                        }
                        else -> {
                            // Other message types are not rendered
                        }
                    }
                }
            }

            // Example: with only the user's own messages held, the reclaim-coin row leads; once
            // any seer message is held the close-confirmation row leads, or no status row at all
            // when active is 0.
            if (!isReplied) {
                items.add(0, createReclaimCoinItem())
            } else {
                if (question.value?.active == 0) return items
                items.add(0, ConfirmCloseQuestionItem(question.value?.seer?.displayName, question.value?.active ?: 0))
            }
        } else {
            if (getSeerProfile()?.value == null) return items
            var isReplied = false
            for (msg in messages) {
                // In this branch a match on seerId is the seer's own message, and that is what
                // counts as replied, the reverse of the user branch.
                if (msg.seerId == seerProfile!!.value!!.id) {
                    isReplied = true
                    when (msg.type) {
                        MessageType.PICTURE.type -> {
                            if (msg.photoUrl == null) continue
                            items.add(createSenderPhotoItem(msg))
                        }
                        MessageType.AUDIO.type -> {
                            if (msg.audioMessageUrl == null) continue
                            items.add(createSenderAudioItem(msg))
                        }
                        MessageType.TEXT.type -> {
                            if (msg.message == null) continue
                            items.add(createSenderItem(msg))
                        }
                        else -> {
                            // Other message types are not rendered
                        }
                    }
                } else {
                    when (msg.type) {
                        MessageType.PICTURE.type -> {
                            if (msg.photoUrl == null) continue
                            items.add(createReceiverPhotoItem(msg))
                        }
                        MessageType.AUDIO.type -> {
                            if (msg.audioMessageUrl == null) continue
                            items.add(createReceiverAudioItem(msg))
                        }
                        MessageType.TEXT.type -> {
                            if (msg.message == null) continue
                            items.add(createReceiverItem(msg))
                        }
                        else -> {
                            // Other message types are not rendered
                        }
                    }
                }
            }

            when {
                // After the seer has replied it gets the close row; before that, a countdown row.
                isReplied -> items.add(0, SeerCloseQuestionItem(question.value?.active ?: 0))
                else -> items.add(0, createSeerReplyCountdown())
            }
        }
        return items
    }

    /**
     * Sender rows take the avatar from the first photo of the current side's own profile; isRead
     * is true only for the value 1.
     */
    private fun createSenderItem(questionMessage: QuestionMessage): MessageSenderItem {
        val avatar = if (getMode() == AppMode.USER.modeName) {
            getUserProfile()?.value?.photos?.firstOrNull()?.urlCrop
        } else {
            getSeerProfile()?.value?.photos?.firstOrNull()?.urlCrop
        }
        return MessageSenderItem(
                photoUrl = avatar,
                message = questionMessage.message,
                createDate = questionMessage.createdDate.timeChatAgo(),
                isRead = questionMessage.isRead == 1
        )
    }

    private fun createSenderAudioItem(questionMessage: QuestionMessage): MessageSenderAudioItem {
        val avatar = if (getMode() == AppMode.USER.modeName) {
            getUserProfile()?.value?.photos?.firstOrNull()?.urlCrop
        } else {
            getSeerProfile()?.value?.photos?.firstOrNull()?.urlCrop
        }
        return MessageSenderAudioItem(
                photoUrl = avatar,
                timeDuration = questionMessage.timeDuration,
                audioUrl = questionMessage.audioMessageUrl,
                createDate = questionMessage.createdDate.timeChatAgo(),
                isRead = questionMessage.isRead == 1
        )
    }

    private fun createSenderPhotoItem(questionMessage: QuestionMessage): MessageSenderPhotoItem {
        val avatar = if (getMode() == AppMode.USER.modeName) {
            getUserProfile()?.value?.photos?.firstOrNull()?.urlCrop
        } else {
            getSeerProfile()?.value?.photos?.firstOrNull()?.urlCrop
        }
        return MessageSenderPhotoItem(
                photoUrl = avatar,
                photoMessageUrl = questionMessage.photoUrl,
                createDate = questionMessage.createdDate.timeChatAgo(),
                isRead = questionMessage.isRead == 1
        )
    }

    /**
     * Receiver rows show the other side: the question's seer in USER mode and its member
     * otherwise, with that side's display name.
     */
    private fun createReceiverItem(questionMessage: QuestionMessage): MessageReceiverItem {
        val avatarUrl = if (getMode() == AppMode.USER.modeName) {
            question.value?.seer?.photos?.firstOrNull()?.urlCrop
        } else {
            question.value?.member?.photos?.firstOrNull()?.urlCrop
        }
        return MessageReceiverItem(
                photoUrl = avatarUrl,
                message = questionMessage.message,
                createDate = questionMessage.createdDate.timeChatAgo(),
                name = if (getMode() == AppMode.USER.modeName) question.value?.seer?.displayName else question.value?.member?.displayName
        )
    }

    private fun createReceiverAudioItem(questionMessage: QuestionMessage): MessageReceiverAudioItem {
        val avatarUrl = if (getMode() == AppMode.USER.modeName) {
            question.value?.seer?.photos?.firstOrNull()?.urlCrop
        } else {
            question.value?.member?.photos?.firstOrNull()?.urlCrop
        }
        return MessageReceiverAudioItem(
                photoUrl = avatarUrl,
                timeDuration = questionMessage.timeDuration,
                audioUrl = questionMessage.audioMessageUrl,
                createDate = questionMessage.createdDate.timeChatAgo(),
                name = if (getMode() == AppMode.USER.modeName) question.value?.seer?.displayName else question.value?.member?.displayName
        )
    }

    private fun createReceiverPhotoItem(questionMessage: QuestionMessage): MessageReceiverPhotoItem {
        val avatarUrl = if (getMode() == AppMode.USER.modeName) {
            question.value?.seer?.photos?.firstOrNull()?.urlCrop
        } else {
            question.value?.member?.photos?.firstOrNull()?.urlCrop
        }
        return MessageReceiverPhotoItem(
                photoUrl = avatarUrl,
                photoMessageUrl = questionMessage.photoUrl,
                createDate = questionMessage.createdDate.timeChatAgo(),
                name = if (getMode() == AppMode.USER.modeName) question.value?.seer?.displayName else question.value?.member?.displayName
        )
    }

    /**
     * Used when the first page is empty. Unlike createMessageItem, a mode that is neither USER nor
     * SEER gets no row.
     */
    private fun createEmptyMessageItem(): List<BaseMultipleRecyclerViewItem> {
        val items = mutableListOf<BaseMultipleRecyclerViewItem>()
        when (getMode()) {
            AppMode.USER.modeName -> items.add(createReclaimCoinItem())
            AppMode.SEER.modeName -> items.add(createSeerReplyCountdown())
        }
        return items
    }

    /**
     * A missing reply time or coin amount becomes 0; the other fields pass through and may be
     * null.
     */
    private fun createReclaimCoinItem(): ReclaimCoinQuestionItem {
        return ReclaimCoinQuestionItem(
                refunded = question.value?.refunded,
                active = question.value?.active,
                avgReplySecond = question.value?.seer?.avgReplySecond ?: 0,
                avgReplyColorLevel = question.value?.seer?.avgReplyColorLevel,
                timeToReclaimCoin = question.value?.timeToReclaimCoin,
                coinAmount = question.value?.coinAmount ?: 0
        )
    }

    /**
     * Built from the question alone, so it needs no profile; its fields pass through and may be
     * null.
     */
    private fun createSeerReplyCountdown(): SeerReplyCountdownItem {
        return SeerReplyCountdownItem(
                createdDate = question.value?.createdDate,
                timeToReclaimCoin = question.value?.timeToReclaimCoin,
                active = question.value?.active
        )
    }

    /**
     * The preview text of a message: its text, or a label for a picture or an audio message. Types
     * other than text, picture and audio get an empty preview.
     */
    private fun previewText(message: QuestionMessage): String? = when (message.type) {
        // A text message gives its own text, which may be null; picture and audio messages give
        // fixed labels.
        MessageType.TEXT.type -> message.message
        MessageType.PICTURE.type -> "ส่งรูป"
        MessageType.AUDIO.type -> "ส่งข้อความเสียง"
        else -> ""
    }

    /**
     * Sends the metadata as a JSON part and the recording as the multipart field "audio", typed
     * audio/aac. The local file is deleted once the upload answers, whether it succeeded or not.
     */
    fun uploadAudioFile(file: File, duration: String?) {
        // Returns before the file is touched when token or question id is missing, so the
        // recording stays on disk then.
        val token = getAccessToken() ?: return
        val questionId = getQuestionId() ?: return

        val gson = Gson()
        // The metadata is serialised with Gson into one JSON part rather than separate form
        // fields.
        val data = gson.toJson(UploadAudioMessageRequest(
                accessToken = token,
                questionId = questionId,
                mode = getMode()!!,
                duration = duration
        ))
        val body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json"),
                data
        )
        val requestFile = RequestBody.create(MediaType.parse("audio/aac"), file)
        // The local file's name is sent as the part's filename.
        val partAudio = MultipartBody.Part.createFormData("audio", file.name, requestFile)

        repository.uploadAudioMessage(
                requestData = body,
                audioFile = partAudio,
                successHandler = {
                    val dto = it?.data
                    if (dto != null) {
                        // Same handling as a sent text message: the new message goes to the front,
                        // rows are rebuilt and the preview follows it; null data leaves the list
                        // alone.
                        questionsMessage.value = if (questionsMessage.value == null) {
                            listOf(dto)
                        } else {
                            listOf(dto) + questionsMessage.value!!
                        }
                        messagesItem.value = createMessageItem(questionsMessage.value!!)
                        sentMessageSuccess.value = true

                        lastMessage = previewText(dto)
                        lastMessageDate = dto.createdDate
                    }
                    file.delete()
                },
                errorHandler = {
                    file.delete()
                }
        )
    }
}
