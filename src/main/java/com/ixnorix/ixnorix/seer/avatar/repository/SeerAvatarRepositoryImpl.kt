/*
 * Returns the avatars held in the registerParams of PreferencesManager, or null when
 * registerParams is null; the repository keeps no copy of its own.
 */
package com.ixnorix.ixnorix.seer.avatar.repository

import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Avatar

class SeerAvatarRepositoryImpl(val preferences: PreferencesManager) : SeerAvatarRepository {
    override fun getAvatars(): List<Avatar>? {
        return preferences.registerParams?.avatars
    }
}
