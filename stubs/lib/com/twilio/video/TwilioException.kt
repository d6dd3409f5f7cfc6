// Stand-in for TwilioException of the Twilio Video SDK (com.twilio.video).
package com.twilio.video

class TwilioException(val code: Int, message: String?) : Exception(message)
