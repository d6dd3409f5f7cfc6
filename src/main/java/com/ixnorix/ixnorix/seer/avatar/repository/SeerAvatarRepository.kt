/*
 * Read-only source of the avatar list; callers must handle a null result.
 */
package com.ixnorix.ixnorix.seer.avatar.repository

import com.ixnorix.ixnorix.model.Avatar

interface SeerAvatarRepository {
    fun getAvatars(): List<Avatar>?
}
