// Stand-in for TikTokBusinessSdk of the TikTok Business SDK (com.tiktok): nothing is sent
// anywhere; the events it is given are kept in trackedEvents and logged, with the identified user.
package com.tiktok

import android.content.Context
import android.util.Log
import com.tiktok.appevents.base.TTBaseEvent

object TikTokBusinessSdk {

    private const val TAG = "TikTokBusinessSdk"

    private var config: TTConfig? = null
    private var tracking = false
    private var externalId: String? = null

    /** Every event given to trackTTEvent, oldest first. */
    val trackedEvents = mutableListOf<TTBaseEvent>()

    @JvmStatic
    fun initializeSdk(ttConfig: TTConfig) {
        config = ttConfig
        Log.i(TAG, "initialized for app ${ttConfig.appId} (TikTok app ${ttConfig.ttAppId})")
    }

    @JvmStatic
    fun startTrack() {
        tracking = config != null
    }

    @JvmStatic
    fun trackTTEvent(event: TTBaseEvent) {
        trackedEvents.add(event)
        Log.i(TAG, "event ${event.eventName} ${event.properties} user=$externalId tracking=$tracking")
    }

    @JvmStatic
    fun identify(externalId: String, externalUserName: String?, phoneNumber: String?, email: String?) {
        this.externalId = externalId
        Log.i(TAG, "identify $externalId")
    }

    @JvmStatic
    fun logout() {
        Log.i(TAG, "logout $externalId")
        externalId = null
    }

    class TTConfig(context: Context, appSecret: String) {
        internal var appId: String? = null
        internal var ttAppId: String? = null

        fun setAppId(appId: String): TTConfig {
            this.appId = appId
            return this
        }

        fun setTTAppId(ttAppId: String): TTConfig {
            this.ttAppId = ttAppId
            return this
        }
    }
}
