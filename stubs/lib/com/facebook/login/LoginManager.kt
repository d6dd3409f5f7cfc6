// Stand-in for LoginManager of the Facebook SDK (com.facebook.login): sign-in starts the stand-in
// FacebookActivity for result; its result, fed by the caller to a CallbackManager, reaches the
// callback registered there: onSuccess with the account (which becomes the current profile), or
// onCancel.
package com.facebook.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.Profile

class LoginManager private constructor() {

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        activity.startActivityForResult(intent(activity, permissions), LOGIN_REQUEST_CODE)
    }

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(intent(fragment.requireContext(), permissions), LOGIN_REQUEST_CODE)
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
                val permissions = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS).orEmpty().toSet()
                val token = AccessToken("facebook:$id:$name", id, name, permissions)
                Profile.setCurrentProfile(Profile(id, name))
                callback.onSuccess(LoginResult(token, permissions))
            }
        }
    }

    private fun intent(context: Context, permissions: Collection<String>) =
        Intent(context, FacebookActivity::class.java).putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, ArrayList(permissions))

    companion object {
        private const val LOGIN_REQUEST_CODE = 64206
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
