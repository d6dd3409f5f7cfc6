// Stand-in for LoadAdError of Google Mobile Ads (com.google.android.gms.ads, not served).
package com.google.android.gms.ads

class LoadAdError internal constructor() : AdError()
