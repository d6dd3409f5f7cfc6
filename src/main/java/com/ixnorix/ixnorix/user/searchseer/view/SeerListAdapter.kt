/*
 * Feeds a list of seers into a RecyclerView and shows each as one of two grid cells. Seers whose
 * id matches the Jabyam or Number Prediction special seer get the special layout, and every other
 * seer gets the plain layout. getItemViewType picks the cell type from the seer id.
 * onCreateViewHolder inflates the matching holder and passes it the click callbacks, and
 * onBindViewHolder gives the holder its seer. Assigning feedList redraws the whole list, and quota
 * is passed only to special cells.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderSeerGridBinding
import com.ixnorix.ixnorix.databinding.ViewholderSpecialSeerGridBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.searchseer.view.holder.SeerListViewHolder
import com.ixnorix.ixnorix.user.searchseer.view.holder.SpecialSeerListViewHolder

import kotlin.properties.Delegates

class SeerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_SEER = 0
        const val TYPE_SPECIAL_SEER = 1
    }

    /**
     * Both callbacks are read when a holder is created, so set them before the list first shows
     * rows, because holders that already exist keep the old values.
     */
    var onSeerProfileClicked: ((Int) -> Unit)? = null
    var onSeerServiceClicked: ((Int) -> Unit)? = null
    /**
     * Any new assignment, even of an equal list, calls notifyDataSetChanged, so every visible row
     * is rebound.
     */
    var feedList by Delegates.observable(listOf<Seer>())
    { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Changing quota does not notify the adapter, so a special cell shows the new value only when
     * it is next bound.
     */
    var quota = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SEER -> SeerListViewHolder(
                    ViewholderSeerGridBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onSeerProfileClicked, onSeerServiceClicked)
            TYPE_SPECIAL_SEER -> SpecialSeerListViewHolder(
                    ViewholderSpecialSeerGridBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onSeerServiceClicked)
            else -> throw IllegalArgumentException( "Invalid View Type")
        }
    }

    override fun getItemCount(): Int = feedList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class stands for the view type chosen in getItemViewType, so a holder of any
        // other class means the two methods disagree.
        when (holder) {
            is SeerListViewHolder -> holder.seerItem = feedList[position]
            is SpecialSeerListViewHolder -> {
                holder.seerItem = feedList[position]
                holder.jabYamFreeQuota = quota
            }
            else -> throw Throwable(
                    "NullPointerException: View Type ${holder.itemViewType} doesn't match with any existing order detail type")
        }
    }

    /**
     * For example, a seer whose id equals SpecialSeer.JABYAM.id maps to type 1 and is built as a
     * SpecialSeerListViewHolder, while any other id maps to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(feedList[position].id) {
            SpecialSeer.JABYAM.id -> TYPE_SPECIAL_SEER
            SpecialSeer.NUMBER_PREDICTION.id -> TYPE_SPECIAL_SEER
            else -> TYPE_SEER
        }
    }
}
