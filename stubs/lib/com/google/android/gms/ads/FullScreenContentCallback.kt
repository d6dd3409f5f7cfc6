// Stand-in for FullScreenContentCallback of Google Mobile Ads (com.google.android.gms.ads, not
// served): what a shown ad tells.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
