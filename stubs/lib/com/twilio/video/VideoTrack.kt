// Stand-in for VideoTrack of the Twilio Video SDK (com.twilio.video): a video track and the sinks
// it renders to (a VideoView shows the track's label while attached).
package com.twilio.video

import tvi.webrtc.VideoSink

abstract class VideoTrack internal constructor(internal val label: String) {

    private val sinks = mutableListOf<VideoSink>()

    abstract val isEnabled: Boolean

    fun addSink(videoSink: VideoSink) {
        sinks.add(videoSink)
        (videoSink as? VideoView)?.attach(this)
    }

    fun removeSink(videoSink: VideoSink) {
        sinks.remove(videoSink)
        (videoSink as? VideoView)?.detach(this)
    }

    internal fun redraw() = sinks.forEach { (it as? VideoView)?.invalidate() }

    internal fun removeAllSinks() = sinks.toList().forEach { removeSink(it) }
}
