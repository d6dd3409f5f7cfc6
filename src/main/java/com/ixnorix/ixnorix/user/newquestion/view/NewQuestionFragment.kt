/*
 * Builds and submits a new question to a seer through NewQuestionViewModel, which this fragment
 * owns and which holds the seer, service data, chosen photo and its Base64 across view recreation.
 * onCreate copies the arguments into the view model and wires the recommendation adapters;
 * onViewCreated lays out the normal or special-occasion form, restores the photo and starts the
 * recommendation fetch. All question text is read through questionBox, which picks one of two
 * EditTexts by service type. Photos come from the camera, after a permission check, or from the
 * gallery through PageNavigator, and return in onActivityResult, where setQuestionPhoto stores
 * them.
 */
package com.ixnorix.ixnorix.user.newquestion.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createReplyAvgText
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.databinding.FragmentNewQuestionBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.newquestion.viewmodel.NewQuestionViewModel
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes a question (or a special-occasion question) to a seer, with an optional photo and the
 * recommended questions by tag. On success the host activity finishes with RESULT_OK, "status"
 * true and the new "question".
 */
class NewQuestionFragment : Fragment() {

    private var _binding: FragmentNewQuestionBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment; the lazy
     * block runs once, which keeps injection to a single call. Its first use is in onCreate.
     */
    private val viewModel: NewQuestionViewModel by lazy {
        val model = ViewModelProviders.of(this).get(NewQuestionViewModel::class.java)
        IxnoRixApplication.component.inject(model)
        model
    }
    /**
     * Created with the fragment rather than the view, so they are reattached to new recycler views
     * in onViewCreated without losing their callbacks.
     */
    private val recommendTagsAdapter = RecommendTagsAdapter()
    private val recommendQuestionsAdapter = RecommendQuestionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model keeps the seer across recreation (its remaining count may have changed).
        arguments?.let {
            if (viewModel.getSeer() == null) {
                it.getParcelable<Seer>(KEY_SEER)?.let { seer -> viewModel.seer = seer }
            }
            // Unlike the seer, these are rewritten from the arguments on every onCreate.
            viewModel.serviceId = it.getInt(KEY_SERVICE_ID)
            viewModel.serviceType = it.getString(KEY_SERVICE_TYPE)
            viewModel.occasionTitle = it.getString(KEY_OCCASION_TITLE)
        }
        // Set before the rows are created, because the holders capture the callbacks.
        recommendTagsAdapter.onTagClicked = { tag, _ -> showRecommendQuestions(tag) }
        recommendQuestionsAdapter.onQuestionClicked = { question ->
            questionBox()?.apply {
                setText(question)
                // Puts the cursor after the inserted question.
                setSelection(text.length)
            }
            binding?.cardRecommendQuestions?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewQuestionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands the current tags to a new observer at once, so after view recreation the
        // adapter is refilled without a new request.
        attachObserver()

        binding?.apply {
            // A null serviceType counts as a normal question.
            val isSpecialOccasion = viewModel.serviceType == ServiceType.SPECIAL_OCCASION.value
            clNewQuestionSpecialOccasion.isVisible = isSpecialOccasion
            flNewQuestionSpecialOccasionQuestionFrame.isVisible = isSpecialOccasion
            etNewQuestionNormalQuestionBox.isVisible = !isSpecialOccasion
            tvNewQuestionSpecialOccasionTitle.text = viewModel.getSpecialOccasionTitle()

            viewModel.getSeer()?.let { seer ->
                tvNewQuestionTitle.text = seer.displayName
                tvRuleTitle.text = getString(
                    if (isSpecialOccasion) R.string.special_occasion_question_rule_title
                    else R.string.question_rule_title
                )
                // The rule text follows the same choice as the title.
                tvQuestionRuleMsg.text =
                    if (isSpecialOccasion) seer.specialOccasionQuestionRule else seer.questionRule
                // Zero seconds means no data yet.
                tvAvgReplyTime.text = if (seer.avgReplySecond == 0) {
                    getString(R.string.no_data)
                } else {
                    " ${seer.avgReplySecond.createReplyAvgText()}"
                }
            }

            // Tags scroll sideways; the questions card stays hidden until a tag is tapped.
            recyclerViewRecommendTags.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerViewRecommendTags.adapter = recommendTagsAdapter
            recyclerRecommendQuestions.layoutManager = LinearLayoutManager(context)
            recyclerRecommendQuestions.adapter = recommendQuestionsAdapter
            cardRecommendQuestions.isVisible = false

            // The initial state covers text restored into the box; afterwards each edit updates
            // it, so whitespace-only text keeps the button disabled.
            questionBox()?.let { questionBox ->
                submitQuestionButton.isEnabled = !questionBox.text.isNullOrBlank()
                questionBox.doAfterTextChanged {
                    binding?.submitQuestionButton?.isEnabled = !it.isNullOrBlank()
                }
            }
            submitQuestionButton.setOnClickListener {
                val question = questionBox()?.text?.toString().orEmpty()
                // Blank text never reaches the view model.
                if (question.isBlank()) return@setOnClickListener
                // Disabled until the answer, so one tap sends one question.
                submitQuestionButton.isEnabled = false
                // The callback handles a failed submission: it enables the button again and shows
                // the error, with an empty message when the error has none; success arrives
                // through submitSuccess instead.
                viewModel.submitQuestion(question) { error ->
                    binding?.submitQuestionButton?.isEnabled = true
                    AlertDialog.newInstance(
                        getString(R.string.dialog_error_title),
                        error.message ?: "",
                        true
                    ).show(childFragmentManager, TAG_DIALOG_SUBMIT_ERROR)
                }
            }

            addImageIconImageView.setOnClickListener { showImageStorageDialog() }
            addImageTextView.setOnClickListener { showImageStorageDialog() }
            removeImageButton.setOnClickListener { setQuestionPhoto(null) }
            // Restores the kept photo after view recreation; a null uri shows the add-photo
            // controls.
            setQuestionPhoto(viewModel.questionImageUri)
        }

        // Fetched only while no tags are loaded, so recreating the view does not repeat the
        // request.
        if (viewModel.recommendTags.value == null) {
            viewModel.getRecommendQuestions()
        }
    }

