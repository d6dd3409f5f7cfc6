/*
 * Shows a paged list of blocked members, each with an unblock action, backed by
 * BlockedMembersViewModel. The view model's LiveData list drives both the adapter and the
 * empty-state text through attachObserver. Scrolling near the end asks the view model for more,
 * and a confirmed unblock asks it to remove that member. The view model's loading and isEnded
 * flags are read on every scroll, so a new page is only asked for when none is pending and the
 * last page was not empty.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentBlockedMembersBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.seer.blockedMembers.viewmodel.BlockedMembersViewModel

class BlockedMembersFragment : Fragment() {
    private var _binding: FragmentBlockedMembersBinding? = null

    /**
     * Nullable getter: the binding is null before onCreateView, so every use goes through a null
     * check.
     */
    private val binding get() = _binding

    /**
     * Lazy, so the view model is fetched and injected on first use; inside apply, this is the view
     * model, so its repository is set before any method reads it.
     */
    private val viewModel: BlockedMembersViewModel by lazy {
        ViewModelProvider(this).get(BlockedMembersViewModel::class.java).apply {
            IxnoRixApplication.component.inject(this)
        }
    }

    private var blockedMemberAdapter = BlockedMemberAdapter()

    private val blockedMemberScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val itemCount = manager.itemCount
            val lastVisibleItem = manager.findLastVisibleItemPosition()

            // Triggers within two rows of the end: with 20 items, a last visible position of 18 or
            // 19 asks for more; itemCount includes any null row already added.
            if (!viewModel.loading && !viewModel.isEnded && lastVisibleItem >= itemCount - 2) {
                // A trailing null entry stands in for the row shown while more members load
                blockedMemberAdapter.blockedMembers = mutableListOf(
                    *blockedMemberAdapter.blockedMembers.toTypedArray(),
                    null
                )

                // This lambda runs only on failure; on success the observer replaces the adapter
                // list with the view model's list, which holds no null, so the extra row goes away
                // either way.
                viewModel.loadMoreBlockMember {
                    (binding?.rvBlockedMembers?.adapter as BlockedMemberAdapter).apply {
                        blockedMembers = blockedMembers.filterNotNull().toMutableList()
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBlockedMembersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        // Failures of the first load are ignored by the empty callback.
        viewModel.reloadBlockedMembers {}
        binding?.let { bm ->
            bm.rvBlockedMembers?.let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context)
                rv.adapter = blockedMemberAdapter
                // The id is turned into an Int because unBlockMember matches Member ids against an
                // Int.
                blockedMemberAdapter.onUnBlockClicked = { memberId, memberDisplayName ->
                    val id = memberId.toInt()
                    AlertDialog.newInstance(
                            getString(R.string.confirm_unblock_title),
                            getString(R.string.confirm_unblock_desc, memberDisplayName),
                            false
                    ).also {
                        // Only the confirm button unblocks, and failures are ignored; on success
                        // the view model drops the member and the observer redraws the list.
                        it.onDialogConfirmClicked = {
                            viewModel.unBlockMember(id) {}
                        }
                    }
                            .show(childFragmentManager, "UNBLOCK_MEMBER")
                }
                // The listener is added after the layout manager is set, because its cast to
                // LinearLayoutManager depends on it.
                rv.addOnScrollListener(blockedMemberScrollListener)
            }
        }
    }

    fun attachObserver() {
        viewModel.blockedMembers.observe(viewLifecycleOwner) { blockedMembers ->
            if (blockedMembers.isNullOrEmpty()) {
                binding?.rvBlockedMembers?.visibility = View.GONE
                binding?.tvEmptyBlockedMember?.visibility = View.VISIBLE
            } else {
                binding?.rvBlockedMembers?.visibility = View.VISIBLE
                binding?.tvEmptyBlockedMember?.visibility = View.GONE
                // A new mutable copy is passed, so the adapter's own edits, such as the null row,
                // never touch the view model's list.
                blockedMemberAdapter.blockedMembers = blockedMembers.toMutableList()
            }
        }
    }

    companion object {
        fun newInstance() = BlockedMembersFragment()
    }
}
