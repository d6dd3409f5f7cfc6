/*
 * Binds SeerRepository to one SeerRepositoryImpl built from the network service, the ParamsDao,
 * the preferences manager and RxJava's io scheduler. The first three are drawn from the other
 * modules of the graph.
 */
package com.ixnorix.ixnorix.core.injection

import com.ixnorix.ixnorix.SeerRepository
import com.ixnorix.ixnorix.SeerRepositoryImpl
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class SeerRepositoryModule {
    @Provides
    @Singleton
    fun provideSeerRepository(localSource: ParamsDao,
                              remoteSource: IxnoRixService,
                              preferences: PreferencesManager
    ): SeerRepository {
        // The argument order differs from the parameter order: remote source, then scheduler, then
        // local source, then preferences. Schedulers.io() is a shared, growing pool meant for
        // blocking I/O.
        return SeerRepositoryImpl(remoteSource, Schedulers.io(), localSource, preferences)
    }
}