    private fun attachObserver() {
        viewModel.recommendTags.observe(viewLifecycleOwner) { tags ->
            recommendTagsAdapter.tags = tags
        }
        // The value is a nullable Boolean, so null and false both leave the screen open.
        viewModel.submitSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                activity?.run {
                    // Returns true under "status" and the view model's newQuestion under
                    // "question".
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("status", true).putExtra("question", viewModel.newQuestion)
                    )
                    finish()
                }
            }
        }
    }

    /**
     * The special-occasion box replaces the normal one for occasion questions.
     */
    private fun questionBox(): EditText? = binding?.let {
        if (viewModel.serviceType == ServiceType.SPECIAL_OCCASION.value) {
            it.etNewQuestionSpecialOccasionQuestionBox
        } else {
            it.etNewQuestionNormalQuestionBox
        }
    }

    private fun showRecommendQuestions(tag: String) {
        // The list for this tag comes from the view model; picking a question hides the card
        // again.
        recommendQuestionsAdapter.questions = viewModel.getRecommendQuestionsByTag(tag)
        binding?.cardRecommendQuestions?.isVisible = true
    }

    /**
     * A null uri removes the photo; otherwise it is shown and kept, resized, as Base64 JPEG for
     * sending with the question.
     */
    private fun setQuestionPhoto(imageUri: Uri?) {
        // The uri is stored before conversion, and the decoding, resizing and encoding all run on
        // the calling thread.
        viewModel.questionImageUri = imageUri
        viewModel.questionPhotoBase64 = imageUri?.let { toPhotoBase64(it) }
        binding?.apply {
            questionImageLayout.isVisible = imageUri != null
            addImageViewGroup.isVisible = imageUri == null
            questionImageView.setImageURI(imageUri)
        }
    }

    private fun toPhotoBase64(imageUri: Uri): String {
        // ImageDecoder from API 28; older versions fall back to MediaStore.getBitmap.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireContext().contentResolver, imageUri))
        } else {
            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, imageUri)
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 75; Base64.DEFAULT wraps the output with line breaks.
        CameraUtils.resizeImage(bitmap).compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or gallery request leaves the current photo unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Photo taken with the camera, at the path PageNavigator.openCamera writes to
            PageNavigator.REQ_CAMERA -> {
                activity?.let {
                    // The name is fixed, so each shot reuses the same file and uri.
                    val imagePath = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                            File.separator + "image.jpg"
                    setQuestionPhoto(Uri.fromFile(File(imagePath)))
                }
            }
            // Photo picked from the gallery
            PageNavigator.REQ_GALLERY -> {
                // No returned uri means no change.
                val imageUri = data?.data ?: return
                // Skipped when the fragment has no context.
                context?.let { setQuestionPhoto(imageUri.getUriFromInputStreamUri(it)) }
            }
        }
    }

    private fun showImageStorageDialog() {
        // Callbacks are assigned before the dialog is shown; the gallery path needs no permission
        // check here.
        ImageStoreDialog.newInstance().also {
            it.onCameraButtonClicked = { onCameraButtonClicked() }
            it.onStorageButtonClicked = { activity?.let { activity -> PageNavigator.openGallery(activity) } }
        }.show(childFragmentManager, TAG_DIALOG_IMAGE_STORE)
    }

    private fun onCameraButtonClicked() {
        activity?.let {
            // Without the permission, the fragment's own requestPermissions is used, so the answer
            // comes back to onRequestPermissionsResult below with REQ_PERMISSION_CAMERA.
            if (ActivityCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                PageNavigator.openCamera(it)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked, matching the single permission asked for; an empty
        // array, as when the request is interrupted, opens nothing.
        if (requestCode == REQ_PERMISSION_CAMERA && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // A grant opens the camera from the host activity.
            activity?.let { PageNavigator.openCamera(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released while the view model keeps the form's data.
        _binding = null
    }

    companion object {
        private const val KEY_SEER = "seer"
        private const val KEY_SERVICE_ID = "service_id"
        private const val KEY_SERVICE_TYPE = "service_type"
        private const val KEY_OCCASION_TITLE = "occasion_title"
        /**
         * Request code that ties the permission answer to the camera.
         */
        private const val REQ_PERMISSION_CAMERA = 11
        private const val TAG_DIALOG_SUBMIT_ERROR = "submitQuestionError"
        private const val TAG_DIALOG_IMAGE_STORE = "imageStore"

        /**
         * A null seer is stored as such; onCreate then leaves the view model's seer as it was.
         */
        fun newInstance(seer: Seer?, serviceId: Int, serviceType: String?, occasionTitle: String?) =
            NewQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_SEER, seer)
                    putInt(KEY_SERVICE_ID, serviceId)
                    putString(KEY_SERVICE_TYPE, serviceType)
                    putString(KEY_OCCASION_TITLE, occasionTitle)
                }
            }
    }
}
