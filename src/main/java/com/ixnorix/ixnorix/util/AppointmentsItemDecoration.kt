/*
 * Draws a divider drawable across each visible list item, inset by getPx(18) on both sides, plus
 * one above the item at layout position 0. getItemOffsets reserves the divider's intrinsic height
 * below every item and above that first item.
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

class AppointmentsItemDecoration(context: Context?) :  RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null

    init {
        context?.apply {
            mDivider = ContextCompat.getDrawable(context!!, R.drawable.divider_appointment_dialog)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = getPx(18)
        val dividerRight: Int = parent.width - getPx(18)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // The bottom divider covers the child's last intrinsicHeight pixels, not the space
            // reserved below the child.
            val dividerTop: Int = child.bottom - mDivider!!.intrinsicHeight
            val dividerBottom = child.bottom
            mDivider!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            mDivider!!.draw(c)

            //TOP DIVIDER
            if (position == 0) {
                // Drawn only while the adapter's first item is laid out, into the top offset that
                // getItemOffsets reserves for position 0.
                val topDividerTop: Int = child.top - mDivider!!.intrinsicHeight
                val topDividerBottom = child.top
                mDivider!!.setBounds(dividerLeft, topDividerTop, dividerRight, topDividerBottom)
                mDivider!!.draw(c)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val mDividerHeight = mDivider!!.intrinsicHeight

        outRect.top = if (parent.getChildLayoutPosition(view) == 0) mDividerHeight else 0
        outRect.bottom = mDividerHeight
    }
}
