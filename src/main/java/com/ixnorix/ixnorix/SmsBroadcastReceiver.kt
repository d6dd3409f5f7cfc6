/*
 * Receives SMS Retriever broadcasts and turns them into callbacks on the listener passed in. A
 * success status with a message yields a code, a timeout status calls onTimeOut, and any other or
 * missing status is ignored. The code is taken from the message's first line by keeping only its
 * digits and returning the last six.
 */
package com.ixnorix.ixnorix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver(private val listener: SmsBroadcastReceiverListener) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras
        // A missing intent or extras, or an extra that is not a Status, gives null, which matches
        // no branch.
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                // Logs only whether a message was present, never its text.
                Log.d("testOtp", "message received: ${message != null}");
                message?.let { listener.onSMSReceived(getOtpFromSms(it)) }
            }

            CommonStatusCodes.TIMEOUT -> {
                listener.onTimeOut()
            }
        }
    }

    private fun getOtpFromSms(message: String): String {
        // Because the fallback is empty, a message with no newline yields an empty string and so
        // an empty code.
        val messageSplit = message.substringBefore("\n", "")
        val otp = messageSplit.filter { it.isDigit() }
        // For example, a first line of Code 1234567 gives the digits 1234567 and returns 234567;
        // fewer than six digits are returned whole.
        return otp.takeLast(6)
    }

    interface SmsBroadcastReceiverListener {
        fun onSMSReceived(otp: String)
        fun onTimeOut()
    }
}
