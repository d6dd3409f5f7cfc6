/*
 * Scales the image to cover the whole padded area and lines up its bottom and right edges with the
 * view's, so the excess is cropped from the top or left. The matrix is rebuilt whenever the frame
 * is set or layout runs. Each constructor switches to MATRIX scale type so that this matrix is the
 * one used.
 */
package com.ixnorix.ixnorix.util

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

/**
 * An {@link ImageView} that bottom-crops its image for every layout change, using
 * {@link ScaleType#MATRIX} and a custom-computed {@link Matrix}.
 */
class BottomCropImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recomputeImgMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        recomputeImgMatrix()
        return super.setFrame(l, t, r, b)
    }

    private fun recomputeImgMatrix() {
        val matrix = imageMatrix
        val scale: Float
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable?.intrinsicWidth ?: return
        val drawableHeight = drawable?.intrinsicHeight ?: return
        // Takes the larger of the two ratios so the image covers the view. A 100x300 drawable in a
        // 200x200 view gives 20000, which is not greater than 60000, so the scale is 200/100 = 2.
        scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            viewWidth.toFloat() / drawableWidth.toFloat()
        }
        // The source rectangle is the drawable's bottom-right region that exactly fills the view
        // at this scale. In that example it is (0, 200, 100, 300).
        val drawableFit = RectF(
            drawableWidth - viewWidth / scale, drawableHeight - viewHeight / scale,
            drawableWidth.toFloat(), drawableHeight.toFloat()
        )
        val imageFit = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        matrix.setRectToRect(drawableFit, imageFit, Matrix.ScaleToFit.FILL)
        imageMatrix = matrix
    }
}
