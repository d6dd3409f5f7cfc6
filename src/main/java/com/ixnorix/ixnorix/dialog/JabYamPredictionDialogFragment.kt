/*
 * Shows a prediction held by the activity-scoped JabYamViewModel in a frameless dialog and lets
 * the user share a picture of it. onCreate injects into the shared view model before onViewCreated
 * reads its icon, header, header colour and prediction. Sharing first reveals ivBottomBackground,
 * captures layoutPrediction once the layout has updated and hands the bitmap to ShareManager.
 * onResume hides that background again, and any dismissal is reported through the listener.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getBitMap
import com.ixnorix.ixnorix.databinding.DialogJabyamPredictionBinding
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel
import com.ixnorix.ixnorix.util.ShareManager

class JabYamPredictionDialogFragment : DialogFragment() {

    private var _binding: DialogJabyamPredictionBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to the host activity, so the dialog reads the same instance the opening screen filled
     * in; nothing here writes to it.
     */
    private val viewModel by activityViewModels<JabYamViewModel>()
    /**
     * Set by the caller after newInstance; as a plain field it does not survive recreation and
     * must be set again.
     */
    var listener: JabYamPredictionDialogInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
        // Runs on every creation, including after recreation, before any view code reads the view
        // model.
        IxnoRixApplication.component.inject(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogJabyamPredictionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Each header part is optional; a null value leaves what the layout already shows.
            viewModel.predictionIcon?.let { icon ->
                icPredictionTopic.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), icon)
                )
            }
            viewModel.predictionHeader?.let { tvPredictionHeader.setText(it) }
            viewModel.predictionHeaderColor?.let { color ->
                tvPredictionHeader.setTextColor(ContextCompat.getColor(requireContext(), color))
            }

            // Reads the value present at view creation only, with no observer for later changes.
            // The cons title and text are touched only when predictionCons has non-blank content.
            viewModel.prediction.value?.let { prediction ->
                tvPrediction.visibility = View.VISIBLE
                tvPrediction.setText(prediction.prediction)
                if (!prediction.predictionCons.isNullOrBlank()) {
                    tvPredictionConsTitle.visibility = View.VISIBLE
                    tvPredictionCons.visibility = View.VISIBLE
                    tvPredictionCons.setText(prediction.predictionCons)
                }
            }

            btnShareToFacebook.setOnClickListener { captureScreenAndShare() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawableResource(R.color.dark_transparent)
        // Full width with height following content; done in onStart so it applies to the dialog's
        // window once it is set up for showing.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun getScreenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val bgDraw = view.background
        if (bgDraw != null) {
            bgDraw.draw(canvas)
        } else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every kind of dismissal, whether by code, back press or outside tap, and before
        // the base class handles it.
        listener?.onDismissClick()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Undoes the VISIBLE set by captureScreenAndShare, so the background is part of the
        // captured image but gone when the user returns from the share screen.
        binding?.ivBottomBackground?.visibility = View.GONE
    }

    private fun captureScreenAndShare() {
        binding?.apply {
            ivBottomBackground.visibility = View.VISIBLE
            // post waits until the visibility change has been laid out, so the capture includes
            // the background. A null bitmap skips sharing, and the timestamp gives each shared
            // file a distinct name.
            ivBottomBackground.post {
                val bitmap = layoutPrediction.getBitMap(null)
                bitmap?.let {
                    ShareManager.shareBitmapImage(
                        requireContext(), it, "jab_yam_prediction_" + System.currentTimeMillis() + ".jpg"
                    )
                }
            }
        }
    }

    interface JabYamPredictionDialogInterface {
        fun onDismissClick()
    }

    companion object {
        fun newInstance(): JabYamPredictionDialogFragment {
            val fragment = JabYamPredictionDialogFragment()
            return fragment
        }
    }
}
