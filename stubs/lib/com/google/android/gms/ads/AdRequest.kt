// Stand-in for AdRequest of Google Mobile Ads (com.google.android.gms.ads, not served): a request
// with no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build() = AdRequest()
    }
}
