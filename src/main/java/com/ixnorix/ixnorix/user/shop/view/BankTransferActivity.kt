/*
 * Runs the bank-transfer payment for one coin package. It shows the price with VAT and any bonus,
 * loads the bank list from ShopViewModel, and records which bank the user picks. The user then
 * attaches a slip photo from the camera or the gallery, and Confirm uploads it behind a loading
 * dialog. Bank list, selection, slip bitmap and intent extras all live in the retained view model,
 * so a recreated activity only re-observes them. While resumed, the activity also registers itself
 * as the application's currentActivity.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.CameraUtils
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getUriFromInputStreamUri
import com.ixnorix.ixnorix.databinding.ActivityBankTransferBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.ImageStoreDialog
import com.ixnorix.ixnorix.dialog.ProgressLoadingDialogFragment
import com.ixnorix.ixnorix.model.Bank
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel
import java.io.File

class BankTransferActivity : AppCompatActivity(), BanksAdapter.BankAdapterListener {

    /**
     * Injection runs each time this lazy is first read. A recreated activity gets the same
     * retained view model back, so inject runs on it again.
     */
    private val viewModel: ShopViewModel by lazy {
        val vm = ViewModelProviders.of(this).get(ShopViewModel::class.java)
        IxnoRixApplication.component.inject(vm)
        return@lazy vm
    }

    lateinit var binding: ActivityBankTransferBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs only on first creation. After a recreation, the view model already holds the
        // bank list, the selection and the extras, and resetting them would lose the user's
        // choice.
        if (savedInstanceState == null) {
            viewModel.callBankList()
            viewModel.setRadioButtonState(null)

            viewModel.coinTypes = intent.getParcelableExtra(COIN_TYPE_EXTRA)
            viewModel.validReferralCode = intent.getStringExtra(EXTRA_VALID_REFERRAL_CODE)
        }


        // This must run after the extras are copied above, because initInstance reads
        // viewModel.coinTypes to fill the price views.
        observeData()
        initInstance()

    }

    private fun initInstance() {
        viewModel.coinTypes?.let {
            // vat is treated as a fraction of the price. For example, price 100 and vat 0.07 give
            // 107.0, which the format below shows as "107.00".
            val priceWithVat = it.price + (it.price * it.vat)
            binding.coinTextView.text = getString(R.string.coin_text, it.coinAmount.toString())
            binding.priceTextView.text = getString(R.string.price_text, String.format("%.02f", priceWithVat))
            if (it.bonus > 0) {
                binding.bonusTextView.visibility = View.VISIBLE
                binding.bonusTextView.text = getString(R.string.bonus_text, it.bonus.toString())
            } else {
                binding.bonusTextView.visibility = View.GONE
            }
        }

        binding.uploadButton.setOnClickListener {
            showImageStorageDialog()
        }

        binding.confirmButton.setOnClickListener {
            // The bank selection is checked before the slip, so with neither set the user first
            // sees the choose-bank error. Passing null as the click handler makes OK just dismiss
            // the dialog and keep the activity open.
            if (viewModel.getRadioButtonState().value == null) {
                val error: String = getString(R.string.dialog_error_title)
                showAlertDialog(error, getString(R.string.dialog_error_choose_bank), null)
                return@setOnClickListener
            }
            if (viewModel.getResultBitmap().value == null) {
                val error: String = getString(R.string.dialog_error_title)
                showAlertDialog(error, getString(R.string.dialog_error_slip), null)
                return@setOnClickListener
            }
            // The loading dialog cannot be cancelled, so it blocks the screen until a callback
            // runs. On success it shows the pending dialog, whose default OK handler finishes the
            // activity. On failure it only closes the loader.
            ProgressLoadingDialogFragment().apply {
                isCancelable = false
                show(supportFragmentManager, "loadingDialog")
                viewModel.uploadTransferImage(viewModel.validReferralCode,
                        {
                            dismiss()
                            val titlePendingPayMsg = this@BankTransferActivity.getString(R.string.dialog_payment_pending_title)
                            showAlertDialog(titlePendingPayMsg, this@BankTransferActivity.getString(R.string.dialog_payment_pending_msg))
                        },
                        {
                            dismiss()
                        })
            }


        }

        binding.paymentCloseButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun observeData() {


        // LiveData replays its current value to a new observer, so after recreation the bank list
        // and the chosen photo reappear without another request.
        viewModel.getBankList()?.observe(this@BankTransferActivity, Observer { bank ->
            bank?.let {
                setUpAdapter(it)
            }
        })

        viewModel.getResultBitmap()?.observe(this@BankTransferActivity, Observer { bitmap ->
            bitmap?.let {
                setSamplePhoto(it)
            }
        })


    }

    private fun setUpAdapter(bank: List<Bank>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
        )
        // The activity is passed as the listener, so a row click reaches onViewClick and is stored
        // as the selected position.
        binding.recyclerView.adapter = BanksAdapter(bank, this)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showImageStorageDialog() {
        val dialog = ImageStoreDialog.newInstance()
        dialog.onCameraButtonClicked = { onCameraButtonClicked() }
        dialog.onStorageButtonClicked = { onStorageButtonClicked() }
        dialog.show(supportFragmentManager, "")
    }

    fun onCameraButtonClicked() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA), REQ_PERMISSION_CAMERA)
        }
    }

    fun onStorageButtonClicked() {
        PageNavigator.openGallery(this)
    }

    private fun openCamera() {
        PageNavigator.openCamera(this)
    }

    private fun requestPermission(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Only one permission is requested, so only the first result is checked. A denial, or an
        // empty result from a cancelled request, opens nothing.
        if (requestCode == REQ_PERMISSION_CAMERA && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PageNavigator.REQ_CAMERA -> {
                    // A camera result carries no data, so the photo is read from image.jpg in the
                    // app's external pictures directory.
                    val photoPath: String = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "image.jpg"
                    CameraUtils.getImageWithCorrectOrientation(photoPath)?.let {
                        viewModel.setResultBitmap(it)
                    }
                }
                PageNavigator.REQ_GALLERY -> {
                    data?.data?.let { uri ->
                        val resultUri: Uri? = uri.getUriFromInputStreamUri(this)
                        if (resultUri != null) {
                            CameraUtils.getImageWithCorrectOrientation(resultUri.path)?.let {
                                viewModel.setResultBitmap(it)
                            }

                        }
                    }
                }
            }
        }
    }

    private fun setSamplePhoto(resultBitmap: Bitmap) {
        binding.transferPhoto.visibility = View.VISIBLE
        binding.transferPhotoTextView.visibility = View.GONE
        binding.transferPhoto.setImageBitmap(resultBitmap)
    }

    /**
     * A null message falls back to the generic error text. OK runs onDialogClick, which finishes
     * the activity by default, and dismisses the dialog only when null is passed.
     */
    private fun showAlertDialog(
            title: String,
            message: String?,
            onDialogClick: (() -> Unit)? = { finish() }
    ) {
        val errorMsg: String = message ?: getString(R.string.dialog_error_msg)
        val dialog = AlertDialog.newInstance(title, errorMsg, true)
        dialog.onDialogOKClicked = { onDialogClick?.invoke() ?: dialog.dismiss() }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
    }

    override fun onViewClick(position: Int) {
        // The selection is stored as the row index. null means no bank has been chosen, and the
        // confirm button checks for that.
        viewModel.setRadioButtonState(position)
    }

    /**
     * The reference is cleared only if it still points to this instance. Otherwise an activity
     * that has already registered itself in its own onResume would be wiped out.
     */
    private fun clearReferences() {
        val currentActivity: Activity? = (application as? IxnoRixApplication)?.currentActivity
        if (this === currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        if (application != null)
            (application as IxnoRixApplication).currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    companion object {
        private const val COIN_TYPE_EXTRA = "coin-type-extra"
        private const val EXTRA_VALID_REFERRAL_CODE = "extra-valid-referral-code"
        private const val REQ_PERMISSION_CAMERA = 11

        /**
         * The coin type is stored as a Parcelable extra, matching the getParcelableExtra read in
         * onCreate. A null referral code is stored as null and read back as null.
         */
        fun createIntent(
                context: Context,
                coinTypes: CoinTypes,
                validReferralCode: String? = null
        ): Intent {
            return Intent(context, BankTransferActivity::class.java).apply {
                putExtra(COIN_TYPE_EXTRA, coinTypes)
                putExtra(EXTRA_VALID_REFERRAL_CODE, validReferralCode)
            }
        }
    }
}
