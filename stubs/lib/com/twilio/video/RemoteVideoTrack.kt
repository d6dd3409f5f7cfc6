// Stand-in for RemoteVideoTrack of the Twilio Video SDK (com.twilio.video): another participant's
// camera track, enabled while theirs is.
package com.twilio.video

class RemoteVideoTrack internal constructor(
    private val source: LocalVideoTrack,
    identity: String
) : VideoTrack(identity) {

    override val isEnabled: Boolean
        get() = source.isEnabled
}
