// Stand-in for ConnectOptions of the Twilio Video SDK (com.twilio.video): the access token and
// the local tracks to publish on connecting.
package com.twilio.video

class ConnectOptions private constructor(
    internal val accessToken: String,
    internal val audioTracks: List<LocalAudioTrack>,
    internal val videoTracks: List<LocalVideoTrack>
) {

    class Builder(private val accessToken: String) {
        private var audioTracks = listOf<LocalAudioTrack>()
        private var videoTracks = listOf<LocalVideoTrack>()

        fun audioTracks(audioTracks: List<LocalAudioTrack?>) = apply { this.audioTracks = audioTracks.filterNotNull() }

        fun videoTracks(videoTracks: List<LocalVideoTrack?>) = apply { this.videoTracks = videoTracks.filterNotNull() }

        fun build() = ConnectOptions(accessToken, audioTracks, videoTracks)
    }
}
