// Stand-in for EmojiEditText of androidx.emoji2:emoji2-views (not served): a plain EditText.
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class EmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr)
