/*
 * Shows a preview of a photo URI in a frameless dialog and reports the user's choice through two
 * callback properties. The factory stores the URI as a string in arguments, onCreate parses it
 * back, and onViewCreated waits for a layout pass to size the preview before Glide loads it.
 * onStart hides the window (alpha 0) until Glide reports success or failure, so the dialog does
 * not appear with an empty preview.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogConfirmSendPhotoBinding

class ConfirmSendPhotoDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding : DialogConfirmSendPhotoBinding? = null
    private val binding
        get() = _binding!!

    private var photoUri : Uri? = null

    /**
     * Set once the load ends either way; onStart checks it so a later restart does not hide an
     * already revealed window.
     */
    private var imageShown = false

    /**
     * Plain properties are not kept in arguments, so after recreation both callbacks are null
     * until set again.
     */
    var onConfirmClicked : (() -> Unit)? = null

    /**
     * Invoked by the cancel button and also by onCancel, which runs on back press or outside
     * touch.
     */
    var onCancelClicked : (() -> Unit)? = null

    /**
     * commitAllowingStateLoss avoids an exception when shown after the host saved its state, at
     * the cost of the dialog possibly being lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@ConfirmSendPhotoDialog, tag)
        }.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog)
        // Without this argument no load starts, so nothing sets imageShown and the window keeps
        // alpha 0.
        arguments?.getString(KEY_PHOTO_URI)?.let { photoUriString ->
            photoUri = Uri.parse(photoUriString)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogConfirmSendPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the title and button row are measured first; read synchronously their heights
        // would still be 0.
        binding.root.post {
            val dialogMaxHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()
            // Treats the root's third child as the button row; reordering the layout changes which
            // height is subtracted.
            val buttonLayout = binding.root.getChildAt(2)
            val titleParams = binding.tvTitleConfirmSendPhoto.layoutParams as? ViewGroup.MarginLayoutParams
            val buttonParams = buttonLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            // Example: screen 2000 px gives a max of 1400; with paddings 40+40, title 60, margins
            // 20+20 and buttons 120, the preview may be 1100 px tall.
            val otherViewHeight = binding.root.paddingTop +
                    binding.tvTitleConfirmSendPhoto.height +
                    (titleParams?.bottomMargin ?: 0) +
                    (buttonParams?.topMargin ?: 0) +
                    (buttonLayout?.height ?: 0) + binding.root.paddingBottom
            binding.ivPhotoPreview.maxHeight = (dialogMaxHeight - otherViewHeight)
                .coerceAtLeast(100)
            // Loaded only after maxHeight is set, so the first display already respects the limit.
            photoUri?.let { loadImage(it) }
        }
        binding.confirmButton.setOnClickListener {
            // Disabled before the callback so a second tap during dismissal cannot confirm twice.
            binding.confirmButton.isEnabled = false
            onConfirmClicked?.invoke()
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun loadImage(uri: Uri) {
        // Both caches are skipped, so each opening decodes the URI afresh; returning false from
        // the listener lets Glide still put the image or error into the view.
        Glide.with(this)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.dialog_radius)))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The failure path also reveals the window, so the user can still confirm or
                    // cancel without a preview.
                    binding.root.post {
                        imageShown = true
                        dialog?.window?.decorView?.alpha = 1f
                    }
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.root.post {
                        imageShown = true
                        dialog?.window?.decorView?.alpha = 1f
                    }
                    return false
                }

            })
            .into(binding.ivPhotoPreview)
    }

    override fun onStart() {
        super.onStart()
        // Width is 70% of the screen, e.g. 1080 px gives 756 px; height follows content.
        val width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
        if (!imageShown) {
            dialog?.window?.decorView?.alpha = 0f
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClicked?.invoke()
    }

    /**
     * Dropping the binding here keeps the destroyed view hierarchy from being held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_PHOTO_URI = "photo_uri"

        fun newInstance(photoUri: Uri): ConfirmSendPhotoDialog {
            return ConfirmSendPhotoDialog().apply {
                arguments = Bundle().apply {
                    // Stored as a string because Bundle keeps it across recreation, and onCreate
                    // parses it back.
                    putString(KEY_PHOTO_URI, photoUri.toString())
                }
            }
        }
    }

}
