/*
 * Shows a RecyclerView list of favourite seers, with a photo, name, skills, rating, price range
 * and online status in each row. Assigning a new seerList redraws every row. Binding hands a Seer
 * to the holder, whose observable setter fills in all the views. Click callbacks are passed to
 * each holder when it is created, so they should be set before the first rows are inflated.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderSeerFavoriteBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class SeerFavoriteAdapter: RecyclerView.Adapter<SeerFavoriteAdapter.SeerFavoriteViewHolder>() {

    /**
     * Only reassigning the property fires the full refresh. Changing the contents of the same list
     * object does not notify the adapter.
     */
    var seerList: List<Seer> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onServiceClicked: ((Int) -> Unit)? = null
    var onSeerClicked: ((Seer) -> Unit)? = null

    override fun onBindViewHolder(holder: SeerFavoriteViewHolder, position: Int) {
        holder.seer = seerList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeerFavoriteViewHolder {
        return ViewholderSeerFavoriteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let {
            // The holder captures the callback values that exist at this moment. Changing
            // onServiceClicked or onSeerClicked later does not reach holders that already exist.
            SeerFavoriteViewHolder(it, onServiceClicked, onSeerClicked)
        }
    }

    override fun getItemCount(): Int = seerList.size

    class SeerFavoriteViewHolder(
        binding: ViewholderSeerFavoriteBinding,
        onServiceClicked: ((Int) -> Unit)? = null,
        onSeerClicked: ((Seer) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {

        val ivSeerPhoto: ImageView = binding.ivReceiverPhoto
        val tvSeerName: TextView = binding.tvReceiverName
        val tvSeerSkills: TextView = binding.tvSeerSkills
        val tvSeerRating: TextView = binding.tvSeerRating
        val seerRatingBar: AppCompatRatingBar = binding.seerRatingBar
        val tvSeerTotalVote: TextView = binding.tvSeerTotalVote
        private val buttonSeerService: LinearLayout = binding.buttonSeerService

        val tvCoinAmount: AppCompatTextView = binding.tvCoinAmount
        val ivOnlineStatus: ImageView = binding.ivOnlineStatus

        /**
         * Runs on every assignment from onBindViewHolder. The default Seer() is never drawn,
         * because the delegate only fires when the property is set.
         */
        var seer: Seer by Delegates.observable(Seer()) { _, old, new ->
            ivSeerPhoto.setCircleImage(new.photos?.firstOrNull()?.urlCrop)
            tvSeerName.text = new.displayName
            tvSeerRating.text = String.format("%.1f", new.rating.totalRating)
            seerRatingBar.apply {
                rating = new.rating.totalRating
            }

            tvSeerTotalVote.text = "(${new.rating.totalVote})"
            tvSeerSkills.text = new.skillsTitle

            // A null or empty services list gives 0, which is shown as the free text.
            val minService = new.services?.minByOrNull { it.price }?.price ?: 0
            // For prices 50, 80 and a special occasion service at 200, the range is 50-80. If
            // every service is special occasion, the upper bound falls back to minService.
            val maxService = new.services // Special occasion services are left out of the upper bound
                ?.filter { it.serviceType != ServiceType.SPECIAL_OCCASION.value }
                ?.maxByOrNull { it.price }?.price ?: minService

            // Equal bounds show a single value. With a minimum of 0 and a maximum of 100, the row
            // shows the free text followed by "-100".
            tvCoinAmount.text = if (minService == maxService) {
                if (minService > 0) minService.toString() else itemView.context.getString(R.string.free_th)
            } else {
                (if (minService > 0) "$minService" else itemView.context.getString(R.string.free_th))
                                .plus("-$maxService")
            }

            // Only a status of 0 counts as offline; any other value shows the online icon.
            ivOnlineStatus.setImageResource(
                if(new.onlineStatus == 0) R.drawable.icon_offline else R.drawable.icon_online)

        }

        init {
            // Reads seer at click time, so the click reports whichever item is currently bound to
            // this recycled holder.
            itemView.setOnClickListener {
                onSeerClicked?.invoke(seer)
            }
            buttonSeerService.setOnClickListener {
                onServiceClicked?.invoke(seer.id)
            }
        }

    }
}
