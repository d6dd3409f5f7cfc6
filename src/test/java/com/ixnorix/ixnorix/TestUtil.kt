package com.ixnorix.ixnorix

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds: the app's Rx calls answer on the main thread. */
fun waitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
