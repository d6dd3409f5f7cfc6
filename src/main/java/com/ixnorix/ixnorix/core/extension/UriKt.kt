/*
 * Turns content Uris into file paths or local copies. getFilePath reads the MediaStore DATA
 * column. getUriFromInputStreamUri streams the content through createTemporalFileFrom into one
 * fixed file in the cache directory, so each copy overwrites the previous one.
 */
package com.ixnorix.ixnorix.core.extension

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.facebook.FacebookSdk

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Returns null when the query gives no cursor, no rows or no DATA column; only the first row is
 * read.
 */
fun Uri.getFilePath(context: Context): String? {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor: Cursor? = context.contentResolver.query(this, proj, null, null, null)
    var imagePath: String? = null
    cursor?.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndex(proj[0])
            if (columnIndex >= 0) {
                imagePath = it.getString(columnIndex)
            }
        }
    }
    return imagePath
}

/**
 * Copies the content behind this Uri into a cache file and returns a file Uri for it. Only Uris
 * with an authority are copied. Read errors are logged, not thrown, and give null.
 */
fun Uri.getUriFromInputStreamUri(context: Context) : Uri? {
    var file: File? = null
    try {
        if (this.authority != null) {
            val inputStream = context.contentResolver.openInputStream(this)
            inputStream.use {
                // If openInputStream gives null, no file is created and the function returns null.
                file = createTemporalFileFrom(inputStream)
            }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return file?.let { Uri.fromFile(it) }
}

@Throws(IOException::class)
private fun createTemporalFileFrom(inputStream: InputStream?): File? {
    var targetFile: File? = null
    if (inputStream != null) {
        var read: Int
        val buffer = ByteArray(8 * 1024)
        targetFile = createTemporalFile()
        val outputStream = FileOutputStream(targetFile)
        outputStream.use {
            while (inputStream.read(buffer).also { read = it } != -1) {
                it.write(buffer, 0, read)
            }
            it.flush()
        }
    }
    return targetFile
}

/**
 * The file lives in the cache directory reported by the Facebook SDK, under the same name for
 * every copy.
 */
private fun createTemporalFile() : File =
    File(FacebookSdk.getCacheDir(), "tempPicture.jpg")
