// Stand-in for TTPurchaseEvent of the TikTok Business SDK (com.tiktok.appevents.contents): the
// purchase event.
package com.tiktok.appevents.contents

import org.json.JSONObject

class TTPurchaseEvent(properties: JSONObject) : TTContentsEvent("Purchase", properties) {
    companion object {
        @JvmStatic
        fun newBuilder() = Builder { TTPurchaseEvent(it) }
    }
}
