/*
 * Dagger module that supplies NumberPredictionRepository as a NumberPredictionRepositoryImpl,
 * built from the Room DAO, the network service and the preferences manager.
 */
package com.ixnorix.ixnorix.user.number_prediction.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.number_prediction.repository.NumberPredictionRepository
import com.ixnorix.ixnorix.user.number_prediction.repository.NumberPredictionRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NumberPredictionRepositoryModule {

    @Singleton
    @Provides
    fun provideNumberHoroRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): NumberPredictionRepository =
        NumberPredictionRepositoryImpl(localSource, remoteSource, preferences)
}
