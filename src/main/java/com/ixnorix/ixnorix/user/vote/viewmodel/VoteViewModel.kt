/*
 * Holds the state of a review screen for a seer: rating, comment, bad-review reason, selected
 * comment tags and tip amount. It turns that state into requests for submitting a vote, updating
 * an existing comment or fetching seer details, all sent through injected repositories. Reference
 * data such as bad-review reasons, comment tags, tip amounts and the tip-enabled flag comes from
 * locally stored register params. The coin balance comes from the local user profile LiveData. The
 * rating drives both which tag set loadTags shows and whether tips are offered, and setRating
 * clears the tip when the rating drops to 3 or below.
 */
package com.ixnorix.ixnorix.user.vote.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitVoteRequest
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.Tag
import com.ixnorix.ixnorix.model.UpdateCommentResponse
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.vote.repository.VoteRepository
import javax.inject.Inject

class VoteViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Tips at or above this amount need a confirmation dialog, per shouldShowTipConfirmDialog.
         */
        const val MINIMUM_TIPS_PRICE_TO_SHOW_ALART_DIALOG = 100
    }

    private val context: Context = getApplication<Application>().applicationContext

    /**
     * These repositories are field-injected lateinit properties, so they must be set before any
     * method that uses them runs, or access throws.
     */
    @Inject
    lateinit var repository: VoteRepository
    @Inject
    lateinit var registerParamRepository: RegisterParamsRepository
    @Inject
    lateinit var userRepository: UserRepository

    private var accessToken: String? = null
    internal var questionId: Int? = null
    internal var callId: Int? = null
    /**
     * The list is changed in place and then posted again, so observers get the same instance back.
     */
    var tagIds: MutableLiveData<MutableList<Int>> = MutableLiveData(mutableListOf())
    var rating: MutableLiveData<Int> = MutableLiveData()
    var comment: String? = null
    internal var badReviewReason: String? = null
    private var badReviewReasons: MutableList<String>? = null
    internal var commentId: Int? = null
    var tags: MutableLiveData<List<Tag>> = MutableLiveData()
    /**
     * -1 matches neither tag type, so the first loadTags call always loads tags.
     */
    internal var currentTagType: Int = -1
    internal var seer: Seer? = null
    var selectedTipAmount: MutableLiveData<Int> = MutableLiveData(0)
    var remainingCoin: Int? = null
    private var userProfile: LiveData<UserProfile>? = null
    /**
     * Must be assigned before review() is called, since reading an unset lateinit throws.
     */
    internal lateinit var type: String

    /**
     * Only a non-null token is cached, so a null result asks the repository again on the next
     * call.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            accessToken = repository.accessToken
        }

        return accessToken
    }

    /**
     * If the token, seer or rating is missing, nothing is sent and neither handler is called. On
     * success, the handler gets the tip amount as it stands when the response arrives.
     */
    fun review(successHandler: (Int?) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        if (getAccessToken() != null && seer != null && rating.value != null) {
            val request = SubmitVoteRequest(getAccessToken()!!, seer!!.id, rating.value!!, comment, badReviewReason, type, questionId, callId, tagIds.value, selectedTipAmount.value)
            repository.submitVote(request, { response ->
                successHandler(this@VoteViewModel.selectedTipAmount.value)
            }, errorHandler)
        }
    }

    private fun getRegisterParam(): RegisterParams? {
        return registerParamRepository.getLocalRegisterParams()
    }

    fun getBadReviewReasons(): MutableList<String> {
        if (badReviewReasons == null) {
            // The list is cached with the "other" reason added, so later calls reuse it.
            badReviewReasons = getRegisterParam()?.badReviewReasons?.toMutableList()
            addOtherReason(badReviewReasons)
        }

        // The fallback list is not cached, so the reasons are read again on the next call
        return badReviewReasons ?: mutableListOf(context.getString(R.string.bad_review_other_text))
    }

    private fun addOtherReason(badReviewReasons: MutableList<String>?) {
        if (badReviewReasons != null) {
            // The reason is appended only when it isn't already last, so repeated calls add no
            // duplicate.
            if (badReviewReasons.lastOrNull() != context.getString(R.string.bad_review_other_text)) {
                badReviewReasons.add(context.getString(R.string.bad_review_other_text))
            }
        }
    }

    fun updateComment(finishActivity: (ApiResponse<UpdateCommentResponse>?) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        if (getAccessToken() != null && seer != null && commentId != null && rating.value != null) {
            var currentTagIds = tagIds.value
            // An empty selection is sent as null rather than as an empty list.
            if (currentTagIds.isNullOrEmpty()) {
                currentTagIds = null
            }

            val request = MemberUpdateCommentRequest(getAccessToken()!!, commentId!!, this.comment, rating.value!!, this.badReviewReason, currentTagIds)
            repository.updateComment(request, finishActivity, errorHandler)
        }
    }

    fun loadTags() {
        // Ratings above 3 pick tag type 1; others, including an unset rating read as 0, pick type
        // 2. For example, 4 gives 1 and 3 gives 2.
        val tagType = if (rating.value ?: 0 > 3) 1 else 2
        if (currentTagType == tagType) {
            return
        }

        currentTagType = tagType
        // Changing the tag type drops the tags chosen under the previous type.
        tagIds.value?.clear()
        val tags = registerParamRepository.getLocalRegisterParams()?.commentTags?.filter { tag -> tag.type == currentTagType }
        this.tags.postValue(tags)
    }

    fun alreadySelectTags(): Boolean {
        return !tagIds.value.isNullOrEmpty()
    }

    fun addTagId(tagId: Int) {
        tagIds.value?.add(tagId)
        tagIds.postValue(tagIds.value)
    }

    fun removeTagId(tagId: Int) {
        tagIds.value?.remove(tagId)
        tagIds.postValue(tagIds.value)
    }

    fun getTips(): MutableList<Int>? {
        // Returns null until getLocalUserProfile has loaded a profile with a balance. For example,
        // 150 coins with tips [50, 100, 200] gives [50, 100].
        val remainingCoin = userProfile?.value?.remainingCoin ?: return null
        val tips = getRegisterParam()?.tipAmount ?: return null

        return tips.filter { tip -> tip <= remainingCoin }.toMutableList()
    }

    fun setTipAmount(tipAmount: Int) {
        this.selectedTipAmount.postValue(tipAmount)
    }

    fun clearTipAmount() {
        // A null tip means no tip, and review then sends null as the tip amount.
        this.selectedTipAmount.postValue(null)
    }

    fun getSeerDetail(onSuccessHanlder: (() -> Unit)?, onErrorHandler: (() -> Unit)?) {
        if (getAccessToken() != null && seer != null) {
            val request = GetSeerDetailRequest(getAccessToken(), seer!!.id, questionId, callId)
            registerParamRepository.getSeerDetail(request, { response ->
                if (response != null && response.data != null) {
                    // Replaces the seer with the fetched details. A response without data calls
                    // neither handler.
                    seer = response!!.data
                    if (onSuccessHanlder != null) {
                        onSuccessHanlder()
                    }
                }
            }, { errorResponse ->
                if (onErrorHandler != null) {
                    onErrorHandler()
                }
            })
        }
    }

    private fun isTipEnable(): Boolean {
        return getRegisterParam() != null && getRegisterParam()!!.tipEnable == 1
    }

    fun getLocalUserProfile(): LiveData<UserProfile>? {
        if (userProfile == null) {
            userProfile = userRepository.getLocalUserProfile()
        }

        return userProfile
    }

    fun shouldShowTipChoice(): Boolean {
        if (!isTipEnable()) {
            return false
        }

        // A missing profile or balance counts as 0 coins, which hides the tip choice.
        val remainingCoin: Int = getLocalUserProfile()?.value?.remainingCoin ?: 0
        return (remainingCoin > 0 && (rating.value ?: 0) > 3 && seer != null && seer!!.acceptTip == 1)
    }

    fun setRating(rating: Int) {
        this.rating.value = rating
        // A rating of 3 or lower can't offer tips, so any chosen tip is cleared to match
        // shouldShowTipChoice.
        if (rating <= 3) {
            selectedTipAmount.postValue(null)
        }
    }

    fun shouldShowTipConfirmDialog(): Boolean {
        // For example, 100 gives true, while 50 or null gives false.
        return (selectedTipAmount.value != null && selectedTipAmount.value!! >= MINIMUM_TIPS_PRICE_TO_SHOW_ALART_DIALOG)
    }
}
