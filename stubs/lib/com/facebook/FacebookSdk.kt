// Stand-in for FacebookSdk of the Facebook SDK (com.facebook): the cache folder of the running
// application.
package com.facebook

import android.content.Context
import java.io.File

object FacebookSdk {

    @JvmStatic
    fun getCacheDir(): File = application().cacheDir

    private fun application() =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
