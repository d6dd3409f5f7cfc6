/*
 * Backs the shop screen. It builds the payment tabs from the coin transaction types and the
 * server-sent payment tabs, and it holds the bank choice, the transfer photo and the referral-code
 * result in LiveData. It also sends purchase, validation, voucher and account requests to the
 * injected repositories. The access token, coin types and payment tabs are read lazily from
 * ShopRepository and kept once they are non-null. Call order matters: uploadTransferImage needs
 * setResultBitmap, coinTypes, callBankList and setRadioButtonState first, and getValidReferralCode
 * stays null until checkReferralCode succeeds. Any method that needs a token returns without
 * calling any handler while the token is null.
 */
package com.ixnorix.ixnorix.user.shop.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.CheckReferralCodeRequest
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.ValidateGooglePlayRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCreditCardTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.RedeemVoucherRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadBankTransferPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.login.repository.LoginRepository
import com.ixnorix.ixnorix.model.Bank
import com.ixnorix.ixnorix.model.Banner
import com.ixnorix.ixnorix.model.CheckCreditCardTokenResponse
import com.ixnorix.ixnorix.model.CoinAlert
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.model.PaymentTab
import com.ixnorix.ixnorix.model.ReferralCodeResult
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.ShopTabDataModel
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.shop.repository.ShopRepository
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * The repository fields are lateinit and filled by field injection, so every repository-backed
 * member throws UninitializedPropertyAccessException if it is used before injection.
 */
class ShopViewModel : ViewModel() {

    companion object {
        //Pay Type
        const val PAY_TYPE_BANK = "bank_transfer"
        /**
         * These strings are compared against CoinTypes.payType to group coin types into built-in
         * tabs.
         */
        const val PAY_TYPE_PLAY_STORE = "playstore"
        const val PAY_TYPE_VOUCHER = "voucher"
        const val PAY_TYPE_QR_CODE = "bank_qrcode"
        const val PAY_TYPE_QR_CODE_EPOS="bank_qrcode_epos"
        const val PAY_TYPE_TRUE_MONEY="truemoney"
        const val PAY_TYPE_TRUE_WALLET="truewallet"
        const val PAY_TYPE_TRUE_WALLET_CHILLPAY="truewallet_chillpay"
        const val PAY_TYPE_CREDIT_CARD_CHILLPAY="credit_card_chillpay"
        const val PAY_TYPE_LINE_PAY="linepay"
        const val PAY_TYPE_K_PLUS="payplus_kbank"
        const val PAY_TYPE_INTERNET_BANKING="internet_banking"
        const val PAY_TYPE_CREDIT_CARD="credit_card"
        /**
         * Only coin types whose type equals this value are offered for sale in any tab.
         */
        private const val SUB_TYPE_PAY = "pay"
    }

    /**
     * Filled once by getShopTabData and then kept while non-empty, so later changes to
     * coinTransactionTypes or paymentTabs do not rebuild it.
     */
    private var shopTabDataModels: MutableList<ShopTabDataModel> = mutableListOf()

    @Inject
    lateinit var repository: ShopRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    @Inject
    lateinit var loginRepository: LoginRepository

    private val banks = MutableLiveData<List<Bank>>()
    private val radioButtonState = MutableLiveData<Int>()
    private val resultBitmap = MutableLiveData<Bitmap>()
    private val referralCodeResult = MutableLiveData<ReferralCodeResult>()

    fun getReferralCodeResult(): LiveData<ReferralCodeResult> {
        return referralCodeResult
    }

    /**
     * An explicitly assigned code takes precedence. While the field is null, the getter falls back
     * to getValidReferralCode, so assigning null restores that fallback.
     */
    internal var validReferralCode: String? = null
        get() = field ?: getValidReferralCode()
    /**
     * Set only in the success callback of checkReferralCode, and cleared there when a different
     * code is checked.
     */
    private var lastValidatedReferralCode: String? = null

    /**
     * @return Referral Code
     * * **null** ถ้าเรียกยังไม่ตรวจสอบ
     * * **null** ถ้า isCodeValid ไม่เท่ากับ 1
     * * คืนค่า Referral Code ที่ตรวจสอบล่าสุด ถ้า isCodeValid = 1
     */
    fun getValidReferralCode(): String? {
        // If checking "ABC" returned isCodeValid 1, this gives "ABC". If it returned 0, this gives
        // null, and while the result is missing it also gives null.
        return if (referralCodeResult.value?.isCodeValid == 1) lastValidatedReferralCode else null
    }

