/*
 * Binds ShopRepository to ShopRepositoryImpl for Dagger, handing it the local DAO, the remote
 * service, preferences and RxJava's IO scheduler for its network calls.
 */
package com.ixnorix.ixnorix.user.shop.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.shop.repository.ShopRepository
import com.ixnorix.ixnorix.user.shop.repository.ShopRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class ShopRepositoryModule {
    @Provides
    @Singleton
    fun provideShopRepository(localSource: ParamsDao, remoteSource: IxnoRixService,
                               preferences: PreferencesManager): ShopRepository {
        // @Singleton keeps one repository per component, so every injection site shares it.
        return ShopRepositoryImpl(localSource,remoteSource,preferences, Schedulers.io())
    }
}
