// Stand-in for TwilioException of the Twilio Video SDK (com.twilio.video).
package com.twilio.video

class TwilioException internal constructor(message: String?) : Exception(message)
