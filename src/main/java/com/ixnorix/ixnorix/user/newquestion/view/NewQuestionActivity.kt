/*
 * Hosts the new-question flow. It reads the seer, service id, service type and occasion title from
 * its launching Intent and places a NewQuestionFragment built from them into the fragment
 * container. Callers should build that Intent through newIntent so that the extra keys match.
 * While resumed, the activity registers itself as the application's currentActivity, and it clears
 * that reference on pause or destroy.
 */
package com.ixnorix.ixnorix.user.newquestion.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityNewQuestionBinding
import com.ixnorix.ixnorix.model.Seer

class NewQuestionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            val seer = it.getParcelableExtra<Seer>(KEY_SEER)
            // Falls back to 0 when the extra is absent.
            val serviceId = it.getIntExtra(KEY_SERVICE_ID, 0)
            val serviceType = it.getStringExtra(KEY_SERVICE_TYPE)
            val occasionTitle = it.getStringExtra(KEY_OCCASION_TITLE)

            // Adds the fragment only on a first creation. After recreation, the fragment manager
            // restores the existing fragment, and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        NewQuestionFragment.newInstance(seer, serviceId, serviceType, occasionTitle)
                    )
                    .commit()
            }
        }

        // The close button behaves like the system back action.
        binding.newQuestionCloseButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to whichever fragment sits in the container. Nothing happens
        // if the container is empty.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val KEY_SEER = "seer"
        private const val KEY_SERVICE_ID = "service_id"
        private const val KEY_SERVICE_TYPE = "service_type"
        private const val KEY_OCCASION_TITLE = "occasion_title"

        fun newIntent(context: Context, seer: Seer, service_id: Int, service_type: String, occasionTitle: String?) =
            Intent(context, NewQuestionActivity::class.java).apply {
                putExtra(KEY_SEER, seer)
                putExtra(KEY_SERVICE_ID, service_id)
                putExtra(KEY_SERVICE_TYPE, service_type)
                putExtra(KEY_OCCASION_TITLE, occasionTitle)
            }
    }
    private fun clearReferences() {
        val app = application as? IxnoRixApplication
        // Clears currentActivity only if it still points at this instance, so a newer activity
        // that has already resumed is not unregistered.
        if (this == app?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    override fun onResume() {
        super.onResume()
        (application as IxnoRixApplication?)?.currentActivity = this
    }
}
