/*
 * Read-only contract for the level list and the stored app mode.
 */
package com.ixnorix.ixnorix.level.repository

import com.ixnorix.ixnorix.model.Level

interface LevelRepository {
    fun getLevelParams(): List<Level>?
    fun getMode(): String?
}
