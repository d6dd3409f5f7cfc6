/*
 * Lists two app modes, seer and user, each with a lowercase name string.
 */
package com.ixnorix.ixnorix.model

enum class AppMode(val modeName: String) {
    SEER("seer"),
    USER("user")
}
