/*
 * Shows a three-column grid of Jab Yam topics and runs the pick-to-prediction flow through the
 * shared JabYamViewModel. Tapping a topic opens a confirm dialog, and confirming saves the topic
 * id with save1stNumber. Each firstNumber emission starts JabYamVideoActivity for a result.
 * RESULT_OK triggers getJabYamPrediction, and each prediction emission opens the prediction
 * dialog. The view model's showDialogPrediction flag, cleared on dismiss, picks the image shown in
 * ivJabYam.
 */
package com.ixnorix.ixnorix.user.jabyam.view

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentYabYamTopicBinding
import com.ixnorix.ixnorix.dialog.AlertJabYamTopicSelectDialog
import com.ixnorix.ixnorix.dialog.JabYamPredictionDialogFragment
import com.ixnorix.ixnorix.model.JabYamTopic
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel
import com.ixnorix.ixnorix.util.SpacesItemDecoration

class JabYamTopicFragment : Fragment(),
    JabYamPredictionDialogFragment.JabYamPredictionDialogInterface {

    /**
     * One adapter instance lives as long as the fragment; the layout listener later sets its item
     * height, and the topicList observer can replace its topics.
     */
    private val jabYamTopicAdapter: JabYamTopicAdapter = JabYamTopicAdapter()
    /**
     * Once true, the insets listener stops adding to the back button's top margin.
     */
    var alreadyApplyWindowInsetsForEdgeToEdge = false
    private val viewModel: JabYamViewModel by activityViewModels()
    private var _binding: FragmentYabYamTopicBinding? = null
    /**
     * Nullable on purpose: after onDestroyView every binding?. call here does nothing.
     */
    private val binding get() = _binding

    companion object {
        fun newInstance() = JabYamTopicFragment()
        /**
         * Matched in onActivityResult to tell the video activity's result apart.
         */
        const val JABYAMVIDEODIALOG_REQUEST_CODE = 999
        const val PREDICTIONDIALOG_TAG = "jabyamPredictionDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentYabYamTopicBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached first, but LiveData delivers only once the view lifecycle is
        // started, after the hard-coded topics below are set.
        attachObserver()
        applyWindowInsetsForEdgeToEdge()
        binding?.let { safeBinding ->
            // Skipped in landscape mode
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // Portrait only: clone the current constraints, then fix the upper background to
                // 40% of screen height (2000 px gives 800 px) and let the bottom one wrap its
                // content.
                ConstraintSet().apply {
                    clone(safeBinding.contentContainer)
                    val heightToConstrain = (resources.displayMetrics.heightPixels * 0.4).toInt()
                    constrainHeight(
                        R.id.ivUpperBackground,
                        heightToConstrain
                    )
                    constrainHeight(
                        R.id.ivBottomBackground,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    applyTo(safeBinding.contentContainer)
                }
            }

            // setup recycler view
            safeBinding.rvJabYamTopic.let {
                it.layoutManager = GridLayoutManager(requireContext(), 3)
                // SpacesItemDecoration gets 24 as its spacing argument.
                it.addItemDecoration(SpacesItemDecoration(24))
                val observer = it.viewTreeObserver
                // The grid's height is unknown until layout, so the listener waits for a non-zero
                // height and removes itself so the sizing runs once.
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var h = binding?.rvJabYamTopic?.height ?: 0
                        if (h > 0) {
                            binding?.rvJabYamTopic?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                this
                            )
                            // Example: a 1000 px grid minus 72 gives 928, so each item is 464 px,
                            // fitting two rows of three cards for six topics.
                            h -= 72
                            jabYamTopicAdapter.itemHeight = h / 2
                            // Rebinds every item so existing cards take the new height.
                            jabYamTopicAdapter.notifyDataSetChanged()
                        }
                    }
                })
                // Six fixed topics are shown by default; a topicList value from the view model
                // replaces them.
                jabYamTopicAdapter.topic = (
                    listOf(
                        JabYamTopic(1, "คนที่คิดถึงเป็นคนยังไง"),
                        JabYamTopic(2, "การเงิน"),
                        JabYamTopic(3, "การงาน"),
                        JabYamTopic(4, "ความรัก"),
                        JabYamTopic(5, "โชคลาภ"),
                        JabYamTopic(6, "อุปสรรค")
                    )
                )
                it.adapter = jabYamTopicAdapter
            }
            // Back closes the whole host activity, not just this fragment.
            safeBinding.btnBack.setOnClickListener { requireActivity().finish() }
        }
    }

    private fun attachObserver() {
        viewModel.topicList.observe(viewLifecycleOwner) {
            jabYamTopicAdapter.topic = it
        }
        // The emitted value is ignored; any emission launches the video activity.
        viewModel.firstNumber.observe(viewLifecycleOwner) {
            startActivityForResult(
                JabYamVideoActivity.newIntent(requireContext()),
                JABYAMVIDEODIALOG_REQUEST_CODE
            )
        }
        // The image is refreshed before the dialog opens; the fragment becomes its listener so
        // dismissal returns to onDismissClick.
        viewModel.prediction.observe(viewLifecycleOwner) {
            icSelector()
            JabYamPredictionDialogFragment.newInstance().apply {
                listener = this@JabYamTopicFragment
                show(this@JabYamTopicFragment.childFragmentManager, PREDICTIONDIALOG_TAG)
            }
        }

        // Routes adapter taps to onTopicClicked; set here, before the grid can be tapped.
        jabYamTopicAdapter.onTopicClicked = { _id, topicName ->
            onTopicClicked(_id, topicName)
        }
    }

    private fun showPopupWindow(view: View) { // Inflate the view_jab_yam_info layout
        val popupWindow = PopupWindow(view.context)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        )
        val inflater = LayoutInflater.from(view.context)
        val popupView: View = inflater.inflate(R.layout.view_jab_yam_info, null)
        // Set the inflated layout as the content view of the popup window
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        popupWindow.contentView = popupView
        // Show the popup window just below the anchor
        popupWindow.showAsDropDown(view)
    }

    /**
     * Shows the scroll image while showDialogPrediction is true and the avatar otherwise; called
     * on resume, on each prediction and on dismiss.
     */
    private fun icSelector() {
        binding?.let {
            if (viewModel.showDialogPrediction) {
                it.ivJabYam.setImageResource(R.drawable.ic_jabyam_scroll);
            } else {
                it.ivJabYam.setImageResource(R.drawable.jabyam_avatar);
            }
        }
    }

    @Suppress("SameParameterValue")
    fun onTopicClicked(topicID: Int, topicTitle: String) {
        val alertJabYamTopicSelectDialog =
            AlertJabYamTopicSelectDialog.newInstance(topicTitle, topicID)
        alertJabYamTopicSelectDialog.onDialogConfirmClicked = {
            viewModel.save1stNumber(topicID)
        }
        alertJabYamTopicSelectDialog.show(
            childFragmentManager,
            "AlertJabYamTopicSelectDialog",
        )
    }

    private fun applyWindowInsetsForEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            if (binding != null && !alreadyApplyWindowInsetsForEdgeToEdge) {
                binding?.btnBack?.let {
                    // The top inset of the system bars is the status bar height added under the
                    // button.
                    val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin += statusBarInsets.top
                    it.layoutParams = layoutParams

                }
                alreadyApplyWindowInsetsForEdgeToEdge = true
            }
            // Insets are returned unconsumed, so other views still receive them.
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        icSelector()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK asks for a prediction; a cancelled video does nothing.
        if (requestCode == JABYAMVIDEODIALOG_REQUEST_CODE && resultCode == AppCompatActivity.RESULT_OK) {
            // The callback is empty; the dialog is opened by the prediction observer whenever that
            // LiveData emits.
            viewModel.getJabYamPrediction {}
        }
    }

    override fun onDismissClick() {
        // The flag is cleared before icSelector so the avatar image returns.
        viewModel.showDialogPrediction = false
        icSelector()
    }
}
