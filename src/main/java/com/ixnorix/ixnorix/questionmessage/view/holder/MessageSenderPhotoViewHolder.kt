/*
 * Shows one photo message from the sender in a list row: a round avatar, the photo, and a date
 * line. Tapping the photo starts PhotoViewActivity with the photo URL. All binding happens in the
 * observable setter of senderMessage, so assigning a new item redraws every view.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderPhotoBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderPhotoItem
import com.ixnorix.ixnorix.util.PhotoViewActivity
import kotlin.properties.Delegates

class MessageSenderPhotoViewHolder(binding: ViewholderMessageSenderPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
    private val ivPhoto = binding.ivPhoto
    private val messageImageView = binding.messageImageView
    private val tvCreateDate = binding.tvCreateDate

    /**
     * The block runs only when a value is assigned, not for the default item, so the views keep
     * their inflated state until the first item is set.
     */
    var senderMessage by Delegates.observable(MessageSenderPhotoItem()) { _, _, item ->
        ivPhoto.setCircleImage(item.photoUrl)

        messageImageView.layout(0, 0, 0, 0)
        messageImageView.setImage(item.photoMessageUrl)
        messageImageView.setOnClickListener {
            PhotoViewActivity.startActivity(it.context, item.photoMessageUrl)
        }

        if (item.isRead) {
            tvCreateDate.text = tvCreateDate.context.getString(R.string.is_read_text, item.createDate)
        } else {
            tvCreateDate.text = item.createDate
        }
    }
}
