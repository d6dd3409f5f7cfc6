/*
 * Dagger module that provides one SeerMainRepository per component, built as
 * SeerMainRepositoryImpl over the injected service, DAO and preferences, with network Singles
 * subscribed on RxJava's IO scheduler.
 */
package com.ixnorix.ixnorix.seer.main.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.main.repository.SeerMainRepository
import com.ixnorix.ixnorix.seer.main.repository.SeerMainRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class SeerMainRepositoryModule {
    @Provides
    @Singleton
    fun provideSeerMainRepository(localSource: ParamsDao, remoteResource: IxnoRixService, preferences: PreferencesManager): SeerMainRepository {
        // The implementation takes the remote service first and the scheduler second, unlike this
        // method's parameter order.
        return SeerMainRepositoryImpl(remoteResource, Schedulers.io(), localSource, preferences)
    }
}
