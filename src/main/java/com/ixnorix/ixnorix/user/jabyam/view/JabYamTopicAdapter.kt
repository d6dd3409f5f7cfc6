/*
 * Shows a grid or list of topics, each as an icon button with a name, and reports the tapped
 * topic's id and name through a callback. The adapter owns the topic list and an optional fixed
 * row height. Each view holder binds one topic through an observable property and handles touches
 * on its icon itself.
 */
package com.ixnorix.ixnorix.user.jabyam.view

import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderJabyamTopicBinding
import com.ixnorix.ixnorix.model.JabYamTopic
import kotlin.properties.Delegates

class JabYamTopicAdapter : RecyclerView.Adapter<JabYamTopicAdapter.JabYamTopicViewHolder>() {

    /**
     * Any assignment, even of an equal list, triggers a full rebind of every row.
     */
    var topic : List<JabYamTopic> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    /**
     * Each holder captures this when it is created, so set it before the list is shown; later
     * changes don't reach existing holders.
     */
    var onTopicClicked : ((Int, String) -> Unit)? = null

    /**
     * Zero or less keeps the height from the layout file.
     */
    var itemHeight: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JabYamTopicViewHolder {
        return JabYamTopicViewHolder(
            ViewholderJabyamTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onTopicClicked
        )
    }

    override fun onBindViewHolder(holder: JabYamTopicViewHolder, position: Int) {
        if (itemHeight > 0) {
            // The params are changed in place and then assigned again, because assigning is what
            // requests a new layout.
            holder.itemView.layoutParams.let {
                it.height = itemHeight
                holder.itemView.layoutParams = it
            }
        }
        // Assigning runs the holder's observer, which fills in the views.
        holder.topic = topic[position]
    }

    override fun getItemCount(): Int = topic.size


    class JabYamTopicViewHolder(
        binding: ViewholderJabyamTopicBinding,
        onTopicClicked : ((Int, String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Press plays a click sound and darkens the icon; release reports the topic.
            binding.iBtnTopicIcon.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each press creates a new player, which releases itself once the sound
                        // finishes.
                        MediaPlayer.create(view.context, R.raw.jab_yam_topic_click_sound).apply { setOnCompletionListener { it.release() } }.start()
                        view.background.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP)
                        view.invalidate()
                    }
                    MotionEvent.ACTION_UP -> {
                        view.background.clearColorFilter()
                        view.invalidate()
                        // The id comes from the holder's current topic when the finger lifts, so a
                        // recycled holder reports the topic it was last bound to.
                        onTopicClicked?.invoke(topic.id, binding.topicName.text.toString())
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        view.background.clearColorFilter()
                        view.invalidate()
                    }
                }
                // Consuming every event is what lets this listener receive ACTION_UP.
                true
            })
        }

        /**
         * The placeholder is never shown, because the observer runs only on assignment.
         */
        var topic : JabYamTopic by Delegates.observable(JabYamTopic(0, "")) { _, _, newValue ->
            with(binding.root.context) {
                binding.topicName.text = newValue.topicName
                // A recycled row may have been hidden by an earlier unknown id, so it is made
                // visible again first.
                binding.root.visibility = View.VISIBLE
                // Only ids 1 to 6 have icons. For example, id 7 hides the row.
                when(newValue.id) {
                    1 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_1)
                    2 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_2)
                    3 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_3)
                    4 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_4)
                    5 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_5)
                    6 -> binding.iBtnTopicIcon.background = AppCompatResources.getDrawable(this, R.drawable.ic_jab_yam_topic_6)
                    else -> binding.root.visibility = View.GONE
                }
            }
        }
    }
}
