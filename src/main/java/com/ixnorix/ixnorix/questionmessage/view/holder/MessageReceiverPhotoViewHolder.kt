/*
 * Binds a received photo message into a list row. Each assignment to receiverMessage draws the
 * sender avatar as a circle, loads the message photo, sets a tap that opens that photo URL in
 * PhotoViewActivity, and shows the creation date.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.ViewholderMessageReceiverPhotoBinding
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverPhotoItem
import com.ixnorix.ixnorix.util.PhotoViewActivity
import kotlin.properties.Delegates

class MessageReceiverPhotoViewHolder(binding: ViewholderMessageReceiverPhotoBinding) :
        RecyclerView.ViewHolder(binding.root){
    private val ivPhoto: ImageView = binding.ivPhoto
    private val messageImageView: ImageView = binding.messageImageView
    private val tvCreateDate: TextView = binding.tvCreateDate

    /**
     * The observable callback runs only on assignment and not for the empty default item, so the
     * views stay unbound until the adapter sets a value.
     */
    var receiverMessage : MessageReceiverPhotoItem by Delegates.observable(MessageReceiverPhotoItem()){ _,_,new ->
        ivPhoto.setCircleImage(new.photoUrl)
        messageImageView.apply {
            layout(0, 0, 0, 0)
            setImage(new.photoMessageUrl)
            setOnClickListener {
                PhotoViewActivity.startActivity(it.context, new.photoMessageUrl)
            }
        }
        tvCreateDate.text = new.createDate
    }
}
