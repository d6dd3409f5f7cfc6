/*
 * Tells Dagger how to build the QuestionMessageRepository. The Room DAO, the network service and
 * the preferences manager come from other bindings, and the implementation also gets RxJava's io
 * scheduler.
 */
package com.ixnorix.ixnorix.questionmessage.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepository
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class QuestionRepositoryModule {

    @Provides
    @Singleton
    fun provideMainRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): QuestionMessageRepository =
        QuestionMessageRepositoryImpl(
            localSource,
            remoteSource,
            preferences,
            Schedulers.io()
        )
}
