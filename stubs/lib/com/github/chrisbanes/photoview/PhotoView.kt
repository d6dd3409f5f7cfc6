// Stand-in for PhotoView of the PhotoView 2.x library (com.github.chrisbanes.photoview): a plain
// ImageView (the zoom gestures are not stood in for).
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
