/*
 * Helpers for photo bitmaps. One scales an image down to fit a bounding box while keeping its
 * aspect ratio. The other decodes a file and rotates it upright according to its EXIF orientation.
 * The two are independent, and neither reads the angle field.
 */
package com.ixnorix.ixnorix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

class CameraUtils {
    companion object {
        private var angle = -1

        fun resizeImage(source: Bitmap, maxWidth: Float = 750f, maxHeight: Float = 750f): Bitmap {
            var image = source
            val width = image.width
            val height = image.height

            val bitmapRatio = width.toFloat() / height.toFloat()
            // An image already within both bounds is returned as the same object, unscaled.
            if (width > maxWidth || height > maxHeight) {
                var targetWidth = maxWidth
                var targetHeight = maxHeight
                // For a 1500x1000 image the ratio is 1.5. Since 750/750 = 1 is not greater, the
                // height becomes 750/1.5 = 500, giving 750x500. For a 1000x2000 image the ratio is
                // 0.5, so the width becomes 375.
                if (maxWidth / maxHeight > bitmapRatio) {
                    targetWidth = maxHeight * bitmapRatio
                } else {
                    targetHeight = maxWidth / bitmapRatio
                }

                image = Bitmap.createScaledBitmap(image, targetWidth.toInt(), targetHeight.toInt(), true)
            }
            return image
        }

        fun getImageWithCorrectOrientation(photoPath: String?): Bitmap? {
            // photoPath must be non-null, or !! throws.
            val ei = ExifInterface(photoPath!!)

            val orientation =
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val bitmap = BitmapFactory.decodeFile(photoPath)
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

            // Orientations other than the three rotations map to 0 degrees, but because they are
            // not NORMAL they still go through createBitmap with a zero rotation.
            return if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat())
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else {
                bitmap
            }

        }
    }
}
