/*
 * Provides a hold-to-record microphone button that records up to 60 seconds of AAC audio into an
 * app-private file. A press stores the button bounds, lights the mic icon and schedules the
 * recorder start 500 ms later through a handler. Once recording starts, a timer advances the
 * progress bar and reports elapsed seconds. Lifting the finger, a cancelled gesture, the timer
 * finishing or detaching from the window all run one release routine. That routine stops the
 * recorder and either hands the file and duration to the listener or deletes the file. The flags
 * isReleased, isStartRecord and eventType carry press state between the touch handler, the delayed
 * start and the timer.
 */
package com.ixnorix.ixnorix.util.customview

import android.content.Context
import android.graphics.Rect
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewRecordAudioBinding
import java.io.File
import java.io.IOException

class AudioRecorderView : FrameLayout {
    companion object {
        /**
         * Recording limit in seconds. The timer runs for 60 000 ms, and when it finishes it forces
         * a release, which keeps the clip if the finger is still on the button.
         */
        private const val totalSeconds = 60L
        private const val intervalSeconds = 1L
        /**
         * Pause between the press and the recorder start. A release within this window removes the
         * pending start, so no recording is made and the listener gets a cancelled result.
         */
        private const val delayRecordMilliSeconds = 500L

        /**
         * INSIDE means the release will keep the clip, OUTSIDE means it will be discarded, and
         * RELEASE means no press is in progress.
         */
        enum class OnTouchEventType(val value: String) {
            OUTSIDE("outside"),
            INSIDE("inside"),
            RELEASE("release")
        }
    }

    /**
     * All three constructors repeat the same inflation, timer and touch setup, so a change to one
     * must be copied to the others.
     */
    constructor(context: Context) : super(context) {
        binding = ViewRecordAudioBinding.inflate(LayoutInflater.from(context), this, true)
        micImageView = binding.micImageView
        progressBar = binding.progressBar
        recordButton = binding.recordButton

        // A countdown timer used to count up: elapsed seconds are 60 000 minus the remaining
        // milliseconds, divided by 1000 with truncation, so 57 000 ms left gives 3.
        countUpTimer = object : CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val elapsedSeconds = ((totalSeconds * 1000) - millisUntilFinished) / 1000
                Log.d("recorder_tag", "seconds elapsed:  " + elapsedSeconds)
                // The first tick comes right at start with an elapsed value of 0. So duration
                // stays null until a full second has passed, and a null duration makes the release
                // discard the clip.
                if (elapsedSeconds > 0) {
                    duration = elapsedSeconds.toString()
                    progressBar?.incrementProgressBy(1)
                }
                listener?.onTick(elapsedSeconds.toInt())
            }

