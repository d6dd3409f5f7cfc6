// Stand-in for ShareButton of the Facebook SDK (com.facebook.share.widget): a plain button (the
// app only places it in a layout).
package com.facebook.share.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ShareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr)
