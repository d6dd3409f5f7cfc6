package com.ixnorix.ixnorix.util

import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * dp to pixels with the screen's density, e.g. 18 dp is 54 px at density 3.
 */
fun getPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Pads the view's bottom by the keyboard's (or else the navigation bar's) height, so its content
 * stays above the keyboard in an edge-to-edge window.
 */
fun View.setupKeyboardInsets() {
    val bottomPadding = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
        view.updatePadding(bottom = bottomPadding + bottom)
        insets
    }
}
