/*
 * Limits the list's height to getPx(400) while letting it shrink to fit shorter content.
 */
package com.ixnorix.ixnorix.util.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.util.getPx

class RecyclerViewWithMaxHeight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // The parent's height spec is ignored and replaced with AT_MOST, so the cap applies even
        // when the parent asks for an exact or larger height.
        heightSpec =
            MeasureSpec.makeMeasureSpec(getPx(400), MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, heightSpec)
    }
}
