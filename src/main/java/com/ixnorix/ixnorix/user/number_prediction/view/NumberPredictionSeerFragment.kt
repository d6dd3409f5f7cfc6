/*
 * Lists seers from the NumberPredictionViewModel shared with the host activity, loading the first
 * batch in onCreate and more as the user scrolls to the end. The predictionSeers LiveData feeds
 * the adapter. The isLoading flag lets this fragment have only one request in flight, and the view
 * model's completion callback clears it. Tapping a row opens the seer detail page, and the back
 * button hands off to the activity's back dispatcher.
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.databinding.FragmentNumberHoroSeerBinding
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel

class NumberPredictionSeerFragment : Fragment() {

    private var _binding: FragmentNumberHoroSeerBinding? = null
    /**
     * This is null after onDestroyView, so the later safe calls do nothing once the view is gone.
     */
    private val binding
        get() = _binding

    /**
     * The adapter belongs to the fragment instance, not its view, so it outlives view recreation
     * and keeps its list.
     */
    private val numberPredictionSeerAdapter = NumberPredictionSeerAdapter()
    internal val viewModel: NumberPredictionViewModel by activityViewModels()

    /**
     * Set before each request and cleared in its callback, so repeated scroll events cannot start
     * duplicate loads.
     */
    private var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view does not repeat this
        // first call. This call passes false, and the scroll listener passes true.
        isLoading = true
        viewModel.getCheckNumberSeers(false) {
            isLoading = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNumberHoroSeerBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends at onDestroyView, so a recreated view subscribes
        // again without duplicates and gets the latest list.
        attachObserver()

        binding?.let {
            it.rvSeer.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                numberPredictionSeerAdapter.onSeerClick = {
                    PageNavigator.gotoSeerDetailActivity(requireActivity(), it, it.id)
                }

                adapter = numberPredictionSeerAdapter

                // Loads the next page once the last item is fully visible
                this.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = this@apply.layoutManager as LinearLayoutManager
                        // With 20 items, a fully visible position 19 equals 20 - 1 and triggers a
                        // load. Loading stops once isOutOfSeer is true.
                        if (viewModel.isOutOfSeer.not() && isLoading.not() && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                            isLoading = true
                            viewModel.getCheckNumberSeers(true) {
                                isLoading = false
                            }
                        }
                    }
                })
            }

            binding?.btnBack?.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the binding is dropped.
        binding?.rvSeer?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Needs a live view, because viewLifecycleOwner is not available before onCreateView or after
     * onDestroyView.
     */
    fun attachObserver() {
        viewModel.predictionSeers.observe(viewLifecycleOwner) {
            numberPredictionSeerAdapter.seers = it
        }
    }

    companion object {
        fun newInstance(): NumberPredictionSeerFragment {
            return NumberPredictionSeerFragment()
        }
    }
}
