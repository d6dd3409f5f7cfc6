/*
 * Shows the seer's file upload screen: it inflates a toolbar and a fragment container, starts
 * loading the seer profile, and adds the upload fragment under a fixed tag. Camera, gallery and
 * permission results that land on this activity are handed to the fragment found by that tag.
 * While resumed it is stored as the application's currentActivity, and it removes itself from that
 * slot on pause and destroy.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityUploadRegisterFileBinding
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel

/**
 * Hosts SeerUploadFileFragment, which shares this activity's SeerProfileViewModel.
 */
class SeerUploadFileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUploadRegisterFileBinding
    /**
     * Created and injected in onCreate, before the fragment reaches it through activityViewModels.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SeerProfileViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "SeerUploadFileFragment"
        fun newIntent(context: Context) = Intent(context, SeerUploadFileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadRegisterFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every onCreate, recreation included, and is the first use of the lazy view
        // model, so its creation and injection happen here.
        viewModel.getSeerProfileFromServer()
        // Only on first creation; after recreation the fragment manager restores the tagged
        // fragment, and adding another would leave two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, SeerUploadFileFragment.newInstance(), TAG_FRAGMENT)
                .commit()
        }
        binding.settingToolbar.setNavigationOnClickListener {
            // Goes through the dispatcher so any registered back callbacks run before the default
            // back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The camera, the gallery and the camera permission are started on this activity, so their
     * results are passed on to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment carries TAG_FRAGMENT, the result goes nowhere.
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun clearReferences() {
        // Compares against this instance, so an activity that resumed in between keeps its entry.
        if (this == (application as? IxnoRixApplication)?.currentActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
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
        (application as? IxnoRixApplication)?.currentActivity = this
    }
}
