/*
 * Formats a Float from its shortest decimal string, dropping trailing zeros and never using
 * exponent notation.
 */
package com.ixnorix.ixnorix.util

import java.math.BigDecimal

object FloatUtil {
    /**
     * 2.50 gives "2.5" and 3.0 gives "3".
     */
    val Float.toStringWithDropTrailingZeros: String
        get() = BigDecimal(toString()).stripTrailingZeros().toPlainString()
}
