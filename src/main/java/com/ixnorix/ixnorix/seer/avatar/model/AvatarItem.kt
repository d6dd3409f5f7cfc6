/*
 * Mutable grid item; the adapter highlights items whose isSelected is true.
 */
package com.ixnorix.ixnorix.seer.avatar.model

data class AvatarItem(
    var id: Int = 0,
    var name: String = "",
    var url: String = "",
    var isSelected: Boolean = false
)
