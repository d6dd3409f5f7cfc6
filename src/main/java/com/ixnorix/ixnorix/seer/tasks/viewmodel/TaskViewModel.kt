package com.ixnorix.ixnorix.seer.tasks.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.timeChatAgo
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentChatRoomRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerReadyToReceiveCallRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.LevelUpAlert
import com.ixnorix.ixnorix.model.MissedCall
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.ServicesOptions
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepository
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem

import javax.inject.Inject

class TaskViewModel : ViewModel() {

    @Inject
    lateinit var seerRepository: SeerProfileRepository

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    private var accessToken: String? = null

    internal val tasks: MutableLiveData<MutableList<Question>> = MutableLiveData()

    private var seerProfile: LiveData<SeerProfile>? = null

    internal val visibleThreshold = 5

    internal var isEnded = false
        private set

    internal val questionTasks = MutableLiveData<List<BaseMultipleRecyclerViewItem>>()

    internal val unreadCount = MutableLiveData<String>()

    private val appointmentChatRooms = MutableLiveData<List<AppointmentChatRoom>>()

    var firstOpen = true

    internal val seerActive = MutableLiveData<Int>()

    var missedCalls = MutableLiveData<MutableList<MissedCall>>()

    var missedCallUnreadCount = MutableLiveData<Int>()

    fun getAccessToken(): String? {
        // Cached once non-null; a null result is fetched again on the next call, and callers
        // return without doing anything while it is null.
        if (accessToken == null)
            accessToken = taskRepository.getAccessToken()
        return accessToken
    }

    fun getLocalSeerProfile(): LiveData<SeerProfile> {
        // The repository LiveData is fetched once and reused, so every caller observes the same
        // instance.
        if (seerProfile == null)
            seerProfile = seerRepository.getLocalSeerProfile()
        return seerProfile!!
    }

    fun getSeerProfileFromServer() {
        val accessToken = getAccessToken() ?: return
        seerRepository.getSeerProfileFromServer(UserRequest(accessToken), null)
    }

    fun getSeerTasks(
        loadedIds: List<Int>? = null,
        errorHandler: ((ErrorResponse) -> Unit)? = null,
        alertSuccessBlock: ((Alert) -> Unit)?,
        levelUpSuccessBlock: ((LevelUpAlert) -> Unit)?,
        successBlock: (() -> Unit)? = null
    ) {
        val accessToken = getAccessToken() ?: return

        taskRepository.getSeerTasks(
            GetTransactionRequest(accessToken, loadedIds),
            { res ->
                successBlock?.invoke()
                res?.data?.let {
                    // A page smaller than the threshold means there is nothing more to load
                    isEnded = it.size < visibleThreshold
                    // A null loadedIds means a fresh load that replaces the list; otherwise the
                    // page is appended.
                    if (loadedIds == null) {
                        tasks.value = it.toMutableList()
                    } else {
                        // Appending needs a first page already loaded, because the list is read
                        // with !! and grown in place; the same instance is then re-posted so
                        // observers fire.
                        tasks.value!!.let { tasks ->
                            tasks.addAll(it)
                            this.tasks.postValue(tasks)
                        }
                    }
                }
                res?.alert?.let { alert ->
                    alertSuccessBlock?.invoke(alert)
                }
                res?.levelUpAlert?.let { levelUpAlert ->
                    levelUpSuccessBlock?.invoke(levelUpAlert)
                }
            },
            {
                errorHandler?.invoke(it)
            }
        )
    }

    fun loadMoreTasks() {
        if ((tasks.value?.size ?: 0) > 0) {
            // Sends the ids of every loaded question so the server can skip them; nothing is
            // requested until a first page exists.
            getSeerTasks(tasks.value?.map { it.id }, null, null, null)
        }
    }

    fun getAppointmentChatRooms(): LiveData<List<AppointmentChatRoom>> = appointmentChatRooms

    fun loadAppointmentChatRoom() {
        val accessToken = getAccessToken() ?: return
        appointmentRepository.getAppointmentChatRoom(
            GetAppointmentChatRoomRequest(mode = appointmentRepository.mode, accessToken),
            { res ->
                res?.data?.let {
                    // Replaces the whole room list; failures leave the current rooms as they are.
                    appointmentChatRooms.value = it.toMutableList()
                }
            },
            { }
        )
    }

    fun createQuestionTasksItem() {
        val tasks = mutableListOf<BaseMultipleRecyclerViewItem>()
        val questions = this.tasks.value
        // A null list yields no rows at all, while an empty list yields the single placeholder
        // row.
        if (questions != null) {
            if (questions.isNotEmpty()) {
                questions.forEach { question ->
                    tasks.add(
                        QuestionHistoryItem(
                            question.id,
                            null,
                            question.member?.photos?.firstOrNull()?.urlCrop,
                            question.member?.displayName ?: "",
                            question.question,
                            question.lastMessageDate?.timeChatAgo(),
                            question.lastMessage,
                            question.unread,
                            null,
                            question.refunded,
                            question.active,
                            null,
                            if (question.occasionTitle.isNullOrBlank()) {
                                // A blank or missing occasion title marks an ordinary question;
                                // any title makes it a special occasion.
                                ServiceType.QUESTION.value
                            } else {
                                ServiceType.SPECIAL_OCCASION.value
                            },
                            0,
                            question.occasionTitle
                        )
                    )
                }
            } else {
                val emptyItem = EmptyItem()
                emptyItem.imgRes = R.drawable.vector_empty
                emptyItem.titleRes = R.string.empty_tasks
                tasks.add(emptyItem)
            }
        }
        questionTasks.value = tasks
        setUnreadCount()
    }

