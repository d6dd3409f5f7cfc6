/*
 * Binds a sent audio message and starts or stops its playback on a tap. The init block fills the
 * nullable view fields of BaseAudioViewHolder from the binding. Assigning senderMessage then shows
 * the avatar, duration and date, and sets the tap handler. Taps work through the shared
 * MediaPlayerManager player and the selected and last-selected positions kept on
 * QuestionMessageFragment.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.graphics.Color
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderAudioBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderAudioItem
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageAdapter
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageFragment
import com.ixnorix.ixnorix.util.MediaPlayerManager
import com.ixnorix.ixnorix.util.setProgressBarIndeterminateColor
import kotlin.properties.Delegates

class MessageSenderAudioViewHolder(
    binding: ViewholderMessageSenderAudioBinding,
    adapter: QuestionMessageAdapter
) : BaseAudioViewHolder(binding.root){

    init {
        ivPhoto = binding.ivPhoto
        tvMessage = binding.tvMessage
        tvCreateDate = binding.tvCreateDate
        progressLoading = binding.progressLoading
        boxMessage = binding.boxMessage
        audioMessageImageView = binding.audioMessageImageView

        audioMessageImageView?.setImageResource(R.drawable.ic_play)
        progressLoading?.setProgressBarIndeterminateColor(Color.parseColor("#748498"))
    }

    var senderMessage : MessageSenderAudioItem by Delegates.observable(
        MessageSenderAudioItem()){
        _,_,item ->

        ivPhoto?.setCircleImage(item.photoUrl)
        tvMessage?.text = tvMessage?.context?.getString(
            R.string.audio_duration_time_text, item.timeDuration)

        // Read messages wrap the date in the is-read string; unread ones show the bare date.
        if (item.isRead) {
            tvCreateDate?.text = tvCreateDate?.context?.getString(
                R.string.is_read_text, item.createDate
            )
        } else {
            tvCreateDate?.text = item.createDate
        }

        bindPlayerState()

        boxMessage?.setOnClickListener {
            initListener()
            // Stored before playback so that the check below can tell a repeat tap from a tap on
            // another row.
            QuestionMessageFragment.selectedItemPos = adapterPosition
            item.audioUrl?.let{ audioUrl ->
                if (MediaPlayerManager.player == null) {
                    MediaPlayerManager.setUpAudio(it.context, audioUrl)
                } else {
                    // Stop the current audio; start the new one only when another item was tapped
                    MediaPlayerManager.stopAudio()
                    // A second tap on the same row only stops playback, like a toggle. A tap on a
                    // different row redraws the previously selected row and then starts the new
                    // clip.
                    if (QuestionMessageFragment.lastItemSelectedPos != QuestionMessageFragment.selectedItemPos) {
                        adapter.notifyItemChanged(QuestionMessageFragment.lastItemSelectedPos)
                        MediaPlayerManager.setUpAudio(it.context, audioUrl)
                    }
                }
            }

            // Updated even when audioUrl is null, so the next tap compares against this row.
            QuestionMessageFragment.lastItemSelectedPos = QuestionMessageFragment.selectedItemPos
        }
    }

}
