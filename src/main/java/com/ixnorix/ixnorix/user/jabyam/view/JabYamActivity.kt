/*
 * Hosts the JabYam flow in full screen by showing the topic fragment. If the prediction video is
 * not yet present, it downloads the video behind a progress overlay. The view model is created
 * lazily, and creating it injects its dependencies and sets its video directory. While resumed,
 * the activity registers itself as the application's currentActivity. On pause or destroy it
 * clears that entry, but only if it is still the registered activity.
 */
package com.ixnorix.ixnorix.user.jabyam.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityJabYamBinding
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel

class JabYamActivity : AppCompatActivity() {

    companion object {
        private const val TAG_JAB_YAM_TOPIC_FRAGMENT = "JabYamTopicFragment"

        fun newIntent(context: Context): Intent {
            return Intent(context, JabYamActivity::class.java)
        }
    }

    private var binding: ActivityJabYamBinding? = null
    /**
     * The apply block runs once, on first access. This means injection and the directory path are
     * in place before getJabYamTopic is called in onCreate.
     */
    private val viewModel: JabYamViewModel by lazy {
        ViewModelProvider(this)[JabYamViewModel::class.java].apply {
            IxnoRixApplication.component.inject(this)
            setJabYamVideoDirectoryPath(this@JabYamActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJabYamBinding.inflate(layoutInflater)

        viewModel.getJabYamTopic()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()
        setContentView(binding?.root)

        // This runs only on a fresh start. After recreation, the fragment manager restores the
        // existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.contentContainer,
                    JabYamTopicFragment.newInstance(),
                    TAG_JAB_YAM_TOPIC_FRAGMENT
                )
                .commit()
        }

        // On success the overlay is hidden. On failure the activity also finishes, because the
        // flow cannot continue without the video.
        if (!viewModel.isJabYamVideoPredictionExists()) {
            showLoading()
            viewModel.loadJabYamPredictionVideo({
                hideLoading()
            }, {
                hideLoading()
                finish()
            })
        }
    }

    private fun showLoading() {
        // The loading helpers post to the UI thread so the download callbacks can call them from
        // any thread.
        runOnUiThread {
            binding?.run {
                if (boxProgressBar.visibility == View.GONE) {
                    boxProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun hideLoading() {
        runOnUiThread {
            binding?.run {
                boxProgressBar?.visibility = View.GONE
            }
        }
    }

    private fun clearReferences() {
        val app = application as? IxnoRixApplication
        // The identity check stops this activity from clearing a different activity that was
        // registered after this one resumed.
        if (this == app?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        application.apply {
            (this as IxnoRixApplication).currentActivity = this@JabYamActivity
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

}
