// Stand-in for OnUserEarnedRewardListener of Google Mobile Ads (com.google.android.gms.ads, not
// served): told the reward once a rewarded ad has played.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
