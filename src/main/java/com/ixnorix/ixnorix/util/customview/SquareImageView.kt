/*
 * Measures the image as a square sized by its width, except in landscape when the parent fixes a
 * positive exact height, where normal measurement applies.
 */
package com.ixnorix.ixnorix.util.customview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (resources
                .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && MeasureSpec.getMode(
                heightMeasureSpec
            ) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            )
            // Overrides whatever the superclass measured, so a width of 300 gives 300 by 300
            // whatever the drawable's shape.
            setMeasuredDimension(width, width)
        }
    }
}
