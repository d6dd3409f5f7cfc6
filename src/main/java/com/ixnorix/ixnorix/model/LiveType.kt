/*
 * Three live modes, each with an explicit Int code from 0 to 2.
 */
package com.ixnorix.ixnorix.model

enum class LiveType(val value: Int) {
    VIDEO(0),
    VOICE(1),
    BOTH(2)
}
