/*
 * Shows a seer's skills in a RecyclerView as text rows, one per string. Assigning a new skills
 * list redraws every row. Binding sets the holder's skill property, and its observer writes the
 * row's title.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import kotlin.properties.Delegates

class SeerSkillsAdapter: RecyclerView.Adapter<SeerSkillsAdapter.SeerSkillsViewHolder>() {

    class SeerSkillsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val ivFilterIcon: ImageView = itemView.findViewById(R.id.ivFilterIcon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvFilterText)

        var skill : String by Delegates.observable("") { _, _, newValue ->
            ivFilterIcon.visibility = View.GONE
            tvTitle.text = newValue
        }
    }

    /**
     * Replacing the list refreshes all rows without comparing items one by one, and an empty list
     * shows no rows.
     */
    var skills : List<String> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeerSkillsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_seer_skills, parent, false)
        return SeerSkillsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return skills.size
    }

    override fun onBindViewHolder(holder: SeerSkillsViewHolder, position: Int) {
        holder.skill = skills[position]
    }
}
