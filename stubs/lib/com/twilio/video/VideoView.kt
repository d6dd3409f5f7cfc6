// Stand-in for VideoView of the Twilio Video SDK (com.twilio.video): a plain view that a video
// track renders to; there are no frames here, so it shows a dark surface with the attached track's
// label (camera, or the remote identity), flipped when mirrored.
package com.twilio.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import tvi.webrtc.VideoSink

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), VideoSink {

    private var track: VideoTrack? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
    }

    var mirror = false
        set(value) {
            field = value
            scaleX = if (value) -1f else 1f
        }

    internal fun attach(track: VideoTrack) {
        this.track = track
        invalidate()
    }

    internal fun detach(track: VideoTrack) {
        if (this.track === track) this.track = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(32, 32, 32))
        val track = track ?: return
        canvas.drawText(if (track.isEnabled) track.label else "${track.label} (off)", width / 2f, height / 2f, paint)
    }
}
