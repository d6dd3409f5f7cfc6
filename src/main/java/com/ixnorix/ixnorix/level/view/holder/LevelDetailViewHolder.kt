/*
 * Shows one level as a row in a timeline, putting odd levels in the left box and even levels on
 * the right. The views are read from the binding once, at construction. Assigning levelItem runs
 * the observer, which redraws the whole row. Each branch sets the visibility of both boxes, so a
 * recycled holder never keeps the other side showing from an earlier item.
 */
package com.ixnorix.ixnorix.level.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ViewholderLevelDetailBinding
import com.ixnorix.ixnorix.model.Level

import kotlin.properties.Delegates

class LevelDetailViewHolder(binding: ViewholderLevelDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val ivBadgeLevel = binding.ivBadgeLevel

    private val boxLeft = binding.boxLeft
    private val tvLevelTitleLeft = binding.tvLevelTitleLeft
    private val tvLevelDescriptionLeft = binding.tvLevelDescriptionLeft

    private val boxRight = binding.boxRight
    private val tvLevelTitleRight = binding.tvLevelTitleRight
    private val tvLevelDescriptionRight = binding.tvLevelDescriptionRight

    private val centerLineViewRight = binding.centerLineViewRight
    private val centerLineViewLeft = binding.centerLineViewLeft

    /**
     * The callback runs on every assignment but not for the initial Level(), so the views keep
     * their inflated state until the first item is set.
     */
    var levelItem: Level by Delegates.observable(Level()) { _, _, newValue ->
        ivBadgeLevel.setImageWithOutPlaceHolder(newValue.url)
        // Levels above the user's current level are dimmed; for example level 5 with currentLevel
        // 3 gives alpha 0.5, and level 3 gives 1.
        ivBadgeLevel.alpha = if (newValue.level > newValue.currentLevel) 0.5f else 1f

        val title = "${newValue.title} (LV${newValue.level})"
        // Odd levels are shown on the left, even levels on the right
        if (newValue.level % 2 != 0) {
            boxLeft.visibility = View.VISIBLE
            boxRight.visibility = View.GONE
            with(tvLevelTitleLeft) {
                text = title
            }

            with(tvLevelDescriptionLeft) {
                text = newValue.description
            }
        } else {
            boxLeft.visibility = View.GONE
            boxRight.visibility = View.VISIBLE

            with(tvLevelTitleRight) {
                text = title
            }

            with(tvLevelDescriptionRight) {
                text = newValue.description
            }
        }

        // Both connector lines follow the same flag, so they are either both shown or both hidden.
        centerLineViewRight.visibility = if (newValue.isShowCenterLine) View.VISIBLE else View.GONE
        centerLineViewLeft.visibility = if (newValue.isShowCenterLine) View.VISIBLE else View.GONE
    }
}
