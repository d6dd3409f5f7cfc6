// Stand-in for OtpTextView of the otptextview library (in.aabhasjindal.otptextview): one number
// field that tells its OTPListener of every change and hands over the code once it has `length`
// digits (6, or the view's integer attribute "length").
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val length: Int = attrs?.let { set ->
        (0 until set.attributeCount).firstOrNull { set.getAttributeName(it) == "length" }
            ?.let { set.getAttributeIntValue(it, 6) }
    } ?: 6

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(length))
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
    }

    private val defaultColor = input.currentTextColor

    var otpListener: OTPListener? = null

    var otp: String?
        get() = input.text.toString()
        set(value) = input.setText(value)

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // A cleared field keeps the success or error colour until the next digit.
                if (s.isNotEmpty()) input.setTextColor(defaultColor)
                otpListener?.onInteractionListener()
                if (s.length == length) otpListener?.onOTPComplete(s.toString())
            }
        })
    }

    fun setOTP(otp: String) {
        this.otp = otp
    }

    fun showSuccess() = input.setTextColor(Color.rgb(46, 125, 50))

    fun showError() = input.setTextColor(Color.RED)
}
