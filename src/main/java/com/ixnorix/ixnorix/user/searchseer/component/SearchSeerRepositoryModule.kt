/*
 * Dagger module that builds the search-seer repository from the local params store, the remote
 * service and preferences, and hands it the RxJava IO scheduler. With @Singleton, the component
 * reuses that one instance for every injection.
 */
package com.ixnorix.ixnorix.user.searchseer.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.searchseer.repository.SearchSeerRepository
import com.ixnorix.ixnorix.user.searchseer.repository.SearchSeerRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class SearchSeerRepositoryModule {

    @Provides
    @Singleton
    fun provideSearchSeerRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): SearchSeerRepository {
        return SearchSeerRepositoryImpl(localSource, remoteSource, Schedulers.io(), preferences)
    }
}
