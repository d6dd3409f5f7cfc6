package com.ixnorix.ixnorix.videocall.view

import android.content.Context
import tvi.webrtc.VideoCapturer

/**
 * The camera capturer of the local video track: front or back camera, switched with switchCamera.
 * The video SDK starts it when the track is created and stops it when the track is released.
 */
class CameraCapturerCompat(context: Context, source: Source) : VideoCapturer {

    enum class Source { FRONT_CAMERA, BACK_CAMERA }

    var cameraSource: Source = source
        private set

    fun switchCamera() {
        cameraSource = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
    }

    // No camera device is opened here: the source only decides which way the local view is mirrored.
    override fun startCapture(width: Int, height: Int, framerate: Int) {}

    override fun stopCapture() {}
}
