/*
 * Centres an inline drawable on the text's vertical middle: getSize widens the line metrics around
 * that middle when asked, and draw moves the canvas so the drawable's centre sits on it.
 */
package com.ixnorix.ixnorix.core.extension

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text line instead of on the baseline.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        // The metrics object comes only when the layout measures line height; without it only the
        // width is reported. Example: ascent -30 and descent 10 give height 40 and centre -10, so
        // a 20-pixel drawable sets ascent -20 and descent 0.
        if (fontMetricsInt != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val centerY = fontMetrics.ascent + fontHeight / 2
            fontMetricsInt.ascent = centerY - rect.height() / 2
            fontMetricsInt.top = fontMetricsInt.ascent
            fontMetricsInt.descent = centerY + rect.height() / 2
            fontMetricsInt.bottom = fontMetricsInt.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        val centerY = y + fontMetrics.descent - fontHeight / 2
        canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
