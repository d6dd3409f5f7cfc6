/*
 * Dialog that lists special-occasion services with the user's remaining coins and passes the
 * chosen service back to its host. newInstance packs the list and the balance into arguments.
 * onCreate reads them back, and onViewCreated feeds them into a new SpecialOccasionOptionAdapter
 * wired to the host listener. onStart then sizes and styles the dialog window.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.FragmentSpecialOccasionOptionBinding
import com.ixnorix.ixnorix.model.Service

class SpecialOccasionOptionDialogFragment : DialogFragment() {

    private var _binding: FragmentSpecialOccasionOptionBinding? = null
    private val binding get() = _binding

    /**
     * These stay null when the arguments lack them, and the adapter then keeps its empty defaults.
     */
    private var specialOccasionServices: ArrayList<Service>? = null
    private var remainingCoin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only on a first creation; a recreated fragment goes through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            specialOccasionServices = arguments?.getParcelableArrayList(SPECIAL_OCCASION_SERVICE)
            remainingCoin = arguments?.getString(REMAINING_COIN)
        } else {
            onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpecialOccasionOptionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is resolved when the view is created, so a host that does not implement the
        // interface gets null and taps do nothing.
        val adapter = SpecialOccasionOptionAdapter(getOnDialogListener())
        binding?.rvSpecialOccasionOptionServices?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        if (specialOccasionServices != null) {
            adapter.specialOccasionServices = specialOccasionServices!!
        }
        // Set after the list, so this assignment rebinds rows that already hold their services.
        if (remainingCoin != null) {
            adapter.remainingCoin = remainingCoin!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen, capped at 1000 px: 1080 px gives 972, and 1440 px gives
        // 1296, which becomes 1000.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(if (width > 1000) 1000 else width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own drawing over the strong
        // 0.85 dim.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.attributes?.apply {
            dimAmount = 0.85f
        }.also {
            // The edited attributes are assigned back so the window applies the new dim amount.
            dialog?.window?.attributes = it
        }
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    private fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    private fun getOnDialogListener(): SpecialOccasionOptionDialogListener? {
        return try {
            // A parent fragment takes precedence over the activity. The nullable cast lets a
            // missing host pass as null, and a host of the wrong type is caught below and also
            // yields null.
            if (parentFragment != null) parentFragment as SpecialOccasionOptionDialogListener?
            else activity as SpecialOccasionOptionDialogListener?
        } catch (exception: ClassCastException) {
            return null
        }
    }

    interface SpecialOccasionOptionDialogListener {
        /**
         * Receives the id, type, price and title of the tapped row.
         */
        fun onServiceSpecialOccasionClick(
            serviceId: Int,
            serviceType: String,
            price: Int,
            occasionTitle: String
        )
    }

    companion object {
        private const val SPECIAL_OCCASION_SERVICE = "special-occasion-service"
        private const val REMAINING_COIN = "user_remaining_coin"
        /**
         * The list is copied into an ArrayList because putParcelableArrayList needs one; the
         * balance stays a string, which the adapter rows later parse with toInt.
         */
        fun newInstance(liveServices: List<Service>, remainingCoin: String) =
            SpecialOccasionOptionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        SPECIAL_OCCASION_SERVICE,
                        liveServices.toCollection(ArrayList())
                    )
                    putString(REMAINING_COIN, remainingCoin)
                }
            }
    }
}
