// Stand-in for MobileAds of Google Mobile Ads (com.google.android.gms.ads, not served): there is
// no ad network here; initialize only notes that the SDK is ready.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {

    @JvmStatic
    fun initialize(context: Context) {
        Log.i("MobileAds", "initialized for ${context.packageName}")
    }
}
