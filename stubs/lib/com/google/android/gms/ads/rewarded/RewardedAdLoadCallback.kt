// Stand-in for RewardedAdLoadCallback of Google Mobile Ads (com.google.android.gms.ads.rewarded,
// not served): told when a rewarded ad has loaded or failed to.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