    internal var coinTypes: CoinTypes? = null
    internal var bankType: String? = null
    /**
     * Indexed in parallel with payTypes through getShopTabArgumentPosition. It has 13 entries
     * against 12 pay types, and the extra last entry is the voucher tab, which has no pay type.
     */
    private val tabsTitle = arrayOf(
            R.string.shop_qr_code,
            R.string.shop_credit_card,
            R.string.shop_credit_card,
            R.string.shop_internet_banking,
            R.string.shop_true_money,
            R.string.shop_bank_transfer,
            R.string.shop_true_wallet,
            R.string.shop_true_wallet,
            R.string.shop_line_pay,
            R.string.shop_k_plus,
            R.string.shop_qr_code,
            R.string.shop_play_store,
            R.string.shop_voucher
    )

    /**
     * The position in this list selects the icon and title in tabsIcon and tabsTitle. A pay type
     * missing from this list gets no built-in tab and can only appear through paymentTabs.
     */
    private val payTypes = listOf(
            PAY_TYPE_QR_CODE_EPOS,
            PAY_TYPE_CREDIT_CARD,
            PAY_TYPE_CREDIT_CARD_CHILLPAY,
            PAY_TYPE_INTERNET_BANKING,
            PAY_TYPE_TRUE_MONEY,
            PAY_TYPE_BANK, PAY_TYPE_TRUE_WALLET,
            PAY_TYPE_TRUE_WALLET_CHILLPAY,
            PAY_TYPE_LINE_PAY,
            PAY_TYPE_K_PLUS,
            PAY_TYPE_QR_CODE,
            PAY_TYPE_PLAY_STORE
    )
    /**
     * Kept in the same order and length as tabsTitle, and its last entry is the voucher icon.
     */
    private val tabsIcon = arrayOf(
            R.drawable.qr_code_logo,
            R.drawable.credit_card,
            R.drawable.credit_card,
            R.drawable.banking,
            R.drawable.true_money,
            R.drawable.bank_transfer,
            R.drawable.true_money_wallet,
            R.drawable.true_money_wallet,
            R.drawable.linepay,
            R.drawable.ic_k_plus,
            R.drawable.qr_code_logo,
            R.drawable.ic_playstore,
            R.drawable.ic_voucher
    )

    /**
     * Read from the repository on every access, not cached, so getShopTabData sees the current
     * flag.
     */
    val showRedeemVoucherTab: Boolean
        get() = repository.showRedeemTab

    var accessToken: String? = null
        get() {
            // While the repository still has no token, each read retries it. Once a token is
            // found, it is kept for the life of this ViewModel.
            if (field == null) field = repository.accessToken
            return field
        }
        private set

    internal var phoneNumber: String? = null

    var coinTransactionTypes: List<CoinTypes>? = null
        get() {
            // Same lazy pattern as accessToken: a null list is fetched again on each read until it
            // is non-null.
            if (field == null) field = repository.coinTypes
            return field
        }
        private set

    var paymentTabs: List<PaymentTab>? = null
        get() {
            if (field == null) field = repository.paymentTabs
            return field
        }
        private set

    /**
     * Keeps only active sale items for one channel, meaning type pay, a matching payType and
     * status 1.
     */
    private fun getFilterCoinTransactionTypes(payType: String): List<CoinTypes>? {
        return coinTransactionTypes?.filter {
            it.type == SUB_TYPE_PAY && it.payType == payType && it.status == 1
        }
    }

    fun getBankList(): LiveData<List<Bank>> {
        return banks
    }

    fun getResultBitmap(): LiveData<Bitmap> {
        return resultBitmap
    }

    fun getRadioButtonState(): LiveData<Int> {
        return radioButtonState
    }

    fun callBankList() {
        // Copies the repository list synchronously into LiveData, and the value setter requires
        // the main thread.
        banks.value = repository.bankList
    }

    fun setRadioButtonState(buttonNo: Int?) {
        // The stored value is used as an index into the bank list by uploadTransferImage, so it
        // must lie within that list.
        radioButtonState.value = buttonNo
    }


    private fun uploadBankTransferImage(photo: String, transactionTypeId: Int, bankId: Int, validReferralCode: String?, successHandler: () -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val accessToken = accessToken ?: return
        repository.uploadBankTransferImage(UploadBankTransferPhotoRequest(accessToken, photo, transactionTypeId, bankId, validReferralCode),
            {
                // A null response calls neither handler, so the caller gets no signal.
                if (it != null) {
                    successHandler()
                }
            }, errorHandler)
    }

    fun setResultBitmap(resultBitmap: Bitmap) {
        this.resultBitmap.value = resultBitmap
    }

    fun uploadTransferImage(validReferralCode: String?, successHandler: () -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        // Any missing piece makes the method return without calling either handler: the bitmap,
        // coinTypes, the bank list or the selected index. Arguments are evaluated in order, so the
        // photo is encoded before the later checks.
        uploadBankTransferImage(
            encodeBitmapPhoto(resultBitmap.value ?: return),
            coinTypes?.id ?: return,
            banks.value?.get(radioButtonState.value ?: return)?.id ?: return,
            validReferralCode,
            successHandler,
            errorHandler
        )
    }

