/*
 * Supplies the JabYam repository to Dagger by building a JabYamRepositoryImpl from the local
 * params DAO, the remote service and the preferences manager.
 */
package com.ixnorix.ixnorix.user.jabyam.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.jabyam.repository.JabYamRepository
import com.ixnorix.ixnorix.user.jabyam.repository.JabYamRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class JabYamRepositoryModule {

    @Singleton
    @Provides
    fun provideJabYamRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): JabYamRepository {
        return JabYamRepositoryImpl(localSource, remoteSource, preferences)
    }
}
