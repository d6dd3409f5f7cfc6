/*
 * Holds the state of a seer detail screen: the chosen seer and its price-sorted services as
 * LiveData, the favorite and online-notification toggles, coin checks and spending, video call
 * tokens, and a timer for voting on the app. Methods build request objects from the access token
 * and pass them to injected repositories, then apply the results in success callbacks. Several
 * failure callbacks are empty, so a failed request leaves state as it was. setSeerProfile or
 * getSeerDetail must run before any getter that uses !! on seerProfile. callServiceType and
 * isTrial select the service that checkCoinBalance prices.
 */
package com.ixnorix.ixnorix.user.seerdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnorix.ixnorix.SeerViewModel
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberVoteAppRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReportSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerValueRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.Service
import com.ixnorix.ixnorix.model.Tag
import com.ixnorix.ixnorix.model.Transaction
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.user.main.repository.MainRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.seerdetail.repository.SeerDetailRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository

import javax.inject.Inject

class SeerDetailViewModel : SeerViewModel() {

    internal val seerProfile = MutableLiveData<Seer>()
    internal var seerServices = MutableLiveData<List<Service>>()
    /**
     * Flipped on each successful toggle, so toggling twice cancels out and dataChanged goes back
     * to false.
     */
    private var isFavoriteChange = false
    private var isOnlineNotiChange = false
    private var remainingCoin: LiveData<Int>? = null
    /**
     * Set once the seer is reloaded from the server, and not reset in this class.
     */
    private var isUpdateSeer: Boolean = false
    /**
     * Computed on the first maxVote call and kept, so a 0 cached before the seer loads stays 0.
     */
    private var maxVote: Float? = null
    private var userProfile: LiveData<UserProfile>? = null
    /**
     * voteApp and voteAppStartTime are set by startVoteApp and read by finishVoteApp to time how
     * long the user was away.
     */
    internal var voteApp: Boolean = false
    internal var voteAppStartTime: Long? = null
    var isAskedQuestion: Boolean = false
    internal var isCloseLocalVideo = false

    /**
     * Filled by getTwilioToken or getZoomToken and cleared by clearTransaction.
     */
    internal var videoCallToken: String? = null
    internal var transaction: Transaction? = null
    internal var callServiceType: String? = null
    internal var isTrial: Int = 0
    /**
     * Keeps its previous value when a token response carries no record flag.
     */
    internal var record: Int = 0

    @Inject
    lateinit var repository: SeerDetailRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var videoCallRepository: VideoCallRepository

    fun setSeerProfile(seer: Seer) {
        seerProfile.value = seer
        // Ascending by price. The value is null when the seer has no services.
        seerServices.value = seerProfile.value?.services?.sortedBy { it.price }

    }

    fun getSeerId(): Int {
        // Throws if no seer has been set yet. The same holds for the next two getters.
        return seerProfile.value!!.id
    }

    fun getSeerDisplayName(): String {
        return seerProfile.value!!.displayName
    }

    fun getSeerAvatar(): String {
        return seerProfile.value!!.avatarUrl
    }

    fun getSeerPhoto(): String {
        // Throws if the seer's photo list is null or empty.
        return seerProfile.value!!.photos!![0].urlLarge
    }

    /**
     * Vote count for the summary entry with the given star value, or 0 when there is no such entry
     * or no rating.
     */
    fun getVote(star: Int): Float {
        return seerProfile.value?.rating?.summaryRating?.find { it.star == star }?.vote?.toFloat()
                ?: 0f
    }

    fun maxVote(): Float {
        // Picks the largest summary entry by its own ordering and takes that entry's vote.
        return maxVote ?: (seerProfile.value?.rating?.summaryRating?.maxOrNull()?.vote?.toFloat() ?: 0.0f).also {
            maxVote = it
        }
    }

