// Stand-in for CallbackManager of the Facebook SDK (com.facebook): hands an activity result to the
// callback registered for its request code (the sign-in's, see LoginManager).
package com.facebook

import android.content.Intent

class CallbackManager private constructor() {

    private val callbacks = mutableMapOf<Int, (resultCode: Int, data: Intent?) -> Unit>()

    internal fun register(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}
