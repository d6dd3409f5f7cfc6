// Stand-in for AdError of Google Mobile Ads (com.google.android.gms.ads, not served).
package com.google.android.gms.ads

open class AdError internal constructor()
