/*
 * Dagger module that builds the NewQuestionRepository for the graph by wiring the local ParamsDao,
 * the remote IxnoRixService and PreferencesManager into a NewQuestionRepositoryImpl.
 */
package com.ixnorix.ixnorix.user.newquestion.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.user.newquestion.repository.NewQuestionRepository
import com.ixnorix.ixnorix.user.newquestion.repository.NewQuestionRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NewQuestionRepositoryModule {
    @Singleton
    @Provides
    fun provideNewQuestionRepository(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager): NewQuestionRepository =
        NewQuestionRepositoryImpl(localSource, remoteSource, preferences)
}
