/*
 * Dagger module that supplies the RegisterParamsRepository, built from the injected DAO, network
 * service and preferences manager plus the RxJava io scheduler. Because of @Singleton, the
 * component hands out one shared repository instance.
 */
package com.ixnorix.ixnorix.splash.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class RegisterParamsRepositoryModule {
    @Singleton
    @Provides
    fun provideRegisterParamsRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): RegisterParamsRepository {
        return RegisterParamsRepositoryImpl(
            localSource,
            remoteSource,
            preferences,
            Schedulers.io()
        )
    }
}
