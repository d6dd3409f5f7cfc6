// Stand-in for AppEventsLogger of the Facebook SDK (com.facebook.appevents): nothing is sent
// anywhere; each event (with its value to sum, or a purchase's amount and currency, among its
// parameters) is kept in loggedEvents and logged.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String, parameters: Bundle?) = record(eventName, Bundle(parameters ?: Bundle()))

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) =
        record(eventName, Bundle(parameters ?: Bundle()).apply { putDouble(VALUE_TO_SUM, valueToSum) })

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) =
        record("fb_mobile_purchase", Bundle(parameters ?: Bundle()).apply {
            putDouble(VALUE_TO_SUM, purchaseAmount.toDouble())
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.currencyCode)
        })

    private fun record(eventName: String, parameters: Bundle) {
        loggedEvents.add(eventName to parameters)
        Log.i("AppEventsLogger", "$eventName $parameters")
    }

    companion object {
        const val VALUE_TO_SUM = "_valueToSum"

        /** Every event logged, oldest first: its name and parameters. */
        val loggedEvents = mutableListOf<Pair<String, Bundle>>()

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
