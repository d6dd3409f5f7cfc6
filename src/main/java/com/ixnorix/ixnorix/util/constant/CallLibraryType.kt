/*
 * Holds the string identifiers for the two call library choices.
 */
package com.ixnorix.ixnorix.util.constant

object CallLibraryType {
    const val TWILIO = "twilio"
    const val ZOOM = "zoom"
}
