/*
 * Lists the two feed display modes, each holding a lowercase name in modeName.
 */
package com.ixnorix.ixnorix.model

enum class FeedMode(
    val modeName: String
) {
    GROUND("ground"),
    LIST("list");
}
