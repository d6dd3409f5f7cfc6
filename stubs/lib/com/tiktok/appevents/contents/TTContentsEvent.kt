// Stand-in for the TikTok Business SDK's contents events (com.tiktok.appevents.contents): the
// common builder of TTCheckoutEvent and TTPurchaseEvent (currency, value, content id and type).
package com.tiktok.appevents.contents

import com.tiktok.appevents.base.TTBaseEvent
import org.json.JSONObject

open class TTContentsEvent(eventName: String, properties: JSONObject) : TTBaseEvent(eventName, properties) {

    class Builder internal constructor(private val make: (JSONObject) -> TTContentsEvent) {
        private val properties = JSONObject()

        fun setCurrency(currency: TTContentsEventConstants.Currency) = apply { properties.put("currency", currency.name) }

        fun setValue(value: Double) = apply { properties.put("value", value) }

        fun setContentId(contentId: String) = apply { properties.put("content_id", contentId) }

        fun setContentType(contentType: String) = apply { properties.put("content_type", contentType) }

        fun build() = make(properties)
    }
}
