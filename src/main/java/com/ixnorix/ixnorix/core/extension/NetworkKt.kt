/*
 * Reports connectivity through the older ConnectivityManager.activeNetworkInfo call; a null
 * network info counts as not connected.
 */
package com.ixnorix.ixnorix.core.extension

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the active network is connected.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