    fun getRemainingCoin(): LiveData<Int> {
        // The LiveData is cached so that repeated calls share one source instead of starting new
        // requests.
        return remainingCoin ?: repository.getRemainingCoin(getAccessToken()!!).also {
            remainingCoin = it
        }
    }

    fun getSeerRemainingQuestion(): Int {
        // Falls back to 0 when no seer is loaded.
        return seerProfile.value?.run {
            remainingQuestion
        } ?: run {
            0
        }
    }

    fun setFavoriteSeer() {
        // A value of 0 sends 1 and any other value sends 0, so a stored 2 would also turn the
        // setting off.
        val isFavorite = if (seerProfile.value!!.favorite == 0) 1 else 0

        repository.setFavoriteSeer(UpdateSeerValueRequest(getAccessToken()!!, seerProfile.value!!.id, isFavorite), {
            seerProfile.value!!.favorite = isFavorite
            // The seer is changed in place, so the same object is reassigned to make observers
            // fire.
            seerProfile.value = seerProfile.value
            isFavoriteChange = !isFavoriteChange
        }, {

        })
    }

    fun setSeerOnlineNotification() {
        val isOnlineNoti = if (seerProfile.value!!.notiOnline == 0) 1 else 0

        repository.setSeerOnlineNotification(UpdateSeerValueRequest(getAccessToken()!!, seerProfile.value!!.id, isOnlineNoti), {
            seerProfile.value!!.notiOnline = isOnlineNoti
            seerProfile.value = seerProfile.value
            isOnlineNotiChange = !isOnlineNotiChange
        }, {

        })

    }

    fun clearData() {
        repository.logout()
    }

    fun dataChanged(): Boolean {
        return isFavoriteChange || isOnlineNotiChange || isUpdateSeer
    }

    fun getLiveService(): Service? {
        // For example, with callServiceType "video" and isTrial 1, this returns the first sorted
        // service with that type and trial flag, or null if none matches.
        return seerServices.value?.find { it.serviceType == callServiceType && it.isTrial == isTrial }
    }

    fun getQuestionNum(serviceId: Int): Int {
        return seerServices.value?.find { it.id == serviceId }?.questionNum ?: 0
    }

    fun checkCoinBalance(successHandler: () -> Unit, errorHandler: (errorResponse: ErrorResponse?) -> Unit) {

        // Returns without calling either handler when there is no matching service or no token.
        val liveService = getLiveService() ?: return
        val token = getAccessToken() ?: return

        repository.checkCoinBalance(CheckCoinBalanceRequest(
                token,
                seerServiceId = liveService.id,
                requestedPrice = liveService.price,
                limitCallDuration = liveService.limitCallDuration,
                callExtensionDuration = liveService.callExtension?.duration),
                {
                    successHandler()
                }, {
            errorHandler(it)
        })
    }

    fun useCoin(serviceId: Int, seerId: Int, price: Int, successHandler: (useCoin: UseCoin) -> Unit, errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val token = getAccessToken() ?: return
        repository.useCoin(
                UseCoinRequest(
                        token,
                        serviceId,
                        seerId,
                        price), {
            // The success handler runs only when both the response and its data are non-null.
            it?.run {
                successHandler(it.data ?: return@run)
            }
        }, {
            errorHandler(it)
        }
        )
    }

    fun getSeerDetail(seerId: Int) {
        repository.getSeerDetail(GetSeerDetailRequest(getAccessToken(), seerId, null, null), {
            it?.run {
                setSeerProfile(data ?: return@run)
                // Makes dataChanged report true so the caller knows the seer was refreshed.
                isUpdateSeer = true
            }
        }, {

        })
    }

    fun getTwilioToken(mode: String, transactionId: String, errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        videoCallRepository.getTwilioAccessToken(GetTwilioAccessTokenRequest(getAccessToken()!!, mode, transactionId), {
            it?.run {
                videoCallToken = data?.twilioAccessToken
                record = this.data?.record ?: record
            }
        }, errorHandler)
    }

