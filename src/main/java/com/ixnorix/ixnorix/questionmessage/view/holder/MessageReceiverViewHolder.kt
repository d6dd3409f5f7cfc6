/*
 * Binds a received text message into a list row: each assignment to receiverMessage puts the
 * sender's circular avatar, the message text, the creation date and the display name into the
 * views taken from the binding.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import kotlin.properties.Delegates

class MessageReceiverViewHolder(binding: ViewholderMessageReceiverBinding) :
        RecyclerView.ViewHolder(binding.root){
    private val ivPhoto: ImageView = binding.ivPhoto
    private val tvMessage: TextView = binding.tvMessage
    private val tvCreateDate: TextView = binding.tvCreateDate
    private val tvDisplayName: TextView = binding.tvDisplayName

    /**
     * The views refresh only when a value is assigned; the empty default item given here is never
     * bound.
     */
    var receiverMessage : MessageReceiverItem by Delegates.observable(MessageReceiverItem()){
        _,_,new ->
        ivPhoto.setCircleImage(new.photoUrl)

        tvMessage.text = new.message
        tvCreateDate.text = new.createDate
        tvDisplayName.text = new.name
    }
}
