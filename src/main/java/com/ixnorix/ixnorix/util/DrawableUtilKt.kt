/*
 * Tints a progress bar's indeterminate drawable with one color using SRC_IN, which keeps the
 * drawable's shape. A null bar is left unchanged.
 */
package com.ixnorix.ixnorix.util

import android.widget.ProgressBar

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun ProgressBar?.setProgressBarIndeterminateColor(color: Int) {
    val progressDrawable = this?.indeterminateDrawable?.mutate()
    progressDrawable?.colorFilter = BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN);
    this?.indeterminateDrawable = progressDrawable
}
