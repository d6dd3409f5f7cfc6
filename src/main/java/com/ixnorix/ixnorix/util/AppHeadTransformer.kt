/*
 * Lets a view be dragged around its parent and settle on release: ACTION_UP animates it to the
 * nearer side edge and keeps it vertically between the toolbar height plus top margin and the
 * parent bottom minus bottom margin. Handled events are also fed to a GestureDetector. A confirmed
 * single tap can reset the view to its top-start corner and then calls onClick. transform()
 * attaches the listener and sets the interpolator and duration on the view's animator, which the
 * later animate() calls reuse.
 */
package com.ixnorix.ixnorix.util

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

class AppHeadTransformer(
    private val view: View,
    private val parentView: View,
    private val toolbar: View?,
    private val needPositionReset: Boolean = true
) : View.OnTouchListener {
    /**
     * Holds the offset from the finger's raw screen position to the view's position, taken at
     * ACTION_DOWN so the view does not jump under the finger. For example, x 100 with rawX 130
     * gives -30, so a later rawX of 200 puts x at 170.
     */
    private var dX = 0f
    private var dY = 0f

    var onClick: () -> Unit = {}

    private var onRelease: () -> Unit = {}

    private val detector = GestureDetector(view.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val sBarHeight = toolbar?.height ?: 0
                if (needPositionReset) {
                    view.animate().y((sBarHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat())
                        .x(((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).toFloat())
                }

                onClick()
                return true
            }
        })

    fun transform() = apply {
        view.animate().interpolator = DecelerateInterpolator()
        view.animate().duration = 500
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dX = v.x - event.rawX
                dY = v.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                v.y = event.rawY + dY
                v.x = event.rawX + dX
                onRelease()
            }
            MotionEvent.ACTION_UP -> {
                val sBarHeight = toolbar?.height ?: 0

                // Snaps to the start margin when the view's left edge is at or left of the point
                // where the view would be centred, otherwise to the end margin. With a parent
                // width of 1080 and a view width of 200 the threshold is 440.
                v.animate().x(if (v.x <= parentView.width / 2f - view.width / 2f) (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?.toFloat() ?: 0f
                else (parentView.width - view.width - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)).toFloat())

                //Top Bound
                if (v.y < sBarHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
                    v.animate().y((sBarHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat())
                //Bottom Bound
                else if (v.y > parentView.height - view.height - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
                    v.animate().y((parentView.height - view.height - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat())
            }
            else -> return false
        }
        detector.onTouchEvent(event)

        return true
    }
}
