/*
 * Binds each Playground into one item of a horizontal ground: three images (left, center, right)
 * sized to a common height, and an overlay FrameLayout on the center image that holds one
 * AvatarView per occupied slot. onBindViewHolder first sizes the item from the GroundRecyclerView
 * captured in onAttachedToRecyclerView, using different rules for landscape and portrait. It then
 * rebuilds the avatars from scratch, placing and scaling them from slot coordinates measured
 * against the center width. It also wires their description and detail popovers and the adapter's
 * click callbacks. Setting playgrounds or playgroundNameTopMargin rebinds every item.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderGroundBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.model.Playground
import com.ixnorix.ixnorix.user.searchseer.view.customview.AvatarView
import com.ixnorix.ixnorix.user.searchseer.view.customview.GroundRecyclerView
import com.ixnorix.ixnorix.user.searchseer.view.customview.SeerInfoPopOverView
import com.ixnorix.ixnorix.user.searchseer.view.customview.SeerPopOverView
import com.ixnorix.ixnorix.user.searchseer.view.holder.GroundViewHolder
import kotlin.math.min
import kotlin.properties.Delegates

class GroundAdapter : RecyclerView.Adapter<GroundViewHolder>() {

    /**
     * Assigned in onAttachedToRecyclerView and read on every bind for orientation and size, so
     * binding before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var groundRecyclerView: GroundRecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException for any other RecyclerView, so this adapter can only
        // be attached to a GroundRecyclerView.
        groundRecyclerView = recyclerView as GroundRecyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroundViewHolder {
        return GroundViewHolder(
            ViewholderGroundBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return playgrounds.size
    }


    private var avatarArray = arrayListOf<AvatarView>()
    /**
     * Any assignment, even of the same value, rebinds all items; 0 means the name keeps its
     * layout-defined margin (see the check in onBindViewHolder).
     */
    var playgroundNameTopMargin by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Only ever written as true in this class, when a seer detail popover is added by an avatar
     * click.
     */
    var overViewShowing = false
    /**
     * These two are handed to each SeerPopOverView; the next two are invoked instead of a popover
     * for the two special seers.
     */
    var onSeerProfileClicked: ((seerId: Int) -> Unit)? = null
    var onSeerServiceClicked: ((seerId: Int) -> Unit)? = null
    var onJabYamSeerClicked: (() -> Unit)? = null
    var onNumberPredictionSeerClicked: (() -> Unit)? = null

    /**
     * Replacing the list rebinds every item through notifyDataSetChanged; there is no diffing, so
     * avatars are rebuilt for all visible items.
     */
    var playgrounds: List<Playground> by Delegates.observable(arrayListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }


    /**
     * Sizes the item, then clears and rebuilds its avatars, wiring popovers and clicks. Finally it
     * schedules the info display. Every step depends on the drawables set first, because all sizes
     * come from their intrinsic dimensions.
     */
    override fun onBindViewHolder(holder: GroundViewHolder, position: Int) {


        val playground = playgrounds[position]

        val viewHolderWidth: Int
        val viewHolderHeight: Int
        var leftImageViewWidth: Int
        var rightImageViewWidth: Int
        // Width of the center image, which the avatar positions are scaled against
        val avatarFrameLayoutWidth: Int

        val isLandScapeMode =
            groundRecyclerView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


        holder.centerImageView.setImageBitmap(playground.centerBitmap)
        holder.leftImageView.setImageBitmap(playground.leftBitmap)
        holder.rightImageView.setImageBitmap(playground.rightBitmap)

        // Set visible on every bind so a recycled holder never keeps a previous state of these
        // views.
        holder.leftImageView.visibility = View.VISIBLE
        holder.rightImageView.visibility = View.VISIBLE

        // Drawables must have positive intrinsic sizes: a zero height makes the integer division
        // in the landscape branch throw ArithmeticException and the float ratios become infinite.
        val centerImageViewWidthByDrawable = holder.centerImageView.drawable.intrinsicWidth
        val centerImageViewHeightByDrawable = holder.centerImageView.drawable.intrinsicHeight


        when (isLandScapeMode) {
            true -> {
                // Landscape example: list width 2000 gives item width 1000. Drawables 200x400,
                // 750x500 and 200x400 have aspect ratios 0.5 + 1.5 + 0.5 = 2.5, so the height is
                // 1000 / 2.5 = 400, at which the three images exactly fill the width.
                viewHolderWidth = groundRecyclerView.width / 2

                viewHolderHeight =
                    (viewHolderWidth / (holder.leftImageView.drawable.intrinsicWidth.toFloat() / holder.leftImageView.drawable.intrinsicHeight + centerImageViewWidthByDrawable.toFloat() / centerImageViewHeightByDrawable + holder.rightImageView.drawable.intrinsicWidth.toFloat() / holder.rightImageView.drawable.intrinsicHeight)).toInt()

                leftImageViewWidth =
                    (holder.leftImageView.drawable.intrinsicWidth.toFloat() * viewHolderHeight / holder.leftImageView.drawable.intrinsicHeight).toInt()
                // Integer arithmetic, so this truncates: 750 * 400 / 500 = 600.
                val centerImageViewWidth =
                    centerImageViewWidthByDrawable * viewHolderHeight / centerImageViewHeightByDrawable

                // The right image takes the remainder (1000 - 200 - 600 = 200 in the example), so
                // truncation in the other two widths never leaves a gap or overflow.
                rightImageViewWidth = viewHolderWidth - leftImageViewWidth - centerImageViewWidth

                avatarFrameLayoutWidth = centerImageViewWidth


                // Only the width is forced here; the height follows from the children, which are
                // all viewHolderHeight tall.
                holder.viewholderLayout.layoutParams =
                    (holder.viewholderLayout.layoutParams as RecyclerView.LayoutParams).apply {
                        width = viewHolderWidth
                    }


                holder.leftImageView.layoutParams =
                    ConstraintLayout.LayoutParams(leftImageViewWidth, viewHolderHeight).apply {
                        leftToLeft = holder.viewholderLayout.id
                        bottomToBottom = holder.viewholderLayout.id
                    }

                holder.centerImageView.layoutParams =
                    ConstraintLayout.LayoutParams(centerImageViewWidth, viewHolderHeight).apply {
                        leftToRight = holder.leftImageView.id
                        bottomToBottom = holder.viewholderLayout.id

                    }

                // Same size and constraints as the center image, so the avatar overlay covers it
                // exactly and avatar margins are relative to the center image's top-left.
                holder.avatarFrameLayout.layoutParams =
                    ConstraintLayout.LayoutParams(centerImageViewWidth, viewHolderHeight).apply {
                        leftToRight = holder.leftImageView.id
                        bottomToBottom = holder.viewholderLayout.id
                    }

                holder.rightImageView.layoutParams =
                    ConstraintLayout.LayoutParams(rightImageViewWidth, viewHolderHeight).apply {
                        leftToRight = holder.centerImageView.id
                        bottomToBottom = holder.viewholderLayout.id
                    }

            }

            false -> {
                holder.viewholderLayout.layoutParams =
                    (holder.viewholderLayout.layoutParams as RecyclerView.LayoutParams).apply {
                        // In portrait the item wraps its children, so it spans the scaled center
                        // plus both side images and can be wider than the list.
                        width = ConstraintSet.WRAP_CONTENT
                    }

                // Fit the center image inside the list: 1080x1920 with a 750x500 drawable gives
                // scales 1.44 and 3.84, so 1.44 is used and the center becomes 1080x720.
                val viewScale = min(
                    groundRecyclerView.width / centerImageViewWidthByDrawable.toFloat(),
                    groundRecyclerView.height / centerImageViewHeightByDrawable.toFloat()
                )

                viewHolderWidth = (centerImageViewWidthByDrawable * viewScale).toInt()
                viewHolderHeight = (centerImageViewHeightByDrawable * viewScale).toInt()

                avatarFrameLayoutWidth = viewHolderWidth


                // The same LayoutParams instance is given to the avatar frame, so it overlays the
                // center image exactly as in landscape.
                holder.centerImageView.layoutParams =
                    ConstraintLayout.LayoutParams(viewHolderWidth, viewHolderHeight).apply {
                        leftToRight = holder.leftImageView.id
                        bottomToBottom = holder.viewholderLayout.id

                    }.also {
                        holder.avatarFrameLayout.layoutParams = it
                    }

                // Side images keep their aspect ratio at the center's height; a 200x400 drawable
                // at height 720 becomes 360 wide.
                holder.leftImageView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        (holder.leftImageView.drawable.intrinsicWidth * viewHolderHeight.toFloat() / holder.leftImageView.drawable.intrinsicHeight).toInt(),
                        viewHolderHeight
                    ).apply {
                        leftToLeft = holder.viewholderLayout.id
                        bottomToBottom = holder.viewholderLayout.id
                    }

                holder.rightImageView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        (holder.rightImageView.drawable.intrinsicWidth * viewHolderHeight.toFloat() / holder.rightImageView.drawable.intrinsicHeight).toInt(),
                        viewHolderHeight
                    ).apply {
                        leftToRight = holder.centerImageView.id
                        // Constrained on both sides, unlike the landscape layout, which only
                        // anchors it to the center image.
                        rightToRight = holder.viewholderLayout.id
                        bottomToBottom = holder.viewholderLayout.id
                    }

            }

        }

        // The holder is recycled, so avatars and popovers from a previous playground are dropped
        // before this one's are added. The holder reset pairs with addAvatarViewsWithSeerInfo
        // further down.
        holder.avatarFrameLayout.removeAllViews()
        avatarArray = arrayListOf()
        holder.apply {
            resetAvatarViewsWithSeerInfo()
        }


        // Only slots with a seer get an avatar. slot.x and slot.y are in a 375-unit-wide design
        // space, with y measured up from the bottom of the ground.
        playground.slots.forEach { slot ->
            slot.seer?.let { seer ->
                val avatarWidth = 70.0
                val avatarHeight = 62.0
                val scaleFactor = 0.58
                // 85 is the info bar width, so horizontal centering uses the widest part of the
                // avatar rather than the 70-unit image.
                val maxAvatarWidth = Math.max(avatarWidth, 85.0)
                val ratio = 2.0
                // Design units are scaled by frame width / 375; a 750 px frame gives 2 px per
                // unit, so slot.x = 100 becomes x = 200.
                val avatarCenterX = slot.x * (avatarFrameLayoutWidth / 375.0)
                val avatarCenterY =
                    viewHolderHeight - slot.y * (avatarFrameLayoutWidth / 375.0)
                // Shadow half height + avatar height + info bar height
                val avatarTotalHeight =
                    (10.0 / ratio + avatarHeight + 18).times(
                        avatarFrameLayoutWidth / 375.0
                    )

                // Avatars lower in the ground are drawn bigger
                val newScaleFactor = (avatarCenterY + avatarTotalHeight / ratio) / viewHolderHeight * (1 - scaleFactor) + scaleFactor

                // Example with frame 750, height 600, slot (100, 50): center Y = 600 - 100 = 500
                // and total height = (5 + 62 + 18) * 2 = 170. The scale is (500 + 85) / 600 * 0.42
                // + 0.58 ≈ 0.99, which gives a top of 500 - 170 * 0.99 / 2 ≈ 416.
                val avatarY =
                    avatarCenterY - avatarTotalHeight * newScaleFactor / ratio
                val avatarViewWidth =
                    avatarWidth * (avatarFrameLayoutWidth / 375.0) * newScaleFactor
                val avatarViewHeight = avatarHeight * (avatarFrameLayoutWidth / 375.0) * newScaleFactor
                // The left edge is half the scaled 85-unit width left of center: 200 - 85 * 2 *
                // 0.99 / 2 ≈ 116 in the example.
                val avatarViewX =
                    avatarCenterX - maxAvatarWidth * (avatarFrameLayoutWidth / 375.0) * newScaleFactor / ratio

                val shadowImageViewWidth = 40.0 * (avatarFrameLayoutWidth / 375.0) * newScaleFactor
                val shadowImageViewHeight = 10.0 * (avatarFrameLayoutWidth / 375.0) * newScaleFactor

                val infoLinearLayoutWidth = 85.0 * (avatarFrameLayoutWidth / 375.0) * newScaleFactor
                val infoLinearLayoutHeight = 18.0 * (avatarFrameLayoutWidth / 375.0) * newScaleFactor

                AvatarView(
                    holder.itemView.context,
                    seer = seer
                ).apply {

                    binding.avatarImageView.layoutParams =
                        (binding.avatarImageView.layoutParams as RelativeLayout.LayoutParams).apply {

                            // The JABYAM avatar image is drawn at double size, but its X and Y
                            // margins are still computed from the normal size, so it grows right
                            // and down from the same top-left.
                            if (seer.id == SpecialSeer.JABYAM.id) {
                                width = (avatarViewWidth * 2).toInt()
                                height = (avatarViewHeight * 2).toInt()
                            } else {
                                width = avatarViewWidth.toInt()
                                height = avatarViewHeight.toInt()
                            }
                        }
                    binding.shadowImageView.layoutParams =
                        (binding.shadowImageView.layoutParams as LinearLayout.LayoutParams).apply {
                            width = shadowImageViewWidth.toInt()
                            height = shadowImageViewHeight.toInt()
                            // A negative top margin of half the shadow's height pulls it up over
                            // the view above it in the LinearLayout.
                            topMargin = (-shadowImageViewHeight / ratio).toInt()
                        }
                    binding.infoLinearLayout.layoutParams =
                        (binding.infoLinearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                            width = infoLinearLayoutWidth.toInt()
                            height = infoLinearLayoutHeight.toInt()
                        }
                    // Placed by top-left margins inside the overlay; the avatar itself wraps its
                    // resized children.
                    holder.avatarFrameLayout.addView(
                        this,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = avatarViewX.toInt()
                            topMargin = avatarY.toInt()
                        })

                    binding.avatarImageView.also { avatarImageView: ImageView ->
                        disableClipOnParents(avatarImageView)
                    }

                    // Two popover instances are used. A throwaway one is laid out to learn its
                    // real size, then removed. A second one is the one shown later, sized and
                    // positioned from that measurement.
                    if (seer.description.isNotBlank()) {
                        // Lay out the description once to measure it, then remove it again
                        val seerInfoPopOverView = SeerInfoPopOverView(
                            holder.itemView.context,
                            seer.description
                        ).apply {
                            this.tag = "seer_description"
                            holder.avatarFrameLayout.addView(
                                this,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // post runs after the view has been laid out, so width and height are
                            // the measured values rather than 0.
                            this.post {
                                this.setSeerInfoPopOverViewSize(Size(this.width, this.height))
                                holder.removeSeerInfoPopOverView()
                            }
                        }

                        setDescPopOverView(SeerInfoPopOverView(
                            holder.itemView.context,
                            seer.description
                        ))

                        // The pop function runs later, not during binding. It re-adds the stored
                        // popover to this item's overlay, using the sizes taken from the throwaway
                        // instance.
                        setDescPopOverViewPopFunc {
                            getDescPopOverView()?.let { it: SeerInfoPopOverView ->
                                it.binding.root.visibility = View.VISIBLE
                                it.tag = "seer_description"
                                holder.avatarFrameLayout.addView(
                                    it,
                                    FrameLayout.LayoutParams(
                                        seerInfoPopOverView.width,
                                        seerInfoPopOverView.height
                                    ).apply {
                                        // If the measured size has not been recorded yet, the
                                        // margins stay at their default of 0.
                                        seerInfoPopOverView.getSeerInfoPopOverViewSize()?.also { size: Size ->
                                            val topMarginWarper =
                                                (avatarCenterX - (size.width / 2))
                                                    .let { leftMargin: Double ->
                                                        when {
                                                            // The left edge is kept 25 px inside the frame. With
                                                            // width 300 and center X 100, -50 becomes 25. With
                                                            // frame 750 and center X 700, 550 overflows, so 750
                                                            // - 300 - 25 = 425 is used.
                                                            leftMargin < 25 -> 25.0

                                                            leftMargin + size.width + 25 > avatarFrameLayoutWidth -> avatarFrameLayoutWidth - size.width - 25.0

                                                            else -> leftMargin
                                                        }
                                                    }


                                            leftMargin = topMarginWarper.toInt()

                                            // The popover's bottom edge sits on the avatar's top
                                            // edge.
                                            topMargin = (avatarY - size.height).toInt()
                                        }
                                    })

                            }
                        }
                        // Only avatars with a non-blank description are registered with the
                        // holder.
                        holder.addAvatarViewsWithSeerInfo(this)
                    }

                    // Special seers only invoke their callbacks; all other seers open a detail
                    // popover anchored to the avatar.
                    setOnClickListener { _ ->

                        when (seer.id) {
                            SpecialSeer.JABYAM.id -> onJabYamSeerClicked?.invoke()
                            SpecialSeer.NUMBER_PREDICTION.id -> onNumberPredictionSeerClicked?.invoke()
                            else -> {

                                SeerPopOverView(
                                    holder.itemView.context,
                                    seer,
                                    onSeerProfileClicked,
                                    onSeerServiceClicked
                                ).apply {
                                    this.tag = "seer_detail"
                                    // A nominal 200x140 dp size converted to pixels, used only to
                                    // position the popover, which itself wraps its content.
                                    val w =
                                        (200 * holder.itemView.context.resources.displayMetrics.density)
                                    val h =
                                        (140 * holder.itemView.context.resources.displayMetrics.density)
                                    val topMarginWarper = (avatarCenterX - (w / 2))
                                        .let { leftMargin: Double ->

                                            when {
                                                // Same 25 px horizontal clamp as the description
                                                // popover, using the nominal width.
                                                leftMargin < 25 -> 25.0
                                                leftMargin + w + 25 > avatarFrameLayoutWidth -> avatarFrameLayoutWidth - w - 25.0
                                                else -> leftMargin
                                            }
                                        }

                                    // Any earlier detail popover is removed first, so at most one
                                    // is added per click.
                                    holder.removePopOverView()
                                    holder.avatarFrameLayout.addView(
                                        this,
                                        FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            leftMargin = (topMarginWarper).toInt()
                                            // Placed the nominal height plus 50 px above the
                                            // avatar's top, leaving room above the description
                                            // popover.
                                            topMargin = (avatarY - h - 50).toInt()
                                        })
                                    this@GroundAdapter.overViewShowing = true
                                }
                            }
                        }
                    }
                }
            }
        }

        // Tapping the item outside an avatar dismisses the detail popover.
        holder.itemView.setOnClickListener {
            holder.removePopOverView()
        }


        holder.playgroundName.apply {
            text = playground.name
            // Zero skips the override entirely, so a recycled holder keeps whatever margin an
            // earlier non-zero value set.
            if (playgroundNameTopMargin != 0) {
                this.layoutParams =
                    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = playgroundNameTopMargin
                    }
            }
        }

        // Started one second after binding, on the main thread, which leaves time for the
        // measuring posts above to run first.
        Handler(Looper.getMainLooper()).postDelayed({
            holder.startShowAvatarViewSeerInfo()
        }, 1000)
    }


}
