/*
 * Fragment that lists all levels from the activity-shared LevelViewModel. On view creation it
 * marks every level with the user's current level number and whether a connector line follows it,
 * then hands the list to LevelAdapter inside a vertical RecyclerView.
 */
package com.ixnorix.ixnorix.level.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.databinding.FragmentLevelBinding
import com.ixnorix.ixnorix.level.viewmodel.LevelViewModel

class LevelFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which clears it so the gone view
     * hierarchy is not held.
     */
    private var _binding: FragmentLevelBinding? = null
    private val binding get() = _binding

    /**
     * Taken from the host activity so the setLevel call made by LevelActivity is visible here;
     * null if the fragment has no activity.
     */
    private val viewModel by lazy {
        activity?.let {
            ViewModelProviders.of(it).get(LevelViewModel::class.java).apply {
                IxnoRixApplication.component.inject(this)
            }
        }
    }
    private val levelAdapter = LevelAdapter()

    //region LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLevelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        binding?.recyclerLevel?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = levelAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion

    //region Private function
    private fun attachObserver() {
        // Mutates each Level in place: currentLevel becomes the selected level's number, or 0 when
        // none is set.
        viewModel?.getAllLevel()?.let { allLevel ->
            allLevel.forEachIndexed { index, level ->
                level.currentLevel = viewModel?.level?.level ?: 0
                // Only the last row loses the line; with three levels, indices 0 and 1 get true
                // and index 2 false.
                level.showCenterLine = index != allLevel.lastIndex
            }
            levelAdapter.levelList = allLevel
        }
    }
    //endregion

    companion object {
        fun newInstance(): LevelFragment {
            return LevelFragment()
        }
    }
}
