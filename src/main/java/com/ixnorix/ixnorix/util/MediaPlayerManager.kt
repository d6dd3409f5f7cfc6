/*
 * Keeps at most one MediaPlayer for the process. setUpAudio releases any earlier player, streams
 * the url with prepareAsync and tells the listener onDownloadFile, then onDownloadComplete and
 * onStartPlayer once prepared, or onDownloadError on failure. Every release goes through
 * stopAudio, which ends with onStopPlayer.
 */
package com.ixnorix.ixnorix.util

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one audio message at a time. The listener is the row that was tapped last.
 */
object MediaPlayerManager {

    /**
     * Null whenever nothing is loaded, and only this object changes it.
     */
    var player: MediaPlayer? = null
        private set

    private var listener: MediaPlayerListener? = null

    @JvmName("currentPlayer")
    fun getPlayer(): MediaPlayer? = player

    fun setListener(listener: MediaPlayerListener) {
        this.listener = listener
    }

    fun removeListener(listener: MediaPlayerListener) {
        // Only the same instance is removed, so a row leaving the screen can't unset a listener
        // another row set later.
        if (this.listener === listener) this.listener = null
    }

    /**
     * Loads the url and starts playing once it is ready; playing to the end stops the player.
     */
    fun setUpAudio(context: Context, url: String) {
        stopAudio()
        listener?.onDownloadFile()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
        )
        mediaPlayer.setOnPreparedListener {
            listener?.onDownloadComplete()
            it.start()
            listener?.onStartPlayer()
        }
        mediaPlayer.setOnCompletionListener { stopAudio() }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            listener?.onDownloadError()
            stopAudio()
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url))
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            listener?.onDownloadError()
            stopAudio()
        }
    }

    fun stopAudio() {
        val mediaPlayer = player ?: return
        // Cleared before release, so a repeated call returns at once and onStopPlayer fires once
        // per player.
        player = null
        mediaPlayer.release()
        listener?.onStopPlayer()
    }

    interface MediaPlayerListener {
        fun onDownloadFile()
        fun onDownloadComplete()
        fun onDownloadError()
        fun onStartPlayer()
        fun onStopPlayer()
    }
}
