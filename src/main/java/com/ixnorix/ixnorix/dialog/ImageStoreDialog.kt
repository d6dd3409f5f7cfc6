/*
 * Offers two image sources, camera and storage, in a frameless dialog. Each button runs its
 * callback if the caller set one, then closes the dialog. The callbacks live only in fields, so
 * the caller assigns them on the instance returned by newInstance.
 */
package com.ixnorix.ixnorix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogImageStoreBinding

class ImageStoreDialog : DialogFragment() {

    private var _binding: DialogImageStoreBinding? = null
    private val binding get() = _binding

    var onCameraButtonClicked: (() -> Unit)? = null

    var onStorageButtonClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogImageStoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.dialogCameraButton.setOnClickListener {
                // The callback runs before dismiss, so the caller's action starts while the dialog
                // is still showing.
                onCameraButtonClicked?.invoke()
                dismiss()
            }
            binding.dialogStorageButton.setOnClickListener {
                onStorageButtonClicked?.invoke()
                dismiss()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after its view is destroyed; binding reads null
        // from then on.
        _binding = null
    }

    companion object {
        fun newInstance() = ImageStoreDialog()
    }


}
