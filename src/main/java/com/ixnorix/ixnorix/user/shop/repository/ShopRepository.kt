/*
 * Defines the data contract for the shop screens. Callers observe the user profile as LiveData and
 * read the coin types, payment tabs, bank list, access token and redeem-tab flag synchronously.
 * They start remote operations that report back through a success handler and an error handler.
 * Both handler parameters are nullable, so callers must cope with a null response or a null error.
 */
package com.ixnorix.ixnorix.user.shop.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.CheckReferralCodeRequest
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.GetReferralPageInfoRequest
import com.ixnorix.ixnorix.core.networking.ValidateGooglePlayRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCreditCardTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.RedeemVoucherRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadBankTransferPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Bank
import com.ixnorix.ixnorix.model.CheckCreditCardTokenResponse
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.model.PaymentTab
import com.ixnorix.ixnorix.model.Photo
import com.ixnorix.ixnorix.model.ReferralCodeResult
import com.ixnorix.ixnorix.model.ReferralPageInfo
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.UserProfile
import org.json.JSONArray

interface ShopRepository{

    /**
     * Exposed as LiveData so the UI observes profile changes instead of reading one snapshot.
     */
    val userProfile: LiveData<UserProfile>
    /**
     * These lists may be null, so callers must check before iterating; the implementation returns
     * null when its parameter source yields nothing.
     */
    val coinTypes: List<CoinTypes>?
    val paymentTabs: List<PaymentTab>?
    val bankList: List<Bank>?
    val accessToken: String?
    val showRedeemTab: Boolean
    /**
     * Success delivers a response typed over a raw JSONArray; the implementation also updates the
     * stored coin balance before this handler is called.
     */
    fun checkCoinAlert(request: UserRequest,
                       successHandler: (apiResponse: ApiResponse<JSONArray>?) -> Unit,
                       errorHandler: (errorResponse: ErrorResponse?) -> Unit)

    fun uploadBankTransferImage(request: UploadBankTransferPhotoRequest,
                                successHandler: (apiResponse: ApiResponse<Photo>?) -> Unit,
                                errorHandler: (errorResponse: ErrorResponse?) -> Unit)

    fun validateGooglePlayPurchasing(request: ValidateGooglePlayRequest,
                                     successHandler: (apiResponse: ApiResponse<RemainingCoin>?) -> Unit,
                                     errorHandler: (errorResponse: ErrorResponse?) -> Unit)

    fun checkCreditCardToken(request: CheckCreditCardTokenRequest,
                                        successHandler: (apiResponse: ApiResponse<CheckCreditCardTokenResponse>?) -> Unit,
                                        errorHandler: (errorResponse: ErrorResponse?) -> Unit)
    fun getReferralPageInfo(request: GetReferralPageInfoRequest,
                            successHandler: (apiResponse: ApiResponse<ReferralPageInfo>?) -> Unit,
                            errorHandler: (errorResponse: ErrorResponse?) -> Unit)
    fun checkReferralCode(request: CheckReferralCodeRequest,
                          successHandler: (apiResponse: ApiResponse<ReferralCodeResult>?) -> Unit,
                          errorHandler: (errorResponse: ErrorResponse?) -> Unit)
    /**
     * Takes no handlers, so the caller learns neither the result nor an error.
     */
    fun readCoinAlert(request: ReadCoinAlertRequest)

    /**
     * Answers with a RemainingCoin, like validateGooglePlayPurchasing, so callers can refresh a
     * balance the same way after either.
     */
    fun redeemVoucher(request: RedeemVoucherRequest,
                                 successHandler: (apiResponse: ApiResponse<RemainingCoin>?) -> Unit,
                                 errorHandler: (errorResponse: ErrorResponse?) -> Unit)

}
