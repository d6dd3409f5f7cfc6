/*
 * Inflates every generated view-binding class found among the compiled classes, through a context
 * themed with AppTheme. It fails by naming the first binding whose inflate throws or yields no
 * root.
 */
package com.ixnorix.ixnorix

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesThroughItsBindingClass() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val names = File("target/classes/com/ixnorix/ixnorix/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        // Requiring more than 190 classes means that an empty or wrong directory cannot pass with
        // nothing checked.
        assertTrue(names.size > 190)
        for (name in names) {
            val cls = Class.forName("com.ixnorix.ixnorix.databinding." + name.removeSuffix(".class"))
            // Generated bindings have inflate(LayoutInflater) for ordinary layouts, but
            // merge-rooted layouts have only inflate(LayoutInflater, ViewGroup), which needs a
            // parent; the FrameLayout below serves as that parent.
            val inflate = cls.methods.first { it.name == "inflate" && it.parameterCount <= 2 }
            try {
                val args = if (inflate.parameterCount == 1) arrayOf(inflater) else arrayOf(inflater, FrameLayout(context))
                assertNotNull((inflate.invoke(null, *args) as ViewBinding).root)
            } catch (e: Exception) {
                throw AssertionError(name, e)
            }
        }
    }
}
