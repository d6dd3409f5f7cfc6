/*
 * Hosts a single-fragment screen: on first creation it adds SeerAppConfigGuideFragment into the
 * fragmentContainer view under a fixed tag, and a click on the toolbar closes the screen. While
 * resumed, the activity records itself as IxnoRixApplication.currentActivity. On pause or destroy
 * it clears that field, but only if the field still points to this activity.
 */
package com.ixnorix.ixnorix.seer.webview.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySeerAppConfigGuideBinding

class SeerAppConfigGuideActivity : AppCompatActivity() {
    companion object{
        const val TAG_SEER_DISABLE_POWER_SAVER_FRAGMENT = "fragment_seer_disable_power_saver"

        /**
         * Builds an explicit intent with no extras, which callers use to start this activity.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, SeerAppConfigGuideActivity::class.java)
            return intent
        }
    }
    lateinit var binding:ActivitySeerAppConfigGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeerAppConfigGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // one only when there is no saved state avoids a second copy in the container.
        if (savedInstanceState == null) {
            val fragment: SeerAppConfigGuideFragment = SeerAppConfigGuideFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, fragment, TAG_SEER_DISABLE_POWER_SAVER_FRAGMENT)
                .commit()
        }

        binding.tbSeerDisablePowerSaver.setOnClickListener {
            finish()
        }
    }

    /**
     * 清除当前 Activity 对 IxnoRixApplication 的引用
     */
    private fun clearReferences() {
        val currentActivity: Activity? = (application as? IxnoRixApplication)?.currentActivity

        // The check makes sure the field still holds this activity, so a reference set by another
        // activity that resumed in the meantime is left intact.
        if (this == currentActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新当前 Activity 为 IxnoRixApplication 的最新Activity
        (application as IxnoRixApplication?)?.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing again after onPause is harmless, because the identity check finds the field
        // already null or pointing elsewhere.
        clearReferences()
    }
}
