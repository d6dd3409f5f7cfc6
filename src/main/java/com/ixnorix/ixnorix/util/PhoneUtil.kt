package com.ixnorix.ixnorix.util

import android.content.Context
import android.telephony.TelephonyManager

class PhoneUtil {

    /**
     * The SIM card's country as an upper-case ISO code (e.g. "TH"), or null without a SIM.
     */
    fun getCountryCodeFromSimCard(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.simCountryIso?.takeIf { it.isNotBlank() }?.uppercase()
    }

    /**
     * Sign-up by phone takes Thai numbers only.
     */
    fun isSupportCountryCode(countryNameCode: String): Boolean {
        return countryNameCode.equals("TH", ignoreCase = true)
    }
}
