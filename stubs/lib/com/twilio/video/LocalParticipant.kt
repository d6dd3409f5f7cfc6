// Stand-in for LocalParticipant of the Twilio Video SDK (com.twilio.video): this side of an
// in-process room; what it publishes or unpublishes reaches the other participants.
package com.twilio.video

class LocalParticipant internal constructor(
    internal val identity: String,
    audioTracks: List<LocalAudioTrack>,
    videoTracks: List<LocalVideoTrack>
) {

    internal val audioTracks = audioTracks.toMutableList()
    internal val videoTracks = videoTracks.toMutableList()

    /** The other participants' views of this one. */
    internal val viewers = mutableListOf<RemoteParticipant>()

    init {
        audioTracks.forEach { it.participant = this }
        videoTracks.forEach { it.participant = this }
    }

    fun publishTrack(localVideoTrack: LocalVideoTrack): Boolean {
        if (localVideoTrack in videoTracks) return false
        videoTracks.add(localVideoTrack)
        localVideoTrack.participant = this
        viewers.toList().forEach { it.published(localVideoTrack) }
        return true
    }

    fun unpublishTrack(localVideoTrack: LocalVideoTrack): Boolean {
        if (!videoTracks.remove(localVideoTrack)) return false
        localVideoTrack.participant = null
        viewers.toList().forEach { it.unpublished(localVideoTrack) }
        return true
    }

    internal fun enabledChanged(track: LocalAudioTrack) = viewers.toList().forEach { it.enabledChanged(track) }

    internal fun enabledChanged(track: LocalVideoTrack) = viewers.toList().forEach { it.enabledChanged(track) }

    internal fun left() {
        viewers.toList().forEach { it.sourceLeft() }
        viewers.clear()
    }
}
