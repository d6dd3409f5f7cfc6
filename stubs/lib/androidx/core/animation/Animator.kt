// Stand-in for Animator of androidx.core:core-animation (not served): hands on to the platform's
// android.animation.Animator it wraps.
package androidx.core.animation

/**
 * Unlike the library's Animator, which runs its own animation engine, this stub only forwards to
 * the wrapped platform animator.
 */
abstract class Animator internal constructor(internal val platform: android.animation.Animator) {

    var duration: Long
        get() = platform.duration
        set(value) {
            platform.setDuration(value)
        }

    var startDelay: Long
        get() = platform.startDelay
        set(value) {
            platform.startDelay = value
        }

    fun start() = platform.start()

    fun cancel() = platform.cancel()

    fun addListener(listener: AnimatorListener) {
        platform.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) = listener.onAnimationStart(this@Animator)

            override fun onAnimationEnd(animation: android.animation.Animator) = listener.onAnimationEnd(this@Animator)

            override fun onAnimationCancel(animation: android.animation.Animator) = listener.onAnimationCancel(this@Animator)

            override fun onAnimationRepeat(animation: android.animation.Animator) = listener.onAnimationRepeat(this@Animator)
        })
    }

    interface AnimatorListener {
        fun onAnimationStart(animation: Animator)

        fun onAnimationEnd(animation: Animator)

        fun onAnimationCancel(animation: Animator)

        fun onAnimationRepeat(animation: Animator)
    }
}
