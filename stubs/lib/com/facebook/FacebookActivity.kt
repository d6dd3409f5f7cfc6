// Stand-in for FacebookActivity of the Facebook SDK (com.facebook): the sign-in screen, which here
// answers at once with the account that the JVM system property facebook.account names as
// "<id>:<name>" (RESULT_OK), or is cancelled when it is not set. Declared in the app's manifest.
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class FacebookActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = System.getProperty("facebook.account")?.split(":", limit = 2)
        if (account == null || account.size < 2 || account[0].isBlank()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(
                RESULT_OK,
                Intent().putExtra(EXTRA_ID, account[0]).putExtra(EXTRA_NAME, account[1])
            )
        }
        finish()
    }

    internal companion object {
        const val EXTRA_ID = "com.facebook.id"
        const val EXTRA_NAME = "com.facebook.name"
    }
}
