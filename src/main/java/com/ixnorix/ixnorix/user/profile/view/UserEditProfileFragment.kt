/*
 * Lets the user edit their profile. It watches the locally stored profile in UserProfileViewModel,
 * fills the form with it (photo, display name, linked phone and Facebook accounts, birth date and
 * time, gender buttons), and on submit copies the edits into the view model and asks it to update.
 * Birth date and time live in the m-prefixed fields, filled from the profile or the picker
 * dialogs. Each date change also asks for a horoscope lookup, whose LiveData result fills the sign
 * views. A new photo comes from the camera or the gallery, goes through a crop screen, and is then
 * read back as a bitmap and sent to the view model base64-encoded.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.expand
import com.ixnorix.ixnorix.core.extension.getDate
import com.ixnorix.ixnorix.core.extension.getTime
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.isInvalidDisplayName
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setCircleImageBitmap
import com.ixnorix.ixnorix.core.extension.toDate
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.databinding.FragmentUserEditProfileBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.BirthDatePickerDialog
import com.ixnorix.ixnorix.dialog.BirthTimePickerDialog
import com.ixnorix.ixnorix.dialog.ConnectLoginSuccessDialogFragment
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.dialog.PhoneLoginDialogFragment
import com.ixnorix.ixnorix.model.DataParams
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel
import com.facebook.CallbackManager
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Implements PhoneLoginListener so phone sign-up results can reach this fragment; of its callbacks
 * only onPhoneSignUpSuccess does anything here.
 */
class UserEditProfileFragment : Fragment(), PhoneLoginDialogFragment.PhoneLoginListener {

    companion object {

        /**
         * Takes no arguments, so the fragment reads all its state from the view model and needs no
         * arguments bundle.
         */
        fun newInstance(): UserEditProfileFragment {
            return UserEditProfileFragment()
        }

        /**
         * Request code passed to requestPermission and matched again in onRequestPermissionsResult
         * to open the camera.
         */
        private const val REQ_PERMISSION_CAMERA = 11

        /**
         * Format of the date sent in GetBirthDateHoroRequest. It is always used with Locale.US so
         * the digits stay ASCII on any device locale, e.g. 5 March 1990 becomes "1990-03-05".
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"

        /**
         * Tags for dialogs shown through childFragmentManager.
         */
        private const val PHOTO_PICKER_DIALOG = "photoPickerDialog"
        private const val DATE_PICKER_DIALOG = "birthDatePickerDialog"
        private const val TIME_PICKER_DIALOG = "birthTimePickerDialog"
        private const val UPDATE_ERROR_DIALOG = "errorUpdateProfileDialog"

        private const val TAG_ALERT_DIALOG_CHANGE_DISPLAY_NAME = "alertDialogChangeDisplayName"

    }

    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run outside that window
     * reaches views through the nullable binding and skips them when it is null.
     */
    private var _binding: FragmentUserEditProfileBinding? = null
    private val binding get() = _binding

    private val disposable = CompositeDisposable()
    /**
     * Passed to viewModel.facebookLogin and fed every activity result in onActivityResult, so the
     * Facebook login can finish.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Lazy, so the view model is created on first use, after the fragment is attached. The
     * injection into it happens once, at that point.
     */
    private val viewModel: UserProfileViewModel by lazy {
        ViewModelProviders.of(this).get(UserProfileViewModel::class.java).apply {
            IxnoRixApplication.component.inject(this)
        }
    }

    /**
     * Birth date and time picked so far. mMonth is zero-based as in Calendar.MONTH, so March is
     * stored as 2. Null means no value from the profile or a picker yet.
     */
    private var mYear: Int? = null
    private var mMonth: Int? = null
    private var mDay: Int? = null
    private var mHourOfDay: Int? = null
    private var mMinute: Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserEditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the listeners. Both use viewLifecycleOwner, which exists
        // only from onViewCreated on.
        attachObserver()
        binding?.apply {
            ivEditUserPhoto.setOnClickListener { uploadPhotoClicked() }
            buttonUserUploadPhoto.setOnClickListener { uploadPhotoClicked() }
            buttonUserSubmit.setOnClickListener {
                checkEditProfileForm()
            }

            // Removing the key listener makes the field impossible to type in. A first tap gives
            // the field focus and a later tap is a click, so both paths open the picker.
            etUserBirthDate.keyListener = null
            etUserBirthDate.setOnClickListener { showDatePickerDialog() }
            etUserBirthDate.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showDatePickerDialog() }

