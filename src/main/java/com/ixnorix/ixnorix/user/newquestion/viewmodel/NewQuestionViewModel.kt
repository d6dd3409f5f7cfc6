/*
 * Holds the state for asking a seer a new question: it caches the access token, loads recommended
 * questions and exposes their tags through LiveData, and submits the question through
 * NewQuestionRepository. When the submit succeeds it builds a local Question, lowers the seer's
 * remaining-question count and sets submitSuccess. If a photo was attached, it then posts the
 * photo as a message of that question through QuestionMessageRepository. Both repositories are
 * field-injected, so injection must happen before any method runs, and seer must be assigned
 * before submitQuestion can do anything.
 */
package com.ixnorix.ixnorix.user.newquestion.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.SentQuestionMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.RecommendQuestion
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepository
import com.ixnorix.ixnorix.user.newquestion.repository.NewQuestionRepository
import java.util.Calendar
import javax.inject.Inject

class NewQuestionViewModel : ViewModel() {
    /**
     * Filled once by getAccessToken and reused after that.
     */
    private var accessToken: String? = null
    /**
     * If this is non-null when a submit succeeds, it is sent as a message of the new question.
     */
    var questionPhotoBase64: String? = null
    var questionImageUri: Uri? = null

    /**
     * This is field injection, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: NewQuestionRepository

    @Inject
    lateinit var questionMessageRepository: QuestionMessageRepository

    /**
     * Holds the full list; getRecommendQuestionsByTag filters it, and recommendTags only mirrors
     * its tags.
     */
    private val recommendQuestions = MutableLiveData<List<RecommendQuestion>>()
    internal val recommendTags = MutableLiveData<List<String>>()
    /**
     * Assigned from outside; submitQuestion returns without doing anything while this is unset.
     */
    internal lateinit var seer: Seer
    /**
     * Set only by setQuestion after a successful submit, so reading it earlier throws.
     */
    internal lateinit var newQuestion: Question
        private set
    /**
     * Set to true only after newQuestion has been built, so observers can safely read newQuestion
     * when it fires.
     */
    internal val submitSuccess = MutableLiveData<Boolean>()
    internal var serviceType: String? = null
    internal var serviceId: Int? = null
    internal var occasionTitle: String? = null

    /**
     * A null token is not cached, so the repository is asked again on the next call.
     */
    fun getAccessToken(): String? {
        if (accessToken == null)
            accessToken = repository.getAccessToken()
        return accessToken
    }

    /**
     * Failed or null responses are ignored. The full list is stored before the tags, so a tag
     * observer can already look up questions by tag.
     */
    fun getRecommendQuestions() {
        repository.getRecommendQuestions(UserRequest(getAccessToken())) {
            if (it != null && it.isSuccess) {
                recommendQuestions.value = it.data!!
                recommendTags.value = it.data.map { it.tag }
            }
        }
    }

    /**
     * Returns without calling errorHandler when seer is unset or no access token is available.
     * serviceId may be null.
     */
    fun submitQuestion(question: String, errorHandler: (ErrorResponse) -> Unit) {
        if (::seer.isInitialized) {
            getAccessToken()?.also { accessToken ->
                repository.submitQuestion(
                    SubmitQuestionRequest(
                        accessToken,
                        seer.id,
                        question,
                        serviceId
                    ),
                    {
                        if (it.data != null) {
                            val id = it.data.id
                            // The creation time comes from the device clock when the response
                            // arrives, not from the server response.
                            val createdDate = Calendar.getInstance().serverDateTimeString()
                            setQuestion(
                                id,
                                question,
                                createdDate,
                                it.data.timeToReclaimCoin,
                                it.data.coinAmount
                            )
                            // Send the attached photo as a message of the new question
                            questionPhotoBase64?.also { photo ->
                                sendQuestionMessage(accessToken, it.data.id, photo)
                            }
                        }
                    },
                    errorHandler
                )
            }
        }
    }

    private fun sendQuestionMessage(
        accessToken: String,
        id: Int,
        questionPhotoBase64: String
    ) {
        // The !! throws if the repository has no mode set. Both handlers are empty, so the outcome
        // of the photo upload is never reported back.
        val mode = questionMessageRepository.mode!!
        questionMessageRepository.sentQuestionMessages(
            SentQuestionMessageRequest(
                accessToken,
                id,
                questionPhotoBase64,
                "",
                mode
            ),
            {},
            {}
        )
    }

    private fun setQuestion(
        questionId: Int,
        question: String,
        createdDate: String,
        timeToReclaimCoin: String?,
        coinAmount: Int?
    ) {
        // This runs before the Question is built, so the seer inside newQuestion already has the
        // lowered count; for example, 3 becomes 2.
        --seer.remainingQuestion
        newQuestion = Question(
            questionId,
            question,
            "",
            0,
            createdDate,
            0,
            null,
            seer,
            null,
            null,
            timeToReclaimCoin,
            null,
            coinAmount,
            null
        )
        // LiveData.setValue must be called on the main thread, so the submit success callback has
        // to run there.
        submitSuccess.value = true
    }

    fun getSeer() = if (::seer.isInitialized) seer else null

    /**
     * This requires getRecommendQuestions to have loaded data first, or !! throws. It returns the
     * questions of the first entry whose tag matches and throws NoSuchElementException if none
     * does; for example, with entries tagged "love" and "work", the tag "work" yields the second
     * entry's questions.
     */
    fun getRecommendQuestionsByTag(tag: String) = recommendQuestions.value!!
        .filter { it.tag == tag }
        .map { it.questions }
        .first()

    fun getSpecialOccasionTitle() = occasionTitle
}
