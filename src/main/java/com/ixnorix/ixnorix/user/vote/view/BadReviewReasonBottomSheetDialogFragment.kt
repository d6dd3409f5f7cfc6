/*
 * A bottom sheet collects a bad-review reason on two pages that share one layout: a list of preset
 * reasons from VoteViewModel and a free-text page. Tapping a preset row, or pressing confirm on
 * the text page, sends the text to BadReviewReasonListener and dismisses the sheet. The adapter's
 * last row switches to the text page by changing which views are visible and setting the title.
 * The back arrow and the system back press switch back, and a system back press on the list page
 * closes the sheet.
 */
package com.ixnorix.ixnorix.user.vote.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

class BadReviewReasonBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The ViewModel is scoped to the activity, so it is shared with the activity's other users.
     * Injection runs on the first access from each fragment instance, which happens only after the
     * fragment is attached.
     */
    private val viewModel: VoteViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(VoteViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }

    interface BadReviewReasonListener {
        fun onConfirmBadReviewReason(reason: String)
    }

    companion object {
        fun newInstance(): BottomSheetDialogFragment {
            return BadReviewReasonBottomSheetDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_bad_review, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back press reads the page from the visibility of otherPage, so the layout must
        // contain that group, or the !! throws.
        return object : BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog) {
            override fun onBackPressed() {
                if (findViewById<Group>(R.id.otherPage)!!.isVisible) {
                    goToPreviousPage()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any edit clears an error shown on the field, so the error disappears as soon as the user
        // starts correcting the text.
        requireView().findViewById<TextInputLayout>(R.id.filledTextField).editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requireView().findViewById<TextInputLayout>(R.id.filledTextField).error = null
            }
        })

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                goToPreviousPage()
            }
        })

        requireView().findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(view: View?) {
                val editText = requireView().findViewById<TextInputLayout>(R.id.filledTextField).editText
                // The typed text is sent unchanged, even when empty, and the sheet closes whether
                // or not a listener was found.
                val text = editText?.text.toString()

                getBadReviewReasonListener()?.onConfirmBadReviewReason(text)
                dismissAllowingStateLoss()
            }
        })

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // The reasons are read from the ViewModel once, each time the view is set up.
        recyclerView.adapter = BadReviewReasonAdapter(viewModel.getBadReviewReasons(), object : BadReviewReasonAdapter.BadReviewReasonAdapterListener {
            override fun onReasonClick(reason: String) {
                getBadReviewReasonListener()?.onConfirmBadReviewReason(reason)
                dismissAllowingStateLoss()
            }

            override fun onNextPage() {
                goToNextPage()
            }

        })

        // The divider is added only when none is attached, which keeps lines from doubling if
        // setup runs again on the same list. If the drawable cannot be loaded, the decoration's
        // default divider is used.
        if (recyclerView.itemDecorationCount == 0) {
            val dividerItemDecoration: DividerItemDecoration =
                DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            val dividerDrawable: Drawable? = ContextCompat.getDrawable(recyclerView.context, R.drawable.divider)
            if (dividerDrawable != null) {
                dividerItemDecoration.setDrawable(dividerDrawable)
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Shows the free-text page and hides the list and its description. Like the other page
     * switches, it calls requireView, so it throws if the view does not exist yet.
     */
    fun goToNextPage() {
        requireView().findViewById<Group>(R.id.otherPage).isVisible = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isVisible = false
        requireView().findViewById<TextView>(R.id.reviewReasonDescription).isVisible = false
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.bad_review_other_text)
    }

    /**
     * Reverses goToNextPage. Text typed into the field is kept, and the keyboard is closed so it
     * does not cover the list.
     */
    private fun goToPreviousPage() {
        requireView().findViewById<Group>(R.id.otherPage).isVisible = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isVisible = true
        requireView().findViewById<TextView>(R.id.reviewReasonDescription).isVisible = true
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.bad_review_title_text)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        // If the fragment is detached, the service is null and nothing happens. The keyboard is
        // hidden by using the text field's window token.
        val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireView().findViewById<TextInputLayout>(R.id.filledTextField).editText?.windowToken, 0)
    }

    // The parent fragment is asked first; the activity only when there is no parent fragment
    private fun getBadReviewReasonListener(): BadReviewReasonListener? {
        // A parent fragment that does not implement the interface yields null, and the activity is
        // not tried as a fallback.
        return if (parentFragment != null) parentFragment as? BadReviewReasonListener
        else activity as? BadReviewReasonListener
    }
}
