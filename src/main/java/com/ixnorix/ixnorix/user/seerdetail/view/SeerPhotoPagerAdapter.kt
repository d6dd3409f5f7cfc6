/*
 * Supplies the pages of a ViewPager that shows photos loaded from URL strings, with a single
 * placeholder page when the list is empty. Each page's root view is added to the container and
 * also returned as the page key. That is why isViewFromObject compares the view with the key
 * directly and destroyItem casts the key back to a View for removal.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.ViewpagerSeerPhotosBinding

class SeerPhotoPagerAdapter(val photos: List<String>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * An empty list still yields one page. instantiateItem then gets position 0 and shows the
     * placeholder drawable.
     */
    override fun getCount(): Int = if (photos.isEmpty()) 1 else photos.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewpagerSeerPhotosBinding.inflate(LayoutInflater.from(container.context), container, false)
        with(binding.ivReceiverPhoto) {

                // in landscape mode, size the image view to the pager's height so it fits the parent
                if (container.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Only a positive fixed height is applied. Null params give 0, and
                    // MATCH_PARENT or WRAP_CONTENT are negative, so in those cases the inflated
                    // size is kept.
                    val height: Int = container.layoutParams?.height ?: 0
                    if (height > 0) {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setBackgroundColor(Color.BLACK)
                    }
                }

                if (photos.isNotEmpty()) {
                    setImage(photos[position])
                } else {
                    setImageResource(R.drawable.placeholder_big)
                }


        }
        container.addView(binding.root)
        return binding.root
    }
}
