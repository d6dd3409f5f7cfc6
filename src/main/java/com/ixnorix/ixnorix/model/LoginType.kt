/*
 * Two login types, each carried as a one-letter string code.
 */
package com.ixnorix.ixnorix.model

enum class LoginType(val value: String) {
    PHONE("P"),
    FACEBOOK("F")
}
