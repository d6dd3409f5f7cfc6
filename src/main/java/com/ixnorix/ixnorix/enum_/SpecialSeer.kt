/*
 * Maps each special seer entry to its fixed integer id.
 */
package com.ixnorix.ixnorix.enum_

enum class SpecialSeer (val id: Int) {
    JABYAM(1000001),
    NUMBER_PREDICTION(1000002),
}
