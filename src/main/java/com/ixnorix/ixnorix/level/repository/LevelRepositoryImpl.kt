/*
 * Implements LevelRepository by delegating to BaseRepository helpers, exposing the stored mode and
 * the levels list from the cached params.
 */
package com.ixnorix.ixnorix.level.repository

import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Level

class LevelRepositoryImpl(localSource: ParamsDao, remoteSource: IxnoRixService, preferences: PreferencesManager) : BaseRepository(localSource, remoteSource, preferences), LevelRepository {

    override fun getMode(): String? {
        return getPrefsMode()
    }

    override fun getLevelParams(): List<Level>? {
        // Yields null when getParams() returns null, so callers must handle a missing list.
        return getParams()?.levels
    }
}