    fun getGooglePlayProductIds(): List<String?>? {
        // The result may contain null ids, and it is null while coinTransactionTypes is not
        // loaded.
        return getFilterCoinTransactionTypes(PAY_TYPE_PLAY_STORE)?.map { it.productId }
    }

    fun getTransactionTypeId(productId: String): Int? {
        // Maps a purchased Play Store product back to its coin type id, and the first match wins
        // if ids repeat.
        return getFilterCoinTransactionTypes(PAY_TYPE_PLAY_STORE)?.firstOrNull { it.productId == productId }?.id
    }

    /**
     * Assigned from outside, and getProductDetails returns null until it is set.
     */
    var productDetailsList: List<ProductDetails>? = null

    fun getProductDetails(productId: String): ProductDetails? {
        return productDetailsList?.firstOrNull { it.productId == productId }
    }

    fun getShopTabData(): MutableList<ShopTabDataModel> {
        // Each built-in group and each payment tab becomes a pair of tab order and tab. A missing
        // order counts as 0, and sortedBy is stable, so on a tie built-in groups stay ahead of
        // payment tabs. For example, playstore with no tabOrder, a payment tab with order 1 and
        // credit_card with order 2 end up as playstore, payment tab, credit_card.
        if (shopTabDataModels.isEmpty()) {
            shopTabDataModels =
                (// pairs of key: tabOrder and value: ShopTabDataModel
                    // map pay type_group
                    (coinTransactionTypes
                        ?.filter {
                            // The payTypes check also guarantees that the payType!! lookups below
                            // find a valid index.
                            it.type == SUB_TYPE_PAY && it.status == 1 && payTypes.contains(it.payType)
                        }
                        ?.groupBy {
                            // groupBy keeps groups in the order their first coin type appears,
                            // which is the order used before sorting.
                            it.payType
                        }
                        ?.map { group ->
                            // find tab order in CoinType
                            (group.value.find { it.tabOrder != null }?.tabOrder ?: 0) to ShopTabDataModel(
                                coinTypesList = group.value,
                                tabIcon = tabsIcon[getShopTabArgumentPosition(group.value.first().payType!!)],
                                tabTitle = tabsTitle[getShopTabArgumentPosition(group.value.first().payType!!)]
                            )
                        }
                    ?: emptyList())
                    +
                    // map payment tab
                    (paymentTabs?.map { paymentTab ->
                        (paymentTab.tabOrder ?: 0) to ShopTabDataModel(
                            coinTypesList = paymentTab.coinTypes.filter { it.type == SUB_TYPE_PAY && it.status == 1 },
                            tabIcon = null,
                            tabTitle = null,
                            dynamicTabIcon = paymentTab.tabIcon,
                            dynamicTabTitle = paymentTab.tabName
                        )
                    }
                    ?: emptyList())
                ).sortedBy { it.first }.map { it.second }.toMutableList()
        }

        // Voucher tab will show depend on this value
        if (repository.showRedeemTab && shopTabDataModels.none { it.tabTitle == tabsTitle.last() }) {
            // Added after the cache check, once while the flag is on. It
            // uses the trailing tabsIcon and tabsTitle entries reserved for the voucher tab.
            shopTabDataModels.add(ShopTabDataModel(coinTypesList = arrayListOf(), tabIcon = tabsIcon.last(), tabTitle = tabsTitle.last()))
        }
        // Returns the cached list itself, so any change a caller makes to it alters later results.
        return shopTabDataModels
    }

    /**
     * Returns -1 for an unknown pay type, and callers only pass pay types that were already
     * filtered by payTypes.
     */
    private fun getShopTabArgumentPosition(payType: String) = payTypes.indexOf(payType)

    /**
     * Returns null when the types are not loaded or the id is absent, and the methods below
     * inherit that null.
     */
    fun getCoinTransactionType(coinTypeId: Int) = coinTransactionTypes?.find { it.id == coinTypeId }

    fun getPayType(coinTransactionTypeId: Int) = getCoinTransactionType(coinTransactionTypeId)?.payType

    fun getPrice(coinTransactionTypeId: Int) = getCoinTransactionType(coinTransactionTypeId)?.price?.toDouble()

