/*
 * Dagger module that builds one LoginRepository per singleton scope, from the local DAO, remote
 * service and preferences.
 */
package com.ixnorix.ixnorix.login.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.login.repository.LoginRepository
import com.ixnorix.ixnorix.login.repository.LoginRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class LoginRepositoryModule {

    /**
     * The IO scheduler passed here is what the login calls subscribe on, keeping them off the
     * caller's thread.
     */
    @Provides
    @Singleton
    fun provideLoginRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): LoginRepository = LoginRepositoryImpl(
        localSource,
        remoteSource,
        preferences,
        Schedulers.io()
    )

}
