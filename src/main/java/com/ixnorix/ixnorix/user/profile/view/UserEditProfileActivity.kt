/*
 * Builds the edit-profile screen around a single fragment container and adds the fragment only on
 * a first create. Activity results and permission answers reach that fragment by looking it up
 * under TAG_FRAGMENT, so the tag used when adding and the tag used for lookups must stay the same.
 * While resumed, the activity registers itself as the application's currentActivity. It
 * unregisters itself on pause and on destroy.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityEditProfileBinding

/**
 * Hosts UserEditProfileFragment. The fragment starts the camera, gallery and crop screens and asks
 * for the camera permission through this activity, so their results are passed on to it.
 */
class UserEditProfileActivity : AppCompatActivity() {

    companion object {
        /**
         * Used both to add the fragment and to find it again. If the two uses ever differ, each
         * lookup finds nothing, and forwarded results go nowhere without any error.
         */
        private const val TAG_FRAGMENT = "UserEditProfileFragment"

        /**
         * Takes no extras, because the fragment loads everything it edits by itself.
         */
        fun newIntent(context: Context): Intent = Intent(context, UserEditProfileActivity::class.java)
    }

    private lateinit var binding: ActivityEditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the fragment under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, UserEditProfileFragment.newInstance(), TAG_FRAGMENT)
                .commit()
        }

        binding.editProfileToolbar.setNavigationOnClickListener {
            // Sends the toolbar arrow through the back dispatcher, so any registered back
            // callbacks run before the default finish.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call means that when no fragment is found under the tag, the result is simply
        // not delivered.
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun clearReferences() {
        // Clears the shared reference only while it still points here. For example, when this
        // screen is destroyed after the screen below it has already resumed, that newer
        // registration is kept.
        if (this == (application as? IxnoRixApplication)?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        (application as? IxnoRixApplication)?.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }
}
