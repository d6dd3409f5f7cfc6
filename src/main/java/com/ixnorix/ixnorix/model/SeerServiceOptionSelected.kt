/*
 * Holds a chosen service with its selected status, price and call limit, and turns them into an
 * optional call extension of duration and coins. getCallExtension takes the extension length from
 * RegisterParams according to the service type and prices it. The two string methods format that
 * same result into different string resources.
 */
package com.ixnorix.ixnorix.model

import android.content.Context
import com.ixnorix.ixnorix.R
import kotlin.math.ceil

data class SeerServiceOptionSelected (
    val service: ServiceParams,
    var servicesStatusSelected: Int? = null,
    var servicesPriceSelected: Int? = null,
    var serviceLimitCallDuration: Int? = null,
    var serviceCallExtension: Int = 0
){
    /**
     * Returns null unless the type is LIVE or TRIAL and both the duration and the coin value
     * resolve.
     */
    fun getCallExtension(registerParams: RegisterParams): CallExtension?{
        var callDuration: Int? = null
        var callCoin: Float? = null

        val type = service.type
        val limitCallDuration = serviceLimitCallDuration
        val price = servicesPriceSelected

        if (type == ServiceType.LIVE.value) callDuration = registerParams.call_extension_second
        if (type == ServiceType.TRIAL.value) callDuration = registerParams.trialTime

        if (type == ServiceType.LIVE.value){
            if (limitCallDuration != null && price != null && callDuration != null){
                // Prorates the price by extension length and rounds up: price 30, limit 600 and
                // extension 300 give ceil(15.0) = 15 coins.
                callCoin = ceil(price * (callDuration.toFloat() / limitCallDuration.toFloat()))
            }
        }

        // TRIAL charges the whole selected price, with no proration.
        if (type == ServiceType.TRIAL.value) callCoin = price?.toFloat()


        if (callDuration != null && callCoin != null){
            return CallExtension(callDuration, callCoin)
        }

        return null
    }

    fun getCallExtensionString(context: Context, registerParams: RegisterParams): String?{
        val callExtension = getCallExtension(registerParams)
        if (callExtension != null){
            return context.getString(R.string.enable_call_extension_desc,
                    callExtension.durationMinute,
                    callExtension.coinAmount.toInt())
        }
        return null
    }

    fun getCallExtensionStringForDialog(context: Context, registerParams: RegisterParams): String?{
        val callExtension = getCallExtension(registerParams)
        if (callExtension != null){
            return context.getString(R.string.alert_enable_call_extension_desc,
                    callExtension.durationMinute,
                    callExtension.coinAmount.toInt())
        }
        return null
    }

}
