/*
 * Tells Dagger how to build the single video call repository.
 */
package com.ixnorix.ixnorix.videocall.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepositoryImpl

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class VideoCallRepositoryModule {

  @Provides
  @Singleton
  fun provideVideoCallRepository(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager
  ): VideoCallRepository {

    // Along with the three shared sources, the implementation gets RxJava's IO scheduler, which is
    // fixed here rather than injected.
    return VideoCallRepositoryImpl(
      localSource, remoteSource, preferences, Schedulers.io()
    )
  }
}
