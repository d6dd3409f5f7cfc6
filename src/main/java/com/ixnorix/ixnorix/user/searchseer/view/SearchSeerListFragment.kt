/*
 * Shows a paged staggered grid of seers with pull-to-refresh and a horizontal filter bar, driven
 * by a SearchSeerViewModel shared through the parent fragment. onViewCreated attaches observers
 * and wires the adapters, click callbacks and scroll listener, and attachObserver pushes list and
 * filter LiveData into the adapters. Scrolling slides the filter bar and the list together through
 * listFeedFilterPositionPercentage, a 0–100 value kept in the view model that
 * updateFilterViewPosition turns into pixels and publishes as freeCallViewOffset. Clicks and
 * alerts go to the parent fragment, or otherwise the activity, when it implements
 * SearchSeerInterface.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSearchSeerListBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel
import com.ixnorix.ixnorix.util.customview.CenterScrollLayoutManager

class SearchSeerListFragment : Fragment() {

    private var _binding: FragmentSearchSeerListBinding? = null
    /**
     * Null between onDestroyView and the next onCreateView, so every access uses a safe call and
     * quietly skips work once the view is gone.
     */
    private val binding get() = _binding
    private lateinit var viewModel: SearchSeerViewModel
    private val mainViewModel: MainViewModel by activityViewModels()

    private val seerListAdapter = SeerListAdapter()
    private val filterSeerAdapter = FilterSeerAdapter()
    /**
     * Reset each time observers are attached, so the first filter emission for a new view jumps
     * straight to the selected chip and later ones animate.
     */
    private var rvFilterRendered: Boolean = false

    companion object {
        fun newInstance(): SearchSeerListFragment {
            return SearchSeerListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so sibling fragments share the same instance;
        // requireParentFragment throws if this fragment is hosted directly by an activity.
        viewModel = ViewModelProvider(requireParentFragment()).get(SearchSeerViewModel::class.java).apply {
            IxnoRixApplication.component.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchSeerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers only reach views through the nullable binding, so attaching them before the
        // views are configured does not touch anything uninitialised.
        attachObserver()
        binding?.apply {
            progressLoading.visibility = View.VISIBLE
            seerListRecyclerView.apply {
                // Five columns in landscape, two otherwise.
                val columnCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 2
                layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
                this.addOnScrollListener(scrollListener)
            }
            // The two special seer ids get their own callbacks for both profile and service
            // clicks; every other id is passed through with the tapped button's callback.
            seerListAdapter.onSeerProfileClicked = { seerId ->
                if (seerId == SpecialSeer.JABYAM.id) {
                    getSearchSeerListener()?.jabyamClicked()
                } else if (seerId == SpecialSeer.NUMBER_PREDICTION.id) {
                    getSearchSeerListener()?.numberPredictionClicked()
                } else {
                    getSearchSeerListener()?.seerProfileButtonClicked(seerId)
                }
            }
            seerListAdapter.onSeerServiceClicked = { seerId ->
                if (seerId == SpecialSeer.JABYAM.id) {
                    getSearchSeerListener()?.jabyamClicked()
                } else if (seerId == SpecialSeer.NUMBER_PREDICTION.id) {
                    getSearchSeerListener()?.numberPredictionClicked()
                } else {
                    getSearchSeerListener()?.seerServiceButtonClicked(seerId)
                }
            }
            seerListRecyclerView.adapter = seerListAdapter

            seerListRefreshLayout.apply {
                context?.also {
                    this.setColorSchemeColors(ContextCompat.getColor(it, R.color.colorAccent))
                }
                setOnRefreshListener {
                    // The first callback stops the spinner and the second forwards an alert to the
                    // listener.
                    viewModel.getSeerList(null, {
                        seerListRefreshLayout.isRefreshing = false
                    }, { alert ->
                        getSearchSeerListener()?.showAlertDialog(alert)
                    })
                }
            }

            rvFilter.apply {
                this.layoutManager = CenterScrollLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                filterSeerAdapter.onSearchFilterClicked = { searchFilter ->
                    getSearchSeerListener()?.searchFilterClicked(searchFilter)
                }
                filterSeerAdapter.context = requireContext()
                this.adapter = filterSeerAdapter
            }
        }
    }

    private fun attachObserver() {
        viewModel.apply {
            seerListLiveData.observe(viewLifecycleOwner) { seerList ->
                if (seerList != null) {
                    binding?.apply {
                        if (seerListRefreshLayout.isRefreshing) {
                            seerListRefreshLayout.isRefreshing = false
                        }
                        // A special seer is dropped unless its showListFeed is exactly 1; ordinary
                        // seers are always kept.
                        val newList = seerList.filterNot { seer ->
                            (seer.id == SpecialSeer.JABYAM.id || seer.id == SpecialSeer.NUMBER_PREDICTION.id) && seer.showListFeed != 1
                        }
                        seerListAdapter.feedList = newList
                        // The reset flag is consumed once: the filter bar returns to 100 percent
                        // and the list jumps to the top, but only if there is something to scroll
                        // to.
                        if (viewModel.listFeedPositionNeedReset) {
                            viewModel.listFeedPositionNeedReset = false
                            viewModel.listFeedFilterPositionPercentage = 100f
                            updateFilterViewPosition()
                            if (newList.isNotEmpty()) {
                                seerListRecyclerView.scrollToPosition(0)
                            }
                        }

                        // Falls back to -1 when no local register params are stored.
                        seerListAdapter.quota = viewModel.registerParamsRepository.getLocalRegisterParams()?.jabYamDailyFreeQuota ?: -1
                        progressLoading.visibility = View.GONE
                    }

                }
            }
            rvFilterRendered = false
            getFilterSeersParams().observe(viewLifecycleOwner) { filters ->
                if (filters.isNullOrEmpty()) {
                    binding?.rvFilter?.visibility = View.GONE
                    // With no filters the bar is hidden and the reported offset drops to zero, so
                    // views following freeCallViewOffset realign.
                    viewModel.freeCallViewOffset.value = 0f
                } else {
                    filterSeerAdapter.filterSeer = filters
                    binding?.rvFilter?.visibility = View.VISIBLE
                    filterSeerAdapter.getSelectedItemPosition()?.also { position ->
                        val pos = position.toInt()
                        if (rvFilterRendered) {
                            binding?.rvFilter?.smoothScrollToPosition(pos)
                        } else {
                            // Posted so the jump happens after rvFilter has laid out its new
                            // items; an immediate scroll could target children that do not exist
                            // yet.
                            binding?.root?.post {
                                binding?.rvFilter?.scrollToPosition(pos)
                            }
                            rvFilterRendered = true
                        }
                    }
                    updateFilterViewPosition()
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Slide the filter bar along with the list, clamped between 0 and 100 percent
            if (!viewModel.getFilterSeersParams().value.isNullOrEmpty()) {
                // A quarter of the visible height counts as the full 0–100 range, e.g. an 800 px
                // extent gives 200, so dy of 50 moves the bar 25 points, from 100 to 75; scrolling
                // up with negative dy moves it back.
                val scrollRange = recyclerView.computeVerticalScrollExtent().toFloat() / 4
                // A zero extent would divide by zero, so the filter update and the load-more check
                // below are both skipped.
                if (scrollRange == 0f) return
                val scrollPercentage = (dy/scrollRange.toFloat()) * 100
                val currentPositionPercentage = viewModel.listFeedFilterPositionPercentage - scrollPercentage
                val newPositionPercentage = when {
                    currentPositionPercentage > 100f -> 100f
                    currentPositionPercentage < 0f -> 0f
                    else -> currentPositionPercentage
                }
                // Clamped values that did not change skip the posted layout update.
                if (viewModel.listFeedFilterPositionPercentage != newPositionPercentage) {
                    viewModel.listFeedFilterPositionPercentage = newPositionPercentage
                    updateFilterViewPosition()
                }
            }
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
            val totalItemCount = layoutManager!!.itemCount - 1
            val lastVisibleItems = layoutManager.findLastVisibleItemPositions(null)
            val lastItem = getLastVisibleItem(lastVisibleItems)
            if (!viewModel.loading
                    && !viewModel.isEnded
                    && lastItem == totalItemCount
            ) {
                viewModel.loadMoreSeerList()
            }
        }
    }

    /**
     * Returns the largest position across spans, e.g. [7, 9] gives 9; an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    /**
     * A parent fragment takes priority: if it exists but does not implement the interface, the
     * cast fails and null is returned without trying the activity.
     */
    private fun getSearchSeerListener(): SearchSeerInterface? {
        return try {
            if (parentFragment != null) {
                parentFragment as SearchSeerInterface
            } else {
                activity as SearchSeerInterface?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Posted so rvFilter.height is measured; e.g. height 120 px at 50 percent gives 60 px, applied
     * to both the bar and the refresh layout so they move as one and published for views outside
     * this fragment.
     */
    fun updateFilterViewPosition() {
        if (viewModel.getFilterSeersParams().value.isNullOrEmpty()) return
        binding?.root?.post {
            binding?.apply {
                val scaleFactor = rvFilter.height.toFloat() / 100
                val newPosition = viewModel.listFeedFilterPositionPercentage * scaleFactor
                rvFilter.translationY = newPosition
                seerListRefreshLayout.translationY = newPosition
                viewModel.freeCallViewOffset.value = newPosition
            }
        }
    }
}
