/*
 * Hosts the blocked-members screen. It inflates the layout, adds BlockedMembersFragment into
 * fragmentContainer on first creation, and finishes when the toolbar is tapped. While resumed, it
 * registers itself as the application's currentActivity and drops that reference on pause or
 * destroy.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySeerBlockedMemberBinding

class BlockedMembersActivity : AppCompatActivity() {

    companion object {
        const val TAG_SEER_BLOCKED_MEMBER_FRAGMENT = "fragment_seer_disable_power_saver"

        fun newIntent(context: Context): Intent {
            return Intent(context, BlockedMembersActivity::class.java)
        }
    }

    lateinit var binding: ActivitySeerBlockedMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeerBlockedMemberBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        val fragmentManager = supportFragmentManager

        // This is skipped on recreation because the fragment manager restores the earlier
        // fragment. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // Create default fragment
            fragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    BlockedMembersFragment.newInstance(),
                    TAG_SEER_BLOCKED_MEMBER_FRAGMENT
                ).commit()
        }

        binding.tbSeerBlockedMember.setOnClickListener { finish() }
    }

    /**
     * This clears currentActivity only while it still points here, so a newer activity that has
     * already resumed keeps its registration.
     */
    private fun clearReferences() {
        val application = application as? IxnoRixApplication
        if (this == application?.currentActivity) application?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        // Setting this on every resume keeps the application's reference on whichever activity is
        // in the foreground.
        application?.let { (application as IxnoRixApplication).currentActivity = this }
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
