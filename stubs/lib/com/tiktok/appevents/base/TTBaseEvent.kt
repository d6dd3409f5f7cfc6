// Stand-in for TTBaseEvent of the TikTok Business SDK (com.tiktok.appevents.base): an event name
// with its properties.
package com.tiktok.appevents.base

import org.json.JSONObject

open class TTBaseEvent(val eventName: String, val properties: JSONObject) {

    class Builder internal constructor(private val eventName: String) {
        private val properties = JSONObject()

        fun addProperty(key: String, value: String) = apply { properties.put(key, value) }

        fun addProperty(key: String, value: Double) = apply { properties.put(key, value) }

        fun build() = TTBaseEvent(eventName, properties)
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String) = Builder(eventName)
    }
}
