// Stand-in for AnimatorSet of androidx.core:core-animation (not served): hands on to a platform
// android.animation.AnimatorSet of the animators it is given.
package androidx.core.animation

class AnimatorSet : Animator(android.animation.AnimatorSet()) {

    private val set = platform as android.animation.AnimatorSet

    fun playTogether(vararg items: Animator?) = set.playTogether(items.filterNotNull().map { it.platform })

    fun playSequentially(vararg items: Animator) = set.playSequentially(items.map { it.platform })
}
