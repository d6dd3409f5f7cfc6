// Stand-in for FetchCoreUtils of the Fetch2 core library (com.tonyodev.fetch2core): getFile
// gives the file at a path, making it and its parent folders when missing.
package com.tonyodev.fetch2core

import java.io.File

object FetchCoreUtils {

    @JvmStatic
    fun getFile(filePath: String): File {
        val file = File(filePath)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        return file
    }
}
