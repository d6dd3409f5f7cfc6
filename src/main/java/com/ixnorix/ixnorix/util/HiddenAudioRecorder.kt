package com.ixnorix.ixnorix.util

import android.app.Activity
import android.media.MediaRecorder
import android.util.Log
import java.io.File

/**
 * Records the microphone during a call, with no UI, to an AAC file in the cache dir. stopRecord
 * hands the file to the listener, or null when nothing was recorded.
 */
class HiddenAudioRecorder {

    private var listener: HiddenRecorderInterface? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun setListener(listener: HiddenRecorderInterface) {
        this.listener = listener
    }

    /**
     * Does nothing while a recording is running.
     */
    fun startRecord(activity: Activity) {
        if (recorder != null) return
        val file = File(activity.cacheDir, "call_record_${System.currentTimeMillis()}.aac")
        // MediaRecorder setup is order-sensitive: source, then format, then output file and
        // encoder, then prepare and start.
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setOutputFile(file.absolutePath)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            Log.e("hidden_recorder", "start failed", e)
            recorder.release()
            return
        }
        this.recorder = recorder
        this.file = file
    }

    fun stopRecord() {
        val recorder = recorder ?: return
        var file = file
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when no audio was captured; the file is then unusable.
            file?.delete()
            file = null
        }
        recorder.release()
        this.recorder = null
        this.file = null
        listener?.onRecordFinish(file)
    }

    interface HiddenRecorderInterface {
        fun onRecordFinish(file: File?)
    }
}
