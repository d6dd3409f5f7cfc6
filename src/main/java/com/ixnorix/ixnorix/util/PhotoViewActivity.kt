/*
 * Opened through startActivity with a photo URL in an Intent extra. onCreate inflates the view
 * binding and hands the URL, which may be null, to setImage on the image view.
 */
package com.ixnorix.ixnorix.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.ActivityPhotoViewBinding

/**
 * Shows one photo full screen in a PhotoView.
 */
class PhotoViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityPhotoViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageView.setImage(intent.getStringExtra(KEY_PHOTO_URL))
    }

    companion object {
        /**
         * Kept private, so only startActivity and onCreate use this extra key and the two always
         * agree.
         */
        private const val KEY_PHOTO_URL = "photo_url"

        fun startActivity(context: Context, photoUrl: String?) {
            context.startActivity(Intent(context, PhotoViewActivity::class.java).putExtra(KEY_PHOTO_URL, photoUrl))
        }
    }
}
