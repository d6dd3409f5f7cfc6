/*
 * Dagger module that provides one shared UserRepositoryImpl for the Singleton scope, built from
 * the injected local DAO, remote service and preferences manager.
 */
package com.ixnorix.ixnorix.user.profile.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class UserRepositoryModule {

    @Provides
    @Singleton
    fun provideUserRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): UserRepository {
        // The scheduler is fixed to RxJava's I/O pool here, so the repository's network calls
        // subscribe there.
        return UserRepositoryImpl(localSource, remoteSource, preferences, Schedulers.io())
    }
}