    /**
     * The request carries the code as typed, and success stores both the code and its result, so
     * the two stay paired.
     */
    fun checkReferralCode(referralCode: String) {
        // A different code clears the earlier one before the token check, so no earlier code is
        // kept while the new one is unchecked.
        if (referralCode != lastValidatedReferralCode) lastValidatedReferralCode = null
        // With no token the earlier code is still cleared, but no check is made.
        val accessToken = accessToken ?: return
        // A failure leaves referralCodeResult at its previous value. Because
        // lastValidatedReferralCode was cleared, getValidReferralCode still returns null for a new
        // code.
        repository.checkReferralCode(CheckReferralCodeRequest(accessToken, referralCode), {
            // A response without data changes nothing.
            it?.data?.let { referralResponse ->
                lastValidatedReferralCode = referralCode
                referralCodeResult.value = referralResponse
            }
        }) {

        }
    }

    data class MessageAlert(
            val title: Int,
            val description: Int
    )

    /**
     * The caller's handler runs first. Then a present alert is marked read by its id without any
     * callback, and a null response calls neither handler.
     */
    fun checkCoinAlert(successHandler: (CoinAlert?) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val accessToken = accessToken ?: return
        repository.checkCoinAlert(UserRequest(accessToken), {
            if (it != null) {
                successHandler(it.coinAlert)
                it.coinAlert?.run {
                    repository.readCoinAlert(ReadCoinAlertRequest(accessToken, id))
                }
            }
        }, errorHandler)
    }

    private fun encodeBitmapPhoto(bitmap: Bitmap): String {
        // Wider images are scaled to 750 pixels wide with the aspect ratio kept. For example,
        // 1500x1000 gives 750*1000/1500 = 500 in height, and an image 600 wide is left as is.
        val selectedImageSize: Int = 750
        val bitmapTemp =
            if (bitmap.width > selectedImageSize) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    selectedImageSize,
                    selectedImageSize * bitmap.height / bitmap.width,
                    true
                )
            } else {
                bitmap
            }
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 75, and Base64.DEFAULT inserts line breaks into the encoded string.
        bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun checkCreditCardToken(paymentGateWay: String, successHandler: (CheckCreditCardTokenResponse?) -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val accessToken = accessToken ?: return
        // The response data is passed through even when it is null.
        repository.checkCreditCardToken(CheckCreditCardTokenRequest(accessToken, paymentGateWay), {
            successHandler(it?.data)
        }, errorHandler)
    }


    /**
     * The default comes from getValidReferralCode at call time, not from the validReferralCode
     * property, so an explicitly assigned code is used only if the caller passes it.
     */
    fun validateGooglePlayPurchasing(purchaseToken: String, transactionTypeId: Int, successHandler: (RemainingCoin?) -> Unit, errorHandler: (ErrorResponse?) -> Unit, validReferralCode: String?= getValidReferralCode()) {
        val accessToken = accessToken ?: return
        repository.validateGooglePlayPurchasing(ValidateGooglePlayRequest(accessToken, purchaseToken, transactionTypeId, validReferralCode), {
            if (it != null) {
                successHandler(it.data)
            }
        }, errorHandler)
    }

    fun redeemVoucherCode(voucherCode: String, successHandler: () -> Unit, errorHandler: (ErrorResponse?) -> Unit) {
        val accessToken = accessToken ?: return
        repository.redeemVoucher(RedeemVoucherRequest(accessToken, voucherCode), {
            // Success is reported whatever the response holds.
            successHandler()
        }, errorHandler)
    }

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Taken once from ShopRepository and kept. getUserProfileFromServer goes through
     * UserRepository instead.
     */
    var userProfile: LiveData<UserProfile>? = null
        get() {
            if (field == null) field = repository.userProfile
            return field
        }
        private set

    fun getUserProfileFromServer() {
        val accessToken = accessToken ?: return
        // Both handlers are null, so the caller learns nothing of success or failure.
        userRepository.getUserProfileFromServer(UserRequest(accessToken), null, null)
    }

    fun isReferralEnable(): Boolean {
        val registerParams = registerParamsRepository.getLocalRegisterParams() ?: return false
        // Returns false when no register params are stored locally.
        return registerParams.referralEnable == 1
    }

    fun connectOtherLoginType(loginType: String, password: String? = null, phoneNumberToken: String? = null, fbToken: String? = null, onConnectSuccess: () -> Unit, onError: (String?) -> Unit) {
        val accessToken = accessToken ?: return
        // On success the profile is requested again before onConnectSuccess runs, and on error
        // only the message text is passed on.
        loginRepository.connectOtherLoginType(ConnectOtherLoginTypeRequest(accessToken, loginType, password, phoneNumberToken, fbToken), {
            getUserProfileFromServer()
            onConnectSuccess()
        }, { onError(it?.message) })
    }

    fun bannerReviewApp(): Banner? {
        // Returns null when no register params are stored locally.
        return registerParamsRepository.getLocalRegisterParams()?.bannerReviewApp
    }
}
