/*
 * Lets the user upload ID-card, bank-account and additional document images, ask for email
 * confirmation and change the line id, all through the activity-scoped SeerProfileViewModel. Each
 * upload tap first stores a mode in uploadMode, then opens a camera/gallery dialog. The chosen
 * image comes back in onActivityResult, is read as an orientation-corrected bitmap, and is sent by
 * uploadImage under the stored mode, so uploadMode must be set before the dialog is shown.
 * Observers on seerProfile and documentApproval fill the fields, the rules WebView and the
 * document images from server data.
 */
package com.ixnorix.ixnorix.seer.profile.view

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
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterFileUploadBinding
import com.ixnorix.ixnorix.databinding.ItemOtherDocBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.model.AdditionalDocuments
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel
import java.io.File

class SeerUploadFileFragment : Fragment() {
	/**
	 * Set in onCreateView; binding exposes it as nullable, so every access goes through safe
	 * calls.
	 */
	private var _binding: FragmentSeerRegisterFileUploadBinding? = null
	private val binding get() = _binding

	/**
	 * Shared with the host activity, so profile data loaded by the activity or sibling fragments
	 * is observed here too.
	 */
	internal val viewModel: SeerProfileViewModel by activityViewModels()
	/**
	 * One of "id_card", "bank_account" or "additional", chosen by the tapped control and read
	 * later when the image result arrives; while null, uploadImage sends nothing.
	 */
	private var uploadMode: String? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentSeerRegisterFileUploadBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed.
		attachObserver()

