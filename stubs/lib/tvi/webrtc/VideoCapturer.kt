// Stand-in for VideoCapturer of Twilio's WebRTC build (tvi.webrtc): the source a LocalVideoTrack
// starts when it is made and stops when it is released.
package tvi.webrtc

interface VideoCapturer {
    fun startCapture(width: Int, height: Int, framerate: Int)

    fun stopCapture()
}
