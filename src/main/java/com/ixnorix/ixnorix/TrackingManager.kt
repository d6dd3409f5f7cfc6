/*
 * Sends each tracked user action to Firebase Analytics, the Facebook App Events logger and the
 * TikTok Business SDK in one call. Firebase and TikTok receive every event. Facebook receives an
 * event only when a non-null Activity is passed. Money values are always reported in Thai baht,
 * and coin events use the transaction type ID as content ID. initTikTokSDK sets up TikTok
 * tracking, and trackUserData attaches one combined user ID to later Firebase, Crashlytics and
 * TikTok data.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.EventName
import com.tiktok.appevents.base.TTBaseEvent
import com.tiktok.appevents.contents.TTCheckoutEvent
import com.tiktok.appevents.contents.TTContentsEventConstants
import com.tiktok.appevents.contents.TTPurchaseEvent

import java.math.BigDecimal
import java.util.Currency

object TrackingManager {

    /**
     * Track when a user completes registration
     */
    fun trackUserCompleteRegistration(activity: Activity?, registrationMethod: String?) {
        // A null method is logged as "unknown" on all three platforms, so the parameter is never
        // missing.
        val method = registrationMethod ?: "unknown"

        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {
            param(FirebaseAnalytics.Param.METHOD, method)
        }

        // Facebook's logger is built from an Activity, so with a null activity this platform is
        // skipped while Firebase and TikTok still log.
        activity?.let {
            val logger = AppEventsLogger.newLogger(it)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method)
            logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
        }

        val event = TTBaseEvent.newBuilder(
            EventName.REGISTRATION.toString()
        ).addProperty("registration_method", method)
            .build()
        TikTokBusinessSdk.trackTTEvent(event)
    }

    /**
     * Track when a user initiates the checkout process
     */
    fun trackInitiateCheckout(activity: Activity?, amount: Double, transactionTypeId: Int) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.VALUE, amount)
            // Currency is fixed to baht here and in the Facebook and TikTok events below, and
            // amount is passed unchanged, so 99.0 becomes a value of 99.0 THB.
            param(FirebaseAnalytics.Param.CURRENCY, "THB")
            param("coin_transaction_type_id", "$transactionTypeId")
        }

        activity?.let {
            val logger = AppEventsLogger.newLogger(it)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "$transactionTypeId")
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "THB")
            logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, amount, params)
        }

        val event = TTCheckoutEvent.newBuilder()
            .setCurrency(TTContentsEventConstants.Currency.THB)
            .setValue(amount)
            .setContentId(transactionTypeId.toString())
            .setContentType("coin")
            .build()
        TikTokBusinessSdk.trackTTEvent(event)
    }

    /**
     * Track when a user completes a coin purchase
     */
    fun trackCoinPurchased(
        activity: Activity?,
        amount: Double,
        transactionTypeId: Int,
        status: String
    ) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.VALUE, amount)
            param(FirebaseAnalytics.Param.CURRENCY, "THB")
            param("status", status)
            param("coin_transaction_type_id", "$transactionTypeId")
        }

        activity?.let {
            val logger = AppEventsLogger.newLogger(it)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "$transactionTypeId")
            params.putString("status", status)
            // logPurchase takes a BigDecimal and a Currency object instead of a string, so the
            // Double and the "THB" code are converted first.
            logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("THB"), params)
        }

        // Unlike the Firebase and Facebook events, this TikTok event does not carry the status
        // string.
        val event = TTPurchaseEvent.newBuilder()
            .setCurrency(TTContentsEventConstants.Currency.THB)
            .setValue(amount)
            .setContentId(transactionTypeId.toString())
            .setContentType("coin")
            .build()
        TikTokBusinessSdk.trackTTEvent(event)
    }

    /**
     * Track when a user spends coins
     */
    fun trackCoinSpent(activity: Activity?, amount: Int, serviceType: String) {
        // Zero-coin spends are dropped before any platform is called, so amount 0 logs nothing and
        // amount 30 logs a value of 30.0 everywhere. Negative amounts are not filtered.
        if (amount == 0) return

        Firebase.analytics.logEvent("spend_virtual_currency") {
            param(FirebaseAnalytics.Param.VALUE, amount.toDouble())
            param(FirebaseAnalytics.Param.ITEM_NAME, serviceType)
            param(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coin")
        }

        activity?.let {
            val logger = AppEventsLogger.newLogger(it)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, serviceType)
            logger.logEvent(
                "fb_mobile_spent_credits",
                amount.toDouble(), params
            )
        }

        val event = TTBaseEvent.newBuilder(
            EventName.SPEND_CREDITS.toString()
        ).addProperty("content_category", "coin")
            .addProperty("value", amount.toDouble())
            .addProperty("content_name", serviceType)
            .build()
        TikTokBusinessSdk.trackTTEvent(event)
    }

    /**
     * Set the first feed mode as a user property
     */
    fun setFirstFeedMode(firstFeedMode: String) {
        Firebase.analytics.setUserProperty("first_feed_mode", firstFeedMode)
    }

    /**
     * Set user identification for all platforms
     */
    fun trackUserData(
        preferences: PreferencesManager,
        mode: String,
        id: Int
    ) {
        // Joining mode and id keeps equal ids under different modes distinct, so mode "user" with
        // id 42 gives "user-42". The same string is set in Analytics, Crashlytics and TikTok.
        val uuid = "$mode-$id"

        Firebase.analytics.apply {
            setUserId(uuid)
        }

        Firebase.crashlytics.apply {
            setUserId(uuid)
        }

        // Only the external ID is given, and the other identity fields are passed as null.
        TikTokBusinessSdk.identify(uuid, null, null, null)
    }

    /**
     * Clear user data on logout
     */
    fun trackLogout() {
        // Clear TikTok current user
        TikTokBusinessSdk.logout()
    }

    /**
     * Initialize Tiktok SDK
     */
    fun initTikTokSDK(mContext: Context) {
        val ttConfig = TikTokBusinessSdk.TTConfig(mContext, "YOUR_TIKTOK_APP_SECRET")
            .setAppId("com.ixnorix.ixnorix")
            .setTTAppId("YOUR_TIKTOK_APP_ID")

        // The config is applied by initializeSdk before startTrack begins event tracking.
        TikTokBusinessSdk.initializeSdk(ttConfig)
        TikTokBusinessSdk.startTrack()
    }
}
