/*
 * Draws a full background ring and, over it, a progress arc whose sweep follows progress. The ring
 * and arc take their colours from resources. setProgressWithAnimation changes progress and redraws
 * on each frame, and the two setters restyle the paints from resources.
 */
package com.ixnorix.ixnorix.util.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.ixnorix.ixnorix.R

/**
 * A ring that fills from the top with progress, -100 to 100: clockwise when positive,
 * anticlockwise when negative.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Percent of a full turn, from -100 to 100; the sign picks the direction.
     */
    private var progress = 0f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 8 dp in pixels, e.g. 24 px at density 3.
        strokeWidth = 8 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.divider_grey)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val oval = RectF()

    fun setBackgroundProgress(@ColorRes colorId: Int, @DimenRes strokeWidthId: Int) {
        backgroundPaint.color = ContextCompat.getColor(context, colorId)
        // getDimension returns the dimension already converted to pixels.
        backgroundPaint.strokeWidth = resources.getDimension(strokeWidthId)
        invalidate()
    }

    fun setForegroundProgress(@ColorRes colorId: Int, @DimenRes strokeWidthId: Int) {
        progressPaint.color = ContextCompat.getColor(context, colorId)
        progressPaint.strokeWidth = resources.getDimension(strokeWidthId)
        invalidate()
    }

    /**
     * Animates from the current value to progress (clamped to -100..100) over one second.
     */
    fun setProgressWithAnimation(progress: Float) {
        ValueAnimator.ofFloat(this.progress, progress.coerceIn(-100f, 100f)).apply {
            duration = 1000
            addUpdateListener {
                this@CircularProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the thicker stroke, so neither ring is clipped at the view's
        // edges.
        val half = maxOf(backgroundPaint.strokeWidth, progressPaint.strokeWidth) / 2
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint)
        // Angle 0 is three o'clock and positive sweeps go clockwise, so -90 starts at the top. For
        // example, 25 sweeps 90° to three o'clock, and -25 sweeps anticlockwise to nine o'clock.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
