package com.ixnorix.ixnorix.util.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An unread-count badge: shown only while its text is a count above 0 (e.g. "3" or "99+").
 */
class UnreadTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        val count = text?.toString()?.trimEnd('+')?.toIntOrNull() ?: 0
        visibility = if (count > 0) VISIBLE else GONE
    }
}
