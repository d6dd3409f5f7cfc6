/*
 * Shows a full-screen notice built around one remote image, loaded with Glide, that opens a link
 * when tapped. The AlertNotice is set directly by newInstance and also stored in the arguments.
 * onCreate restores it from the arguments or from saved state, and onSaveInstanceState writes it
 * back. Only a progress bar shows until the image arrives: a failed load dismisses the dialog, and
 * a successful one reveals the card and applies showCloseButton. Closing through closeDialog also
 * tells AlertNoticeManager to clear its showing notice.
 */
package com.ixnorix.ixnorix.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.ixnorix.ixnorix.AlertNoticeManager
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.DialogAlertNoticeBinding
import com.ixnorix.ixnorix.model.AlertNotice

class AlertNoticeDialog : DialogFragment() {

    private var _binding: DialogAlertNoticeBinding? = null
    /**
     * Nullable because onDestroyView clears _binding, so the `binding?.apply` blocks do nothing
     * once the view is gone.
     */
    private val binding get() = _binding

    /**
     * Read by onViewCreated, onStart and onSaveInstanceState; reading it before newInstance or
     * restoreInstanceState has set it throws UninitializedPropertyAccessException.
     */
    lateinit var alertNotice: AlertNotice

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing with state loss allowed means a show after the host has saved its state does
        // not throw, but this add can then be lost on restore.
        manager
            .beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertNoticeDialog)

        // A fresh dialog takes the notice from the arguments set in newInstance; a recreated one
        // takes it from the bundle saved in onSaveInstanceState. Both use KEY_ALERT_NOTICE.
        if(savedInstanceState == null) {
            restoreInstanceState(this.arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogAlertNoticeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivImage.setOnClickListener {
                // The link is compared with two in-app action URIs; any other non-blank value is
                // opened through ACTION_VIEW, and a null or blank link does nothing.
                when(val link = alertNotice.link) {
                    "ixnorix://?action=show_purchase" -> {
                        PageNavigator.gotoShopActivity(requireActivity())
                    }
                    "ixnorix://?action=verify_phone_number" -> {
                        // Unlike closeDialog, this dismiss does not call
                        // AlertNoticeManager.removeShowingAlertNotice before the phone login
                        // dialog is shown on the activity's fragment manager.
                        dismissAllowingStateLoss()
                        PhoneLoginDialogFragment
                            .newInstance(true)
                            .show(requireActivity().supportFragmentManager, "phoneLoginDialogFragment")
                    }
                    else -> {
                        if(!link.isNullOrBlank()) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        }
                    }
                }
            }

            val url = alertNotice.imageUrl
                // No disk cache is used; the timeout is 1 * 60 * 1000 = 60000 ms, one minute.
                val options = RequestOptions()
                .placeholder(null)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(1 * 60 * 1000)
            Glide.with(requireContext())
                .setDefaultRequestOptions(options)
                .load(url)
                .transition(DrawableTransitionOptions.with { dataSource, isFirstResource ->
                    if (dataSource != DataSource.REMOTE) {
                        NoTransition.get()
                    } else {
                        DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()
                            .build(dataSource, isFirstResource)
                    }
                })
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // A failed load dismisses without clearing AlertNoticeManager; returning
                        // false leaves Glide's normal failure handling in place.
                        dismissAllowingStateLoss()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The card stays hidden until the image is ready, so the user never sees
                        // an empty notice.
                        progressBar.visibility = View.GONE
                        cvDialog.visibility = View.VISIBLE

                        // Only the value 1 makes the notice closable here. onStart uses the same
                        // test for back press and outside touch.
                        if (alertNotice.showCloseButton == 1) {
                            masterLayout.setOnClickListener {
                                closeDialog()
                            }

                            btnClose.apply {
                                visibility = View.VISIBLE
                                setOnClickListener {
                                    closeDialog()
                                }
                            }
                        } else {
                            btnClose.visibility = View.GONE
                        }

                        // Returning false lets Glide put the drawable into ivImage itself.
                        return false
                    }

                })
                .into(ivImage)
        }
    }

    /**
     * The close button, the background tap and onCancel all close through here, so the manager's
     * showing notice is cleared each time.
     */
    fun closeDialog() {
        dismissAllowingStateLoss()
        AlertNoticeManager.removeShowingAlertNotice()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Without this, a recreated dialog would have no notice, because restoreInstanceState
        // reads it back from this key.
        outState.putParcelable(KEY_ALERT_NOTICE, alertNotice)
        super.onSaveInstanceState(outState)
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        bundle?.let {
            // The typed getParcelable is used from API 33 on. The `!!` throws if the key is
            // missing, and a null bundle leaves alertNotice unset.
            alertNotice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_ALERT_NOTICE, AlertNotice::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_ALERT_NOTICE)!!
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // The window fills the screen so masterLayout covers it and can take the background tap.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // When showCloseButton is not 1, neither back press nor an outside touch closes the
        // dialog. A link action or a failed load still can.
        dialog?.setCanceledOnTouchOutside(alertNotice.showCloseButton == 1)
        dialog?.setCancelable(alertNotice.showCloseButton == 1)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel from back press or an outside touch also clears the manager's showing notice.
        closeDialog()
    }

    companion object {
        const val KEY_ALERT_NOTICE = "alert_notice"

        fun newInstance(alertNotice: AlertNotice) =
            AlertNoticeDialog()
                .apply {
                    // Set at once too: AlertNoticeManager reads it as soon as show() is called,
                    // before onCreate has restored it from the arguments.
                    this.alertNotice = alertNotice
                    // The arguments survive recreation, so onCreate can restore the notice from
                    // them.
                    arguments = Bundle()
                        .apply {
                            putParcelable(KEY_ALERT_NOTICE, alertNotice)
                        }
                }
    }
}
