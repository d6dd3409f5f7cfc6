// Stand-in for LocalVideoTrack of the Twilio Video SDK (com.twilio.video): the local camera track;
// its capturer runs from create to release, and enabling or disabling it reaches the room.
package com.twilio.video

import android.content.Context
import tvi.webrtc.VideoCapturer

class LocalVideoTrack private constructor(
    enabled: Boolean,
    private val videoCapturer: VideoCapturer
) : VideoTrack("camera") {

    internal var participant: LocalParticipant? = null

    override var isEnabled = enabled
        private set

    fun enable(enabled: Boolean) {
        if (enabled == isEnabled) return
        isEnabled = enabled
        redraw()
        participant?.enabledChanged(this)
    }

    fun release() {
        videoCapturer.stopCapture()
        removeAllSinks()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack {
            videoCapturer.startCapture(640, 480, 30)
            return LocalVideoTrack(enabled, videoCapturer)
        }
    }
}
