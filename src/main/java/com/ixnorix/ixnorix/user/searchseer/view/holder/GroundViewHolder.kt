/*
 * Holds the views of one ground row and shows description pop-overs for the registered avatar
 * views one at a time, in rotation. Callers queue AvatarViews with addAvatarViewsWithSeerInfo and
 * then call startShowAvatarViewSeerInfo. Each round shows the description of the avatar at the
 * head of the queue, moves that avatar to the end, removes the pop-over after 2 s and tries the
 * next avatar 1 s later. Pop-overs are found by their tag under itemView and removed from
 * avatarFrameLayout.
 */
package com.ixnorix.ixnorix.user.searchseer.view.holder

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderGroundBinding
import com.ixnorix.ixnorix.user.searchseer.view.customview.AvatarView

class GroundViewHolder(binding: ViewholderGroundBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val TAG_SEER_POP_OVER = "seer_detail"
        const val TAG_SEER_INFO_POP_OVER = "seer_description"
    }

    /**
     * Makes startShowAvatarViewSeerInfo begin the cycle only once, because this class never sets
     * the flag back to false.
     */
    private var didStartShowingSeerInfoPopOverView: Boolean = false

    val viewholderLayout = binding.viewholderLayout
    val leftImageView = binding.leftImageView
    val centerImageView = binding.centerImageView
    val rightImageView = binding.rightImageView
    val avatarFrameLayout = binding.avatarFrameLayout
    val playgroundName = binding.playgroundName

    /**
     * Rotation queue: the avatar at index 0 is the one shown next.
     */
    private var avatarViewsWithSeerInfo = ArrayList<AvatarView>()

    private val isSeerServiceDialogShowing: Boolean
        get() {
            return itemView.findViewWithTag<View>(TAG_SEER_POP_OVER) != null
        }

    private val isSeerInfoPopOverViewShowing: Boolean
        get() {
            return itemView.findViewWithTag<View>(TAG_SEER_INFO_POP_OVER) != null
        }

    fun addAvatarViewsWithSeerInfo(avatarView: AvatarView) {
        avatarViewsWithSeerInfo.add(avatarView)
    }

    fun resetAvatarViewsWithSeerInfo() {
        avatarViewsWithSeerInfo.clear()
        // Also removes any description that is showing now. Once the list is empty, a round that
        // is already posted stops at its next check.
        removeSeerInfoPopOverView()
    }

    fun startShowAvatarViewSeerInfo() {
        if (didStartShowingSeerInfoPopOverView) {
            return
        }
        didStartShowingSeerInfoPopOverView = true
        showNextSeerInfoPopOverView()
    }

    fun showNextSeerInfoPopOverView() {
        // Ends the cycle without posting again while a detail or description pop-over is present
        // or the queue is empty. Only a direct call to this method resumes it, since
        // startShowAvatarViewSeerInfo returns early once its flag is set.
        if (isSeerServiceDialogShowing || isSeerInfoPopOverViewShowing || avatarViewsWithSeerInfo.isEmpty()) {
            return
        }

        // Rotation example: with the queue [A, B, C], A's description is shown and the queue
        // becomes [B, C, A].
        avatarViewsWithSeerInfo.first().popDescPopOverView()
        // move it to the last and hide the previous

        avatarViewsWithSeerInfo.add(
            avatarViewsWithSeerInfo.first()
        )
        avatarViewsWithSeerInfo.removeAt(0)
        // Each description stays up for 2000 ms, then there is a 1000 ms gap, so a new avatar is
        // tried every 3 s.
        Handler(Looper.getMainLooper()).postDelayed({
            removeSeerInfoPopOverView()
            Handler(Looper.getMainLooper()).postDelayed({
                showNextSeerInfoPopOverView()
            }, 1000)
        }, 2000)

    }

    fun removePopOverView() {
        val view =
            itemView.findViewWithTag<View>(TAG_SEER_POP_OVER) ?: return
        avatarFrameLayout.removeView(view)
    }

    fun removeSeerInfoPopOverView() {
        val view =
            itemView.findViewWithTag<View>(TAG_SEER_INFO_POP_OVER) ?: return

        avatarFrameLayout.removeView(view)
    }


}
