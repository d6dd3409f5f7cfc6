// Stand-in for CrystalRangeSeekbar of the crystalrangeseekbar library: a plain view in place of its
// range seek bar (the app only places it in a layout).
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CrystalRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
