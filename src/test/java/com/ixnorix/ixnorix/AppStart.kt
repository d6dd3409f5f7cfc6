/*
 * Builds SplashActivity, waits for the first activity it starts, then builds that activity from
 * the recorded intent and makes it visible. It draws the screen's decor view into a bitmap for
 * screen.png and walks the view tree into views.txt, both under the app.start.dir property or
 * target/app-start.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnorix.ixnorix.splash.view.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the stub server, then IxnoRixApplication and SplashActivity as the launcher starts them,
 * on to the screen the splash leads to; writes a PNG screenshot and a text dump of that screen's views.
 * Run: mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var intent: android.content.Intent? = null
        // The predicate keeps the first started intent it sees and turns true only once there is
        // one.
        waitUntil(30_000) { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().visible().get()
        waitUntil { true }
        val out = File(System.getProperty("app.start.dir", "target/app-start")).apply { mkdirs() }
        val root = screen.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out screen still gives
        // a 1×1 image.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "views.txt").writeText(dump(root, ""))
        println("App started: ${type.simpleName}; screenshot ${File(out, "screen.png").absolutePath}, views ${File(out, "views.txt").absolutePath}")
    }

    private fun dump(view: View, indent: String): String {
        // Ids given at run time have no resource entry, and getResourceEntryName then throws, so
        // such an id is left out.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$shown\n"
        // Children are dumped depth-first, each level two spaces deeper, giving lines such as "
        // TextView #title \"Hi\" (hidden)".
        return line + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { dump(group.getChildAt(it), "$indent  ") } } ?: "")
    }
}
