/*
 * Dagger module that builds the task repository once per component from the local DAO, the remote
 * service and the preferences, and hands it the RxJava IO scheduler.
 */
package com.ixnorix.ixnorix.seer.tasks.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepository
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class TaskRepositoryModule {

    @Provides
    @Singleton
    fun provideTaskRepository(
        localSource: ParamsDao,
        remoteSource: IxnoRixService,
        preferences: PreferencesManager
    ): TaskRepository =
        TaskRepositoryImpl(localSource, remoteSource, preferences, Schedulers.io())
}
