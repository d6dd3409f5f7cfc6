/*
 * Serves level data to a screen, caching the mode and the level list from the repository after the
 * first non-null read. The repository must be injected before any getter or setLevel is called.
 */
package com.ixnorix.ixnorix.level.viewmodel

import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.level.repository.LevelRepository
import com.ixnorix.ixnorix.model.Level

import javax.inject.Inject

class LevelViewModel : ViewModel() {

    @Inject
    lateinit var repository: LevelRepository
    internal var nextLevelPercent: Float? = null
    internal var level: Level? = null
    private var mode: String? = null
    private var levelParams: List<Level>? = null

    fun setLevel(levelId: Int) {
        // Leaves level null when the list is unavailable or has no matching id.
        this.level = getAllLevel()?.find { it.id == levelId }
    }

    fun getMode(): String? {
        val tempMode = mode ?: repository.getMode()
        mode = tempMode
        return tempMode
    }

    fun getAllLevel(): List<Level>? {
        // A null result is not cached, so the next call asks the repository again.
        val tempLevelParams = levelParams ?: repository.getLevelParams()
        levelParams = tempLevelParams
        return tempLevelParams
    }
}
