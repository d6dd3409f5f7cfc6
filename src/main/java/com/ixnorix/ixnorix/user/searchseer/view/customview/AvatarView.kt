/*
 * Builds one seer's avatar from the seer passed to its constructor, with no later rebinding.
 * initInflate sets the picture, name, popular tag, vacation icon and online-status icon, and
 * starts the bounce for online or busy seers. jump and stopJumping switch a looping pair of avatar
 * and shadow animations using the shared isJumping flag, which the jump animation's end listener
 * reads to decide whether to run again. The view also holds a description popover and a callback
 * that other code can set and then trigger.
 */
package com.ixnorix.ixnorix.user.searchseer.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.AvatarViewBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.model.Seer

/**
 * The constructor needs a Seer, so the view cannot be inflated from XML by the usual framework
 * constructors.
 */
@SuppressLint("ViewConstructor")
class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val seer: Seer
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: AvatarViewBinding
    private lateinit var jumpAnimation: Animation
    private lateinit var shadowAnimation: Animation
    private var infoPopOverView: SeerInfoPopOverView? = null
    private var func: (() -> Unit)? = null
    /**
     * Read by the jump animation's end listener, so setting it to false is what ends the bounce
     * loop.
     */
    private var isJumping = false

    init {
        initInflate()
    }

    private fun initInflate() {
        binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

        jumpAnimation = AnimationUtils.loadAnimation(context, R.anim.avatar_jump)
        shadowAnimation = AnimationUtils.loadAnimation(context, R.anim.avatar_shadow)
        // Restart the jump each time it finishes so the avatar keeps bouncing
        jumpAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    if (isJumping) jump()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            }
        )

        // The two special seers use bundled drawables, while every other seer loads its image from
        // avatarUrl.
        if (seer.id == SpecialSeer.JABYAM.id) {
            binding.avatarImageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.jabyam_avatar, null))
        } else if (seer.id == SpecialSeer.NUMBER_PREDICTION.id) {
            binding.avatarImageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.number_prediction_avatar, null))
        } else {
            binding.avatarImageView.setImageWithOutPlaceHolder(seer.avatarUrl)
        }
        binding.displayNameTextView.text = seer.displayName

        // Status 1 shows the online icon and status 2 shows the busy icon, and both start the
        // bounce. Any other value, such as 0, shows the offline icon and the avatar stays still.
        if (seer.onlineStatus == 1 || seer.onlineStatus == 2)
            jump()
        // The vacation icon is only ever shown here and never hidden, since each view is built for
        // a single seer.
        if (seer.active == 0)
            showSeerIsOnVacation()

        if (seer.popular == 1)
            binding.popularTagImageView.visibility = View.VISIBLE
        else
            binding.popularTagImageView.visibility = View.GONE

        val onlineStatusImage =
            when (seer.onlineStatus) {
                1 -> R.drawable.icon_online
                2 -> R.drawable.icon_busy
                else -> R.drawable.icon_offline
            }
        binding.onlineStatusImageView.setImageResource(onlineStatusImage)
    }

    /**
     * Each call restarts both animations. Transient state is set only on the first call of a loop,
     * so the repeat calls from the end listener do not set it again.
     */
    fun jump() {
        binding.avatarImageView.startAnimation(jumpAnimation)
        binding.shadowImageView.startAnimation(shadowAnimation)
        if (!isJumping) {
            isJumping = true
            // Transient state asks parent containers not to recycle this view while it is
            // animating.
            setHasTransientState(true)
        }
    }

    fun stopJumping() {
        // The flag is cleared before the animations, so an end callback cannot start another jump.
        isJumping = false
        binding.avatarImageView.clearAnimation()
        binding.shadowImageView.clearAnimation()
        setHasTransientState(false)
    }

    /**
     * Turns off clipChildren on v, if it is a ViewGroup, and on each ancestor ViewGroup. It stops
     * at the first view that has no parent, which is left unchanged, or when the parent is not a
     * View.
     */
    fun disableClipOnParents(v: View) {
        if (v.parent == null) {
            return
        }

        if (v is ViewGroup) {
            v.clipChildren = false
        }

        if (v.parent is View) {
            disableClipOnParents(v.parent as View)
        }
    }

    fun setDescPopOverView(popOverView: SeerInfoPopOverView) {
        infoPopOverView = popOverView
    }

    fun getDescPopOverView(): SeerInfoPopOverView? {
        return infoPopOverView
    }

    fun setDescPopOverViewPopFunc(func: (() -> Unit)?) {
        this.func = func
    }

    /**
     * Does nothing if no callback has been set.
     */
    fun popDescPopOverView() {
        func?.invoke()
    }

    private fun showSeerIsOnVacation(){
        binding.ivIcOnVacation.visibility = View.VISIBLE
    }
}
