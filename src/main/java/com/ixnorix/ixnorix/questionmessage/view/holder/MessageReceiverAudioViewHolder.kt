/*
 * Binds a received audio message: the avatar, the duration text and the date, then hands icon and
 * spinner state to the base class. A tap on the bubble drives the shared MediaPlayerManager. It
 * uses the fragment-wide selectedItemPos and lastItemSelectedPos to know which row the player
 * belongs to. The init block fills the base view fields that the observer reads.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.graphics.Color
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverAudioBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverAudioItem
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageFragment
import com.ixnorix.ixnorix.util.MediaPlayerManager
import com.ixnorix.ixnorix.util.setProgressBarIndeterminateColor
import kotlin.properties.Delegates

class MessageReceiverAudioViewHolder(
    binding: ViewholderMessageReceiverAudioBinding,
    adapter: QuestionMessageAdapter
) : BaseAudioViewHolder(binding.root) {

    /**
     * The observer runs on each adapter assignment. It rebinds the text and player state and
     * replaces the click listener.
     */
    var receiverMessage: MessageReceiverAudioItem by Delegates.observable(MessageReceiverAudioItem()) { _, _, item ->
        ivPhoto?.setCircleImage(item.photoUrl)
        tvMessage?.text = tvMessage?.context?.getString(R.string.audio_duration_time_text, item.timeDuration)
        tvCreateDate?.text = item.createDate

        bindPlayerState()

        boxMessage?.setOnClickListener { view ->
            initListener()
            QuestionMessageFragment.selectedItemPos = adapterPosition
            item.audioUrl?.let {
                // Stops any playing audio; starts this item's audio unless it was the last one selected
                if (MediaPlayerManager.player == null) {
                    MediaPlayerManager.setUpAudio(view.context, it)
                } else {
                    MediaPlayerManager.stopAudio()
                    // Trace: with last 2, a tap on row 5 stops row 2's audio, refreshes row 2 to
                    // its play icon and starts row 5. A second tap on row 5 only stops it, so
                    // tapping acts as a toggle.
                    if (QuestionMessageFragment.lastItemSelectedPos != QuestionMessageFragment.selectedItemPos) {
                        adapter.notifyItemChanged(QuestionMessageFragment.lastItemSelectedPos)
                        MediaPlayerManager.setUpAudio(view.context, it)
                    }
                }
            }
            // This is recorded even when audioUrl is null. A tap on a row without audio still
            // becomes the last selection.
            QuestionMessageFragment.lastItemSelectedPos = QuestionMessageFragment.selectedItemPos
        }
    }

    init {
        ivPhoto = binding.ivPhoto
        tvMessage = binding.tvMessage
        tvCreateDate = binding.tvCreateDate
        progressLoading = binding.progressLoading
        audioMessageImageView = binding.audioMessageImageView
        boxMessage = binding.boxMessage
        // Rows start on the play icon before any binding runs.
        audioMessageImageView?.setImageResource(R.drawable.ic_play)
        progressLoading?.setProgressBarIndeterminateColor(Color.parseColor("#748498"))
    }
}
