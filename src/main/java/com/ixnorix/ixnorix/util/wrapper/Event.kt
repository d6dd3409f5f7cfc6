package com.ixnorix.ixnorix.util.wrapper

/**
 * Wraps a LiveData value that should be acted on once, such as a page change or an alert. The
 * first getContentIfNotHandled returns the content and later calls return null; peekContent
 * always returns it.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
