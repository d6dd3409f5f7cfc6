/*
 * Dagger module that binds LevelRepository to LevelRepositoryImpl, building it from the Room
 * params DAO, the network service and the preferences manager.
 */
package com.ixnorix.ixnorix.level.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.level.repository.LevelRepository
import com.ixnorix.ixnorix.level.repository.LevelRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LevelRepositoryModule {

    /**
     * Singleton scope means every injection in the component shares one repository.
     */
    @Singleton
    @Provides
    fun provideLevelRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): LevelRepository =
        LevelRepositoryImpl(localSource, remoteSource, preferences)
}
