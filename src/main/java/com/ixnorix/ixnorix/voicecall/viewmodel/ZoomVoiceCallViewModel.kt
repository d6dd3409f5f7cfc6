/*
 * Adds to the shared voice call logic cached access to the locally stored user and seer profiles.
 * It also picks the profile id that matches the current app mode. Each LiveData is fetched from
 * its repository once and then reused.
 */
package com.ixnorix.ixnorix.voicecall.viewmodel

import androidx.lifecycle.LiveData

import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository

import javax.inject.Inject

class ZoomVoiceCallViewModel : BaseVoiceCallViewModel() {

    @Inject
    lateinit var userProfileRepository: UserRepository

    @Inject
    lateinit var seerProfileRepository: SeerProfileRepository

    private var userProfile: LiveData<UserProfile>? = null
    private var seerProfile: LiveData<SeerProfile>? = null

    fun getUserProfileLiveData(): LiveData<UserProfile>? {
        userProfile = userProfile ?: userProfileRepository.getLocalUserProfile()
        return userProfile
    }

    fun getSeerProfileLiveData(): LiveData<SeerProfile>? {
        seerProfile = seerProfile ?: seerProfileRepository.getLocalSeerProfile()
        return seerProfile
    }

    /**
     * Reads only the cached LiveData, so it returns null until the matching getter above has run
     * and a value has loaded. User mode takes the user id, and every other mode takes the seer id.
     */
    fun getProfileValueId(): Int? {
        return if (getMode() == AppMode.USER.modeName) {
            userProfile?.value?.id
        } else seerProfile?.value?.id
    }
}
