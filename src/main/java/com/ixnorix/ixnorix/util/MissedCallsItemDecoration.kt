/*
 * getItemOffsets reserves the divider's intrinsic height under each missed-call row except the
 * last, and onDraw paints the divider into that gap. Without the drawable, no space is kept and
 * nothing is drawn.
 */
package com.ixnorix.ixnorix.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R

/**
 * Draws a divider between the missed calls, none after the last one.
 */
class MissedCallsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_appointment_dialog)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // The divider spans the list's inner width and starts at the child's bottom, so it
            // fills the reserved gap.
            divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = if (isLast(view, parent)) 0 else divider?.intrinsicHeight ?: 0
    }

    /**
     * Compares the adapter position with the adapter's last index, e.g. position 4 of 5 items is
     * last.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
}
