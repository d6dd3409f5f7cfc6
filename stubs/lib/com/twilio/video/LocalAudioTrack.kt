// Stand-in for LocalAudioTrack of the Twilio Video SDK (com.twilio.video): the local microphone
// track; enabling or disabling it (mute) reaches the room.
package com.twilio.video

import android.content.Context

class LocalAudioTrack private constructor(enabled: Boolean) {

    internal var participant: LocalParticipant? = null
    private var released = false

    var isEnabled = enabled
        private set

    fun enable(enabled: Boolean) {
        if (released || enabled == isEnabled) return
        isEnabled = enabled
        participant?.enabledChanged(this)
    }

    fun release() {
        released = true
    }

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean) = LocalAudioTrack(enabled)
    }
}
