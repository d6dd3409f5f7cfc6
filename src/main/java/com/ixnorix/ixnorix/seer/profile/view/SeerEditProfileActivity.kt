/*
 * Hosts the seer profile edit form and adds photo picking, a document-upload status panel and
 * rules for leaving the screen. A SeerEditProfileFragment holds the form; this activity gives it a
 * photo-upload callback and hands it both activity results and decoded photos. Photos go camera or
 * gallery, then crop, then decode, then the fragment. Two observers on the view model's
 * seerProfile LiveData redraw the upload panel and switch the back callback on or off. Calls to
 * getSeerProfileFromServer on resume or after the upload screen returns feed new values back into
 * those observers.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.expand
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.databinding.ActivitySeerEditProfileBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel
import com.ixnorix.ixnorix.util.setupKeyboardInsets
import com.facebook.CallbackManager
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException

class SeerEditProfileActivity : AppCompatActivity() {
    /**
     * Emptied in onStop.
     */
    private val disposable = CompositeDisposable()
    /**
     * Built on first use, so the first caller gets a ViewModel that already has its dependencies
     * injected. Through ViewModelProviders it is the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SeerProfileViewModel::class.java).apply {
            IxnoRixApplication.component.inject(this)
            seerProfile
        }
    }

    /**
     * Gets every activity result before the fragment and the request-code switch in
     * onActivityResult.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    lateinit var binding: ActivitySeerEditProfileBinding

    private lateinit var backCallback: OnBackPressedCallback

    companion object {
        private const val TAG_FRAGMENT = "SeerEditProfileFragment"
        /**
         * Matched in onRequestPermissionsResult to tell the camera request apart from other
         * permission results.
         */
        private const val REQ_PERMISSION_CAMERA = 11
        private const val TAG_DIALOG_IMAGE_STORE = "imageStorage"
        private const val TAG_DIALOG_UPLOAD_DOC = "dialog_upload_doc"

        /**
         * Carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, SeerEditProfileActivity::class.java)
    }

    /**
     * The upload-document alert now on screen, kept so it can be dismissed before a newer
     * approval's alert replaces it.
     */
    private var mDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeerEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setupKeyboardInsets()

        // On a fresh start the fragment is created and added here. After recreation the
        // FragmentManager restores the fragment and dialog itself, but not their
        // function-reference fields, so the else branch finds them by tag and wires the callbacks
        // again.
        if (savedInstanceState == null) {
            SeerEditProfileFragment.newInstance().apply {
                onUploadPhotoClicked = this@SeerEditProfileActivity::onUploadPhotoClicked
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, this, TAG_FRAGMENT)
                    .commit()
            }
        } else {
            (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as? SeerEditProfileFragment)
                ?.onUploadPhotoClicked = this::onUploadPhotoClicked
            (supportFragmentManager.findFragmentByTag(TAG_DIALOG_IMAGE_STORE) as? ImageStoreDialog)?.apply {
                onCameraButtonClicked = this@SeerEditProfileActivity::onCameraButtonClicked
                onStorageButtonClicked = this@SeerEditProfileActivity::onStorageButtonClicked
            }
        }

        // Starts disabled, so back behaves normally until the observer above sets the state. When
        // enabled and neither branch below applies, back closes the screen as it normally does.
        backCallback = object: OnBackPressedCallback(false) {
            // Checks run in order. An active seer (status 1) with no main photo only gets a toast
            // and stays. Otherwise, if an upload is in progress, an alert is shown and the screen
            // stays open. Only when neither applies does the activity finish.
            override fun handleOnBackPressed() {
                val seerProfile = viewModel.seerProfile.value

                if (seerProfile?.status == 1 && !viewModel.hasMainPhoto()) {
                    Toast.makeText(this@SeerEditProfileActivity, getString(R.string.error_photo_empty), Toast.LENGTH_SHORT).show()
                } else if (viewModel.isSeerInUploadFileProgress()) {
                    val title = getString(R.string.alert_seer_register_upload_file_in_progress_title)
                    val desc = getString(R.string.alert_seer_register_upload_file_in_progress_desc)
                    val dialog = AlertDialog.newInstance(
                        title = title,
                        message = desc,
                        enableOKButton = true
                    )
                    dialog.show(supportFragmentManager, "alert_seer_register_upload_file_in_progress")
                } else {
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.editProfileToolbar.setNavigationOnClickListener {
            // Goes through the dispatcher so the toolbar arrow follows the same back rules as the
            // system back button.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbarSaveButton.setOnClickListener {
            val manager = supportFragmentManager
            val fragment = manager.findFragmentByTag(TAG_FRAGMENT)

            if (fragment is SeerEditProfileFragment) {
                // Validation and saving belong to the fragment; nothing happens if the fragment
                // has not been added yet.
                fragment.checkEditProfileForm()
            }
        }

        binding.btnGotoUploadFileActivity.setOnClickListener {
            PageNavigator.gotoSeerUploadFileActivity(this)
        }

        attachObserver()
    }

    /**
     * Set as the fragment's callback. It offers the camera/gallery chooser only when the view
     * model allows another photo change. Otherwise the alert text is filled with the allowed
     * change count and the minimum number of days.
     */
    internal fun onUploadPhotoClicked() {
        val uploadSeerPhoto = viewModel.canUploadSeerPhoto()
        if (uploadSeerPhoto) {
            showImageStoreDialog()
        } else {
            val title = getString(R.string.alert_seer_cant_upload_photo_title)
            val desc = getString(
                R.string.alert_seer_cant_upload_photo_desc,
                viewModel.getSeerPhotoCountCanChange(),
                viewModel.getSeerChangePhotoMinimumDays()
            )
            val dialog = AlertDialog.newInstance(
                title = title,
                message = desc,
                enableOKButton = true
            )
            dialog.show(supportFragmentManager, "alert_cant_change_photo")
        }
    }

    /**
     * The tag lets onCreate find this dialog after recreation and wire its callbacks again.
     */
    private fun showImageStoreDialog() {
        val fragment = ImageStoreDialog.newInstance()
        fragment.onCameraButtonClicked = ::onCameraButtonClicked
        fragment.onStorageButtonClicked = ::onStorageButtonClicked
        fragment.show(supportFragmentManager, TAG_DIALOG_IMAGE_STORE)
    }

    private fun requestPermission(permission: Array<String>, requestCode:Int) {
        ActivityCompat.requestPermissions(this@SeerEditProfileActivity, permission, requestCode)
    }

    private fun openCamera() {
        PageNavigator.openCamera(this)
    }

    private fun cropPhoto(uri: Uri) {
        PageNavigator.openCropPhoto(this, uri)
    }

    /**
     * Gets the decoded cropped bitmap from onActivityResult; the cast assumes the form fragment
     * was added under TAG_FRAGMENT.
     */
    private fun setPhoto(bitmap: Bitmap) {
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG_FRAGMENT)

        (fragment as SeerEditProfileFragment).setProfilePhoto(bitmap)
    }

    /**
     * If the camera permission is already granted the camera opens at once. If not,
     * onRequestPermissionsResult opens it once the user grants it.
     */
    internal fun onCameraButtonClicked() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
        }
    }

    internal fun onStorageButtonClicked() {
        PageNavigator.openGallery(this)
    }

    private fun attachObserver() {
        // Runs on every profile emission; a null profile changes nothing here.
        viewModel.seerProfile.observe(this) { seerProfile ->
            seerProfile?.let {
                val documentApproval = it.documentApproval

                // While an upload is in progress the panel shows a checklist: ID card, bank
                // account file and confirmed email.
                if (viewModel.isSeerInUploadFileProgress()) {
                    binding.clUploadDocumentProgressDialog.visibility = View.VISIBLE

                    val seerStatus = it.status
                    val idCardUrl = documentApproval?.idCardUrl
                    val bankAccountUrl = documentApproval?.bankAccountUrl
                    // The clock icon needs all four conditions: status 0, both file URLs non-blank
                    // and emailConfirmed == 1. For example, status 0 with a blank bankAccountUrl
                    // shows the warning icon.
                    if (seerStatus == 0 && !idCardUrl.isNullOrBlank() && !bankAccountUrl.isNullOrBlank() && it.emailConfirmed == 1) {
                        binding.ivUploadInProgress.setImageResource(R.drawable.ic_document_upload_clock)
                    } else {
                        binding.ivUploadInProgress.setImageResource(R.drawable.seer_upload_file_warning)
                    }
                    binding.tvUploadInProgress.text = documentApproval?.approvalStatusMessage ?: getString(R.string.dialog_error_title)
                    binding.ivSeerUploadIdCardFile.isSelected = !idCardUrl.isNullOrBlank()
                    binding.ivSeerUploadBookBankFile.isSelected = !bankAccountUrl.isNullOrBlank()
                    binding.ivVerifyEmail.isSelected = it.emailConfirmed == 1

                    // The alert is shown once per distinct approval, compared with equals, so
                    // repeated emissions of the same approval do not stack dialogs.
                    if (viewModel.getShowedDocumentApproval() != documentApproval) {
                        mDialog?.dismissAllowingStateLoss()

                        // Status 2 with no approval, or with allowResubmit other than 1, gives a
                        // dialog with no OK button that cannot be dismissed. For example, status 2
                        // with allowResubmit 0 locks the user on the dialog. Any other status can
                        // be dismissed.
                        val dismissable = !(it.status == 2 && (documentApproval == null || documentApproval.allowResubmit != 1))
                        mDialog = AlertDialog.newInstance(
                            documentApproval?.approvalAlertTitle ?: getString(R.string.dialog_error_title),
                            documentApproval?.approvalAlertDesc ?: getString(R.string.dialog_error_title),
                            true
                        ).apply {
                            isDismissable = dismissable
                            hideOKButton = !dismissable
                            drawableId = R.drawable.ic_dialog_upload_doc
                        }
                        mDialog?.show(supportFragmentManager, TAG_DIALOG_UPLOAD_DOC)
                        viewModel.setShowedDocumentApproval(documentApproval)
                    }

                    // Resubmitting is offered only in the one status-2 case where the dialog above
                    // stays dismissable.
                    if(it.status == 2 && documentApproval != null && documentApproval.allowResubmit == 1) {
                        binding.btnSaveAndUploadNewFile.visibility = View.VISIBLE
                        binding.btnSaveAndUploadNewFile.setOnClickListener {
                            val title = getString(R.string.alert_confirm_resubmit_document_title)
                            val desc = getString(R.string.alert_confirm_resubmit_document_desc)
                            AlertDialog.newInstance(
                                title = title,
                                message = desc,
                                enableOKButton = false,
                                confirmText = getString(R.string.alert_confirm_resubmit_document_btn_confirm_text)
                            ).apply {
                                onDialogConfirmClicked = {
                                    viewModel.sendReApprovalRequest(
                                        successHandler = {

                                        },
                                        errorHandler = {
                                            runOnUiThread {
                                                Toast.makeText(this@SeerEditProfileActivity, getString(R.string.dialog_error_msg), Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    )
                                }
                                show(supportFragmentManager, TAG_DIALOG_UPLOAD_DOC)
                            }
                        }
                    } else {
                        binding.btnSaveAndUploadNewFile.visibility = View.GONE
                    }
                } else {
                    binding.clUploadDocumentProgressDialog.visibility = View.GONE

                    // A recorded approval means an upload was in progress earlier. Leaving that
                    // state returns RESULT_OK with the selectMenuTask flag and closes the screen.
                    if (viewModel.getShowedDocumentApproval() != null) {
                        val intent = Intent()
                        intent.putExtra("selectMenuTask", true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        // Registered after the first observer, so it runs second for each value. It turns the
        // callback off only for an active seer (status 1) who has a main photo and no upload in
        // progress, letting back close the screen as usual. A null profile leaves it on.
        viewModel.seerProfile.observe(this) { seerProfile ->
            backCallback.isEnabled = (seerProfile == null) ||
                    (seerProfile.status != 1 || !viewModel.hasMainPhoto() || viewModel.isSeerInUploadFileProgress())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which fits because the camera request asks for a
        // single permission.
        if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (requestCode == REQ_PERMISSION_CAMERA)) {
            openCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also passed to the fragment below, so both this activity and the fragment
        // may act on the same request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        // Forward result to the fragment for handling
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG_FRAGMENT)
        fragment?.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Cropped photo
            6709 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The crop step's output is read from thumb.jpg in the app's internal
                        // files directory, not from the returned intent.
                        val thumbFile = File(filesDir, "thumb.jpg")
                        val uri = Uri.fromFile(thumbFile)

                        // ImageDecoder exists from API 28; older versions use the MediaStore
                        // helper.
                        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source =
                                ImageDecoder.createSource(contentResolver, uri)
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                uri
                            )
                        }

                        setPhoto(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed read keeps the old photo and shows only a toast.
                        Toast.makeText(this, getString(R.string.dialog_error_title), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Camera capture
            PageNavigator.REQ_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera capture is read from image.jpg in the app-specific external
                    // pictures directory and then goes to cropping; it is not decoded directly.
                    val imagePath = getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES
                    ).toString() + File.separator + "image.jpg"

                    val uri = Uri.fromFile(File(imagePath))

                    cropPhoto(uri)
                }
            }
            // Gallery pick
            PageNavigator.REQ_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data

                    uri?.let {
                        // The picked content URI is turned into another URI before cropping. If
                        // that gives null, the pick is silently dropped.
                        val imageUri = it.getUriFromInputStreamUri(this)
                        imageUri?.let { cropPhoto(it) }
                    }
                }
            }
            // Return from the document upload screen
            PageNavigator.REQ_SEER_UPLOAD_DOC -> {
                // Posted so the check runs after layout, when the panel's height is known. It
                // expands only a panel that is hidden and still has zero height.
                binding.clUploadDocumentProgressDialog.post {
                    if (binding.clUploadDocumentProgressDialog.visibility != View.VISIBLE &&
                        binding.clUploadDocumentProgressDialog.height == 0) {
                        binding.clUploadDocumentProgressDialog.expand()
                    }
                }

                if (resultCode == Activity.RESULT_OK) {
                    // A fresh profile goes back through both observers, which can show the panel,
                    // open an alert or finish the screen.
                    viewModel.getSeerProfileFromServer()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // clear() rather than dispose() keeps the container usable after the activity restarts.
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()

        if (application != null) {
            (application as IxnoRixApplication).currentActivity = this
        }

        // While a document is under review, each return to the screen reloads the profile to pick
        // up approval changes.
        if (viewModel.isSeerInUploadFileProgress()) {
            viewModel.getSeerProfileFromServer()
        }
    }

    /**
     * The application's currentActivity is cleared only while it still points to this activity.
     * For example, if another activity set itself in its onResume before this one's onDestroy, its
     * reference is left alone.
     */
    private fun clearReferences() {
        val currActivity: Activity? = (application as? IxnoRixApplication)?.currentActivity

        if (this == currActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    override fun onPause() {
        super.onPause()

        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()

        clearReferences()
    }
}
