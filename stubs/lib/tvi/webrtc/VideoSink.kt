// Stand-in for VideoSink of Twilio's WebRTC build (tvi.webrtc): what a video track renders to
// (here only com.twilio.video.VideoView).
package tvi.webrtc

interface VideoSink
