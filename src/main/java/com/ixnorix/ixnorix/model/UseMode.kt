/*
 * Names the user and seer roles, each paired with its lowercase string value.
 */
package com.ixnorix.ixnorix.model

enum class UseMode(val value: String) {
    USER("user"), SEER("seer")
}
