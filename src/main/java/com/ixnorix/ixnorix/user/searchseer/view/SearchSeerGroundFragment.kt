/*
 * Shows a horizontal feed of playground slots and a horizontal filter strip, both driven by a
 * SearchSeerViewModel shared with the parent fragment. onCreate gets that view model and starts
 * loading playgrounds and images. onViewCreated attaches the observers and wires both adapters.
 * The playgrounds and seer-list observers both call refresh, which filters the seers, asks the
 * view model to fill the playground slots, passes them to the adapter and repositions the feed
 * once per created view. Clicks go to the parent fragment or activity through SearchSeerInterface,
 * and scrolling triggers paging and tutorial flags.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.databinding.FragmentSearchSeerGroundBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.user.searchseer.view.holder.GroundViewHolder
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel
import com.ixnorix.ixnorix.util.customview.CenterScrollLayoutManager

class SearchSeerGroundFragment : Fragment() {

    private var _binding: FragmentSearchSeerGroundBinding? = null

    /**
     * Nullable because _binding is cleared in onDestroyView, so every view access goes through ?.
     * and does nothing once the view is gone.
     */
    private val binding
        get() = _binding

    lateinit var viewModel: SearchSeerViewModel

    private val groundAdapter = GroundAdapter()
    /**
     * Stays false until the first non-empty filter list has been positioned after each view
     * creation, so that positioning is an instant jump and later ones are smooth scrolls.
     */
    private var rvFilterRendered = false

    private val filterSeerAdapter = FilterSeerAdapter()

    companion object {
        fun newInstance(): SearchSeerGroundFragment {
            return SearchSeerGroundFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so the instance is shared with the parent and with
        // anything else that requests it from that parent; injection runs on it every time
        // onCreate runs.
        viewModel = ViewModelProvider(requireParentFragment()).get(SearchSeerViewModel::class.java)
        IxnoRixApplication.component.inject(viewModel)
        activity?.applicationContext?.apply {
            viewModel.loadPlaygroundsAndAllImages(this)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchSeerGroundBinding.inflate(inflater, container, false)
        // Set on every view creation, so the next refresh repositions the feed once for the new
        // view.
        viewModel.groundFeedPositionNeedReset = true
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        binding?.apply {
            progressLoading.visibility = View.VISIBLE
            val myFragment = this@SearchSeerGroundFragment
            groundRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Each callback reads searchSeerListener when the click happens; if no listener
                // resolves, the click is dropped.
                groundAdapter.onSeerProfileClicked = {
                    myFragment.searchSeerListener?.seerProfileButtonClicked(it)
                }
                groundAdapter.onSeerServiceClicked = {
                    myFragment.searchSeerListener?.seerServiceButtonClicked(it)
                }
                groundAdapter.onJabYamSeerClicked = {
                    myFragment.searchSeerListener?.jabyamClicked()
                }
                groundAdapter.onNumberPredictionSeerClicked = {
                    myFragment.searchSeerListener?.numberPredictionClicked()
                }
                adapter = groundAdapter

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // On drag start: dismiss the pop-over and trigger the tutorials
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Reacts only when a drag starts and removes the pop-over of the first
                        // visible holder. Tutorial 1 is posted when the first visible position is
                        // 1 and it has not been shown yet. Otherwise tutorial 2 is posted at
                        // position 1 or 3, so position 1 with tutorial 1 already shown posts
                        // tutorial 2.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val myLayoutManager =
                                    (groundRecyclerView.layoutManager as? LinearLayoutManager)
                            myLayoutManager?.apply {
                                val currentPosition = this.findFirstVisibleItemPosition()
                                val currentViewHolder: RecyclerView.ViewHolder? =
                                        groundRecyclerView
                                                .findViewHolderForAdapterPosition(currentPosition)
                                (currentViewHolder as? GroundViewHolder)?.removePopOverView()
                                if (!viewModel.isShowTutorial1() && currentPosition == 1) {
                                    viewModel.showTutorial1.postValue(true)
                                } else if (!viewModel.isShowTutorial2()
                                        && (currentPosition == 1 || currentPosition == 3)) {
                                    viewModel.showTutorial2.postValue(true)
                                }
                            }
                        }
                    }

                    // Load the next page once the last item becomes the first visible one
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val myLayoutManager =
                                (groundRecyclerView.layoutManager as? LinearLayoutManager)
                        myLayoutManager?.apply {
                            val currentPosition = this.findFirstVisibleItemPosition()
                            val itemCount: Int? = groundRecyclerView.layoutManager?.itemCount
                            // Requests the next page only when the last item is the first visible
                            // one; with 5 items, that is position 4. The loading and isEnded
                            // checks stop duplicate requests and requests past the end.
                            if (itemCount != null &&
                                    !viewModel.loading &&
                                    !viewModel.isEnded &&
                                    currentPosition == itemCount - 1) {
                                viewModel.loadMoreSeerList()
                            }
                        }
                    }
                })
            }
            rvFilter.apply {
                layoutManager =
                        CenterScrollLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                        )
                filterSeerAdapter.apply {
                    onSearchFilterClicked = {
                        myFragment.searchSeerListener?.searchFilterClicked(it)
                    }
                    // The adapter is given the fragment's context here, before it is attached to
                    // rvFilter.
                    context = requireContext()
                }
                adapter = filterSeerAdapter
            }
        }
    }

    private fun attachObserver() {
        viewModel.apply {
            playgrounds.observe(viewLifecycleOwner) {
                refresh()
            }
            // The observed value is a color resource id, resolved against the fragment's
            // resources; the filter adapter is then told to recolor itself.
            colorStatusPlayGround.observe(viewLifecycleOwner) {
                binding?.apply {
                    groundRecyclerView?.setBackgroundColor(
                            ResourcesCompat.getColor(this@SearchSeerGroundFragment.resources, it, null)
                    )
                }
                filterSeerAdapter.changeBackgroundAndTextColor()
            }
            seerListLiveData.observe(viewLifecycleOwner) {
                refresh()
                // If refresh left the feed empty and no playground load is running, loading is
                // started again, because refresh needs both values before it shows anything.
                if (groundAdapter.itemCount == 0 && !isLoadingPlaygroud) {
                    activity?.applicationContext?.apply {
                        viewModel.loadPlaygroundsAndAllImages(this)
                    }
                }
            }
            // Reset before observing, so the first emission for this view takes the instant-scroll
            // branch.
            rvFilterRendered = false
            getFilterSeersParams().observe(viewLifecycleOwner) { filterSeer ->
                if (!filterSeer.isNullOrEmpty()) {
                    binding?.rvFilter?.visibility = View.VISIBLE
                    filterSeerAdapter.filterSeer = filterSeer
                    // A null selected position means no scroll at all. The first scroll is posted
                    // to the root so it runs after layout; later changes animate with
                    // smoothScrollToPosition.
                    filterSeerAdapter.getSelectedItemPosition()?.let { selectedPosition ->
                        if (rvFilterRendered) {
                            binding?.rvFilter?.smoothScrollToPosition(selectedPosition)
                        } else {
                            binding?.root?.post {
                                binding?.rvFilter?.scrollToPosition(selectedPosition)
                            }
                            rvFilterRendered = true
                        }
                    }
                    // Posted so rvFilter has been measured after becoming visible; the offset
                    // falls back to 0 once the binding is gone.
                    binding?.root?.post {
                        viewModel.freeCallViewOffset.value = binding?.rvFilter?.height?.toFloat() ?: 0f
                    }
                } else {
                    // Hidden until a non-empty list arrives again.
                    binding?.rvFilter?.setVisibility(View.GONE)
                    // With the strip hidden it takes no space, so the offset is 0.
                    viewModel.freeCallViewOffset.value = 0f
                }
            }
        }
    }

    private fun refresh() {
        // Does nothing until both seers and playgrounds have a value.
        if (viewModel.seerListLiveData.value != null && viewModel.playgrounds.value != null) {
            viewModel.seerListLiveData.value!!
                    .filter {
                        // && binds tighter than ||, so every seer other than JABYAM and
                        // NUMBER_PREDICTION is kept, and those two are kept only when
                        // showPlayGround == 1.
                        it.id != SpecialSeer.JABYAM.id
                                && it.id != SpecialSeer.NUMBER_PREDICTION.id ||
                                it.showPlayGround == 1
                    }
                    .toMutableList()
                    .also { list ->
                        viewModel.createAndOccupyShowingPlaygroundSlot(
                                seers = list,
                                reset = true
                        )
                        // Reads the slots that the call above fills with reset = true; the !!
                        // throws if showingPlaygrounds is still null.
                        viewModel.showingPlaygrounds.value!!.also { showingPlaygrounds ->
                            groundAdapter.playgrounds = showingPlaygrounds
                        }
                        binding?.apply {
                            // Posted so repositioning runs after the new adapter data has been
                            // laid out.
                            groundRecyclerView.post {
                                // The flag is cleared here, so only the first refresh after
                                // onCreateView moves the feed; later refreshes keep the user's
                                // scroll position.
                                if (viewModel.groundFeedPositionNeedReset) {
                                    viewModel.groundFeedPositionNeedReset = false
                                    // After positioning, the adapter's playgroundNameTopMargin is
                                    // set to the app bar height plus the filter strip height, read
                                    // at this point.
                                    if (groundRecyclerView != null) {
                                        val isInLandscapeMode = this@SearchSeerGroundFragment
                                                .resources
                                                ?.configuration
                                                ?.orientation ==
                                                Configuration.ORIENTATION_LANDSCAPE
                                        val myLayoutManager =
                                                (groundRecyclerView.layoutManager as? LinearLayoutManager)
                                        myLayoutManager?.apply {
                                            // Landscape aligns item 0 to the left edge. Portrait
                                            // centers item 0: an item 900 wide in a list 1080 wide
                                            // gives widthDiff -90 and offset 90. If the first
                                            // visible holder is not laid out, no scroll happens.
                                            if (isInLandscapeMode) {
                                                this.scrollToPositionWithOffset(0, 0)
                                            } else {
                                                val visibleItemPosition =
                                                        this.findFirstVisibleItemPosition()
                                                val itemView: View? =
                                                        groundRecyclerView
                                                                .findViewHolderForAdapterPosition(
                                                                        visibleItemPosition
                                                                )?.itemView
                                                itemView?.also { v ->
                                                    val widthDiff =
                                                            (v.width -
                                                                    groundRecyclerView.width) /
                                                                    2
                                                    this.scrollToPositionWithOffset(
                                                            0,
                                                            -widthDiff
                                                    )
                                                }
                                            }
                                        }
                                        (this@apply
                                                .groundRecyclerView
                                                .adapter
                                                    as GroundAdapter)
                                                .playgroundNameTopMargin = appBarLayout.height + rvFilter.height
                                    }
                                }
                            }
                            // Hidden on every refresh once the repositioning has been posted, not
                            // after it has run.
                            progressLoading.visibility = View.GONE
                        }
                    }
        }
    }

    /**
     * Read again on every call. A parent fragment takes priority: if a parent exists but does not
     * implement the interface, the cast throws, the result is null and the activity is never
     * tried. With no parent, the activity is cast, and a null activity gives null.
     */
    private val searchSeerListener: SearchSeerInterface?
        get() {
            return try {
                parentFragment
                        ?.let {
                            parentFragment as SearchSeerInterface
                        }
                        ?: activity as SearchSeerInterface?
            } catch (e: ClassCastException) {
                null
            }
        }

    override fun onResume() {
        super.onResume()
        // The new color arrives through the colorStatusPlayGround observer.
        viewModel.updatePlayGroundStatusColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both adapters are fields that outlive the view and are reused when it is recreated, so
        // they are detached from the old RecyclerViews before the binding is dropped.
        binding?.groundRecyclerView?.adapter = null
        binding?.rvFilter?.adapter = null
        _binding = null
    }
}
