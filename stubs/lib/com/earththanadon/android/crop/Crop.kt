// Stand-in for Crop of the android-crop fork under com.earththanadon.android.crop (not served):
// hands on to the served com.soundcloud.android.crop.Crop, which starts its CropImageActivity for
// result (request code 6709).
package com.earththanadon.android.crop

import android.app.Activity
import android.net.Uri

class Crop private constructor(private val crop: com.soundcloud.android.crop.Crop) {

    fun asSquare(): Crop {
        crop.asSquare()
        return this
    }

    fun start(activity: Activity) = crop.start(activity)

    companion object {
        @JvmStatic
        fun of(source: Uri, destination: Uri) = Crop(com.soundcloud.android.crop.Crop.of(source, destination))
    }
}
