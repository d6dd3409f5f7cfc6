// Stand-in for RemoteVideoTrackPublication of the Twilio Video SDK (com.twilio.video).
package com.twilio.video

class RemoteVideoTrackPublication internal constructor(internal val remoteVideoTrack: RemoteVideoTrack)
