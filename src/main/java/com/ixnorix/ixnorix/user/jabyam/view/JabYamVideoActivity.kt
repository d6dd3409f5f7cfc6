/*
 * Hosts the JabYam video screen: it sets a layout with a content container, adds the video
 * fragment on first creation, and keeps itself in the application's currentActivity slot while
 * resumed.
 */
package com.ixnorix.ixnorix.user.jabyam.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityJabYamBinding

/**
 * Hosts JabYamVideoFragment, which sets this activity's result and finishes it.
 */
class JabYamVideoActivity : AppCompatActivity() {

    companion object {
        private const val TAG_JAB_YAM_VIDEO_FRAGMENT = "JabYamVideoFragment"

        /**
         * Carries no extras, so the fragment starts with no input from the caller.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, JabYamVideoActivity::class.java)
        }
    }

    private lateinit var binding: ActivityJabYamBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJabYamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentContainer, JabYamVideoFragment.newInstance(), TAG_JAB_YAM_VIDEO_FRAGMENT)
                .commit()
        }
    }

    private fun clearReferences() {
        // Clears the slot only when it still points here, leaving a newer activity's entry in
        // place.
        if (this == (application as? IxnoRixApplication)?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        (application as? IxnoRixApplication)?.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause as well as on destroy, so a paused activity is not left as current.
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }
}
