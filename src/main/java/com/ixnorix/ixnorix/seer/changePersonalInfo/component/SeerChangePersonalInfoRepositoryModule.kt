/*
 * Supplies the Dagger binding for the change-personal-info repository as a singleton, so every
 * consumer injected from the same component shares one SeerChangePersonalInfoRepositoryImpl built
 * from the Room params DAO, the main network service and the preferences manager.
 */
package com.ixnorix.ixnorix.seer.changePersonalInfo.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.changePersonalInfo.repository.SeerChangePersonalInfoRepository
import com.ixnorix.ixnorix.seer.changePersonalInfo.repository.SeerChangePersonalInfoRepositoryImpl
import com.ixnorix.ixnorix.util.HttpOTPManager
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class SeerChangePersonalInfoRepositoryModule {
    /**
     * The three parameters must be resolvable elsewhere in the graph, while the OTP service is
     * taken from a static holder rather than injected.
     */
    @Provides
    @Singleton
    fun provideSeerChangePersonalInfoRepository(localSource: ParamsDao,
                                                remoteSource: IxnoRixService,
                                                preferences: PreferencesManager)
    : SeerChangePersonalInfoRepository {
        // OTP calls go through HttpOTPManager.service instead of the injected IxnoRixService,
        // and Schedulers.io() is supplied as the scheduler.
        return SeerChangePersonalInfoRepositoryImpl(remoteSource, HttpOTPManager.service,
            Schedulers.io(), localSource, preferences)
    }
}