		binding?.apply {

			// The image and the button for each document set the same mode, so either one starts
			// the same upload.
			ivIdCard.setOnClickListener {
				uploadMode = "id_card"
				checkPermissionAndShowImageStorageDialog()
			}

			btnUploadIdCardPhoto.setOnClickListener {
				uploadMode = "id_card"
				checkPermissionAndShowImageStorageDialog()
			}

			ivBookBank.setOnClickListener {
				uploadMode = "bank_account"
				checkPermissionAndShowImageStorageDialog()
			}

			btnUploadBookBankPhoto.setOnClickListener {
				uploadMode = "bank_account"
				checkPermissionAndShowImageStorageDialog()
			}

			btnUploadAdditionalDocImage.setOnClickListener {
				uploadMode = "additional"
				checkPermissionAndShowImageStorageDialog()
			}

			edtEmail.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					val text = s.toString()
					btnSubmitEmail.isEnabled = text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
				}
				override fun afterTextChanged(s: Editable?) {}
			})

			// The button and field are disabled and the spinner is shown while the request runs;
			// both handlers restore them so the user can try again.
			btnSubmitEmail.setOnClickListener { btn ->
				btn.isEnabled = false
				edtEmail.isEnabled = false
				pbBtnSubmitEmail.visibility = View.VISIBLE
				viewModel.sendEmailConfirmation(email = edtEmail.text.toString(),
					successHandler = {
						btn.isEnabled = true
						edtEmail.isEnabled = true
						pbBtnSubmitEmail.visibility = View.GONE
						showAlertDialog(
							title = getString(R.string.alert_seer_register_confirm_email_send_title),
							desc = getString(R.string.alert_seer_register_confirm_email_send_desc, edtEmail.text.toString()),
							enableOkButton = true
						) { }
					},
					errorHandler = { errorResponse ->
						btn.isEnabled = true
						edtEmail.isEnabled = true
						pbBtnSubmitEmail.visibility = View.GONE

						AlertDialog.newInstance(
							title = getString(R.string.dialog_error_title),
							message = errorResponse?.message.toString(),
							enableOKButton = true
						).show(childFragmentManager, "alert_send_confirm_email_error")
					}
				)
			}

			edtLine.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// Enabled only for non-empty text that differs from the stored profile lineId,
					// so the saved id cannot be resubmitted unchanged.
					btnSubmitLine.isEnabled = (s.toString().isNotEmpty() && s.toString() != viewModel.seerProfile.value?.lineId)
				}
				override fun afterTextChanged(s: Editable?) {}
			})

			btnSubmitLine.setOnClickListener { btn ->
				btn.isEnabled = false
				edtLine.isEnabled = false
				pbBtnSubmitLine.visibility = View.VISIBLE
				// Captured before the call so the success message shows the value that was
				// actually submitted.
				val line = edtLine.text.toString()
				viewModel.updateLineId(line,
					successHandler = {
						activity?.runOnUiThread {
							btn.isEnabled = true
							edtLine.isEnabled = true
							pbBtnSubmitLine.visibility = View.GONE
							showAlertDialog(getString(R.string.alert_change_line_id_success_title), getString(R.string.alert_change_line_id_success_desc, line), enableOkButton = true) {}
						}
					},
					errorHandler = {
						activity?.runOnUiThread {
							btn.isEnabled = true
							edtLine.isEnabled = true
							pbBtnSubmitLine.visibility = View.GONE
						}
					}
				)
			}

			wvRule.webViewClient = object : WebViewClient() {
				override fun onPageFinished(view: WebView?, url: String?) {
					super.onPageFinished(view, url)
					// Re-measures the layout once the page has loaded so the container fits the
					// WebView's new content height.
					masterLayout.requestLayout()
				}

				// Any non-null URL the page navigates to opens in an external app through
				// ACTION_VIEW; returning true keeps the WebView from loading it itself.
				override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
					if (url != null) {
						val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
						startActivity(intent)
						return true
					}
					return false
				}
			}
		}
	}

	private fun attachObserver() {
		viewModel.seerProfile.observe(viewLifecycleOwner) { seerProfile ->
			viewModel.documentApprovalData.value = seerProfile.documentApproval
			// Reloads the rules page with the seer id on each emission; a null id puts the text
			// "null" into the query.
			binding?.wvRule?.loadUrl("https://seerapp.example/rules_seer.php?open=app&seer_id=${viewModel.seerProfile.value?.id}")
			// setText fires the email watcher, which can enable the submit button; the confirmed
			// branch below then disables it again.
			binding?.edtEmail?.setText(seerProfile.email)
			// Only the value 1 locks the field and relabels the button; any other value leaves the
			// email editable.
			if (seerProfile.emailConfirmed == 1) {
				binding?.edtEmail?.isEnabled = false
				binding?.btnSubmitEmail?.run {
					text = getString(R.string.fragment_seer_register_file_btn_email_send_text)
					isEnabled = false
					isClickable = false
				}
			}
			// setText fires the line watcher, and because the text now equals lineId, the submit
			// button is disabled.
			binding?.edtLine?.setText(seerProfile.lineId)
		}

		viewModel.documentApproval.observe(viewLifecycleOwner) { documentApproval ->

			binding?.apply {

				// Handle Id Card
				documentApproval.idCardUrl?.let { idCardUrl ->
					ivIdCardPlaceHolder.visibility = View.INVISIBLE
					// Runs only when a URL exists. The hidden placeholder view is replaced by
					// Glide's placeholder drawable, which also shows on a load error.
					Glide.with(requireContext())
						.load(idCardUrl)
						.apply(
							RequestOptions()
								.placeholder(R.drawable.placeholder_register_img_file)
								.error(R.drawable.placeholder_register_img_file)
						)
						.into(ivIdCard)
				}

				// Handle Bank
				documentApproval.bankAccountUrl?.let { bankAccountUrl ->
					ivBookBankPlaceHolder.visibility = View.INVISIBLE
					Glide.with(requireContext())
						.load(bankAccountUrl)
						.apply(
							RequestOptions()
								.placeholder(R.drawable.placeholder_register_img_file)
								.error(R.drawable.placeholder_register_img_file)
						)
						.into(ivBookBank)
				}

				// Handle Additional Doc
				documentApproval.additionalDocument?.let { additionalDocImageUrls ->
					setOtherDocUploadedImage(additionalDocImageUrls)
				}
			}
		}
	}

	/**
	 * Shows the dialog at once; the camera permission is checked only after the camera option is
	 * chosen.
	 */
	private fun checkPermissionAndShowImageStorageDialog() {
		showImageStorageDialog()
	}

	private fun showImageStorageDialog() {
		ImageStoreDialog.newInstance().apply {
			onCameraButtonClicked = { onCameraButtonClicked() }
			onStorageButtonClicked = { onStorageButtonClicked() }
		}.show(childFragmentManager, "dialogFragment")
	}

	/**
	 * If the permission is missing it is requested, and a grant handled in
	 * onRequestPermissionsResult opens the camera.
	 */
	internal fun onCameraButtonClicked() {
		activity?.let { activity ->
			if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				openCamera()
			} else {
				requestPermission(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
			}
		}
	}

	internal fun onStorageButtonClicked() {
		activity?.let {
			// The gallery opens without a permission check.
			PageNavigator.openGallery(it)
		}
	}

	private fun openCamera() {
		activity?.let { activity ->
			PageNavigator.openCamera(activity)
		}
	}

	private fun requestPermission(permissions: Array<String>, onRequestCode: Int) {
		// The request goes through the host activity under the given request code.
		ActivityCompat.requestPermissions(requireActivity(), permissions, onRequestCode)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Cancelled or failed results are ignored, and uploadMode keeps its last value.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				// Camera result
				PageNavigator.REQ_CAMERA -> {
					activity?.let { activity ->
						val path = "${activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}image.jpg"
						val resizedImage = CameraUtils.getImageWithCorrectOrientation(path)
						resizedImage?.let { uploadImage(it) }
					}
				}
				// Gallery result
				PageNavigator.REQ_GALLERY -> {
					// A null at any step of this chain (intent data, converted Uri or bitmap)
					// skips the upload silently.
					data?.data?.let { imageUri ->
						imageUri.getUriFromInputStreamUri(requireContext())?.let { path ->
							CameraUtils.getImageWithCorrectOrientation(path.path)?.let {
								uploadImage(it)
							}
						}
					}
				}
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only the first result is checked, which covers the single-permission camera request.
		if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			when (requestCode) {
				REQ_PERMISSION_CAMERA -> openCamera()
			}
		}
	}

	/**
	 * OK sets RESULT_OK on the activity and finishes it only when finish is true; confirm runs
	 * onConfirmClicked.
	 */
	fun showAlertDialog(
		title: String,
		desc: String,
		finish: Boolean = false,
		enableOkButton: Boolean,
		onConfirmClicked: () -> Unit
	) {
		AlertDialog.newInstance(
			title = title,
			message = desc,
			enableOKButton = enableOkButton
		).apply {
			onDialogOKClicked = {
				requireActivity().run {
					setResult(Activity.RESULT_OK)
					if (finish) finish()
				}
			}
			onDialogConfirmClicked = { onConfirmClicked() }
		}.show(childFragmentManager, "alertUploadFileComplete")
	}

	private fun setOtherDocUploadedImage(otherDocImageUrls: List<AdditionalDocuments>) {
		// The container is cleared first, so a repeated emission rebuilds the list instead of
		// adding duplicate rows.
		binding?.llItemOtherDocContainer?.removeAllViews()
		otherDocImageUrls.forEach { additionalDoc ->
			val itemOtherDocContainer = ItemOtherDocBinding.inflate(layoutInflater, binding?.llItemOtherDocContainer, false).apply {
				ivOtherDoc.setImage(additionalDoc.url)
				ivDel.setOnClickListener {
					// The delete dialog appears only for an id that converts to Int; rows with a
					// null id do nothing.
					additionalDoc.id?.toInt()?.let { docID ->
						showAlertDialog(
							title = getString(R.string.alert_seer_register_upload_delete_additional_doc_title),
							desc = getString(R.string.alert_seer_register_upload_delete_additional_doc_desc),
							enableOkButton = false
						) {
							// Runs only when the user confirms in the dialog.
							viewModel.deleteUploadedDocument("additional", docID)
						}
					}
				}
			}
			binding?.llItemOtherDocContainer?.addView(itemOtherDocContainer.root)
		}
	}

	private fun uploadImage(bitmap: Bitmap) {
		// The mode is captured here, so a later tap that changes uploadMode does not change which
		// view this upload updates.
		uploadMode?.let { uploadMode ->
			viewModel.uploadDocument(
				uploadMode,
				bitmap,
				successHandler = {
					it?.imageUrl?.let { imageUrl ->
						when (uploadMode) {
							"id_card" -> { binding?.ivIdCard?.setImage(imageUrl) }
							"bank_account" -> { binding?.ivBookBank?.setImage(imageUrl) }
							"additional" -> {
								// The new image row is appended at the end;
								// setOtherDocUploadedImage rebuilds the whole list on the next
								// documentApproval emission.
								ItemOtherDocBinding.inflate(layoutInflater, binding?.llItemOtherDocContainer, false).apply {
									ivOtherDoc.setImage(imageUrl)
								}.also { newAdditionalDoc ->
									binding?.llItemOtherDocContainer?.addView(newAdditionalDoc.root)
								}
							}
						}
					}
					showAlertDialog(getString(R.string.alert_seer_register_file_upload_success_title), getString(R.string.alert_seer_register_file_upload_success_desc), enableOkButton = true) {}
				},
				errorHandler = { errorResponse ->
					AlertDialog.newInstance(
						title = getString(R.string.dialog_error_title),
						message = errorResponse?.message.toString(),
						enableOKButton = true
					).show(childFragmentManager, "alert_upload_document_error")
				}
			)
		}
	}

	companion object {
		/**
		 * Matched in onRequestPermissionsResult to open the camera after a grant.
		 */
		private const val REQ_PERMISSION_CAMERA = 11
		private const val REQ_PERMISSION_EX_STORAGE = 12

		/**
		 * Takes no arguments; all state comes from the shared ViewModel.
		 */
		fun newInstance(): SeerUploadFileFragment {
			return SeerUploadFileFragment()
		}
	}
}
