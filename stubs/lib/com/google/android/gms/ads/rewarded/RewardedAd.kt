// Stand-in for RewardedAd of Google Mobile Ads (com.google.android.gms.ads.rewarded, not served):
// load always gives an ad (on the main thread); show tells the content callback it showed, then
// gives the reward listener one reward and tells the callback the ad was dismissed.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor(private val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        Log.i(TAG, "showing $adUnitId over ${activity.localClassName}")
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post {
            onUserEarnedRewardListener.onUserEarnedReward(RewardItem("coin", 1))
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        private const val TAG = "RewardedAd"

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}
