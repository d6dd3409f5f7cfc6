/*
 * Hosts TermAndPrivacyFragment under a toolbar whose title depends on a mode string carried by the
 * launching intent. newIntent packs the mode and seer id as extras. onCreate reads them back, sets
 * the title for "privacy", "rule" or "terms", and adds the fragment with the same values. Any
 * other mode leaves the title as it is but still adds the fragment.
 */
package com.ixnorix.ixnorix.termandprivacy.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityTermAndPrivacyBinding

class TermAndPrivacyActivity : AppCompatActivity() {

    lateinit var binding: ActivityTermAndPrivacyBinding

    var mode: String? = null
    var seerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermAndPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // This runs only on first creation. After recreation, the fragment manager restores
            // the existing fragment, so adding it again would stack a second copy in the
            // container.
            if (savedInstanceState == null) {
                this.mode = it.getStringExtra(KEY_MODE)!!
                // A missing seer id extra reads as 0.
                this.seerId = it.getIntExtra(KEY_SEER_ID, 0)
                this.mode?.let { value ->
                    when (value) {
                        "privacy" -> {
                            binding.toolbarSettingTitle.text = getString(R.string.terms_and_privacy_activity_privacy_title)
                        }
                        "rule" -> {
                            binding.toolbarSettingTitle.text = getString(R.string.terms_and_privacy_activity_rule_title)
                        }
                        "terms" -> {
                            binding.toolbarSettingTitle.text = getString(R.string.terms_and_privacy_activity_terms_title)
                        }
                    }
                }
                this.mode?.let { localMode ->
                    val fragment = TermAndPrivacyFragment.newInstance(localMode, seerId)
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentContainer, fragment, TAG_FRAGMENT_POLICY)
                        .commit()
                }
            }
        }

        // Navigation goes through the back dispatcher, so any registered back callbacks run before
        // the activity finishes.
        binding.settingToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /**
         * These keys must match the reads in onCreate. The fragment keeps its own keys, with equal
         * values, for its arguments bundle.
         */
        private const val KEY_MODE = "mode"
        private const val KEY_SEER_ID = "seer_id"
        private const val TAG_FRAGMENT_POLICY = "TermAndPolicyFragment"
        fun newIntent(context: Context, mode: String, seerId: Int?) : Intent {
            val intent = Intent(context, TermAndPrivacyActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            intent.putExtra(KEY_SEER_ID, seerId)
            return intent
        }
    }
}
