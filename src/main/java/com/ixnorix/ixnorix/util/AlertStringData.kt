/*
 * Alert message given either as a string resource id or as literal text, each tagged Success or
 * Error.
 */
package com.ixnorix.ixnorix.util

sealed class AlertStringData {
    sealed class State {
        object Success : State()
        object Error : State()
    }

    data class StringRes(val stringRes: Int, val state: State) : AlertStringData()
    data class StringValue(val stringValue: String, val state: State) : AlertStringData()
}
