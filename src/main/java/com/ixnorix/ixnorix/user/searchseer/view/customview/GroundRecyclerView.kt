/*
 * Snaps a horizontal RecyclerView so that flings and scrolls settle on item positions instead of
 * coasting freely. In landscape, both fling and the idle callback round an estimated scroll offset
 * to a page of two item widths and smooth-scroll there. In portrait, they compare the first and
 * last visible views' edges with the display centre and move one of those views into the centred
 * slot. Each snap starts a smooth scroll that ends in another idle callback, so the idle handler
 * must find nothing to do once the view is aligned. Every path casts layoutManager to
 * LinearLayoutManager, so one must be set first.
 */
package com.ixnorix.ixnorix.user.searchseer.view.customview

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class GroundRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private fun isLandscape(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Replaces the built-in fling: returning true without calling super means the only motion is
     * the smoothScrollBy chosen here. Portrait geometry uses the device display width, not this
     * view's width. In portrait this returns false only when no item is visible.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (isLandscape()) {
            return flingLandscape(velocityX)
        }
        val layoutManager = layoutManager as LinearLayoutManager
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val lastItemPosition = layoutManager.itemCount - 1
        val currentLastItemPosition = layoutManager.findLastVisibleItemPosition()
        if (currentLastItemPosition == -1) {
            return false
        }
        val lastView = layoutManager.findViewByPosition(currentLastItemPosition)!!
        val firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())!!
        // Negative when the item is narrower than the display: a 1000 px item on a 1080 px display
        // gives -40, the centring margin with its sign flipped.
        val lastItemGap = (lastView.width - screenWidth) / 2
        val lastLeft = lastView.left
        val firstRight = firstView.right

        // The two values are equal only when the last visible view begins exactly where the first
        // ends. Otherwise the fling is judged by its speed.
        if (lastLeft != firstRight) {
            if (abs(velocityX) < MIN_FLING_VELOCITY) {
                // Scroll back DESIRED VIEW loc
                if (velocityX > 0) {
                    // Centres the first visible item. With firstRight 300, gap -40 and width 1080,
                    // this scrolls by -740, which moves its right edge to 1040 and its left edge
                    // to 40.
                    smoothScrollBy(firstRight - lastItemGap - screenWidth, 0)
                } else {
                    smoothScrollBy(lastItemGap - abs(lastLeft), 0)
                }
            } else {
                if (velocityX > 0) {
                    // At the last item, snap into place instead of advancing
                    if (currentLastItemPosition == lastItemPosition) {
                        smoothScrollBy(firstRight - lastItemGap - screenWidth, 0)
                    } else {
                        // Advances to the next item. With firstRight 300 and gap -40, this scrolls
                        // by 260, so an adjacent next view starting at 300 ends at left 40.
                        smoothScrollBy(firstRight + lastItemGap, 0)
                    }
                } else {
                    // At the first item, snap into place instead of going back
                    if (currentLastItemPosition == 0) {
                        smoothScrollBy(lastItemGap - abs(lastLeft), 0)
                    } else {
                        smoothScrollBy(-(screenWidth + abs(lastLeft) + lastItemGap), 0)
                    }
                }
            }
        } else {
            // Detect reach current postion limit
            val centerLine = screenWidth / 2
            // If the shared edge is right of centre, this scrolls until the last view's left edge
            // sits at -lastItemGap. If it is left of centre, it moves the first view's right edge
            // to screenWidth + lastItemGap. At exactly the centre nothing scrolls, but true is
            // still returned.
            when {
                lastLeft > centerLine -> smoothScrollBy(lastLeft + lastItemGap, 0)
                firstRight < centerLine -> smoothScrollBy(-(screenWidth - firstRight + lastItemGap), 0)
            }
        }
        return true
    }

    /**
     * Pages two items at a time and assumes every item has the first visible view's width. It
     * reports the fling as not handled when there are no items, no visible position, no view or a
     * zero width.
     */
    private fun flingLandscape(velocityX: Int): Boolean {
        val layoutManager = layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return false
        }
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        if (firstPos == RecyclerView.NO_POSITION) {
            return false
        }
        val firstView = layoutManager.findViewByPosition(firstPos) ?: return false
        val itemWidth = firstView.width
        if (itemWidth == 0) {
            return false
        }
        val step = itemWidth * 2
        // Estimated absolute offset: firstPos 3 with width 400 and left -100 gives 1300.
        val currentScroll = firstPos * itemWidth - firstView.left
        // The largest offset that still leaves the last two items filling the page. It is 0 when
        // there are fewer than two items.
        val maxScroll = (itemCount - 2).coerceAtLeast(0) * itemWidth
        // With step 800, 1300 / 800 = 1.625 rounds to page 2. A slow fling then targets 1600 and a
        // forward fling 2400, each clamped by scrollToPixel.
        val nearestPage = (currentScroll.toFloat() / step).roundToInt()

        when {
            kotlin.math.abs(velocityX) < MIN_FLING_VELOCITY -> {
                scrollToPixel(maxScroll, currentScroll, nearestPage * step)
            }
            velocityX > 0 -> {
                scrollToPixel(maxScroll, currentScroll, (nearestPage + 1) * step)
            }
            else -> {
                // Backward flings never target a page below 0.
                scrollToPixel(maxScroll, currentScroll, (nearestPage - 1).coerceAtLeast(0) * step)
            }
        }
        return true
    }

    /**
     * Clamps an absolute target into [0, maxScroll] and turns it into the relative distance that
     * smoothScrollBy needs. With maxScroll 1200, a target of 1600 reached from 1300 becomes -100.
     */
    private fun scrollToPixel(maxScroll: Int, currentScroll: Int, target: Int) {
        val clampedTarget = target.coerceIn(0, maxScroll)
        smoothScrollBy(clampedTarget - currentScroll, 0)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Snaps only once scrolling has come to rest. Because the snap itself ends in IDLE, this
        // runs again, and once the view is aligned it must compute a zero or skipped move.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return

        if (isLandscape()) {
            val layoutManager = layoutManager as LinearLayoutManager
            val itemCount = layoutManager.itemCount
            if (itemCount == 0) return
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            if (firstPos == RecyclerView.NO_POSITION) return
            val firstView = layoutManager.findViewByPosition(firstPos) ?: return
            val itemWidth = firstView.width
            if (itemWidth == 0) return
            val step = itemWidth * 2
            val currentScroll = firstPos * itemWidth - firstView.left
            val maxScroll = (itemCount - 2).coerceAtLeast(0) * itemWidth
            val nearestPage = (currentScroll.toFloat() / step).roundToInt()
            // Uses the same rounding as a slow landscape fling; once the view is aligned, the
            // delta is 0.
            val target = (nearestPage * step).coerceIn(0, maxScroll)
            smoothScrollBy(target - currentScroll, 0)
            return
        }

        val layoutManager = layoutManager as LinearLayoutManager
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (lastPosition == -1) return
        val lastItemView = layoutManager.findViewByPosition(lastPosition)!!
        val firstItemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())!!
        // Unlike in fling, these gaps are positive. For a 1000 px item on a 1080 px display,
        // lastItemGap is the 40 px centring margin and firstItemGap is 1040, the right edge of a
        // centred item.
        val lastItemGap = (screenWidth - lastItemView.width) / 2
        val firstItemGap = (screenWidth - firstItemView.width) / 2 + firstItemView.width
        val lastLeft = lastItemView.left
        val firstRight = firstItemView.right

        // This distance puts the last view's left edge at the margin; the second puts the first
        // view's right edge at firstItemGap.
        val distanceToBeMoved1 = lastLeft - lastItemGap
        val distanceToBeMoved2 = firstItemGap - firstRight

        val centerLine = screenWidth / 2
        // If firstRight is 700 and lastLeft lies beyond 540, this scrolls by -340 to centre the
        // first item. If firstRight is under 540 and lastLeft is 300, it scrolls by 260 to centre
        // the last. A centred single item (left 40, right 1040) matches neither case, which ends
        // the cycle.
        when {
            lastLeft > centerLine -> smoothScrollBy(-distanceToBeMoved2, 0)
            firstRight < centerLine -> smoothScrollBy(distanceToBeMoved1, 0)
        }
    }

    companion object {
        /**
         * Speed in pixels per second below which a fling only settles into the nearest slot
         * instead of moving on.
         */
        private const val MIN_FLING_VELOCITY = 1000
    }
}
