/*
 * Shows a single article. A caller builds the launch Intent with newIntent, which carries the
 * article id, and on first creation onCreate hands that id to a new SingleArticleFragment. The
 * toolbar's navigation button goes through the back dispatcher, so it follows the same path as
 * system Back. Like ArticleActivity, it keeps the application's currentActivity pointing at itself
 * while resumed.
 */
package com.ixnorix.ixnorix.user.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySingleArticleBinding

class SingleArticleActivity : AppCompatActivity() {
    lateinit var binding: ActivitySingleArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.also {
            // A missing extra yields 0, which is passed on to the fragment unchanged.
            val articleId = it.getIntExtra(KEY_ARTICLE_ID, 0)
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, SingleArticleFragment.newInstance(articleId))
                    .commit()
            }
        }

        binding.singleArticleToolbar.setNavigationOnClickListener {
            // Routing through the dispatcher lets the task-root callback registered below handle
            // toolbar taps as well.
            onBackPressedDispatcher.onBackPressed()
        }

        // When opened as the task root, going back leads to the splash screen instead of closing the app
        if (isTaskRoot) {
            // The callback is registered with this activity as its lifecycle owner and starts
            // enabled, so it consumes Back instead of letting the activity finish.
            onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    PageNavigator.gotoSplashActivity(this@SingleArticleActivity, null, null)
                }
            })
        }
    }

    private fun clearReferences() {
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        application?.also {
            (it as IxnoRixApplication).currentActivity = this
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

    companion object {
        private const val KEY_ARTICLE_ID = "article_id"

        /**
         * KEY_ARTICLE_ID is private, so this is the way to supply the id that onCreate reads.
         */
        fun newIntent(context: Context, articleId: Int): Intent {
            return Intent(context, SingleArticleActivity::class.java).also {
                it.putExtra(KEY_ARTICLE_ID, articleId)
            }
        }
    }
}
