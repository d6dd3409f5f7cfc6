/*
 * Slot at an integer x/y position in a playground. Its seer is body state that is set after
 * parsing and dropped by copy.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class PlaygroundSlot(
    @SerializedName("id")
    val id: Int,
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
) {
    var seer: Seer? = null

    fun copy(): PlaygroundSlot {
        return PlaygroundSlot(id, x, y)
    }
}
