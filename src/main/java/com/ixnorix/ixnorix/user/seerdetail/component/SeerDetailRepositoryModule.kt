/*
 * Dagger module that supplies one SeerDetailRepository per component scope. It is built from the
 * Room params DAO as local source, the network service as remote source and the preferences
 * manager.
 */
package com.ixnorix.ixnorix.user.seerdetail.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.seerdetail.repository.SeerDetailRepository
import com.ixnorix.ixnorix.user.seerdetail.repository.SeerDetailRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class SeerDetailRepositoryModule {

    @Singleton
    @Provides
    fun provideSeerDetailRepository(localSource: ParamsDao, remoteSource: IxnoRixService,
                                    preferences: PreferencesManager): SeerDetailRepository {
        // RxJava's IO scheduler is supplied here as a constructor argument.
        return SeerDetailRepositoryImpl(localSource, remoteSource, preferences, Schedulers.io())
    }
}
