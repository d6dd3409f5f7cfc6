package com.ixnorix.ixnorix.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.ixnorix.ixnorix.R
import java.io.File

object ShareManager {

    /**
     * Writes the bitmap as a JPEG to the cache dir under fileName and opens the share sheet for it.
     */
    fun shareBitmapImage(context: Context, bitmap: Bitmap, fileName: String) {
        val file = File(context.cacheDir, fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_name), file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
