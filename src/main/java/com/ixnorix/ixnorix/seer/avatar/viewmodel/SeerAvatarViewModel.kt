/*
 * Backs the avatar picker. getAvatars fetches the list from the repository once and caches it.
 * avatarConverter turns that cache into AvatarItem rows in LiveData, flagging the row whose id
 * equals avatarId. setAvatarSelected moves that flag. Call them in that order: the later methods
 * read the cache or the LiveData and do nothing while it is empty.
 */
package com.ixnorix.ixnorix.seer.avatar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.model.Avatar
import com.ixnorix.ixnorix.seer.avatar.model.AvatarItem
import com.ixnorix.ixnorix.seer.avatar.repository.SeerAvatarRepository
import javax.inject.Inject

class SeerAvatarViewModel : ViewModel() {

    /**
     * This is field-injected, so it must be set before getAvatars runs, or the lateinit read
     * throws.
     */
    @Inject
    lateinit var repository: SeerAvatarRepository

    private var avatarsParams: List<Avatar>? = null
    internal var avatarsItem: MutableLiveData<List<AvatarItem>> = MutableLiveData()
    var avatarId: Int? = null

    fun getAvatars(): List<Avatar> {
        if (avatarsParams == null)
            avatarsParams = repository.getAvatars()

        return avatarsParams!!
    }

    fun getAvatarUrl(): String? {
        // This returns null until getAvatars has filled the cache, or while avatarId matches no
        // avatar.
        return avatarsParams?.firstOrNull { it.id == avatarId }?.url
    }

    fun avatarConverter(): LiveData<List<AvatarItem>> {
        avatarsParams?.let { avatars ->
            val items = avatars.map { AvatarItem(it.id, it.name, it.url, it.id == (avatarId?.toInt())) }
            avatarsItem.value = items.toList()
        }
        return avatarsItem
    }

    fun setAvatarSelected(id: Int) {
        avatarId = id
        avatarsItem.value?.let { avatars ->
            val newSelected = avatars.first { it.id == id }
            if (!newSelected.isSelected) {
                for (item in avatars) {
                    item.isSelected = item.id == id
                }
                avatarsItem.value = avatars
            }
        }
    }
}
