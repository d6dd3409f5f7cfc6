/*
 * Formats counts: 12399 becomes "12.3K" (truncated, from 10000 up) and 9999 becomes "9,999";
 * toReadableChar maps 0..9 to '0'..'9'.
 */
package com.ixnorix.ixnorix.core.extension

import java.math.RoundingMode
import java.text.DecimalFormat

fun Int.toRatingCountString(): String {
    val number = this.toDouble()
    val decimal = DecimalFormat("#0.0").apply { roundingMode = RoundingMode.DOWN }
    val thousand = DecimalFormat("#,##0")
    return if (this >= 10000) {
        decimal.format(number / 1000) + "K"
    }else{
        thousand.format(number)
    }
}

val Int.toReadableChar : Char get() = (this + 48).toChar()
