/*
 * Dagger module that builds the vote repository from the local DAO, the remote service and the
 * preferences manager, binding it to the VoteRepository interface.
 */
package com.ixnorix.ixnorix.user.vote.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.vote.repository.VoteRepository
import com.ixnorix.ixnorix.user.vote.repository.VoteRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class VoteRepositoryModule {
    /**
     * Singleton scope gives one shared instance per component.
     */
    @Provides
    @Singleton
    fun provideVoteRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): VoteRepository {
        return VoteRepositoryImpl(localSource, remoteSource, preferences)
    }
}
