/*
 * Dagger module that provides a singleton BlockedMembersRepository. It builds a
 * BlockedMembersRepositoryImpl from the injected DAO, remote service and preferences manager.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.blockedMembers.repository.BlockedMembersRepository
import com.ixnorix.ixnorix.seer.blockedMembers.repository.BlockedMembersRepositoryImpl
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
public class BlockedMembersRepositoryModule {

    @Provides
    @Singleton
    fun provideBlockedMembersRepository(localSource: ParamsDao,
                                        remoteSource: IxnoRixService,
                                        preferences: PreferencesManager): BlockedMembersRepository {
        // The constructor order is remote, scheduler, local, preferences, which differs from this
        // method's parameter order. The scheduler passed is Schedulers.io().
        return BlockedMembersRepositoryImpl(remoteSource,
            Schedulers.io(), localSource, preferences)
    }
}
