/*
 * Shows a popover for an incomplete call, with the seer's photo and name, a live countdown to the
 * call's expiry, and a recall button. A Runnable posted on a Handler shared by all instances
 * updates the countdown every second. When the time runs out, it fades the view out and removes it
 * from its parent. The Runnable in the companion object belongs to the most recently built
 * popover, and each instance keeps its own in ownRunnable. Attaching to a window restarts the
 * countdown only if this popover's Runnable is still the shared one, and detaching stops it.
 */
package com.ixnorix.ixnorix.user.searchseer.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getRemainingTime
import com.ixnorix.ixnorix.core.extension.getRemainingTimeText
import com.ixnorix.ixnorix.core.extension.getTimestamp
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ItemFreeCallPopOverBinding
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType

@SuppressLint("ViewConstructor")
class FreeCallPopOverView @JvmOverloads constructor(
    context: Context,
    private val incompleteCall: IncompleteCall,
    private val onRecallClicked: ((Seer, Int, String, Int, CallExtension?) -> Unit)?
) : FrameLayout(context, null, 0) {

    lateinit var binding: ItemFreeCallPopOverBinding

    /**
     * Companion state is shared by every instance. The no-argument Handler binds to the looper of
     * the thread that first touches this class.
     */
    companion object {
        private var remaingTimeHandler = Handler()
        /**
         * Each new popover overwrites this, so it always points to the latest instance's
         * countdown.
         */
        private lateinit var runnable: Runnable
    }
    /**
     * Kept so that detaching can cancel this instance's countdown even after a newer popover has
     * replaced runnable.
     */
    private var ownRunnable: Runnable? = null

    init {
        initInflate()
    }

    private fun initInflate() {
        binding = ItemFreeCallPopOverBinding.inflate(LayoutInflater.from(context), this, true)
        setSeerDetail()
        val expireTime = incompleteCall.expireTime.getTimestamp()

        // While time remains, the Runnable updates the text and posts itself again after 1000 ms.
        // Otherwise it stops, fades out, and removes the view from its parent, which it casts to
        // FrameLayout.
        runnable = Runnable {
            if (expireTime.getRemainingTime() > 0) {
                binding.tvRemainingTime.text = "(" + expireTime.getRemainingTimeText() + ")"
                remaingTimeHandler.postDelayed(runnable,1000)
            } else {
                remaingTimeHandler.removeCallbacks(runnable)
                this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.overlay_fade_out))
                this.parent?.let { (it as FrameLayout).removeView(this) }
            }
        }

        ownRunnable = runnable

        // Removing before posting ensures only one copy of the tick is queued on the shared
        // handler.
        remaingTimeHandler.removeCallbacks(runnable)
        remaingTimeHandler.post(runnable)
        // Swallow clicks so they don't reach the views underneath
        binding.viewLayout.setOnClickListener {

        }
        binding.buttonRecall.setOnClickListener {
            // Recall is sent only for calls that are not question type and only before expiry.
            // Otherwise the click does nothing.
            if (incompleteCall.type != ServiceType.QUESTION.value && expireTime.getRemainingTime() > 0) {
                onRecallClicked?.invoke(
                    incompleteCall.seer, incompleteCall.originalCallTransactionId,
                    incompleteCall.liveType, incompleteCall.isTrial, incompleteCall.callExtension
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The identity check means an older popover whose Runnable was replaced does not resume
        // its countdown when it is reattached.
        ownRunnable?.takeIf { it === runnable }?.let {
            remaingTimeHandler.removeCallbacks(it)
            remaingTimeHandler.post(it)
        }
    }

    override fun onDetachedFromWindow() {
        ownRunnable?.let { remaingTimeHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    private fun setSeerDetail() {
        // Uses the crop URL of the first photo, or null when photos is null or empty.
        binding.seerPhotoImageView.setCircleImage(incompleteCall.seer.photos?.firstOrNull()?.urlCrop)
        binding.seerNameTextView.text = incompleteCall.seer.displayName
    }
}
