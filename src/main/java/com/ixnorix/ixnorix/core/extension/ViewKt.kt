/*
 * View helpers for height animations, inflation and rendering views to bitmaps. The expand
 * variants measure the full height, shrink the view to 1 px and grow layoutParams.height over 150
 * ms, ending at WRAP_CONTENT. collapse shrinks the view from its last measured height and then
 * hides it. The bitmap helpers draw a view, a ScrollView's child or every RecyclerView item into a
 * new ARGB_8888 bitmap.
 */
package com.ixnorix.ixnorix.core.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

/**
 * The parent must be a View. Its current width is used as an exact width, so the measured height
 * reflects the width the view will be given, while the height is left unconstrained.
 */
fun View.newExpand() {
    val square = this.parent as View
    val widthSpec = View.MeasureSpec.makeMeasureSpec(square.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(widthSpec, heightSpec)

    val targetHeight = this.measuredHeight

    this.layoutParams.height = 1
    this.visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example: targetHeight 200 at interpolatedTime 0.5 gives height 100. The final frame
            // switches to WRAP_CONTENT, so later content changes still resize the view.
            this@newExpand.layoutParams.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (targetHeight * interpolatedTime).toInt()

            this@newExpand.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration =  150
    this.startAnimation(animation)
}

/**
 * Same animation as newExpand, but it measures with fixed arguments instead of the parent's width.
 */
fun View.expand() {
    this.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    val targetHeight = this.measuredHeight

    this.layoutParams.height = 1
    this.visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            this@expand.layoutParams.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (targetHeight * interpolatedTime).toInt()

            this@expand.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration =  150
    this.startAnimation(animation)
}

/**
 * Unlike expand, visibility stays as it is until the first frame with a nonzero height, and is
 * then set to VISIBLE.
 */
fun View.expandFixedLagViewVer() {
    this.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val targetHeight = this.measuredHeight
    this.layoutParams.height = 1
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if ((targetHeight * interpolatedTime) > 0){
                this@expandFixedLagViewVer.visibility = View.VISIBLE
            }
            this@expandFixedLagViewVer.layoutParams.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (targetHeight * interpolatedTime).toInt()
            this@expandFixedLagViewVer.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }
    animation.duration =  150
    this.startAnimation(animation)
}

/**
 * Starts from the last measured height; for example, 200 at 0.25 gives 150. At the end the view
 * becomes GONE and its height keeps the previous frame's value, which the expand functions
 * overwrite.
 */
fun View.collapse() {
    val initialHeight = this.measuredHeight
    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                this@collapse.visibility = View.GONE
            } else {
                this@collapse.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }
    anim.duration =  150
    this.startAnimation(anim)
}

/**
 * attachToRoot is false, so the parent supplies layout params but the caller adds the view.
 */
inline fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(this.context).inflate(layoutRes, this, false)

/**
 * Uses the size from the last measure. A zero width or height makes createBitmap throw, which is
 * logged and gives null. parentBg, if given, is drawn first with its current bounds.
 */
fun View.getBitMap(parentBg: Drawable?):Bitmap?{
    var bitmap: Bitmap? = null
    try {
        val measuredWidth = this.measuredWidth
        val measuredHeight = this.measuredHeight
        bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        if (parentBg != null) parentBg.draw(canvas)
        this.draw(canvas)

        return bitmap
    }catch (e:Exception){
        Log.e("viewGetScreenShot" , "Failed to capture screenshot because:"+e.message)
        return bitmap
    }
}

/**
 * The bitmap is sized to the first child, so the whole scroll content is captured and not just the
 * visible part; the ScrollView needs at least one child.
 */
fun ScrollView.getBitmap() : Bitmap {
    val bm = Bitmap.createBitmap(this.getChildAt(0).width,this.getChildAt(0).height, Bitmap.Config.ARGB_8888)
    val canvas =  Canvas(bm);
    this.background?.draw(canvas);
    this.draw(canvas)
    return bm
}

/**
 * Renders every adapter item, not only the attached ones, by creating and binding a fresh holder
 * for each position and caching its drawing cache. The cached images are then stacked on a white
 * bitmap. Returns null when there is no adapter.
 */
fun RecyclerView.getBitmap() : Bitmap? {
    if (adapter != null){
        val adapter = adapter
        val size = adapter!!.itemCount
        var height = 0
        val paint = Paint()

        val itemsCache = LruCache<String, Bitmap>(
            (Runtime.getRuntime().maxMemory() / 24).toInt() / 8
        )

        for (i in 0 until size) {
            val holder = adapter.createViewHolder(this, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(this.getWidth() + 30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(this.getHeight(), View.MeasureSpec.UNSPECIFIED) + 30
            )
            holder.itemView.layout(12, 0, holder.itemView.measuredWidth - 12, holder.itemView.measuredHeight + 30)
            holder.itemView.isDrawingCacheEnabled = true
            holder.itemView.buildDrawingCache()
            val drawingCache = holder.itemView.drawingCache

            if (drawingCache != null) {
                itemsCache.put(i.toString(), drawingCache)
            }

            // Each item adds its measured height plus 30, which matches its layout height. Three
            // items measured at 100 give a 390-pixel bitmap with items drawn at 0, 130 and 260.
            height += holder.itemView.measuredHeight + 30
        }
        val bit: Bitmap? =
            Bitmap.createBitmap(this.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888)

        if (bit != null) {
            val bigCanvas = Canvas(bit)
            bigCanvas.drawColor(Color.WHITE)
            var iHeight = 0f

            for (i in 0 until size) {
                val cacheBitmap = itemsCache[i.toString()]!!
                bigCanvas.drawBitmap(cacheBitmap, 0f, iHeight, paint)
                iHeight += cacheBitmap.height
                // Each item bitmap is recycled right after it is drawn, so none of the cached
                // bitmaps can be used after this returns.
                cacheBitmap.recycle()
            }
        }
        return bit
    }
    return null
}
