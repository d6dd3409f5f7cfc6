// Stand-in for EventName of the TikTok Business SDK (com.tiktok.appevents.base): the standard
// event names the app tracks.
package com.tiktok.appevents.base

enum class EventName {
    REGISTRATION,
    SPEND_CREDITS
}
