// Stand-in for RemoteAudioTrack of the Twilio Video SDK (com.twilio.video): another participant's
// microphone track.
package com.twilio.video

class RemoteAudioTrack internal constructor(internal val source: LocalAudioTrack)
