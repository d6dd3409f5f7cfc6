// Stand-in for TTCheckoutEvent of the TikTok Business SDK (com.tiktok.appevents.contents): the
// checkout event.
package com.tiktok.appevents.contents

import org.json.JSONObject

class TTCheckoutEvent(properties: JSONObject) : TTContentsEvent("Checkout", properties) {
    companion object {
        @JvmStatic
        fun newBuilder() = Builder { TTCheckoutEvent(it) }
    }
}
