/*
 * Playground layout with left, center and right image URLs and positioned slots. Bitmaps loaded
 * for those URLs are held in body properties beside the parsed constructor data.
 */
package com.ixnorix.ixnorix.model

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

data class Playground(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("url_flat_left")
    val leftUrl: String,
    @SerializedName("url_flat_center")
    val centerUrl: String,
    @SerializedName("url_flat_right")
    val rightUrl: String,
    @SerializedName("slots")
    val slots: List<PlaygroundSlot>
) {
    /**
     * Because these properties are declared in the body, they are left out of the data class's
     * equals, hashCode and toString.
     */
    var leftBitmap: Bitmap? = null

    var centerBitmap: Bitmap? = null

    var rightBitmap: Bitmap? = null

    var showingIteration: Int? = null

    /**
     * Each slot is rebuilt through PlaygroundSlot.copy, so the new slots start with seer null.
     * Bitmaps are shared by reference, and showingIteration is not carried over.
     */
    fun copy(): Playground {
        val newSlots = ArrayList<PlaygroundSlot>()
        for (slot in slots) {
            newSlots.add(slot.copy())
        }

        val playground = Playground(id, name, position, leftUrl, centerUrl, rightUrl, newSlots)

        playground.leftBitmap = leftBitmap
        playground.centerBitmap = centerBitmap
        playground.rightBitmap = rightBitmap

        return playground
    }
}
