/*
 * A full-screen picker for services of the special-occasion type. Its arguments carry every
 * service parameter, the priced options, and any earlier selection. When the view is first built,
 * it adds one row per special-occasion parameter: a title, a price or a "free" label, and a
 * checkbox tagged with the parameter id and pre-ticked if that id is already selected. Ticking
 * only changes the checkboxes. Submit rebuilds the selection from them and hands it to the host,
 * which is the parent fragment, otherwise the activity. Tapping the master layout closes the
 * dialog without reporting anything.
 */
package com.ixnorix.ixnorix.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerService
import com.ixnorix.ixnorix.databinding.FragmentSeerSpecialOccasionOptionBinding
import com.ixnorix.ixnorix.databinding.ItemSeerSpecialOccasionOptionServiceBinding
import com.ixnorix.ixnorix.model.ServiceParamsItem
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.model.ServicesOptions
import java.util.ArrayList

class SeerSpecialOccasionOptionDialog : DialogFragment() {

    interface SeerSpecialOccasionOptionDialogInterface {
        /**
         * Called only from submit; closing by tapping the background never reaches the host.
         */
        fun onSeerSpecialOccasionOptionDialogClose(selectedServicesOptions: List<UpdateSeerService>)
    }

    private var _binding: FragmentSeerSpecialOccasionOptionBinding? = null
    private val binding get() = _binding
    private var serviceParams: ArrayList<ServiceParamsItem>? = null
    private var servicesOptions: ArrayList<ServicesOptions>? = null
    /**
     * Starts empty, is replaced by the argument list when one was passed, and is cleared and
     * refilled on every submit.
     */
    private var selectedServicesOptions: ArrayList<UpdateSeerService> = arrayListOf()


    companion object {
        // The lists are stored as parcelables in the arguments, so they are available again when
        // the framework recreates the fragment.
        fun newInstance(serviceParams: ArrayList<ServiceParamsItem>, servicesOptions: ArrayList<ServicesOptions>, selectedServicesOptions : ArrayList<UpdateSeerService>): SeerSpecialOccasionOptionDialog {
            val fragment = SeerSpecialOccasionOptionDialog()
            val args = Bundle()
            args.putParcelableArrayList("ServiceParams", serviceParams)
            args.putParcelableArrayList("ServicesOptions", servicesOptions)
            args.putParcelableArrayList("selectedServicesOptions", selectedServicesOptions)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives null, and then no rows are built and submit selects nothing.
            serviceParams = it.getParcelableArrayList("ServiceParams")
            servicesOptions = it.getParcelableArrayList("ServicesOptions")
            if (it.containsKey("selectedServicesOptions")) {
                selectedServicesOptions = it.getParcelableArrayList("selectedServicesOptions")!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentSeerSpecialOccasionOptionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            // Build the option rows only once per view
            if (binding.llSeerSpecialOccasionOptionServiceContainer.childCount <= 0) {
                context?.let { context ->
                    serviceParams?.filter {
                        it.type == ServiceType.SPECIAL_OCCASION.value
                    }?.forEach {
                        // The price is found by matching serviceOptionId to the parameter id. With
                        // no match the price falls back to 0 and the row shows the free label.
                        val setViewServiceOption =
                            servicesOptions?.firstOrNull { serviceId ->
                                serviceId.serviceOptionId == it.id
                            }
                        val childView =
                            ItemSeerSpecialOccasionOptionServiceBinding.inflate(
                                LayoutInflater.from(context),
                                binding.llSeerSpecialOccasionOptionServiceContainer,
                                false
                            )

                        childView.apply {
                            tvSeerSpecialOccasionOptionServiceTitle.text = it.title
                            val chooseFlag = ivSeerSpecialOccasionOptionCheckBox

                            // The id is stored as the tag so that submit can find this checkbox
                            // later with findViewWithTag. Ids should therefore differ between
                            // rows, because a lookup returns the first view carrying that tag.
                            chooseFlag.tag = it.id
                            // The row is pre-ticked when the earlier selection contains its id.
                            // For example, a selection holding UpdateSeerService(5) ticks the row
                            // whose parameter id is 5.
                            chooseFlag.isSelected =
                                selectedServicesOptions.firstOrNull { t -> t.id == childView.ivSeerSpecialOccasionOptionCheckBox.tag }!=null

                            val coinPerUnit: Int = setViewServiceOption?.price ?: 0

                            // A price of 30 displays "30". A price of 0, or a negative one,
                            // displays the R.string.free_th text instead.
                            tvSeerSpecialOccasionOptionServiceCoinAmount.text =
                                if (coinPerUnit > 0) coinPerUnit.toString() else getString(
                                    R.string.free_th
                                )

                            chooseFlag.setOnClickListener {
                                // Flips only the view state; the selection list stays unchanged
                                // until submit reads the checkboxes.
                                chooseFlag.isSelected = !chooseFlag.isSelected
                            }
                        }
                        binding.tvSpecialOccasionOptionTitle.layoutParams =
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )

                        // Rows are appended in the order of the filtered parameters, the same
                        // order submit walks through.
                        binding.llSeerSpecialOccasionOptionServiceContainer.addView(childView.root)
                    }
                }

            }

            // The selection is rebuilt from scratch: it is cleared, then refilled in the order of
            // the filtered items, from the checkboxes that are currently checked. The host is
            // notified after the list is complete, and is handed the list: after a restore this
            // dialog holds its own copy, not the host's.
            binding.tvSeerSpecialOccasionOptionSubmitButton.setOnClickListener {
                selectedServicesOptions.clear()
                serviceParams?.filter {
                    it.type == ServiceType.SPECIAL_OCCASION.value
                }?.forEach {
                    // Each row's checkbox is located by its parameter-id tag, the one set when the
                    // rows were built.
                    if(binding.llSeerSpecialOccasionOptionServiceContainer.findViewWithTag<ImageView>(it.id).isSelected)
                        selectedServicesOptions.add(UpdateSeerService(it.id))
                }
                getSeerSpecialOccasionOptionDialogInterface()?.onSeerSpecialOccasionOptionDialogClose(selectedServicesOptions)
                dismiss()
            }


            binding.masterLayout.setOnClickListener {
                // Closes without touching the selection or calling the host, so any ticks made
                // since the last submit are discarded.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Uses the same lookup as the live-option dialog: the parent fragment if present, otherwise
     * the activity, and null when the cast fails.
     */
    private fun getSeerSpecialOccasionOptionDialogInterface(): SeerSpecialOccasionOptionDialogInterface? {
        return try {
            if (parentFragment != null) {
                parentFragment as SeerSpecialOccasionOptionDialogInterface
            } else {
                activity as SeerSpecialOccasionOptionDialogInterface?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // The window fills the screen in both directions over a transparent background, so
        // everything visible, including the tappable master layout, is drawn by this dialog's own
        // layout.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.dimAmount = 0.85f

        dialog?.window?.setAttributes(params)

        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}
