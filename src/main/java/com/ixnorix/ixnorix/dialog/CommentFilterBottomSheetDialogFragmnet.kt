/*
 * Presents a bottom sheet where the user picks one comment filter, in one of three modes set by
 * the "mode" argument: star rating, comment type or ordering. newInstance packs the mode and the
 * current selections into arguments, onCreate copies them into fields, and onViewCreated inflates
 * one row per option into a shared container and checks the row matching the current selection.
 * Tapping a row reports the choice through FilterDialogListener, found on the parent fragment or
 * else the activity, and closes the sheet. Cancelling reports onFilterDialogCancel instead, and
 * each tap passes null for the two values its mode does not set.
 */
package com.ixnorix.ixnorix.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogFragmentCommentFilterBinding
import com.ixnorix.ixnorix.databinding.ItemCommentFilterBinding
import com.ixnorix.ixnorix.model.Rating
import com.ixnorix.ixnorix.model.ServiceType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CommentFilterBottomSheetDialogFragmnet :  BottomSheetDialogFragment(){

    private var _binding: DialogFragmentCommentFilterBinding? = null
    private val binding get() = _binding

    /**
     * Used only in "rating" mode to show per-star vote counts; when null the counts are left as
     * the layout has them.
     */
    private var seerRating : Rating? = null

    private var dialogMode : String? = null
    /**
     * Star count of the current choice. When the argument is absent, onCreate stores 0 here
     * because Bundle.getInt defaults to 0, and 0 matches no row.
     */
    private var selectedStar : Int? = null
    private var selectedType : String? = null
    /**
     * Holds "relevant" or "recent", the same strings that are sent back as orderBy.
     */
    private var selectedOrder : String? = null

    /**
     * Ordered from five stars down to one, so the row at index i stands for size - i stars: index
     * 0 is 5, index 4 is 1.
     */
    private var starDrawables = listOf(
        R.drawable.im_five_star,
        R.drawable.im_four_star,
        R.drawable.im_three_star,
        R.drawable.im_two_star,
        R.drawable.im_one_star)

    /**
     * Each entry's displayed text is looked up through ServiceType, both to check the row and to
     * build the value sent on tap.
     */
    private var seerCommentTypes = listOf(
        R.string.seer_comment_type_live, R.string.seer_comment_type_trial, R.string.seer_comment_type_question, R.string.seer_comment_type_occasion
    )

    /**
     * Shown latest first, then related; the click handler maps the related title to "relevant" and
     * every other entry to "recent".
     */
    private var relatedMenuTitle = listOf(
        R.string.dialog_fragment_comment_filter_latest_title,
        R.string.dialog_fragment_comment_filter_related_title
    )

    companion object{
        private const val KEY_MODE = "mode"
        private const val KEY_SEER_RATING = "seerRating"
        private const val KEY_SELECTED_RATING = "selectedRating"
        private const val KEY_SELECTED_TYPE = "selecetedType"
        private const val KEY_SELECTED_ORDER = "selecetedOrder"

        // Optional values are put into the bundle only when non-null, so an absent key reads back
        // in onCreate as null, or as 0 for the rating.
        fun newInstance(
            mode: String,
            seerRatingObj: Rating? = null,
            selectedRatingStar: Int? = null,
            selectedType: String? = null,
            selectedOrder: String? = null
        ) = CommentFilterBottomSheetDialogFragmnet().apply {
            arguments = Bundle().apply {
                putString(KEY_MODE, mode)
                seerRatingObj?.let {
                    putParcelable(KEY_SEER_RATING, seerRatingObj)
                }

                selectedRatingStar?.let {
                    putInt(KEY_SELECTED_RATING, selectedRatingStar)
                }

                selectedType?.let {
                    putString(KEY_SELECTED_TYPE, selectedType)
                }

                selectedOrder?.let {
                    putString(KEY_SELECTED_ORDER, selectedOrder)
                }
            }
        }
    }

    /**
     * Implemented by the host (parent fragment, else activity) to receive either the chosen filter
     * or a cancel.
     */
    interface FilterDialogListener {
        fun onFilterItemClickListener(selectedRating: Int?, selectedType: String?, orderBy: String?)
        fun onFilterDialogCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These fields must be filled here, before onViewCreated builds the rows from them.
        arguments?.let {
            dialogMode = it.getString(KEY_MODE)
            seerRating = it.getParcelable(KEY_SEER_RATING)
            selectedStar = it.getInt(KEY_SELECTED_RATING)
            selectedType = it.getString(KEY_SELECTED_TYPE)
            selectedOrder = it.getString(KEY_SELECTED_ORDER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = DialogFragmentCommentFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Builds the sheet on the activity with the BottomSheetDialog style instead of the default
     * theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)

    /**
     * Sends every dismiss through the state-loss variant, so closing after the host has saved its
     * state does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Each branch fills llStarFilterItemContainer with ItemCommentFilterBinding rows and
            // shows either the star block or the text label.
            when(dialogMode){
                "rating" -> {
                    starDrawables.forEachIndexed { index, starDrawableRes ->

                        val itemBinding =
                            ItemCommentFilterBinding.inflate(layoutInflater, binding!!.llStarFilterItemContainer, false).apply {

                            llStarContainer.visibility = View.VISIBLE
                            tvServiceType.visibility = View.GONE

                            // Example: with selectedStar 3 only index 2 is checked (5 - 2 = 3);
                            // null or 0 checks nothing.
                            ivCheckBox.isSelected = selectedStar?.let { selectedStars ->
                                (selectedStars == (starDrawables.size - index))
                            } ?: false
                            ivStar.setImageResource(starDrawableRes)

                            seerRating?.let { ratingObj->
                                val targetRateData = ratingObj.summaryRating?.firstOrNull { it.star == (starDrawables.size - index) }
                                targetRateData?.let { targeteStarData ->
                                    tvCount.setText("(${targeteStarData.vote})")
                                }
                            }

                            // selectedStar is updated before the callback so the listener gets
                            // this row's star count; other rows keep their check marks because the
                            // sheet closes right away.
                            root.setOnClickListener { _ ->
                                ivCheckBox.isSelected = true
                                selectedStar = (starDrawables.size - index)
                                getFilterDialogListener()?.let { listener ->
                                    listener.onFilterItemClickListener(
                                        selectedRating = selectedStar,
                                        selectedType = null,
                                        orderBy = null
                                    )
                                }
                                dismissAllowingStateLoss()
                            }
                        }

                        binding!!.llStarFilterItemContainer.addView(itemBinding.root)
                    }
                }
                "type" -> {
                    seerCommentTypes.forEach { itemTypeTitle ->
                        val itemBinding =
                            ItemCommentFilterBinding.inflate(layoutInflater, binding!!.llStarFilterItemContainer, false).apply {
                                // Compares the ServiceType value for this row's displayed title
                                // with selectedType, the same value this row sends on tap.
                                ivCheckBox.isSelected = ServiceType.getServiceTypeFromStr(getString(itemTypeTitle))?.value.equals(selectedType)
                                llStarContainer.visibility = View.GONE
                                tvServiceType.visibility = View.VISIBLE

                                tvServiceType.setText(itemTypeTitle)

                                root.setOnClickListener {
                                    ivCheckBox.isSelected = true

                                    // The type value is computed again from the title at tap time;
                                    // selectedType itself is not updated.
                                    getFilterDialogListener()?.let { listener ->
                                        listener.onFilterItemClickListener(
                                            selectedRating = null,
                                            selectedType = ServiceType.getServiceTypeFromStr(getString(itemTypeTitle))?.value,
                                            orderBy = null
                                        )
                                    }
                                    dismissAllowingStateLoss()
                                }
                            }

                        binding!!.llStarFilterItemContainer.addView(itemBinding.root)
                    }
                }
                "related" -> {
                    // Turns the stored order value into its menu title so it can be compared with
                    // each row's text; any other value leaves every row unchecked.
                    val currentOrder = when(selectedOrder){
                        "relevant" -> getString(R.string.dialog_fragment_comment_filter_related_title)
                        "recent" -> getString(R.string.dialog_fragment_comment_filter_latest_title)
                        else -> null
                    }
                    relatedMenuTitle.forEach { itemTitle ->
                        val itemBinding =
                            ItemCommentFilterBinding.inflate(layoutInflater, binding!!.llStarFilterItemContainer, false).apply {
                                llStarContainer.visibility = View.GONE
                                tvServiceType.visibility = View.VISIBLE
                                ivCheckBox.isSelected = currentOrder.equals(getString(itemTitle))

                                tvServiceType.setText(itemTitle)

                                root.setOnClickListener {
                                    ivCheckBox.isSelected = true

                                    // Compares resource ids, not text: the related title gives
                                    // "relevant" and anything else gives "recent".
                                    val targetOrder = if(itemTitle == R.string.dialog_fragment_comment_filter_related_title) "relevant" else "recent"

                                    getFilterDialogListener()?.let { listener ->
                                        listener.onFilterItemClickListener(
                                            selectedRating = null,
                                            selectedType = null,
                                            orderBy = targetOrder
                                        )
                                    }
                                    dismissAllowingStateLoss()
                                }
                            }

                        binding!!.llStarFilterItemContainer.addView(itemBinding.root)
                    }
                }
                else -> {
                    // A missing or unrecognised mode builds no rows, so the sheet closes at once.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Runs only on back press or an outside tap. Row taps close through dismissAllowingStateLoss,
     * which does not trigger onCancel, so the host gets either a selection or a cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        getFilterDialogListener()?.onFilterDialogCancel()
    }

    private fun getFilterDialogListener(): FilterDialogListener? {
        // Get listener, this Fragment's parent Fragment (if exists) or parent Activity
        // Return null if cast fails
        return try {
            val listener = parentFragment
            if (listener != null) {
                // A parent fragment that does not implement the interface throws here and yields
                // null; the activity is not tried in that case.
                listener as FilterDialogListener
            } else {
                // The nullable cast turns a missing activity into null instead of throwing.
                activity as FilterDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

}
