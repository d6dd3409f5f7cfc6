/*
 * Dagger module that provides the avatar repository interface as a SeerAvatarRepositoryImpl backed
 * by the injected PreferencesManager, scoped as a singleton within its component.
 */
package com.ixnorix.ixnorix.seer.avatar.component

import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.avatar.repository.SeerAvatarRepository
import com.ixnorix.ixnorix.seer.avatar.repository.SeerAvatarRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SeerAvatarRepositoryModule {
    @Singleton
    @Provides
    fun provideSeerAvatarRepository(preferences: PreferencesManager): SeerAvatarRepository =
        SeerAvatarRepositoryImpl(preferences)

}
