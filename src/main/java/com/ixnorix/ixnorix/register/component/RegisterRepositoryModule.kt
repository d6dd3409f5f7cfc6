/*
 * Builds the app-wide RegisterRepository for Dagger. It takes the injected DAO, main service and
 * preferences, adds an OTP service and the RxJava IO scheduler, and wraps them all in
 * RegisterRepositoryImpl.
 */
package com.ixnorix.ixnorix.register.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.register.repository.RegisterRepository
import com.ixnorix.ixnorix.register.repository.RegisterRepositoryImpl
import com.ixnorix.ixnorix.util.HttpOTPManager
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class RegisterRepositoryModule {
    @Provides
    @Singleton
    fun provideRegisterRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): RegisterRepository {
        // The OTP service is not injected but taken from HttpOTPManager. Schedulers.io() is passed
        // in as a constructor argument, so the Rx work in the impl runs on the IO pool.
        return RegisterRepositoryImpl(localSource, remoteSource, HttpOTPManager.getService(), preferences, Schedulers.io())
    }
}
