/*
 * Lazily loads seer-related data from SeerRepository, caches it in fields, and drives paginated
 * loading of a seer's comments into the seerComments LiveData. Registration params are fetched
 * once, and that first read also fills the derived caches (skills and services with status 1, and
 * avatars); each getter recomputes its value while its field is still null. reLoadSeerComments
 * replaces the whole list. loadMoreComments appends a null placeholder, sends the ids already
 * held, and then swaps the placeholder for the new page. The rating, type and sort order stored
 * here go into every comment request.
 */
package com.ixnorix.ixnorix

import androidx.lifecycle.MutableLiveData
import com.ixnorix.ixnorix.core.extension.durationText
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCommentsRequest
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.ixnorix.ixnorix.model.Avatar
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.Level
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.ServiceParams
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.SkillParams
import javax.inject.Inject

abstract class SeerViewModel : LoginViewModel() {
    private var accessToken: String? = null
    private var params: RegisterParams? = null
    private var skillsParams: List<SkillParams>? = null
    private var seerLevel: Level? = null
    private var avatarsParams: List<Avatar>? = null
    private var servicesParams: List<ServiceParams>? = null
    private var specialOccasionParams: List<ServiceParams>? = null
    private var rating: Int? = null
    private var type: String? = null
    private var blurReview: Int? = null
    private var sortBy: String? = null

    /**
     * A trailing null entry marks a page load in progress; it is added and removed only by
     * loadMoreComments.
     */
    internal val seerComments: MutableLiveData<List<Comment?>> = MutableLiveData()
    /**
     * loading stays true from sending a request until either callback runs; isEnded becomes true
     * once a returned page is empty.
     */
    internal var loading: Boolean = false
    internal var isEnded: Boolean = false

    @Inject
    lateinit var seerRepository: SeerRepository

    fun getAccessToken(): String? {
        // The repository is asked only while no token is cached; a null answer is stored as well,
        // so the next call asks again.
        val token = accessToken ?: seerRepository.getAccessToken()
        accessToken = token

        return token
    }

    fun getMode() = seerRepository.getMode()

    fun getRegisterParams(): RegisterParams? {
        // The apply block fills the derived caches on this first load so later getters skip
        // filtering; a null avatars or services list leaves that cache untouched, while
        // skillsParams is set even when skills is null.
        if (params == null) {
            params = seerRepository.getRegisterParams()
            params?.apply {
                skillsParams = skills?.filter { it.status == 1 }
                this.avatars?.let {
                    avatarsParams = it
                }

                this.services?.let {
                    servicesParams = it.filter { service -> service.status == 1 }
                }

            }
        }

        return params
    }

    fun getSkillsParams(): List<SkillParams>? {
        if (skillsParams == null) {
            skillsParams = getRegisterParams()?.skills?.filter { it.status == 1 }
        }

        return skillsParams
    }

    fun getSeerLevel(levelId: Int): Level? {
        // The first matching level is cached; while no level matches, null is kept and every call
        // searches again.
        if (seerLevel == null) {
            seerLevel = getRegisterParams()?.levels?.firstOrNull { it.id == levelId }
        }

        return seerLevel
    }

    fun getAvatarsParams(): List<Avatar>? {
        if (avatarsParams == null) {
            avatarsParams = getRegisterParams()?.avatars
        }

        return avatarsParams
    }

    private fun getServicesParams(): List<ServiceParams>? {
        if (servicesParams == null) {
            servicesParams = getRegisterParams()?.services?.filter { it.status == 1 }
        }

        return servicesParams
    }

    private fun getSpecialOccasionServicesParams(): List<ServiceParams>? {
        // Keeps only active services whose type equals the special-occasion value; an empty list
        // is cached, but a null result is recomputed on the next call.
        val services = specialOccasionParams
            ?: getRegisterParams()?.services?.filter { it.status == 1 }
                ?.filter { it.type == ServiceType.SPECIAL_OCCASION.value }

        specialOccasionParams = services
        return services
    }

    fun getServiceType(serviceId: Int): String? {
        // Returns null for an id that is missing or whose service is inactive, because inactive
        // services were filtered out.
        return getServicesParams()?.firstOrNull { it.id == serviceId }?.type
    }

    fun reLoadSeerComments(seerId: Int) {
        // Clears the end flag, because a fresh first page may have further pages after it.
        isEnded = false
        loading = true
        val request =
                GetCommentsRequest(
                    getAccessToken(),
                    seerId,
                    getMode(),
                    rating,
                    type,
                    getCommentOrder()
                )
        seerRepository.getComments(
            request,
            {
                // Only a non-null data list changes the comments; the list is replaced outright,
                // and an empty page marks the end.
                if (it?.data != null) {
                    isEnded = it.data.isEmpty()
                    seerComments.value = it.data.toMutableList()
                }
                loading = false
            },
            { loading = false }
        )
    }

    fun loadMoreComments(seerId: Int) {
        // Does nothing until a first page has been loaded, so an empty or unset list never
        // triggers paging.
        if ((seerComments.value?.size ?: 0) > 0) {
            loading = true
            seerComments.value = seerComments.value!! + null
            // The request carries the ids of every non-null comment already held; for example, two
            // loaded comments with ids 4 and 9 send [4, 9].
            val request =
                    GetCommentsRequest(
                        getAccessToken(),
                        seerId,
                        getMode(),
                        rating,
                        type,
                        getCommentOrder(),
                        seerComments.value!!.filterNotNull().map { it.id }
                    )
            seerRepository.getComments(
                request,
                {
                    if (it?.data != null) {
                        isEnded = it.data.isEmpty()
                        // filterNotNull drops the placeholder before the new page is appended, so
                        // the existing order is kept and new items follow.
                        seerComments.value = seerComments.value!!.filterNotNull() + it.data
                    }
                    loading = false
                },
                {
                    // On failure the placeholder is stripped, so the list returns to its earlier
                    // content.
                    seerComments.value?.let {
                        seerComments.value = it.filterNotNull().toMutableList()
                    }
                    loading = false
                }
            )
        }
    }

    fun getBlurReview(): Int {
        if (blurReview == null) {
            blurReview = seerRepository.getBlurReview()
        }

        // The !! throws if the repository returned null, since that null would be stored in
        // blurReview.
        return blurReview!!
    }

    fun getTrialCallDuration(): Int {
        return getRegisterParams()?.trialTime ?: 0
    }

    fun getCommentRatingFilter() = rating

    fun getCommentTypeFilter() = type

    fun setCommentFilter(rating: Int?, type: String?) {
        // Only stores the filters; they take effect on the next reload or load-more request.
        this.rating = rating
        this.type = type
    }

    fun setCommentOrder(orderBy: String) {
        // Caching the value in sortBy lets getCommentOrder skip preferences afterwards, while the
        // repository call persists the choice.
        this.sortBy = orderBy
        seerRepository.setCommentOrder(orderBy)
    }

    fun getCommentOrder() = sortBy ?: seerRepository.getCommentOrder()

    fun getIncompleteCallExpiryIntervalText() =
        (getRegisterParams()?.incompleteCallExpiryIntervalSeconds ?: 0).durationText()

    /**
     * Maps a vote onto 1..100: votes of zero or less give 1, votes at or above max give 100, and
     * otherwise the percentage is truncated; for example, vote 3 with max 4 gives 75.
     */
    fun getPercentVote(max: Float, vote: Float): Int {
        return (when {
            vote <= 0f -> 1f
            vote < max -> (vote / max) * 100
            else -> 100f
        }).toInt()
    }
}
