/*
 * Supplies the graph's one MainRepository, built as a MainRepositoryImpl from the injected DAO,
 * network service and preferences.
 */
package com.ixnorix.ixnorix.user.main.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.main.repository.MainRepository
import com.ixnorix.ixnorix.user.main.repository.MainRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class MainRepositoryModule {

    @Provides
    @Singleton
    fun provideMainRepository(
        localSource: ParamsDao,
        remoteResource: IxnoRixService,
        preferences: PreferencesManager): MainRepository {
        // Schedulers.io() is the scheduler that the implementation subscribes its coin requests
        // on, so those network calls run off the caller's thread.
        return MainRepositoryImpl(
            localSource,
            remoteResource,
            preferences,
            Schedulers.io())
    }
}