            etUserBirthTime.keyListener = null
            etUserBirthTime.setOnClickListener { showTimePickerDialog() }
            etUserBirthTime.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showTimePickerDialog() }

            // Keeps the submit button enabled only while the display name is not empty.
            etUserDisplayName.addTextChangedListener(textChangedListener())
        }
    }

    private fun textChangedListener(): TextWatcher {
        return object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding?.apply {
                    buttonUserSubmit.isEnabled = etUserDisplayName.text.isNotEmpty()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        }
    }

    /**
     * The picker opens on the date already chosen or, when there is none, on today's date in the
     * default time zone.
     */
    private fun showDatePickerDialog() {
        activity?.hideKeyboard()
        val c = Calendar.getInstance(TimeZone.getDefault())
        val year = mYear ?: c.get(Calendar.YEAR)
        val monthOfYear = mMonth ?: c.get(Calendar.MONTH)
        val dayOfMonth = mDay ?: c.get(Calendar.DAY_OF_MONTH)
        val datePicker = BirthDatePickerDialog.newInstance(
                year, monthOfYear, dayOfMonth
        )
        // The chosen date comes back through onDateSet.
        datePicker.onDateSet = ::onDateSet
        datePicker.show(childFragmentManager, DATE_PICKER_DIALOG)
    }

    /**
     * Same as the date picker: it starts from the stored time or the current time and reports back
     * through onTimeSet.
     */
    private fun showTimePickerDialog() {
        activity?.hideKeyboard()
        val c = Calendar.getInstance()
        val hourOfDay = mHourOfDay ?: c.get(Calendar.HOUR_OF_DAY)
        val minute = mMinute ?: c.get(Calendar.MINUTE)
        val datePicker = BirthTimePickerDialog.newInstance(
                hourOfDay, minute
        )
        datePicker.onTimeSet = ::onTimeSet
        datePicker.show(childFragmentManager, TIME_PICKER_DIALOG)
    }

    /**
     * Treats month as one-based. It shows it as given and stores it minus one. Example: (1990, 3,
     * 5) shows "05 / 03 / 1990", sets mMonth to 2, and requests the horoscope for "1990-03-05".
     */
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        binding?.apply {
            etUserBirthDate.error = null
            val day = String.format("%02d", dayOfMonth)
            val showMonth = String.format("%02d", month)
            val showDate = "$day / $showMonth / $year"
            etUserBirthDate.setText(showDate)
            mYear = year
            mMonth = month - 1
            mDay = dayOfMonth

            val calendar = Calendar.getInstance()
            // Only the date fields are set. The time of day keeps the current time, which does not
            // matter because only yyyy-MM-dd is formatted.
            calendar.set(mYear!!, mMonth!!, mDay!!)
            val sdf = SimpleDateFormat(DATE_PATTERN, Locale.US)
            val strDate = sdf.format(calendar.time)
            viewModel.getBirthDateHoro(GetBirthDateHoroRequest(strDate))
        }
    }

    /**
     * Pads both parts to two digits, e.g. (9, 5) shows "09:05". The raw values are kept for
     * checkEditProfileForm.
     */
    fun onTimeSet(hourOfDay: Int, minute: Int) {
        val showHour = String.format("%02d", hourOfDay)
        val showMinute = String.format("%02d", minute)
        val showTime = "$showHour:$showMinute"
        binding?.etUserBirthTime?.setText(showTime)
        mHourOfDay = hourOfDay
        mMinute = minute
    }

    /**
     * Runs on every emission of the profile LiveData, so the form is rebuilt from the stored
     * profile each time it changes.
     */
    private fun setProfileView(profile: UserProfile) {
        binding?.apply {
            // Uses the cropped URL of the first photo, or null when the profile has no photos.
            ivEditUserPhoto.setCircleImage(profile.photos.firstOrNull()?.urlCrop)
            etUserDisplayName.setText(profile.displayName)

            // An account that is already linked gets the disabled style, which also removes the
            // click listener. An unlinked one gets the active style and a listener that starts
            // linking.
            if (profile.hasPhoneAccount()) {
                phoneNumberTextView.text = profile.phoneNumber

                setDisableConnectAccountButton(connectPhoneNumberButton)

            } else {
                phoneNumberTextView.text = getString(R.string.phone_text)

                setActiveConnectAccountButton(connectPhoneNumberButton)

                connectPhoneNumberButton.setOnClickListener {
                    PhoneLoginDialogFragment
                            .newInstance(true)
                            .show(childFragmentManager, "PhoneLoginDialogFragment")
                }
            }

            if (profile.hasFaceBookAccount()) {
                facebookNameTextView.text = profile.fbName

                setDisableConnectAccountButton(connectFacebookButton)
            } else {
                facebookNameTextView.text = getString(R.string.facebook_text)

                setActiveConnectAccountButton(connectFacebookButton)

                connectFacebookButton.setOnClickListener {
                    // Facebook linking takes two steps. facebookLogin yields an access token (its
                    // third callback argument), and connectOtherLoginType then links it with login
                    // type "F". A failed login and a failed link show separate alert dialogs.
                    viewModel.facebookLogin(this@UserEditProfileFragment,
                            callbackManager,
                            { _, _, fbAccessToken ->
                                viewModel.connectOtherLoginType(
                                        loginType = "F",
                                        fbToken = fbAccessToken,
                                        onConnectSuccess = {
                                            ConnectLoginSuccessDialogFragment
                                                    .newInstance("F")
                                                    .show(childFragmentManager, "ConnectLoginSuccessDialogFragment")
                                        },
                                        onError = { errorMsg ->
                                            showAlertDialog(
                                                    connectFacebookButton.resources.getString(R.string.dialog_error_title),
                                                    errorMsg,
                                                    "errorConnect"
                                            )
                                        }
                                )

                            },
                            { error ->
                                showAlertDialog(
                                        connectFacebookButton.resources.getString(R.string.dialog_error_facebook_login_title),
                                        error,
                                        "errorLogin"
                                )
                            })
                }

            }

            // When the profile has a birth date, it replaces any values picked on screen, because
            // every emission overwrites all five m-fields.
            profile.birthDate?.let { birthDate ->
                etUserBirthDate.setText(birthDate.getDate())
                etUserBirthTime.setText(birthDate.getTime())

                val calendar = Calendar.getInstance()
                calendar.time = birthDate.toDate()

                mYear = calendar.get(Calendar.YEAR)
                mMonth = calendar.get(Calendar.MONTH)
                mDay = calendar.get(Calendar.DAY_OF_MONTH)
                mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                mMinute = calendar.get(Calendar.MINUTE)

                // Builds the horoscope request the same way onDateSet does, so the sign views also
                // appear for a birth date that was already saved.
                val c = Calendar.getInstance()
                c.set(mYear!!, mMonth!!, mDay!!)
                val sdf = SimpleDateFormat(DATE_PATTERN, Locale.US)
                val strDate = sdf.format(c.time)
                viewModel.getBirthDateHoro(GetBirthDateHoroRequest(strDate))
            }

            // The name can be edited only when canUpdateDisplayName is exactly 1. For null or any
            // other value the field cannot take focus, and a tap shows the cooldown alert with the
            // minimum number of days from the view model.
            if (profile.canUpdateDisplayName == null || profile.canUpdateDisplayName != 1) {
                etUserDisplayName.isFocusable = false
                etUserDisplayName.setOnClickListener {
                    showAlertDialog(getString(R.string.alert_dialog_change_display_name_cool_down_title),
                            getString(R.string.alert_dialog_change_display_name_cool_down_desc, viewModel.getChangeNameEnabledMinimumDays()),
                            TAG_ALERT_DIALOG_CHANGE_DISPLAY_NAME)
                }
            }

        }
    }

    /**
     * Style for an account that can still be linked. The click listener is set by the caller.
     */
    private fun setActiveConnectAccountButton(button: TextView) {
        button.setBackgroundResource(R.drawable.bg_active_connect_account_button)
        button.setTextColor(button.resources.getColor(R.color.active_connect_account_button_color, null))
        button.text = "\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d"
    }

    /**
     * Style for an already linked account. Clearing the listener keeps a later tap from starting a
     * second link.
     */
    private fun setDisableConnectAccountButton(button: TextView) {
        button.background = null
        button.setTextColor(button.resources.getColor(R.color.disable_connect_account_button_color, null))
        button.text = "\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e41\u0e25\u0e49\u0e27"
        button.setOnClickListener(null)
    }

    /**
     * Runs its work on the UI thread. It shows the bitmap right away and uploads only when
     * encodeBitmapPhoto returns non-null, so a failed encoding leaves the server photo as it was.
     */
    private fun setProfilePhoto(bitmap: Bitmap) {
        activity?.runOnUiThread {
            binding?.ivEditUserPhoto?.let{
                it.setCircleImageBitmap(bitmap)
            }
            val base64Photo = viewModel.encodeBitmapPhoto(bitmap)
            base64Photo?.let {
                viewModel.updateUserPhoto(it)
            }
        }
    }

    /**
     * Builds the gender buttons only when boxGenders is empty, so later profile emissions do not
     * add duplicates. With three genders, index 0 gets the left-rounded background and indexes 1
     * and 2 the right-rounded one.
     */
    private fun setGenderItems(genderParams: List<DataParams>) {
        val genderViews = mutableListOf<View>()
        // Throws when the binding is null, so this may run only while the view exists.
        if (binding?.boxGenders?.childCount!! <= 0) {
            genderParams.forEachIndexed { index, dataParams ->
                context?.let {
                    val genderItemView = LayoutInflater.from(it).inflate(
                            R.layout.item_gender,
                            binding?.boxGenders,
                            false
                    ) as Button

                    genderItemView.setBackgroundResource(
                            if (index == 0) R.drawable.button_round_left else R.drawable.button_round_right
                    )
                    // The initial selection comes from viewModel.genderId, which attachObserver
                    // sets just before calling here.
                    genderItemView.isSelected = dataParams.id == viewModel.genderId
                    genderItemView.text = dataParams.title
                    genderItemView.tag = dataParams.id

                    genderViews.add(genderItemView)
                    // All buttons share the genderViews list. A click selects only the button
                    // whose tag equals the clicked one and stores that tag as the new genderId.
                    genderItemView.setOnClickListener { clickedItem ->
                        genderViews.forEach { genderItem ->
                            genderItem.isSelected = clickedItem.tag == genderItem.tag
                            if (genderItem.isSelected) {
                                viewModel.genderId = clickedItem.tag as Int
                            }
                        }
                    }

                    binding?.boxGenders?.addView(genderItemView)
                }
            }
        }
    }

    /**
     * Checks run in this order: empty name, name shorter than 3 characters, invalid name. The
     * first that fails shows its error, focuses and scrolls to the field, and returns without
     * submitting.
     */
    private fun checkEditProfileForm() {
        binding?.apply {
            if (etUserDisplayName.text.isEmpty()) {
                etUserDisplayName.error = getString(R.string.error_display_name_empty)
                etUserDisplayName.requestFocus()
                userEditScrollView.smoothScrollTo(0, etUserDisplayName.top)
                return
            } else {
                // The length is measured before trimming, while the saved name is trimmed. So "ab
                // " passes this check and is saved as "ab".
                if (etUserDisplayName.text.toString().length < 3) {
                    etUserDisplayName.error = getString(R.string.error_display_name_length_short)
                    etUserDisplayName.requestFocus()
                    userEditScrollView.smoothScrollTo(0, etUserDisplayName.top)
                    return

                } else if (etUserDisplayName.text.toString().isInvalidDisplayName()) {
                    etUserDisplayName.error = getString(R.string.error_display_name_language)
                    etUserDisplayName.requestFocus()
                    userEditScrollView.smoothScrollTo(0, etUserDisplayName.top)
                    return
                }
            }


            // A time without a date is rejected. A date without a time is allowed and saved as
            // 00:00.
            if (mHourOfDay != null && (mYear == null || mMonth == null || mDay == null)) {
                etUserBirthDate.error = getString(R.string.error_birth_date_empty)

                etUserBirthDate.requestFocus()
                userEditScrollView.smoothScrollTo(0, etUserBirthDate.top)
                return
            }

            // Disabled to block double submits. It is enabled again only when the user closes the
            // error dialog, since success leaves the screen.
            buttonUserSubmit.isEnabled = false
            viewModel.displayName = etUserDisplayName.text.toString().trim()

            // With no complete date, viewModel.birthDate is left as it was.
            if (mYear != null && mMonth != null && mDay != null) {
                val birthDate = Calendar.getInstance()
                // Calendar.set with these five arguments leaves seconds and milliseconds at their
                // current values.
                birthDate.set(
                        mYear!!,
                        mMonth!!,
                        mDay!!,
                        mHourOfDay ?: 0,
                        mMinute ?: 0
                )
                viewModel.birthDate = birthDate.serverDateTimeString()
            }

            viewModel.updateUserProfile(
                    {
                        //return user to profile fragment after updating successfully
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    },
                    {
                        val errorTitle = getString(R.string.dialog_error_title)
                        // Falls back to the generic error message when the error or its message is
                        // null.
                        val errorMsg = it?.message ?: getString(R.string.dialog_error_msg)
                        AlertDialog.newInstance(errorTitle, errorMsg, true)
                            .apply {
                                onDialogOKClicked = {
                                    buttonUserSubmit.isEnabled = true
                                }
                            }.show(childFragmentManager, UPDATE_ERROR_DIALOG)
                    }
            )

        }
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
     * start again after recreation.
     */
    private fun attachObserver() {
        viewModel.getLocalUserProfile()?.observe(viewLifecycleOwner, { profile ->
            profile?.let {
                setProfileView(it)
                // genderId must be set before setGenderItems, which reads it to mark the selected
                // button.
                viewModel.genderId = it.genderId

                viewModel.getRegisterParams()?.let { params ->
                    setGenderItems(params.genders)
                }
            }
        })

        // A horoscope response sets three icon and title pairs (Chinese, zodiac, day) and then
        // expands the box that holds them.
        viewModel.birthDateHoroLiveData.observe(viewLifecycleOwner,{ response ->
            response?.let { birthDateHoro ->
                binding?.apply {
                    ivChinese.setImageResource(birthDateHoro.getChineseIconResource())
                    tvChinese.text = resources.getString(birthDateHoro.getChineseTitleResource())

                    ivZodiac.setImageResource(birthDateHoro.getZodiacIconResource())
                    tvZodiac.text = resources.getString(birthDateHoro.getZodiacTitleResource())

                    ivDay.setImageResource(birthDateHoro.getDayIconResource())
                    tvDay.text = resources.getString(birthDateHoro.getDayTitleResource())

                    boxSignBirthDate.expand()
                }
            }
        })
    }

    /**
     * Shows the picker only while the fragment is attached to an activity.
     */
    private fun uploadPhotoClicked() {
        activity?.run {
            showImageStorageDialog()
        }
    }

    private fun showImageStorageDialog() {
        val imageStoreDialog = ImageStoreDialog.newInstance()
        // The dialog reports the user's choice through these two method references.
        imageStoreDialog.onCameraButtonClicked = ::onCameraButtonClicked
        imageStoreDialog.onStorageButtonClicked = ::onStorageButtonClicked
        imageStoreDialog.show(childFragmentManager, PHOTO_PICKER_DIALOG)
    }

    /**
     * Opens the camera at once if permission is already granted. Otherwise it requests permission,
     * and onRequestPermissionsResult opens the camera when the grant arrives.
     */
    fun onCameraButtonClicked() {
        activity?.run {
            if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                requestPermission(
                        arrayOf(Manifest.permission.CAMERA),
                        REQ_PERMISSION_CAMERA
                )
            }
        }
    }

    fun onStorageButtonClicked() {
        activity?.let {
            PageNavigator.openGallery(it)
        }
    }

    private fun openCamera() {
        activity?.let {
            PageNavigator.openCamera(it)
        }
    }

    private fun cropPhoto(sourceUri: Uri) {
        activity?.let {
            PageNavigator.openCropPhoto(it, sourceUri)
        }
    }

    /**
     * Requests through the host activity, using the given request code.
     */
    private fun requestPermission(permissions: Array<String>, reqPermissionCamera: Int) {
        activity?.let {
            ActivityCompat.requestPermissions(
                    it,
                    permissions,
                    reqPermissionCamera
            )
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which matches the single permission requested. A
        // denial or an empty result does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQ_PERMISSION_CAMERA -> {
                    openCamera()
                }
            }
        }
    }

    /**
     * Every result goes to the Facebook callbackManager first, whatever its code. Only RESULT_OK
     * results then go on to the photo steps: gallery or camera, then crop, then decode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // picked from gallery
                PageNavigator.REQ_GALLERY -> {
                    // The picked URI is turned into a new URI with getUriFromInputStreamUri before
                    // cropping. Nothing happens if that returns null.
                    data?.data?.let { uri ->
                        context?.let { fragmentContext ->
                            uri.getUriFromInputStreamUri(fragmentContext)?.let {
                                cropPhoto(it)
                            }
                        }
                    }
                }

                // taken with camera
                PageNavigator.REQ_CAMERA -> {
                    activity?.let {
                        // The captured image is read from image.jpg in the app's external Pictures
                        // directory. That path has to match where the capture was written.
                        val cameraPath = "image.jpg"

                        val imageFile = File(it.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                .toString() + File.separator + cameraPath)
                        val sourceUri = Uri.fromFile(imageFile)
                        cropPhoto(sourceUri)
                    }
                }

                // cropped photo
                6709 -> {
                    // Reads the crop result from thumb.jpg in the app's internal files directory.
                    // ImageDecoder is used from Android P on, and
                    // MediaStore.Images.Media.getBitmap before that.
                    try {
                        activity?.let{
                            val uri = Uri.fromFile(File(it.filesDir, "thumb.jpg"))

                            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source = ImageDecoder.createSource(it.contentResolver, uri)
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(it.contentResolver, uri)
                            }

                            setProfilePhoto(bitmap)
                        }
                    } catch (e: IOException) {
                        // On a read failure the error is only printed, and the current photo stays
                        // as it is.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but leaves the container usable after the
        // fragment restarts.
        disposable.clear()
    }

    override fun onPhoneLoginSuccess(userProfile: UserProfile) {

    }

    /**
     * Links the phone account as login type "P". On an error the title is null, so showAlertDialog
     * uses the default error title.
     */
    override fun onPhoneSignUpSuccess(password: String, phoneNumberToken: String, isConnectPhoneAccount: Boolean) {
        viewModel.connectOtherLoginType(
                loginType = "P",
                password = password,
                phoneNumberToken = phoneNumberToken,
                onConnectSuccess = {
                    ConnectLoginSuccessDialogFragment
                            .newInstance("P")
                            .show(childFragmentManager, "ConnectLoginSuccessDialogFragment")
                },
                onError = { errorMsg ->
                    showAlertDialog(
                            null,
                            errorMsg,
                            "errorConnect"
                    )
                }
        )
    }

    /**
     * A null title or message is replaced with the generic error strings. drawableId is optional
     * and passed straight to the dialog.
     */
    private fun showAlertDialog(title: String?, message: String?, tag: String, drawableId: Int? = null) {
        val titleText = title ?: resources.getString(R.string.dialog_error_title)
        val msgText = message ?: resources.getString(R.string.dialog_error_msg)
        AlertDialog.newInstance(titleText, msgText, true).apply {
            this.drawableId = drawableId
        }.show(childFragmentManager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // object remains.
        _binding = null
    }
}
