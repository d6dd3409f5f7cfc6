// Stand-in for RewardItem of Google Mobile Ads (com.google.android.gms.ads.rewarded, not served).
package com.google.android.gms.ads.rewarded

class RewardItem(val type: String, val amount: Int)
