// Stand-in for OTPListener of the otptextview library (in.aabhasjindal.otptextview): what an
// OtpTextView tells as the code is typed.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    fun onInteractionListener()

    fun onOTPComplete(otp: String)
}
