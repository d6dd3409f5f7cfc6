/*
 * Collects a seer's personal details and profile photo during registration, checks them, and hands
 * them to the activity-scoped RegisterViewModel before moving on. onViewCreated makes the photo
 * view square, restores any bitmap the view model already holds, wires the listeners, and locks
 * the phone field when the view model already has a number. A photo is chosen through
 * ImageStoreDialog by camera or gallery and then sent to a crop screen; onActivityResult chains
 * these steps and finally decodes the cropped file into photoEncode. checkRegisterForm runs
 * ordered checks, stops at the first failure, then writes the trimmed fields to the view model and
 * asks it to check the phone number, with onNextPressed as the success callback.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.isInvalidEmail
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterPersonalBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.facebook.CallbackManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException

class SeerRegisterPersonalFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held once the view is
     * gone; code that can run later reads it through a null check.
     */
    private var _binding: FragmentSeerRegisterPersonalBinding? = null
    private val binding: FragmentSeerRegisterPersonalBinding?
        get() = _binding

    /**
     * Assigned by the host and passed to checkExistedPhoneNumber as onSuccess, so if it is null a
     * successful check does nothing here.
     */
    var onNextPressed: (() -> Unit)? = null
    private val disposable = CompositeDisposable()
    /**
     * Output of viewModel.encodeBitmapPhoto for the cropped photo; checkRegisterForm treats null
     * as no photo, so it stays null until the crop step in onActivityResult succeeds.
     */
    private var photoEncode: String? = null
    /**
     * Receives every activity result first, before this fragment's own handling.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Request code for the camera permission; onRequestPermissionsResult opens the camera only
     * when a grant arrives with this code.
     */
    private val REQ_PERMISSION_CAMERA = 11
    private val TAG_DIALOG_STORAGE = "imageStorage"

    /**
     * Scoped to the activity, so the registration fields are shared across fragments of that
     * activity; lazy caches the first result, so if the fragment is detached on first access the
     * value stays null for this instance.
     */
    private val viewModel by lazy {
        activity?.let { act ->
            ViewModelProviders.of(act).get(RegisterViewModel::class.java).apply {
                IxnoRixApplication.component.inject(this)
            }
        }
    }

    companion object {
        fun newInstance() = SeerRegisterPersonalFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the root view itself.
        _binding = FragmentSeerRegisterPersonalBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // Side length equals screen width in pixels, so a 1080 px wide screen gives a 1080 by
            // 1080 photo view.
            context?.resources?.displayMetrics?.widthPixels?.run {
                RelativeLayout.LayoutParams(this, this).run {
                    ivRegisterPhoto.layoutParams = this
                }
            }

            viewModel?.run {

                // Restores a bitmap kept in the view model, so a recreated view shows the photo
                // again.
                photoBitmap?.takeIf {
                    photoBitmap != null
                }?.run {
                    ivRegisterPhoto.setImageBitmap(this)
                }
            }

            boxPhoto.setOnClickListener {
                uploadPhotoClicked()
            }

            buttonNext.setOnClickListener {
                checkRegisterForm()
            }

            // All five fields share the same enable rule, so an edit in any of them re-evaluates
            // the Next button.
            etSeerName.addTextChangedListener(textChangedListener())
            etSeerDisplayName.addTextChangedListener(textChangedListener())
            etSeerPhoneNumber.addTextChangedListener(textChangedListener())
            etSeerEmail.addTextChangedListener(textChangedListener())
            etSeerLineId.addTextChangedListener(textChangedListener())

            // The stored number is usually in international form with a leading "+"; "TH" is the
            // default region for one without it, matching the country check in checkRegisterForm.
            // A malformed number still makes PhoneNumberUtil throw NumberParseException, which is
            // not caught here.
            viewModel?.seerPhoneNumber?.let { phoneNumber ->
                PhoneNumberUtil.getInstance().parse(phoneNumber, "TH").let { number ->
                    countryCodePicker.apply {
                        // The picker is locked to the country code from the stored number, so a
                        // number already in the view model can't be moved to another country.
                        setCcpClickable(false)
                        setCountryForPhoneCode(number.countryCode)
                    }

                    etSeerPhoneNumber.apply {
                        isEnabled = false
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.chat_text_grey))
                        // nationalNumber drops the country code, e.g. "+66812345678" gives country
                        // code 66 and field text "812345678".
                        setText(number.nationalNumber.toString())
                    }
                }
            }
        }
    }

    /**
     * Enables Next only when every field has text; name and display name use isNotEmpty, so spaces
     * alone pass for them, while the other three need a non-blank character. Length and format
     * rules are left to checkRegisterForm.
     */
    private fun textChangedListener() = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {

        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding?.run {
                buttonNext.isEnabled = etSeerName.text.isNotEmpty() &&
                        etSeerDisplayName.text.isNotEmpty() &&
                        etSeerPhoneNumber.text.isNotBlank() &&
                        etSeerEmail.text.isNotBlank() &&
                        etSeerLineId.text.isNotBlank()
            }
        }
    }

    /**
     * Runs on the UI thread because it touches the image view, and reads _binding at that moment
     * so a result after onDestroyView touches no view; photoEncode is still updated.
     */
    private fun setProfilePhoto(bitmap: Bitmap) {
        activity?.runOnUiThread {
            _binding?.ivRegisterPhoto?.run {
                setImageBitmap(bitmap)
            }
            photoEncode = viewModel?.encodeBitmapPhoto(bitmap)
        }
    }

    /**
     * Each failing check sets an error, focuses the field and returns, so only the first problem
     * is shown per tap. Lengths are counted on the raw text, e.g. name "Al" (2 characters) fails.
     */
    private fun checkRegisterForm() {
        binding?.run {
            if (etSeerName.text.toString().length < 3) {
                etSeerName.error = getString(R.string.error_real_name_length_short)
                etSeerName.requestFocus()
                seerRegisterPersonalScroll.smoothScrollTo(0, etSeerName.top)
                return
            }

            if (etSeerDisplayName.text.toString().length < 3) {
                etSeerDisplayName.error = getString(R.string.error_display_name_length_short)
                etSeerDisplayName.requestFocus()
                seerRegisterPersonalScroll.smoothScrollTo(0, etSeerDisplayName.top)
                return
            }

            // At least 9 characters: "81234567" fails, "812345678" passes.
            if (etSeerPhoneNumber.text.length < 9) {
                etSeerPhoneNumber.error = getString(R.string.error_phone_wrong)
                etSeerPhoneNumber.requestFocus()
                seerRegisterPersonalScroll.smoothScrollTo(0, etSeerPhoneNumber.top)
                return
            }

            // The email is trimmed before validation, so surrounding spaces don't make it invalid.
            if (etSeerEmail.text.toString().trim().isInvalidEmail()) {
                etSeerEmail.error = getString(R.string.error_email_wrong)
                etSeerEmail.requestFocus()
                return
            }

            // Line ID needs at least 3 characters and, per the next check, no "@".
            if (etSeerLineId.text.length < 3) {
                etSeerLineId.error = getString(R.string.error_line_id_wrong)
                etSeerLineId.requestFocus()
                return
            }

            if (etSeerLineId.text.contains("@")) {
                etSeerLineId.error = getString(R.string.error_line_id_have_at_sign)
                etSeerLineId.requestFocus()
                return
            }

            // A photo is required; the form scrolls back to the top after the toast.
            if (photoEncode == null) {
                context?.run {
                    Toast.makeText(this, getString(R.string.error_photo_empty), Toast.LENGTH_SHORT).show()
                }
                seerRegisterPersonalScroll.smoothScrollTo(0,0)
                return
            }

            // Only Thailand is accepted; any other country shows a dialog and makes no view model
            // call.
            if (countryCodePicker.selectedCountryNameCode != "TH") {
                val dialog = AlertDialog.newInstance(
                        title = getString(R.string.error_phone_wrong),
                        message = getString(R.string.err_msg_phone_number_not_support),
                        enableOKButton = true
                )
                dialog.show(childFragmentManager, "not_support_phone_number_dialog")
                return
            }

            activity?.run {
                hideKeyboard()
            }

            // The view model is written only after every check passes; seerPhoneNumber now holds
            // the field's national digits, which a later onViewCreated parses with the "TH"
            // default region, e.g. "812345678" maps back to country code 66.
            viewModel?.run {
                name = etSeerName.text.toString().trim()
                displayName = etSeerDisplayName.text.toString().trim()
                seerPhoneNumber = etSeerPhoneNumber.text.toString().trim()
                email = etSeerEmail.text.toString().trim()
                lineId = etSeerLineId.text.toString().trim()

                // On error, the server's message is shown, or a generic one when it is null.
                checkExistedPhoneNumber(
                        countryNameCode = countryCodePicker.selectedCountryNameCode,
                        onSuccess = onNextPressed,
                        onError = { errorMessage ->
                            AlertDialog.newInstance(
                                    title = resources.getString(R.string.dialog_error_title),
                                    message = errorMessage ?: resources.getString(R.string.dialog_error_msg),
                                    enableOKButton = true
                            ).run {
                                show(this@SeerRegisterPersonalFragment.childFragmentManager, "dialog_phone_number_exist")
                            }
                        }
                )
            }
        }
    }

    /**
     *  Show camera dialog for taking/choose photo user's image.
     */
    private fun uploadPhotoClicked() {
        activity?.run {
            showImageStorageDialog()
        }
    }

    private fun showImageStorageDialog() {
        // newInstance may return null, in which case nothing is shown; the callbacks are assigned
        // before show so the dialog's buttons reach this fragment.
        ImageStoreDialog.newInstance()?.apply {
            onCameraButtonClicked = this@SeerRegisterPersonalFragment::onCameraButtonClicked
            onStorageButtonClicked = this@SeerRegisterPersonalFragment::onStorageButtonClicked

        }?.run {
            show(this@SeerRegisterPersonalFragment.childFragmentManager, TAG_DIALOG_STORAGE)
        }
    }

    /**
     *  Open camera page.
     */
    private fun openCamera() {
        activity?.run {
            PageNavigator.openCamera(this)
        }
    }

    /**
     *  Check permission if camera permission granted or not?
     */
    internal fun onCameraButtonClicked() {
        // With the permission held the camera opens at once; otherwise a request is made and the
        // camera waits for a grant.
        activity?.also { activity ->
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                requestPermission(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
            }
        }
    }

    /**
     *  Open storage for choose user's image.
     */
    internal fun onStorageButtonClicked() {
        activity?.run {
            PageNavigator.openGallery(this)
        }
    }

    /**
     *  Go to crop screen with provided uri File.
     */
    private fun cropPhoto(sourceUri: Uri) {
        activity?.run {
            PageNavigator.openCropPhoto(this, sourceUri)
        }
    }

    private fun requestPermission(permissions: Array<String>, requestCode: Int) {
        activity?.let {
            ActivityCompat.requestPermissions(it, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is read, matching the single permission asked for; a denial does
        // nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQ_PERMISSION_CAMERA -> openCamera()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled below, so a cancelled camera, gallery or crop leaves
        // the current photo and photoEncode as they are.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo taken with the camera
                PageNavigator.REQ_CAMERA -> {
                    activity?.run {
                        // The camera result isn't read from data; the photo comes from the fixed
                        // file image.jpg in the app's external Pictures directory.
                        val imageUrlString = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "image.jpg"
                        Uri.fromFile(File(imageUrlString)).run {
                            cropPhoto(this)
                        }
                    }
                }
                // Image picked from the gallery
                PageNavigator.REQ_GALLERY -> {
                    // The gallery uri is converted through getUriFromInputStreamUri before
                    // cropping; a null uri or a null conversion stops the flow silently.
                    val uri = data?.data
                    context?.let {
                        if (uri != null) {
                            uri.getUriFromInputStreamUri(it)?.run {
                                cropPhoto(this)
                            }
                        }
                    }
                }
                // Cropped photo
                6709 -> {
                    try {
                        activity?.run {
                            // The crop output is read from thumb.jpg in the app's internal files
                            // directory and its orientation corrected; a null bitmap leaves the
                            // photo unchanged, and an IOException shows a generic error toast.
                            val cropFile = File(filesDir, "thumb.jpg")
                            val resultUri = Uri.fromFile(cropFile)
                            CameraUtils.getImageWithCorrectOrientation(resultUri.path)?.run {
                                setProfilePhoto(this)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        context?.run {
                            Toast.makeText(this, getString(R.string.dialog_error_msg), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposes any subscriptions collected in disposable when the fragment stops.
        disposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't kept alive by the fragment.
        _binding = null
    }
}
