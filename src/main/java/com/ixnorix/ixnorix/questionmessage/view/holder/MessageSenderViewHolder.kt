/*
 * Shows one text message from the sender in a list row, with a round avatar, the message text and
 * a date line, all set by the observable senderMessage setter each time an item is assigned.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageSenderBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderItem
import kotlin.properties.Delegates

class MessageSenderViewHolder(binding: ViewholderMessageSenderBinding) : RecyclerView.ViewHolder(binding.root) {
    private val ivPhoto = binding.ivPhoto
    private val tvMessage = binding.tvMessage
    private val tvCreateDate = binding.tvCreateDate

    var senderMessage by Delegates.observable(MessageSenderItem()) { _, _, item ->
        ivPhoto.setCircleImage(item.photoUrl)
        tvMessage.text = item.message
        // A read message shows createDate placed into the is_read_text string resource; an unread
        // one shows the raw date.
        if (item.isRead) {
            tvCreateDate.text = tvCreateDate.context.getString(R.string.is_read_text, item.createDate)
        } else {
            tvCreateDate.text = item.createDate
        }
    }
}
