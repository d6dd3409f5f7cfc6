/*
 * Tells Dagger how to build the upload repository from the shared local store, network service and
 * preferences.
 */
package com.ixnorix.ixnorix.util.uploadRecordAudioUtil.component

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository.UploadRecordAudioServiceRepository
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository.UploadRecordAudioServiceRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class UploadRecordAudioServiceRepositoryModule {

  /**
   * Singleton scope gives one repository per component, so every injection into UploadService
   * receives the same instance.
   */
  @Provides
  @Singleton
  fun provideUploadRecordAudioServiceRepository(
    localSource: ParamsDao,
    remoteSource: IxnoRixService,
    preferences: PreferencesManager
  ): UploadRecordAudioServiceRepository {
    return UploadRecordAudioServiceRepositoryImpl(localSource, remoteSource, preferences)
  }
}
