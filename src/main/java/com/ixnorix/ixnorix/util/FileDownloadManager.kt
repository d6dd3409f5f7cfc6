package com.ixnorix.ixnorix.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object FileDownloadManager {

    /**
     * Saves the bitmap as a JPEG named fileName in the device's Pictures, where the gallery shows it.
     * Nothing is saved when the media store refuses the file.
     */
    fun saveImageBitmapToFile(context: Context, bitmap: Bitmap, fileName: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        val stream = context.contentResolver.openOutputStream(uri) ?: return
        stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
