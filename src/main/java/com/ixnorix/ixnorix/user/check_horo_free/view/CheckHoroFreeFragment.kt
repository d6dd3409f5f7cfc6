/*
 * A menu screen with three buttons, each opening a different activity through PageNavigator using
 * the host activity. The binding exists only between onCreateView and onDestroyView, and the click
 * listeners are attached in onViewCreated. The activity-scoped MainViewModel is declared but not
 * read here.
 */
package com.ixnorix.ixnorix.user.check_horo_free.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.databinding.FragmentCheckHoroFreeBinding
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel

class CheckHoroFreeFragment : Fragment() {
    private var _binding: FragmentCheckHoroFreeBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to the host activity, so it is the same instance the activity's other fragments get.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckHoroFreeBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button starts its activity from requireActivity(), which throws if the fragment is
        // not attached when the click arrives.
        binding?.let {
            it.btnJabYam.setOnClickListener {
                PageNavigator.gotoJabYamActivity(requireActivity())
            }

            it.btnNumberHoro.setOnClickListener {
                PageNavigator.gotoNumberPredictionActivity(requireActivity())
            }

            it.btnArticle.setOnClickListener {
                PageNavigator.gotoArticleActivity(requireActivity())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the fragment does not keep the old view hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): CheckHoroFreeFragment {
            return CheckHoroFreeFragment()
        }
    }
}
