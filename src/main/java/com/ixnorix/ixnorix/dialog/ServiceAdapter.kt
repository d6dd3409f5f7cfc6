/*
 * Shows groups of services in a list, one row per inner list, with a title, a price or price
 * range, a type image and call or video icons. The adapter passes each group and the user's
 * remaining-coin string into its holder through observable properties, and their callbacks redraw
 * the row. The coin callback reads the group, so the group has to be set first, as
 * onBindViewHolder does. A tap is routed by the first service's type: live, voice and
 * special-occasion groups go to the listener interface, and question groups go to the
 * questionClicked callback.
 */
package com.ixnorix.ixnorix.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderDialogServiceBinding
import com.ixnorix.ixnorix.model.Service
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class ServiceAdapter(private val listener: ServiceAdapterInterface) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {
    /**
     * Each inner list becomes one row, and replacing the list redraws every row. Every inner list
     * must be non-empty, because the holder reads first() of it.
     */
    var services: List<List<Service>> by Delegates.observable(listOf()) {
            _, _, _ -> this.notifyDataSetChanged()
    }

    /**
     * Each holder parses this with toInt, so it must hold a whole number before any row is bound.
     */
    var userRemainingCoin: String by Delegates.observable("") {
            _, _, _ -> notifyDataSetChanged()
    }

    /**
     * Each holder captures this in its constructor, so holders that were already created keep the
     * value they were given.
     */
    var questionClicked: ((id: Int, price: Int, type: String) -> Unit)? = null

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = services[position]
        holder.services = item
        // The group is assigned before the coins because the remainingCoin callback reads services
        // to find the cheapest price.
        holder.remainingCoin = userRemainingCoin
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val itemView = ViewholderDialogServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceViewHolder(itemView,questionClicked)
    }

    override fun getItemCount(): Int {
        return services.size
    }

    inner class ServiceViewHolder(binding: ViewholderDialogServiceBinding, questionClicked: ((id: Int, price: Int, type: String) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        val ivServiceType: ImageView = binding.ivServiceType
        val tvServiceTitle: TextView = binding.tvServiceTitle
        val tvServiceCoinAmount: TextView = binding.tvServiceCoinAmount
        val icCall: ImageView = binding.icCall
        val icVideo: ImageView = binding.icVideo

        /**
         * The title and the trial flag come from the first service only, while the whole group
         * supplies the price range and the icons.
         */
        var services by Delegates.observable(listOf<Service>()) { _, _, newValue ->
            val isTrialService = newValue.first().isTrial
            //service title
            tvServiceTitle.text = newValue.first().mainTitle

            //service price
            if(newValue.first().serviceType == ServiceType.SPECIAL_OCCASION.value) {
                // With prices 20 and 80 the text is "20-80". With prices 0 and 80 it is the
                // free_th string followed by "-80". If every price is 30 it is just "30".
                val minPrice = newValue.minByOrNull { it.price }?.price ?: 0
                val maxPrice = newValue.maxByOrNull { it.price }?.price ?: 0
                tvServiceCoinAmount.text = if (minPrice == maxPrice) {
                    if(minPrice > 0)
                        "$minPrice"
                    else
                        itemView.context.getString(R.string.free_th)
                } else {
                    val minPriceText = if(minPrice > 0) "$minPrice" else itemView.context.getString(R.string.free_th)
                    val rangeText = "$minPriceText-$maxPrice"
                    rangeText
                }
            }else{
                tvServiceCoinAmount.text = if(newValue.first().price > 0) "${newValue.first().price}" else itemView.context.getString(R.string.free_th)
            }

            //all icons gone first
            icCall.visibility = View.GONE
            // Both icons are hidden first because holders are reused; otherwise icons from a
            // previously bound group would stay visible.
            icVideo.visibility = View.GONE

            //service type
            for(service in newValue){
                // Icons add up across the group, so voice plus live shows both call and video, but
                // a question entry hides both again. The type image is overwritten on each match,
                // so the last matching service decides it.
                val serviceType = service.serviceType
                if (serviceType == ServiceType.QUESTION.value) {
                    icCall.visibility = View.GONE
                    icVideo.visibility = View.GONE
                    ivServiceType.setImageResource(R.drawable.ic_question_service_yellow)
                } else if(serviceType == ServiceType.VOICE.value) {
                    icCall.visibility = View.VISIBLE
                    if(isTrialService == 1){
                        ivServiceType.setImageResource(R.drawable.ic_trial_service)
                    } else{
                        ivServiceType.setImageResource(R.drawable.ic_live_service)
                    }
                } else if(serviceType == ServiceType.LIVE.value) {
                    icVideo.visibility = View.VISIBLE
                    if(isTrialService == 1){
                        ivServiceType.setImageResource(R.drawable.ic_trial_service)
                    } else{
                        ivServiceType.setImageResource(R.drawable.ic_live_service)
                    }
                } else if(serviceType == ServiceType.SPECIAL_OCCASION.value) {
                    ivServiceType.setImageResource(R.drawable.ic_special_occasion_service)
                }
            }
        }

        /**
         * A row that is not a special occasion is dimmed to 0.7 and made unclickable when the
         * coins are below its cheapest price. For example, "40" coins against a cheapest price of
         * 50 dims it. Special-occasion rows stay enabled.
         */
        var remainingCoin: String by Delegates.observable("") { _, _, newValue ->
            val minPrice = services.minByOrNull { it.price }?.price ?: 0
            if(services.first().serviceType != ServiceType.SPECIAL_OCCASION.value && newValue.toInt() < minPrice){
                itemView.alpha = 0.7f
                itemView.isClickable = false
            }else{
                itemView.alpha = 1f
                itemView.isClickable = true
            }
        }

        init {
            // The click reads services when tapped, so it acts on the group bound at that moment.
            itemView.setOnClickListener {
                val firstService = services.first()
                if(firstService.serviceType == ServiceType.LIVE.value || firstService.serviceType == ServiceType.VOICE.value){
                    listener.showLiveOptionDialog(services)
                }else if(firstService.serviceType == ServiceType.QUESTION.value){
                    questionClicked?.invoke(firstService.id, firstService.price, firstService.serviceType)
                }else if(firstService.serviceType == ServiceType.SPECIAL_OCCASION.value){
                    listener.showSpecialOccasionOptionDialog(services, remainingCoin)
                }
            }
        }
    }

    /**
     * Rows whose choice needs a further dialog report here with their whole group; question rows
     * go through questionClicked instead.
     */
    interface ServiceAdapterInterface{
        fun showLiveOptionDialog(service: List<Service>)
        fun showSpecialOccasionOptionDialog(service: List<Service>, remainingCoin: String)
    }

}
