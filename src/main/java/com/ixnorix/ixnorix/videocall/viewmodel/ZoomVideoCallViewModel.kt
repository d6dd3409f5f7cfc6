/*
 * Extends the shared call view model with the locally stored user and seer profiles, each fetched
 * once from its repository and then cached as LiveData. getProfileValueId chooses between them by
 * app mode and reads only the value the cached LiveData currently holds.
 */
package com.ixnorix.ixnorix.videocall.viewmodel

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import javax.inject.Inject

class ZoomVideoCallViewModel : BaseVideoCallViewModel() {

    @Inject
    lateinit var userProfileRepository: UserRepository

    @Inject
    lateinit var seerProfileRepository: SeerProfileRepository

    private var cachedUserProfileLiveData: LiveData<UserProfile>? = null
    private var cachedSeerProfileLiveData: LiveData<SeerProfile>? = null

    fun getUserProfileLiveData(): LiveData<UserProfile> {
        val profile = cachedUserProfileLiveData ?: userProfileRepository.getLocalUserProfile()
        cachedUserProfileLiveData = profile
        return profile
    }

    fun getSeerProfileLiveData(): LiveData<SeerProfile> {
        val profile = cachedSeerProfileLiveData ?: seerProfileRepository.getLocalSeerProfile()
        cachedSeerProfileLiveData = profile
        return profile
    }

    /**
     * Returns null until the matching getter has been called and its LiveData holds a value; any
     * mode other than the user mode uses the seer profile.
     */
    fun getProfileValueId(): Int? {
        return when {
            mode == AppMode.USER.modeName -> {
                cachedUserProfileLiveData?.value?.id
            }
            else -> {
                cachedSeerProfileLiveData?.value?.id
            }
        }
    }
}
