/*
 * Hosts the avatar-picking fragment. newIntent packs an avatar id into the intent, and onCreate
 * reads it back, using 0 when it is absent. On first creation only, onCreate adds
 * SeerAvatarFragment with that id. It then sets up a toolbar with no title, whose navigation
 * button acts as back.
 */
package com.ixnorix.ixnorix.seer.avatar.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivitySeerAvatarBinding

class SeerAvatarActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySeerAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeerAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            val avatarId = it.getIntExtra(KEY_AVATAR_ID, 0)
            // Skipped on recreation because the fragment manager restores the existing fragment,
            // and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, SeerAvatarFragment.newInstance(avatarId))
                    .commit()
            }
        }

        setSupportActionBar(binding.seerAvatarToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.seerAvatarToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Same string as the fragment's own key, which the fragment also uses for the id in its
         * result intent.
         */
        private const val KEY_AVATAR_ID = "avatarId"
        fun newIntent(context: Context, avatarId: Int): Intent {
            val intent = Intent(context, SeerAvatarActivity::class.java)
            intent.putExtra(KEY_AVATAR_ID, avatarId)

            return intent
        }
    }
}
