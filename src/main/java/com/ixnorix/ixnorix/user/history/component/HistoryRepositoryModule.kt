/*
 * Dagger module that gives every injection point the same HistoryRepository, built from the Room
 * DAO, the network service and preferences.
 */
package com.ixnorix.ixnorix.user.history.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.history.repository.HistoryRepository
import com.ixnorix.ixnorix.user.history.repository.HistoryRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class HistoryRepositoryModule {

    @Provides
    @Singleton
    fun provideSearchSeerRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): HistoryRepository {
        return HistoryRepositoryImpl(localSource, remoteSource, preferences)
    }

}
