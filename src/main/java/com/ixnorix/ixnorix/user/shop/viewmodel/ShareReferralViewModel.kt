/*
 * Loads referral page data for the stored user and exposes it as LiveData, along with the local
 * user profile. The access token and register params are read lazily from repositories on first
 * access and cached in their backing fields. Field injection must fill the three repositories
 * before any getter or loadReferralPageInfo runs, or the lateinit access throws.
 */
package com.ixnorix.ixnorix.user.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.core.networking.GetReferralPageInfoRequest
import com.ixnorix.ixnorix.model.ReferralPageInfo
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.shop.repository.ShopRepository
import javax.inject.Inject

class ShareReferralViewModel : ViewModel() {
    @Inject
    lateinit var repository: ShopRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    var accessToken: String? = null
        private set
        get() {
            // Only a non-null value is cached, so while the repository returns null, every read
            // asks it again.
            if (field == null) {
                field = repository.accessToken
            }
            return field
        }

    var registerParams: RegisterParams? = null
        private set
        get() {
            if (field == null) {
                field = registerParamsRepository.getLocalRegisterParams()
            }
            return field
        }

    private val mutableReferralPageInfo = MutableLiveData<ReferralPageInfo>()
    val referralPageInfo: LiveData<ReferralPageInfo>
        get() = mutableReferralPageInfo

    fun loadReferralPageInfo() {
        // Without a token, no request is made and referralPageInfo keeps its last value.
        accessToken?.let { accessToken ->
            repository.getReferralPageInfo(
                GetReferralPageInfoRequest(accessToken),
                successHandler = { response ->
                    response?.data?.let { referralPageInfo ->
                        mutableReferralPageInfo.value = referralPageInfo
                    }
                },
                errorHandler = { }
            )
        }
    }

    val userProfile: LiveData<UserProfile>
        get() {
            // Each read calls the repository again rather than keeping one LiveData in this view
            // model.
            return userRepository.getLocalUserProfile()
        }
}
