package com.ixnorix.ixnorix

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** A test of the app as it runs: the stub server is up and the app points at it before the application starts. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = TestServer.start()
    }

    /** Robolectric creates no content provider by itself: start the ones the manifest declares, as Android does. */
    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixnorix.ixnorix.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixnorix.ixnorix.androidx-startup")
    }

    /** Animations take no time. The reply countdown on a question the seer has not answered starts a one-second
     *  animation each second, and Robolectric's frames move the clock on, so the looper would never run idle. */
    fun animationsTakeNoTime() {
        ReflectionHelpers.callStaticMethod<Any>(ValueAnimator::class.java, "setDurationScale",
            ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, 0f))
    }

    /** Waits for the activity to start another one, and starts that one as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        // Started activities are recorded app-wide: others started before (a picker, a share) are passed over.
        waitUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { intent = it } != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
