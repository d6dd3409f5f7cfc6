// Stand-in for LoginManager of the Facebook SDK (com.facebook.login): sign-in starts the stand-in
// FacebookActivity for result; its result, fed by the caller to a CallbackManager, reaches the
// callback registered there: onSuccess with the account (which becomes the current profile), or
// onCancel.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.Profile

class LoginManager private constructor() {

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        activity.startActivityForResult(Intent(activity, FacebookActivity::class.java), LOGIN_REQUEST_CODE)
    }

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), FacebookActivity::class.java), LOGIN_REQUEST_CODE)
    }

    fun logOut() {
        Profile.setCurrentProfile(null)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.register(LOGIN_REQUEST_CODE) { resultCode, data ->
            val id = data?.getStringExtra(FacebookActivity.EXTRA_ID)
            val name = data?.getStringExtra(FacebookActivity.EXTRA_NAME)
            if (resultCode != Activity.RESULT_OK || id == null || name == null) {
                callback.onCancel()
            } else {
                Profile.setCurrentProfile(Profile(id, name))
                callback.onSuccess(LoginResult(AccessToken("facebook:$id:$name", id, name)))
            }
        }
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 64206
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
