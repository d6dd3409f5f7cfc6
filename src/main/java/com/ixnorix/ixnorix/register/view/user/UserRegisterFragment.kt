/*
 * Drives a user sign-up screen that collects a display name, profile photo, gender, optional birth
 * date and time, and a terms checkbox, then hands them to an activity-scoped RegisterViewModel for
 * submission. Views come from a nullable view binding that exists only between onCreateView and
 * onDestroyView, so every view access goes through safe calls. A photo comes from Facebook data,
 * or from the gallery or camera by way of a crop step handled in onActivityResult. Each path ends
 * in setProfilePhoto. Picker dialogs report back through onDateSet and onTimeSet, and onDateSet
 * also requests horoscope data that the observer set up in attachObserver renders.
 * checkRegisterForm validates in a fixed order and stops at the first failure.
 */
package com.ixnorix.ixnorix.register.view.user

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.expand
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.isInvalidDisplayName
import com.ixnorix.ixnorix.core.extension.loadBitmapFromGlide
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.extension.setCircleImageBitmap
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.databinding.FragmentUserRegisterBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.BirthDatePickerDialog
import com.ixnorix.ixnorix.dialog.BirthTimePickerDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.model.DataParams
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.util.PhoneUtil
import com.facebook.CallbackManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class UserRegisterFragment : Fragment() {
    companion object {

        /**
         * Sent with the camera permission request and matched in onRequestPermissionsResult to
         * decide whether to open the camera.
         */
        private const val REQ_PERMISSION_CAMERA = 11
        /**
         * Tags for the dialogs shown on childFragmentManager, one per dialog kind.
         */
        private const val PHOTO_PICKER_DIALOG = "photoPickerDialog"
        private const val DATE_PICKER_DIALOG = "birthDatePickerDialog"
        private const val TIME_PICKER_DIALOG = "birthTimePickerDialog"
        private const val TERMS_DIALOG = "termsDialog"
        private const val REGISTER_ERROR_DIALOG = "errorRegisterDialog"

        /**
         * Format of the date string sent in GetBirthDateHoroRequest. It is applied with Locale.US
         * so the digits do not depend on the device locale.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"

        fun newInstance(): UserRegisterFragment {
            return UserRegisterFragment()
        }
    }

    // viewbinding
    private var _binding: FragmentUserRegisterBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so callers use safe calls and a late
     * callback, such as a network handler, leaves the views alone.
     */
    private val binding
        get() = _binding

    /**
     * Holds the Facebook profile image load and is cleared in onStop.
     */
    private val disposable = CompositeDisposable()

    /**
     * Birth date and time picked so far, where null means not picked. mMonth is zero-based to suit
     * Calendar.set, whereas onDateSet receives and displays a one-based month.
     */
    private var mYear: Int? = null
    private var mMonth: Int? = null
    private var mDay: Int? = null
    private var mHourOfDay: Int? = null
    private var mMinute: Int? = null

    /**
     * Taken from the activity's ViewModelProviders, so the same RegisterViewModel instance and its
     * stored Facebook data, photo, gender and params are shared across that activity. Dependencies
     * are injected into it on first access only.
     */
    private val viewModel by lazy {
        activity?.let { fragmentActivity ->
            ViewModelProviders.of(fragmentActivity).get(RegisterViewModel::class.java).also {
                IxnoRixApplication.component.inject(it)
            }
        }
    }

    /**
     * Receives every onActivityResult call first so the Facebook SDK can handle its own results.
     */
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the container attaches the returned root itself.
        _binding = FragmentUserRegisterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Run first so the horoscope observer is registered and gender buttons are built, either
        // from cached params or after a load.
        attachObserver()

        val viewModel = this.viewModel
        val binding = this.binding

        // Prefills the name from Facebook data when the view model holds it.
        if (viewModel != null) {
            viewModel.facebookName?.let {
                binding?.etUserDisplayName?.setText(it)
            }
        }

        // Builds the Facebook Graph profile-picture address for this id and loads it on the io
        // scheduler. setProfilePhoto switches back to the UI thread, and load errors are only
        // logged.
        if (viewModel?.facebookId != null) {
            context?.let {
                val facebookId = viewModel.facebookId
                val facebookImage = "https://graph.facebook.com/" + facebookId + "/picture?type=large"

                val bitmapObservable = facebookImage.loadBitmapFromGlide(it).subscribeOn(
                    Schedulers.io()
                )
                disposable.add(bitmapObservable.subscribe({ bitmap ->
                    setProfilePhoto(bitmap)
                }, { error ->
                    Log.e("UserRegister", "Unable to get bitmap", error)
                }))
            }
        }

        // Restores a photo already held by the view model, for example when the view is recreated.
        if (viewModel != null) {
            viewModel.photoBitmap?.let {
                binding?.ivUserPhoto?.setCircleImageBitmap(it)
            }
        }

        binding?.ivUserPhoto?.setOnClickListener {
            uploadPhotoClicked()
        }

        binding?.buttonUserUploadPhoto?.setOnClickListener {
            uploadPhotoClicked()
        }

        binding?.buttonUserSubmit?.setOnClickListener {
            checkRegisterForm()
        }

        // With no key listener the field cannot be typed into, so its value comes only from the
        // picker. The focus listener handles the first tap, which moves focus into the field
        // without producing a click. The click listener handles later taps while the field is
        // focused.
        binding?.etUserBirthDate?.keyListener = null
        binding?.etUserBirthDate?.setOnClickListener {
            showDatePickerDialog()
        }
        binding?.etUserBirthDate?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                showDatePickerDialog()
        }

        // Same arrangement as the birth date field, opening the time picker instead.
        binding?.etUserBirthTime?.keyListener = null
        binding?.etUserBirthTime?.setOnClickListener {
            showTimePickerDialog()
        }
        binding?.etUserBirthTime?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                showTimePickerDialog()
        }

        binding?.etUserDisplayName?.addTextChangedListener(textChangedListener())

        // Starts unchecked, and checkRegisterForm refuses to submit until the user toggles it on.
        binding?.ivChoice?.isSelected = false
        binding?.let { binding ->
            binding.ivChoice.setOnClickListener {
                binding.ivChoice.isSelected = !binding.ivChoice.isSelected
            }
        }

        // Lets links inside the terms text respond to taps.
        binding?.tvTerm?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun textChangedListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no-op
            }

            /**
             * Keeps the submit button enabled only while the name is non-empty; the stricter name
             * checks run on submit.
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding?.let { binding ->
                    binding.buttonUserSubmit.isEnabled = binding.etUserDisplayName.text.isNotEmpty()
                }
            }
        }
    }

    /**
     * Opens on the previously picked date, or on today's date when nothing has been picked yet.
     */
    private fun showDatePickerDialog() {
        activity?.hideKeyboard()

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val year = mYear ?: calendar.get(Calendar.YEAR)
        val month = mMonth ?: calendar.get(Calendar.MONTH)
        val day = mDay ?: calendar.get(Calendar.DAY_OF_MONTH)

        BirthDatePickerDialog.newInstance(
            year, month, day
        ).apply {
            onDateSet = this@UserRegisterFragment::onDateSet
        }.show(childFragmentManager, DATE_PICKER_DIALOG)
    }

    /**
     * Opens on the previously picked time, or on the current hour and minute.
     */
    private fun showTimePickerDialog() {
        activity?.hideKeyboard()

        val calendar = Calendar.getInstance()
        val hourOfDay = mHourOfDay ?: calendar.get(Calendar.HOUR_OF_DAY)
        val minute = mMinute ?: calendar.get(Calendar.MINUTE)

        BirthTimePickerDialog.newInstance(
            hourOfDay,
            minute
        ).apply {
            onTimeSet = this@UserRegisterFragment::onTimeSet
        }.show(childFragmentManager, TIME_PICKER_DIALOG)
    }

    /**
     * Takes a one-based month. For year 1990, month 3 and day 7, the field shows "07 / 03 / 1990",
     * mMonth becomes 2 and the horoscope request carries "1990-03-07". It also clears any "birth
     * date empty" error set earlier by checkRegisterForm.
     */
    @SuppressLint("DefaultLocale")
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        binding?.etUserBirthDate?.error = null

        // display date pretty
        val day =
            String.format("%02d", dayOfMonth)
        val monthDisplay =
            String.format("%02d", month)
        val birthDateStr = "$day / $monthDisplay / $year"

        // display date on birth date box
        binding?.etUserBirthDate?.setText(birthDateStr)

        // store date for added data to be submitted to server
        mYear = year
        //set the zero based index for a Calendar date
        mMonth = month - 1
        mDay = dayOfMonth

        /*
        * Determine horoscope based on provided date
        * */
        val calendar = Calendar.getInstance()
        // Only the date part is formatted below, so the time fields left at the current time do
        // not matter.
        calendar.set(mYear!!, mMonth!!, mDay!!)

        viewModel?.run {
            val dateStr = SimpleDateFormat(
                DATE_PATTERN,
                Locale.US
            ).format(calendar.time)

            // The answer arrives through birthDateHoroLiveData, which attachObserver observes.
            getBirthDateHoro(GetBirthDateHoroRequest(dateStr))
        }
    }

    /**
     * Zero-pads both parts, so 9 and 5 display as "09:05". The raw values are kept for building
     * the birth date on submit.
     */
    @SuppressLint("DefaultLocale")
    fun onTimeSet(hourOfDay: Int, minute: Int) {
        // display time pretty
        val hour =
            String.format("%02d", hourOfDay)
        val min =
            String.format("%02d", minute)
        val birthTimeStr = "$hour:$min"

        // display time on birth time box
        binding?.etUserBirthTime?.setText(birthTimeStr)

        // store time for added data to be submitted to server
        mHourOfDay = hourOfDay
        mMinute = minute
    }

    private fun setProfilePhoto(bitmap: Bitmap) {
        // Switches to the UI thread because bitmaps can arrive from the io scheduler. The bitmap
        // also goes to encodeBitmapPhoto, and checkRegisterForm later tests photoEncode.
        activity?.runOnUiThread {
            binding?.ivUserPhoto?.setCircleImageBitmap(bitmap)

            viewModel?.encodeBitmapPhoto(bitmap)
        }
    }

    /**
     * Builds one button per gender in list order. The first gets the left-rounded background and
     * every later one the right-rounded background, so two options form a pair. Each button's tag
     * holds the gender id.
     */
    private fun setGenderItems(genderParams: List<DataParams>) {
        val selectableViews = mutableListOf<View>()

        genderParams.forEachIndexed { index, genderParams ->
            context?.let { context ->
                val inflater = LayoutInflater.from(context)
                val genderView = inflater.inflate(
                    R.layout.item_gender,
                    binding?.boxGenders,
                    false
                ) as Button

                if (index == 0) {
                    genderView.setBackgroundResource(R.drawable.button_round_left)
                } else {
                    genderView.setBackgroundResource(R.drawable.button_round_right)
                }
                genderView.text = genderParams.title
                genderView.tag = genderParams.id
                selectableViews.add(genderView)
                // Gives single selection: a click selects only the buttons whose tag equals the
                // clicked one and stores that id as genderId. The cast requires the tag to be an
                // Int.
                genderView.setOnClickListener { view ->
                    for (selectableView in selectableViews) {
                        selectableView.isSelected = view.tag == selectableView.tag
                        if (selectableView.isSelected) {
                            viewModel?.genderId = view.tag as Int
                        }
                    }
                }

                // Buttons are added only while a context exists; without one, that gender is
                // skipped.
                binding?.boxGenders?.addView(genderView)
            }
        }
    }

    /**
     * Checks run in this order: empty name, name under 3 characters, name rejected by
     * isInvalidDisplayName, missing photo, birth time without a date, and terms unchecked. Each
     * failure shows its message, scrolls to the field and returns, so only the first problem is
     * reported.
     */
    private fun checkRegisterForm() {
        binding?.let { binding ->
            if (binding.etUserDisplayName.text.isEmpty()) {
                binding.etUserDisplayName.error = getString(R.string.error_display_name_empty)
                binding.etUserDisplayName.requestFocus()
                binding.userRegisterScrollView.smoothScrollTo(
                    0,
                    binding.etUserDisplayName.top
                )
                return
            }

            // For example, "Al" stops here while "Ali" goes on to the isInvalidDisplayName check.
            if (binding.etUserDisplayName.text.toString().length < 3) {
                binding.etUserDisplayName.error = getString(R.string.error_display_name_length_short)
                binding.etUserDisplayName.requestFocus()
                binding.userRegisterScrollView.smoothScrollTo(
                    0,
                    binding.etUserDisplayName.top
                )
                return
            }

            if (binding.etUserDisplayName.text.toString().isInvalidDisplayName()) {
                binding.etUserDisplayName.error = getString(R.string.error_display_name_language)
                binding.etUserDisplayName.requestFocus()
                binding.userRegisterScrollView.smoothScrollTo(
                    0,
                    binding.etUserDisplayName.top
                )
                return
            }

            // A photo is mandatory. The check uses the encoded form held by the view model and
            // scrolls to the top, where the photo sits.
            if (viewModel?.photoEncode == null) {
                context?.let { context ->
                    Toast.makeText(
                        context,
                        getString(R.string.error_photo_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                binding.userRegisterScrollView.smoothScrollTo(0, 0)
                return
            }

            // The birth date is optional, but a birth time given without a date is rejected.
            if (mHourOfDay != null && (mYear == null || mMonth == null || mDay == null)
            ) {
                binding.etUserBirthDate.error = getString(R.string.error_birth_date_empty)
                binding.etUserBirthDate.requestFocus()
                binding.userRegisterScrollView.smoothScrollTo(
                    0,
                    binding.etUserBirthDate.top
                )
                return
            }

            // An unchecked terms box shows the terms dialog and stops the submission.
            if (!binding.ivChoice.isSelected) {
                AlertDialog.newInstance(
                    getString(R.string.dialog_terms_title),
                    getString(R.string.dialog_terms_msg),
                    enableOKButton = true
                ).show(childFragmentManager, TERMS_DIALOG)
                return
            }

            // Disabled so repeated taps cannot send duplicate requests; only the error handler
            // re-enables it.
            binding.buttonUserSubmit.isEnabled = false

            viewModel?.displayName = binding.etUserDisplayName.text.toString().trim()

            // Joins the date with the time, using 0 for any missing hour or minute, so 1990-03-07
            // with no time set becomes hour 0, minute 0 of that day.
            if (mYear != null && mMonth != null && mDay != null) {
                val calendar = Calendar.getInstance()
                calendar.set(mYear!!, mMonth!!, mDay!!, mHourOfDay ?: 0, mMinute ?: 0)

                viewModel?.birthDate = calendar.serverDateTimeString()
            }

            val phoneUtil = PhoneUtil()
            // The country code read from the SIM card is sent with the registration.
            val countryCode = phoneUtil.getCountryCodeFromSimCard(requireContext())
            // On success this tracks the completed registration, returns RESULT_OK to the
            // activity's caller and closes the activity. On error it shows the server message, or
            // generic text when there is none, and re-enables submit on the UI thread.
            viewModel?.userRegister(
                countryCode,
                successHandler = {
                    TrackingManager.trackUserCompleteRegistration(
                        activity,
                        viewModel?.registerType
                    )

                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                },
                errorHandler = { errorResponse ->
                    AlertDialog.newInstance(
                        getString(R.string.dialog_error_title),
                        errorResponse?.message
                            ?: getString(R.string.dialog_error_msg),
                        enableOKButton = true
                    ).show(childFragmentManager, REGISTER_ERROR_DIALOG)
                    activity?.runOnUiThread {
                        binding.buttonUserSubmit.isEnabled = true
                    }
                }
            )
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again on each onViewCreated.
     */
    private fun attachObserver() {
        viewModel?.let { viewModel ->
            viewModel.birthDateHoroLiveData.observe(viewLifecycleOwner) { horo ->
                if (horo != null) {
                    binding?.let { binding ->
                        binding.ivChinese?.setImageResource(horo.getChineseIconResource())
                        binding.tvChinese?.text =
                            resources.getString(horo.getChineseTitleResource())
                        binding.ivZodiac?.setImageResource(horo.getZodiacIconResource())
                        binding.tvZodiac?.text =
                            resources.getString(horo.getZodiacTitleResource())
                        binding.ivDay?.setImageResource(horo.getDayIconResource())
                        binding.tvDay?.text = resources.getString(horo.getDayTitleResource())
                        // Runs only for non-null data, filling three icon and title pairs before
                        // expanding the box.
                        binding.boxSignBirthDate?.expand()
                    }
                }
            }

            // Uses register params the view model already has. Otherwise it loads them with the
            // SIM country code and builds the gender buttons in the callback on the UI thread.
            val registerParams = viewModel.getRegisterParams()

            if (registerParams == null) {
                val phoneUtil = PhoneUtil()
                viewModel.loadRegisterParams(phoneUtil.getCountryCodeFromSimCard(requireContext())) {
                    viewModel.getRegisterParams()?.let { params ->
                        activity?.runOnUiThread {
                            setGenderItems(params.genders)
                        }
                    }
                }
            } else {
                setGenderItems(registerParams.genders)
            }
        }
    }

    private fun uploadPhotoClicked() {
        showImageStorageDialog()
    }

    /**
     * Wires the dialog's two buttons to the handlers below; the trailing this returns the dialog
     * from with so it can be shown.
     */
    private fun showImageStorageDialog() {
        with(ImageStoreDialog.newInstance()) {
            onCameraButtonClicked = this@UserRegisterFragment::onCameraButtonClicked
            onStorageButtonClicked = this@UserRegisterFragment::onStorageButtonClicked
            this
        }.show(childFragmentManager, PHOTO_PICKER_DIALOG)
    }

    // START. Dialog photo pick Listener

    fun onCameraButtonClicked() {
        // Opens the camera at once when permission is already granted. Otherwise it asks for
        // permission, and onRequestPermissionsResult opens the camera once the permission is
        // granted.
        activity?.let { activity ->
            val permissionCheckCamera =
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            if (permissionCheckCamera == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                requestPermission(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
            }
        }
    }

    /**
     * A picked image returns to onActivityResult under PageNavigator.REQ_GALLERY.
     */
    fun onStorageButtonClicked() {
        activity?.let { activity ->
            PageNavigator.openGallery(activity as Activity)
        }
    }

    // END. Dialog photo pick Listener

    private fun openCamera() {
        activity?.let { activity ->
            PageNavigator.openCamera(activity as Activity)
        }
    }

    /**
     * The cropped result is handled by the 6709 branch of onActivityResult.
     */
    private fun cropPhoto(sourceUri: Uri) {
        activity?.let { activity ->
            PageNavigator.openCropPhoto(activity as Activity, sourceUri)
        }
    }

    /**
     * The request is made through the hosting activity rather than the fragment.
     */
    private fun requestPermission(permissions: Array<String>, requestCode: Int) {
        activity?.let { activity ->
            ActivityCompat.requestPermissions(activity as Activity, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array means the request was interrupted. Only the first result is read
        // because each request here asks for a single permission.
        if (grantResults.isEmpty()) {
            return
        }

        if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return
        }

        if (requestCode == REQ_PERMISSION_CAMERA) {
            openCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before the result-code check so the Facebook SDK also sees cancelled results.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // image picked from gallery
            PageNavigator.REQ_GALLERY -> {
                // The gallery URI is first converted by getUriFromInputStreamUri; a null at any
                // step means nothing gets cropped.
                data?.let { galleryData ->
                    val uri = galleryData.data
                    context?.let {
                        uri?.getUriFromInputStreamUri(it)?.let {
                            cropPhoto(it)
                        }
                    }
                }
            }
            // photo taken with camera
            PageNavigator.REQ_CAMERA -> {
                // The camera intent's data is not read. The photo is taken from the fixed
                // image.jpg under the app's external Pictures directory.
                activity?.let { activity ->
                    val SRC_URI =
                        Uri.fromFile(File("${activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}" + "image.jpg"))
                    cropPhoto(SRC_URI)
                }
            }
            // cropped photo
            6709 ->
                try {
                    // Reads the fixed thumb.jpg in internal storage and fixes its orientation
                    // before showing it. An IOException is only printed, which leaves the current
                    // photo in place.
                    activity?.let { activity ->
                        val photoUri = Uri.fromFile(File(activity.filesDir, "thumb.jpg"))
                        val image = CameraUtils.getImageWithCorrectOrientation(photoUri.path)
                        image?.let { image ->
                            setProfilePhoto(image)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
        }

    }

    override fun onStop() {
        super.onStop()

        // clear() drops a pending Facebook image load but keeps the container usable, so the next
        // onViewCreated can add a new load.
        disposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view references, after which every binding-based call does nothing.
        _binding = null
    }
}
