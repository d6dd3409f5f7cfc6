/*
 * Supplies the shared IncomeRepository by building IncomeRepositoryImpl from the injected DAO,
 * network service and preferences, together with the RxJava IO scheduler.
 */
package com.ixnorix.ixnorix.seer.income.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.income.repository.IncomeRepository
import com.ixnorix.ixnorix.seer.income.repository.IncomeRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class IncomeRepositoryModule {
    /**
     * Singleton scope gives one repository per component. The constructor takes the remote source
     * first and the scheduler second, unlike this method's parameter order.
     */
    @Provides
    @Singleton
    fun provideIncomeRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): IncomeRepository = IncomeRepositoryImpl(remoteSource, Schedulers.io(), localSource, preferences)

}
