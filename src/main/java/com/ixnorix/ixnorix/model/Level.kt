package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the level list in the register params. currentLevel and showCenterLine are not in
 * the payload; the level screen sets them before drawing.
 */
data class Level(
    @SerializedName("id")
    val id: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("url")
    val url: String
) {
    var currentLevel: Int = 0

    var showCenterLine: Boolean = false

    val isShowCenterLine: Boolean
        get() = showCenterLine

    /**
     * Placeholder values, used before a real level is bound.
     */
    constructor() : this(0, 0, "", "", "")
}
