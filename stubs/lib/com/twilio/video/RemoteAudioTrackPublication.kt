// Stand-in for RemoteAudioTrackPublication of the Twilio Video SDK (com.twilio.video).
package com.twilio.video

class RemoteAudioTrackPublication internal constructor(internal val remoteAudioTrack: RemoteAudioTrack)
