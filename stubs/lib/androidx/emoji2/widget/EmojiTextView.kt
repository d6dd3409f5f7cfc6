// Stand-in for EmojiTextView of androidx.emoji2:emoji2-views (not served): a plain TextView.
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr)
