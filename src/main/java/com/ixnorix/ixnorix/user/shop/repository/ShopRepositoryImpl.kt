/*
 * Implements ShopRepository on top of BaseRepository, splitting reads between local storage and
 * remote calls. The list and flag properties are recomputed from getParams() on every access, with
 * no caching here, and the profile comes straight from the DAO. Each remote method takes the
 * service's observable and hands it to singleRequest or makeRequest together with the caller's
 * handlers. Most first apply the injected scheduler with subscribeOn, while the two referral
 * methods pass the observable unchanged.
 */
package com.ixnorix.ixnorix.user.shop.repository

import androidx.lifecycle.LiveData
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.CheckReferralCodeRequest
import com.ixnorix.ixnorix.core.networking.IxnoRixService
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.GetReferralPageInfoRequest
import com.ixnorix.ixnorix.core.networking.ValidateGooglePlayRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCreditCardTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.RedeemVoucherRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadBankTransferPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.core.repository.BaseRepository
import com.ixnorix.ixnorix.core.room.ParamsDao
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.ixnorix.ixnorix.model.Bank
import com.ixnorix.ixnorix.model.CheckCreditCardTokenResponse
import com.ixnorix.ixnorix.model.CoinTypes
import com.ixnorix.ixnorix.model.PaymentTab
import com.ixnorix.ixnorix.model.Photo
import com.ixnorix.ixnorix.model.ReferralCodeResult
import com.ixnorix.ixnorix.model.ReferralPageInfo
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.UserProfile
import io.reactivex.Scheduler
import org.json.JSONArray

/**
 * The scheduler is a constructor parameter, so the module supplies Schedulers.io() and other
 * wiring can supply a different one.
 */
class ShopRepositoryImpl constructor(localSource: ParamsDao,
                                     remoteSource: IxnoRixService,
                                     preferences: PreferencesManager,
                                     private val scheduler: Scheduler
) : BaseRepository(localSource, remoteSource, preferences), ShopRepository {

    /**
     * Read fresh on each access, so a token stored elsewhere is seen on the next read.
     */
    override val accessToken: String? get() = getLocalAccessToken()

    /**
     * Each access calls the DAO again rather than holding one LiveData in this class.
     */
    override val userProfile: LiveData<UserProfile> get() = localSource.getUserProfile()

    /**
     * Null whenever getParams() returns null, otherwise whatever banks the params hold, which may
     * itself be null.
     */
    override val bankList: List<Bank>?
        get() {
            return getParams()?.banks
        }

    /**
     * Same null rule as bankList.
     */
    override val coinTypes: List<CoinTypes>?
        get() {
            return getParams()?.coinTypes
        }

    override val paymentTabs: List<PaymentTab>?
        get() {
            return getParams()?.paymentTabs
        }

    override fun checkCoinAlert(request: UserRequest,
                                successHandler: (apiResponse: ApiResponse<JSONArray>?) -> Unit,
                                errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val observable = remoteSource.checkCoinAlert(request).subscribeOn(scheduler)
        // singleRequest receives a wrapping lambda instead of successHandler itself so the local
        // balance update runs first.
        singleRequest(observable,{ response ->
            run {
                // keep the locally stored coin balance in sync with the alert
                response?.coinAlert?.let {
                    // The token comes from the request, not from accessToken. If either the coin
                    // alert or the token is null, the balance update is skipped but successHandler
                    // still runs with the response.
                    request.accessToken?.let { token ->
                        localSource.updateRemainingCoin(token, it.remainingCoin)
                    }
                }
                successHandler(response)
            }
        }, errorHandler)
    }

    override fun uploadBankTransferImage(request: UploadBankTransferPhotoRequest,
                                         successHandler: (apiResponse: ApiResponse<Photo>?) -> Unit,
                                         errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val observable = remoteSource.uploadBankTransferImage(request).subscribeOn(scheduler)
        singleRequest(observable,{ response -> successHandler(response)},errorHandler)
    }

    override fun validateGooglePlayPurchasing(request: ValidateGooglePlayRequest,
                                              successHandler: (apiResponse: ApiResponse<RemainingCoin>?) -> Unit,
                                              errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val observable = remoteSource.validateGooglePlayPurchasing(request).subscribeOn(scheduler)
        singleRequest(observable,{ response -> successHandler(response)},errorHandler)
    }

    override fun checkCreditCardToken(request: CheckCreditCardTokenRequest,
                                      successHandler: (apiResponse: ApiResponse<CheckCreditCardTokenResponse>?) -> Unit,
                                      errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val observable = remoteSource.checkCreditCardToken(request).subscribeOn(scheduler)
        singleRequest(observable,{ response -> successHandler(response)},errorHandler)
    }

    override fun getReferralPageInfo(request: GetReferralPageInfoRequest,
                                     successHandler: (apiResponse: ApiResponse<ReferralPageInfo>?) -> Unit,
                                     errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        // No subscribeOn here, so the thread the subscription runs on is left to makeRequest and
        // the service.
        val observable = remoteSource.getReferralPageInfo(request)
        makeRequest(observable,successHandler,errorHandler)
    }

    override fun checkReferralCode(request: CheckReferralCodeRequest,
                                   successHandler: (apiResponse: ApiResponse<ReferralCodeResult>?) -> Unit,
                                   errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        val observable = remoteSource.checkReferralCode(request)
        makeRequest(observable,successHandler,errorHandler)
    }

    override fun readCoinAlert(request: ReadCoinAlertRequest) {

        val observable = remoteSource.readCoinAlert(request).subscribeOn(scheduler)
        // Both handlers are empty, so a failed request is dropped and nothing tells the caller
        // whether the alert was marked read.
        singleRequest(observable,{  }, {  })
    }

    override val showRedeemTab: Boolean
        get() {
            // Only the value 1 yields true; null, 0 or 2 all fall through to false. getParams() is
            // called twice, so each read of this flag does two lookups.
            if(getParams()?.showTabRedeemVoucher != null){
                if(getParams()?.showTabRedeemVoucher == 1){
                    return true
                }
            }
            return false
        }

    override fun redeemVoucher(request: RedeemVoucherRequest,
                               successHandler: (apiResponse: ApiResponse<RemainingCoin>?) -> Unit,
                               errorHandler: (errorResponse: ErrorResponse?) -> Unit) {
        // Same path as validateGooglePlayPurchasing: injected scheduler via subscribeOn, then
        // singleRequest forwarding the RemainingCoin response.
        val observable = remoteSource.redeemVoucher(request).subscribeOn(scheduler)
        singleRequest(observable,{ response -> successHandler(response)},errorHandler)
    }

}
