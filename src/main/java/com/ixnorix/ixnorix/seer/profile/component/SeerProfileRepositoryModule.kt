/*
 * Dagger module giving the app a single SeerProfileRepositoryImpl per component, built from the
 * injected DAO, network service and preferences, with its network subscriptions run on RxJava's io
 * scheduler.
 */
package com.ixnorix.ixnorix.seer.profile.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class SeerProfileRepositoryModule {

    /**
     * Dependencies arrive in a different order than the constructor takes them; the constructor
     * wants the remote service first and the scheduler second.
     */
    @Provides
    @Singleton
    fun provideSeerProfileRepository(
        localSource: ParamsDao,
        remoteResource: IxnoRixService,
        preferences: PreferencesManager
    ): SeerProfileRepository = SeerProfileRepositoryImpl(
            remoteResource, Schedulers.io(), localSource, preferences)
}
