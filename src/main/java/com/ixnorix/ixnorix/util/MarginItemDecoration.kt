package com.ixnorix.ixnorix.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps margin pixels left, right and below every item, and above the first one.
 */
class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = margin
        }
        outRect.left = margin
        outRect.right = margin
        outRect.bottom = margin
    }
}
