/*
 * Base holder for audio message rows. It keeps nullable references to the row's views, which
 * subclasses assign, and it answers MediaPlayerManager callbacks by swapping the play or pause
 * icon and toggling the loading spinner. bindPlayerState compares the holder's adapter position
 * with QuestionMessageFragment.lastItemSelectedPos to decide whether this row owns the shared
 * player. That decides whether the holder registers itself or removes itself as the manager's
 * listener.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageFragment
import com.ixnorix.ixnorix.util.MediaPlayerManager

open class BaseAudioViewHolder(view: View) : RecyclerView.ViewHolder(view), MediaPlayerManager.MediaPlayerListener {

    /**
     * Subclasses assign these views in their init. Every use goes through ?., so a view that is
     * never assigned is skipped without error.
     */
    protected var audioMessageImageView: ImageView? = null
    protected var ivPhoto: ImageView? = null
    protected var tvMessage: TextView? = null
    protected var tvCreateDate: TextView? = null
    protected var progressLoading: ProgressBar? = null
    protected var boxMessage: RelativeLayout? = null

    fun initListener() {
        MediaPlayerManager.setListener(this)
    }

    /**
     * Shows the bound row's player state: pause while its audio plays, the spinner while it loads,
     * and play otherwise. A reused holder bound to the playing or loading row registers itself
     * again; bound to any other row, it stops being the listener.
     */
    protected fun bindPlayerState() {
        val player = MediaPlayerManager.player
        audioMessageImageView?.visibility = View.VISIBLE
        progressLoading?.visibility = View.GONE
        // A non-null player that is not playing is shown as loading. For example, with
        // lastItemSelectedPos 3, the holder at position 3 shows pause while the player plays and
        // the spinner otherwise, while the holder at position 4 shows play.
        if (adapterPosition == QuestionMessageFragment.lastItemSelectedPos && player != null) {
            initListener()
            if (player.isPlaying) onStartPlayer() else onDownloadFile()
        } else {
            onStopPlayer()
            MediaPlayerManager.removeListener(this)
        }
    }

    /**
     * Error and completion restore the same look: the icon is visible and the spinner is hidden.
     */
    override fun onDownloadError() {
        audioMessageImageView?.visibility = View.VISIBLE
        progressLoading?.visibility = View.GONE
    }

    override fun onDownloadComplete() {
        audioMessageImageView?.visibility = View.VISIBLE
        progressLoading?.visibility = View.GONE
    }

    override fun onStopPlayer() {
        audioMessageImageView?.setImageResource(R.drawable.ic_play)
    }

    override fun onStartPlayer() {
        audioMessageImageView?.setImageResource(R.drawable.ic_pause)
    }

    override fun onDownloadFile() {
        // INVISIBLE rather than GONE keeps the icon's space, so the bubble does not change size
        // while the spinner shows.
        audioMessageImageView?.visibility = View.INVISIBLE
        progressLoading?.visibility = View.VISIBLE
    }
}