            override fun onFinish() {
                Log.d("recorder_tag", "Done!")
                onReleaseButton()
            }
        }

        // Returning true for every event keeps the whole gesture on this button, so ACTION_MOVE
        // and ACTION_UP arrive here.
        recordButton?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d("recorder_tag", "click")
                    eventType = OnTouchEventType.INSIDE
                    // Stores the button's bounds in parent coordinates at press time; ACTION_MOVE
                    // uses them to tell whether the finger has left the button.
                    rect = Rect(view.left, view.top, view.right, view.bottom)
                    micImageView?.setImageResource(R.drawable.ic_microphone_active)
                    listener?.onPrepare()
                    startAudioRecord()
                }
                MotionEvent.ACTION_UP -> {
                    onReleaseButton()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Touch coordinates are relative to the button, so adding its left and top
                    // puts them in rect's space. With left 100 and x of -10, the point 90 falls
                    // outside. rect is set only by ACTION_DOWN, which comes before any move.
                    if (!rect!!.contains(
                            view.left + motionEvent.x.toInt(),
                            view.top + motionEvent.y.toInt()
                        )
                    ) {
                        // The listener fires only when the finger crosses the edge, not on every
                        // move event.
                        if (OnTouchEventType.OUTSIDE != eventType) {
                            Log.d("recorder_tag", "outside")
                            eventType = OnTouchEventType.OUTSIDE
                            listener?.onOutSideButton()
                        }
                    } else {
                        if (OnTouchEventType.INSIDE != eventType) {
                            Log.d("recorder_tag", "inside")
                            eventType = OnTouchEventType.INSIDE
                            listener?.onInsideButton()
                        }
                    }
                }
                // A cancelled gesture counts as leaving the button, so the recording is discarded.
                MotionEvent.ACTION_CANCEL -> {
                    eventType = OnTouchEventType.OUTSIDE
                    onReleaseButton()
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Constructor used for XML inflation; it repeats the setup above.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        binding = ViewRecordAudioBinding.inflate(LayoutInflater.from(context), this, true)
        micImageView = binding.micImageView
        progressBar = binding.progressBar
        recordButton = binding.recordButton

        countUpTimer = object : CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val elapsedSeconds = ((totalSeconds * 1000) - millisUntilFinished) / 1000
                Log.d("recorder_tag", "seconds elapsed:  " + elapsedSeconds)
                if (elapsedSeconds > 0) {
                    duration = elapsedSeconds.toString()
                    progressBar?.incrementProgressBy(1)
                }
                listener?.onTick(elapsedSeconds.toInt())
            }

            override fun onFinish() {
                Log.d("recorder_tag", "Done!")
                onReleaseButton()
            }
        }

        recordButton?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d("recorder_tag", "click")
                    eventType = OnTouchEventType.INSIDE
                    rect = Rect(view.left, view.top, view.right, view.bottom)
                    micImageView?.setImageResource(R.drawable.ic_microphone_active)
                    listener?.onPrepare()
                    startAudioRecord()
                }
                MotionEvent.ACTION_UP -> {
                    onReleaseButton()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!rect!!.contains(
                            view.left + motionEvent.x.toInt(),
                            view.top + motionEvent.y.toInt()
                        )
                    ) {
                        if (OnTouchEventType.OUTSIDE != eventType) {
                            Log.d("recorder_tag", "outside")
                            eventType = OnTouchEventType.OUTSIDE
                            listener?.onOutSideButton()
                        }
                    } else {
                        if (OnTouchEventType.INSIDE != eventType) {
                            Log.d("recorder_tag", "inside")
                            eventType = OnTouchEventType.INSIDE
                            listener?.onInsideButton()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    eventType = OnTouchEventType.OUTSIDE
                    onReleaseButton()
                }
            }
            return@setOnTouchListener true
        }
    }

    constructor(context: Context, attr: AttributeSet?, defTheme: Int) : super(
        context,
        attr,
        defTheme
    ) {
        binding = ViewRecordAudioBinding.inflate(LayoutInflater.from(context), this, true)
        micImageView = binding.micImageView
        progressBar = binding.progressBar
        recordButton = binding.recordButton

        countUpTimer = object : CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val elapsedSeconds = ((totalSeconds * 1000) - millisUntilFinished) / 1000
                Log.d("recorder_tag", "seconds elapsed:  " + elapsedSeconds)
                if (elapsedSeconds > 0) {
                    duration = elapsedSeconds.toString()
                    progressBar?.incrementProgressBy(1)
                }
                listener?.onTick(elapsedSeconds.toInt())
            }

            override fun onFinish() {
                Log.d("recorder_tag", "Done!")
                onReleaseButton()
            }
        }

        recordButton?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d("recorder_tag", "click")
                    eventType = OnTouchEventType.INSIDE
                    rect = Rect(view.left, view.top, view.right, view.bottom)
                    micImageView?.setImageResource(R.drawable.ic_microphone_active)
                    listener?.onPrepare()
                    startAudioRecord()
                }
                MotionEvent.ACTION_UP -> {
                    onReleaseButton()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!rect!!.contains(
                            view.left + motionEvent.x.toInt(),
                            view.top + motionEvent.y.toInt()
                        )
                    ) {
                        if (OnTouchEventType.OUTSIDE != eventType) {
                            Log.d("recorder_tag", "outside")
                            eventType = OnTouchEventType.OUTSIDE
                            listener?.onOutSideButton()
                        }
                    } else {
                        if (OnTouchEventType.INSIDE != eventType) {
                            Log.d("recorder_tag", "inside")
                            eventType = OnTouchEventType.INSIDE
                            listener?.onInsideButton()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    eventType = OnTouchEventType.OUTSIDE
                    onReleaseButton()
                }
            }
            return@setOnTouchListener true
        }
    }

    private lateinit var countUpTimer: CountDownTimer
    private var recorder: MediaRecorder? = null
    private var isStartRecord = false
    /**
     * True while no press is active. startAudioRecord clears it, and the first onReleaseButton
     * call sets it again.
     */
    private var isReleased = true
    private var rect: Rect? = null
    private var eventType = OnTouchEventType.RELEASE
    private var file: File? = null
    private var duration: String? = null
    private var listener: AudioRecorderViewInterface? = null
    private var binding: ViewRecordAudioBinding
    private var micImageView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var recordButton: ImageView? = null
    /**
     * Holds the delayed recorder start so that a release can remove it before it runs.
     */
    private val mHandler = Handler()

    /**
     * The timer is cancelled and the recorder stopped before choosing between save and cancel, so
     * the file is finished before it is handed out or deleted. State is then reset for the next
     * press.
     */
    private fun onReleaseButton() {
        // A press is released once; later calls for the same press do nothing.
        if (isReleased) return
        isReleased = true
        Log.d("recorder_tag", "release")
        progressBar?.progress = 0
        micImageView?.setImageResource(R.drawable.ic_microphone_inactive)
        countUpTimer.cancel()
        stopAudioRecord()
        // Only a release with the finger still inside keeps the clip. OUTSIDE, set by moves,
        // cancel or detach, discards it.
        if (eventType === OnTouchEventType.INSIDE) {
            saveAudioRecord()
        } else {
            cancelAudioRecord()
        }
        isStartRecord = false
        file = null
        duration = null
        // Drops the pending start if the release came within 500 ms of the press, so the recorder
        // never starts after the finger is lifted.
        mHandler.removeCallbacksAndMessages(null)
        eventType = OnTouchEventType.RELEASE
    }

    /**
     * With no recorder, as when the release comes before the delayed start, both stop and release
     * are skipped.
     */
    private fun stopAudioRecord() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            // MediaRecorder.stop throws when no valid data was recorded, so the unusable file is
            // deleted.
            file?.delete()
            Log.e("recorder_tag", "recorder stop failed")
        } finally {
            recorder?.release()
            recorder = null
        }
    }

    /**
     * Hands out the clip only when the recorder started and at least one full second was counted.
     * For example, a release 0.8 s after start leaves duration null and ends in cancelAudioRecord.
     */
    private fun saveAudioRecord() {
        if (!isStartRecord) {
            cancelAudioRecord()
            return
        }
        if (!duration.isNullOrEmpty()) {
            listener?.onRecordFinish(file, duration)
        } else {
            cancelAudioRecord()
        }
    }

    /**
     * Between this and saveAudioRecord, each release ends in exactly one onRecordFinish call, here
     * with two nulls.
     */
    private fun cancelAudioRecord() {
        file?.delete()
        listener?.onRecordFinish(null, null)
    }

    /**
     * Clears isReleased at once, so a release during the 500 ms wait still runs and removes this
     * pending block.
     */
    private fun startAudioRecord() {
        isReleased = false
        mHandler.postDelayed({
            val storePath = context?.getDir("audio", Context.MODE_PRIVATE)?.absolutePath
            // Every take uses the same file name in the private audio directory, so each recording
            // overwrites the previous one.
            file = File("$storePath/sample.aac")
            if (storePath == null) return@postDelayed
            // MediaRecorder needs the audio source and output format set before the encoder and
            // prepare().
            val recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                file?.let { setOutputFile(it.absolutePath) }
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // If prepare fails, the recorder is freed and the block exits before this.recorder
                // and isStartRecord are set, so the later release discards the press.
                try {
                    prepare()
                } catch (e: IOException) {
                    Log.e("recorder_tag", "prepare() failed")
                    release()
                    return@postDelayed
                }
                start()
            }
            // Stored so stopAudioRecord can stop it. The timer starts only after recording has
            // begun, so ticks track recorded time.
            this.recorder = recorder
            listener?.onStartRecord()
            countUpTimer.start()
            isStartRecord = true
        }, delayRecordMilliSeconds)
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setListener(listener: AudioRecorderViewInterface) {
        this.listener = listener
    }

    /**
     * Forcing OUTSIDE discards any recording in progress when the view leaves the window. With no
     * active press, the release returns at once.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        eventType = OnTouchEventType.OUTSIDE
        onReleaseButton()
    }

    /**
     * Callbacks arrive in this order: onPrepare at touch down, then onStartRecord once the delayed
     * start succeeds. Next come onTick each second from 0 and the inside/outside calls on edge
     * crossings. Each release ends with one onRecordFinish.
     */
    interface AudioRecorderViewInterface {
        fun onStartRecord()
        fun onRecordFinish(file: File?, duration: String?)
        fun onPrepare()
        fun onInsideButton()
        fun onOutSideButton()
        fun onTick(second: Int)
    }
}