    fun getZoomToken(mode: String, transactionId: String, errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        videoCallRepository.getZoomToken(GetZoomTokenRequest(getAccessToken()!!, mode, transactionId), {
            it?.run {
                videoCallToken = data?.zoomToken
                record = this.data?.record ?: record
            }
        }, errorHandler)
    }

    /**
     * isTrial is left untouched, so the next call keeps the previous trial choice unless it is set
     * again.
     */
    fun clearTransaction() {
        transaction = null
        videoCallToken = null
        callServiceType = null
        record = 0
    }

    fun getUserProfile(request: UserRequest) {
        // Passes null for both handlers, so the outcome is not seen here.
        userRepository.getUserProfileFromServer(request, null, null)
    }

    fun getLocalUserProfile(): LiveData<UserProfile> {
        // Cached so that finishVoteApp and sendUserVoteAppRequest can read the profile's value
        // later.
        return userProfile ?: userRepository.getLocalUserProfile().also {
            userProfile = it
        }
    }

    fun startVoteApp() {
        voteApp = true
        voteAppStartTime = System.currentTimeMillis()
    }

    fun finishVoteApp(successHandler: (() -> Unit)?) {
        // Does nothing, and voteApp stays true, if getLocalUserProfile was never called or the
        // profile has not loaded yet.
        userProfile?.value?.let {
            voteApp = false
            val now = System.currentTimeMillis()
            // Seconds spent away voting; the vote only counts after the minimum time
            val voteAppTime = (now - (voteAppStartTime ?: now)) / 1000
            // For example, a start at 10000 ms and a finish at 25500 ms give 15 s, which is at
            // least the default of 10, so the vote is sent. Integer division turns 9.9 s into 9.
            if (voteAppTime >= (it.votedAppMinTime ?: 10)) {
                sendUserVoteAppRequest(successHandler)
            }
        }
    }

    fun sendUserVoteAppRequest(successHandler: (() -> Unit)?) {
        userProfile?.value?.run {
            mainRepository.memberVoteApp(MemberVoteAppRequest(accessToken), {
                // Sets the flag in place without posting, then refetches the profile from the
                // server.
                userProfile?.value?.run {
                    votedApp = 1
                }
                this@SeerDetailViewModel.getAccessToken()?.run {
                    getUserProfile(UserRequest(this))
                }
                successHandler?.invoke()

            }, {

            })
        }
    }

    fun sumitReport(reason: String, successHandler: (() -> Unit)?) {
        userProfile?.value?.run {
            seerProfile.value?.run {
                // The report uses the user's token and the seer's id, and is skipped silently if
                // either is missing.
                this@SeerDetailViewModel.repository.submitReport(ReportSeerRequest(accessToken, this.id, reason), {
                    successHandler?.invoke()
                }, {

                })
            }

        }
    }

    /**
     * Looks up each id in the comment tags stored locally with the registration params. Unknown
     * ids are skipped, and the result follows the order of tagIds.
     */
    fun getTagsFromTagIds(tagIds: List<Int>): List<Tag> {
        val tags: ArrayList<Tag> = ArrayList()
        for (tagId in tagIds) {
            registerParamsRepository.getLocalRegisterParams()?.commentTags?.find {
                it.id == tagId
            }?.run {
                tags.add(this)
            }
        }
        return tags
    }

    fun updateSeerComment(updateCommentId: Int, updateCommentRating: Int, updateCommentComment: String?, updateCommentTagsId: List<Int>?) {
        // Edits the matching comment in place and posts the same list so observers refresh. It
        // posts even when no id matches, and does nothing when the list is null.
        seerComments.value?.run {
            find { it?.id == updateCommentId }?.run {
                rating = updateCommentRating
                updateCommentComment?.let { comment = it }
                updateCommentTagsId?.let { tags = getTagsFromTagIds(it.toList()) }
            }
            seerComments.postValue(this)
        }
    }
}
