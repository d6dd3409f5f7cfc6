// Stand-in for ObjectAnimator of androidx.core:core-animation (not served): hands on to the
// platform's android.animation.ObjectAnimator.
package androidx.core.animation

import android.util.Property

class ObjectAnimator private constructor(platform: android.animation.ObjectAnimator) : Animator(platform) {

    companion object {
        @JvmStatic
        fun <T> ofFloat(target: T, property: Property<T, Float>, vararg values: Float) =
            ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, property, *values))
    }
}
