/*
 * Screen that shows the user's current level and, in seer mode, the progress toward the next one.
 * newIntent packs a level id and an optional percent into extras. onCreate copies them into the
 * activity-scoped LevelViewModel, adds LevelFragment on first creation, and attachObserver then
 * fills the header. LevelFragment reads the same ViewModel for the full level list. onResume
 * registers this activity as the application's current activity, and onPause and onDestroy
 * unregister it.
 */
package com.ixnorix.ixnorix.level.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ActivityLevelBinding
import com.ixnorix.ixnorix.level.viewmodel.LevelViewModel
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.util.FloatUtil

class LevelActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLevelBinding

    /**
     * Activity-scoped, so LevelFragment gets this same instance; injection runs when the lazy is
     * first read in each activity instance, including on a retained ViewModel after recreation.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LevelViewModel::class.java).apply {
            IxnoRixApplication.component.inject(this)
        }
    }

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // A missing extra yields level id 0 and percent 0f, so nextLevelPercent is never left
            // null here.
            viewModel.setLevel(it.getIntExtra(KEY_LEVEL_ID, 0))
            viewModel.nextLevelPercent = it.getFloatExtra(KEY_PERCENT, 0f)
        }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, LevelFragment.newInstance(), "LevelFragment").commit()
        }
        setSupportActionBar(binding.levelToolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }
        binding.levelBackButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Must run after the extras are copied, since it reads the level and percent they set.
        attachObserver()
    }

    override fun onResume() {
        super.onResume()
        (application as IxnoRixApplication?)?.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    /**
     * Clears the shared reference only if it still points here, so it does not wipe an activity
     * that has resumed since.
     */
    private fun clearReferences() {
        val currentActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }
    //endregion

    //region Private function
    private fun attachObserver() {
        viewModel.getMode()?.let {
            binding.toolbarLevelTitle.text = if (it == AppMode.SEER.modeName) {
                getString(R.string.level_title_seer)
            } else {
                getString(R.string.level_title_user)
            }
        }
        viewModel.level?.let { currentLevel ->
            binding.ivCurrentLevel.setImageWithOutPlaceHolder(currentLevel.url)
            binding.tvCurrentLevel.text = currentLevel.title
        }
        // Any non-seer mode, null included, gets the user title and no percent.
        if (viewModel.getMode() == AppMode.SEER.modeName) {
            binding.apply {
                toolbarLevelTitle.text = getString(R.string.level_title_seer)
                viewModel.nextLevelPercent?.let {
                    tvPercent.text = with(FloatUtil) { it.toStringWithDropTrailingZeros } + "%"
                    // Progress is clamped to at least 5, e.g. 2.5 draws the bar at 5 while the
                    // label keeps the real value.
                    progressBarLevel.setProgressWithAnimation(if (it < 5f) 5f else it)
                }
            }
        } else {
            binding.toolbarLevelTitle.text = getString(R.string.level_title_user)
        }
    }
    //endregion

    companion object {
        private const val KEY_LEVEL_ID = "level_id"
        private const val KEY_PERCENT = "next_level_percent"

        /**
         * A null percent leaves the extra out, which the receiving activity reads as 0f.
         */
        fun newIntent(context: Context, levelId: Int, nextLevelPercent: Float?): Intent {
            return Intent(context, LevelActivity::class.java).apply {
                putExtra(KEY_LEVEL_ID, levelId)
                nextLevelPercent?.let { putExtra(KEY_PERCENT, it) }
            }
        }
    }
}
