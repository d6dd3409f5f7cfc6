// Stand-in for RemoteParticipant of the Twilio Video SDK (com.twilio.video): another participant
// of the same in-process room. Once a listener is set, it is told (on the main thread) that each
// of the participant's tracks is subscribed, and later of tracks enabled, disabled, unpublished
// and of the participant leaving.
package com.twilio.video

/**
 * Mirrors another participant of an in-process room: it joins that participant's viewers when
 * built, and setListener subscribes every audio and video track the source holds, each callback
 * going through room.post. Later enable changes, unpublished video and the participant leaving
 * arrive from the source through these internal methods. Unlike Twilio's class, no publish,
 * data-track or subscription-failure callback is ever called here.
 */
class RemoteParticipant internal constructor(
    private val source: LocalParticipant,
    private val room: Room
) {

    private var listener: Listener? = null
    private val audio = mutableMapOf<LocalAudioTrack, RemoteAudioTrackPublication>()
    private val video = mutableMapOf<LocalVideoTrack, RemoteVideoTrackPublication>()

    val identity: String
        get() = source.identity

    init {
        source.viewers.add(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
        source.audioTracks.forEach { subscribe(it) }
        source.videoTracks.forEach { published(it) }
    }

    private fun subscribe(track: LocalAudioTrack) {
        if (track in audio) return
        val publication = RemoteAudioTrackPublication(RemoteAudioTrack(track))
        audio[track] = publication
        room.post { listener?.onAudioTrackSubscribed(this, publication, publication.remoteAudioTrack) }
    }

    /**
     * Video published before a listener is set is skipped and taken up by setListener; a track
     * published later gives only onVideoTrackSubscribed, where Twilio calls onVideoTrackPublished
     * first.
     */
    internal fun published(track: LocalVideoTrack) {
        if (listener == null || track in video) return
        val publication = RemoteVideoTrackPublication(RemoteVideoTrack(track, source.identity))
        video[track] = publication
        room.post { listener?.onVideoTrackSubscribed(this, publication, publication.remoteVideoTrack) }
    }

    internal fun unpublished(track: LocalVideoTrack) {
        val publication = video.remove(track) ?: return
        room.post {
            listener?.onVideoTrackUnsubscribed(this, publication, publication.remoteVideoTrack)
            listener?.onVideoTrackUnpublished(this, publication)
        }
    }

    internal fun enabledChanged(track: LocalAudioTrack) {
        val publication = audio[track] ?: return
        room.post {
            if (track.isEnabled) listener?.onAudioTrackEnabled(this, publication)
            else listener?.onAudioTrackDisabled(this, publication)
        }
    }

    internal fun enabledChanged(track: LocalVideoTrack) {
        video[track]?.let { publication ->
            publication.remoteVideoTrack.redraw()
            room.post {
                if (publication.remoteVideoTrack.isEnabled) listener?.onVideoTrackEnabled(this, publication)
                else listener?.onVideoTrackDisabled(this, publication)
            }
        }
    }

    /** The participant has left the room: its tracks are unsubscribed, then the room is told. */
    internal fun sourceLeft() {
        val audioGone = audio.values.toList()
        val videoGone = video.values.toList()
        audio.clear()
        video.clear()
        room.post {
            audioGone.forEach { listener?.onAudioTrackUnsubscribed(this, it, it.remoteAudioTrack) }
            videoGone.forEach { listener?.onVideoTrackUnsubscribed(this, it, it.remoteVideoTrack) }
        }
        room.participantDisconnected(this)
    }

    /** This side has left the room: no more news of the participant. */
    internal fun detach() {
        source.viewers.remove(this)
        listener = null
    }

    interface Listener {
        fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)

        fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)

        fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        )

        fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        )

        fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        )

        fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)

        fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)

        fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        )

        fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        )

        fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        )

        fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)

        fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)

        fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        )

        fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        )

        fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        )

        fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)

        fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)

        fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)

        fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
    }
}