    private fun setUnreadCount() {
        val questions = tasks.value
        // With no list loaded yet, the previous unreadCount stays unchanged.
        if (questions != null) {
            if (questions.isNotEmpty()) {
                var count = 0
                questions.forEach {
                    count += it.unread
                }
                // Shown as text so large totals can be capped, e.g. unread counts of 60 and 50
                // give "99+".
                unreadCount.value = if (count > 99) "99+" else "$count"
            } else {
                unreadCount.value = "0"
            }
        }
    }

    fun getQuestion(id: Int): Question? {
        val tasks = tasks.value ?: return null
        // Returns null only while no list is loaded; once loaded, first throws
        // NoSuchElementException if no question has this id.
        return tasks.first {
            it.id == id
        }
    }

    fun updateUnreadCount(id: Int) {
        val tasks = tasks.value
        tasks?.firstOrNull {
            it.id == id
        }?.let {
            it.unread = 0
        }
        // The list is changed in place, so reassigning the same instance is what notifies
        // observers.
        this.tasks.value = tasks
    }

    fun removeQuestion(questionId: Int) {
        val tasks = tasks.value
        tasks?.firstOrNull {
            it.id == questionId
        }?.let {
            tasks.remove(it)
        }
        this.tasks.value = tasks
    }

    fun updateLastMessage(questionId: Int, questionLastMessage: String, questionLastMessageDate: String) {
        val tasks = tasks.value
        tasks?.firstOrNull {
            it.id == questionId
        }?.let {
            it.lastMessage = questionLastMessage
            it.lastMessageDate = questionLastMessageDate
        }
        this.tasks.value = tasks
    }

    var isShowSeerInactiveDialog = false

    internal var seerOnline: Boolean? = null
        private set

    fun setOnline(isOnline: Boolean) {
        seerOnline = isOnline
    }

    fun updateSeerActive() {
        // Does nothing until the local profile is loaded; the request uses the profile's own
        // access token.
        val seerProfile = getLocalSeerProfile().value ?: return
        // Toggle: inactive (0) becomes active (1), anything else becomes inactive
        val seerActive = if (seerActive.value == 0) 1 else 0
        // seerActive is not changed here; only the server is updated.
        seerRepository.updateSeerProfile(UpdateSeerProfileRequest(
            seerProfile.accessToken,
            active = seerActive
        ), { }, { })
    }

    fun seerServiceLive(): Boolean {
        getLocalSeerProfile().value?.let {
            // False both when LIVE is not among the service options and when the profile is not
            // loaded yet.
            return it.serviceOptions.firstOrNull { it.type == ServiceType.LIVE.value } != null
        }
        return false
    }

    fun seerService(): List<ServicesOptions>? {
        getLocalSeerProfile().value?.let {
            return it.serviceOptions
        }
        return null
    }

    fun readAlert(id: Int) {
        val accessToken = getAccessToken() ?: return
        taskRepository.readAlert(ReadAlertRequest(accessToken, id, AppMode.SEER.modeName))
    }

    fun blockMember(memberId: Int, reason: String, successHandler: (() -> Unit)?) {
        val accessToken = getAccessToken() ?: return
        appointmentRepository.blockMember(
            SeerBlockMemberRequest(
                accessToken, memberId, reason
            ),
            {
                // Only the first chat room with this member is removed, and only after the block
                // succeeds.
                val online = appointmentChatRooms.value?.firstOrNull { it.member?.id == memberId }
                val rooms = appointmentChatRooms.value?.toMutableList()
                if (rooms != null) {
                    if (online != null) {
                        rooms.remove(online)
                    }
                }
                // Assigns a copy, so observers see a new list; stays null if no rooms were loaded.
                appointmentChatRooms.value = rooms
                successHandler?.invoke()
            },
            {

            }
        )
    }

    fun getMissedCall(): LiveData<MutableList<MissedCall>> = missedCalls

    fun addMissedCall(
        transaction: Transaction
    ) {
        (missedCalls.value ?: mutableListOf()).apply {
            val newMissedCall = MissedCall(
                transactionId = transaction.id,
                memberId = transaction.userId,
                memberDisplayName = transaction.userDisplayName,
                memberPhoto = transaction.userPhotoUrl,
                callStartDate = System.currentTimeMillis(),
                alreadySendReadyToReceiveCallRequest = false
            )
            // Newest call goes first.
            add(0, newMissedCall)
            // postValue lets this run off the main thread; the unread counter is incremented from
            // its current value.
            missedCalls.postValue(this)
            missedCallUnreadCount.postValue((missedCallUnreadCount.value ?: 0) + 1)
        }
    }

    private fun updateAlreadySendReadyToReceiveCall(transactionId: String, memberId: String?) {
        missedCalls.value?.let { calls ->
            calls.filter { it.memberId == memberId }.forEach {
                it.alreadySendReadyToReceiveCallRequest = true
            }
            missedCalls.value = calls
        }
    }

    fun removeAllMissedCall() {
        // setValue, so this must run on the main thread.
        missedCalls.value = mutableListOf()
        missedCallUnreadCount.value = 0
    }

    fun readyToReCall(
        memberId: String,
        transactionId: String,
        successHandler: (() -> Unit)?
    ) {
        val accessToken = getAccessToken() ?: return
        taskRepository.readyToReceiveCall(
            SeerReadyToReceiveCallRequest(
                accessToken,
                AppMode.SEER.modeName,
                memberId
            ),
            {
                updateAlreadySendReadyToReceiveCall(transactionId, memberId)
                successHandler?.invoke()
            },
            { }
        )
    }
}
