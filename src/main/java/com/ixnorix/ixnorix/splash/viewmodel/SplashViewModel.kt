/*
 * Backs the splash screen by reading the access token and app mode from RegisterParamsRepository,
 * keeping them in memory, and sending its network requests. accessToken and mode ask the
 * repository only until it returns a non-null value and then keep that value. setMode writes both
 * the in-memory value and the repository so the two stay in step. loadRegisterParams,
 * updateDeviceToken and getDownloadParams each build a request and pass it to the repository, and
 * results come back only through callbacks. The repository field is injected and must be set
 * before any member that uses it is called.
 */
package com.ixnorix.ixnorix.splash.viewmodel

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.lifecycle.ViewModel

import com.ixnorix.ixnorix.core.networking.requestmodel.GetDownloadParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.ChannelAndUID
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

class SplashViewModel : ViewModel() {
    /**
     * Because the field is lateinit, reading any property or calling any method that uses it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository : RegisterParamsRepository

    private var accessTokenCache : String? = null
    private var modeCache : String? = null

    /**
     * A null from the repository is not kept, so each read asks again until a value appears. Once
     * a value is non-null, it is returned without calling the repository again.
     */
    val accessToken : String?
        get() {
            var value = accessTokenCache
            if (value == null) {
                value = repository.getAccessToken()
            }

            accessTokenCache = value

            return value
        }

    /**
     * Works the same way as accessToken. Because setMode also writes modeCache, a mode set here is
     * returned without a repository read.
     */
    val mode : String?
        get() {
            var value = modeCache
            if (value == null) {
                value = repository.getMode()
            }

            modeCache = value

            return value
        }

    val hasFetchedDownloadParams : Boolean get() = repository.getHasFetchedDownloadParams()

    fun setMode(mode: AppMode) {
        this.modeCache = mode.modeName
        repository.setMode(mode)
    }

    /**
     * When no mode is stored, the request uses the USER mode name. Both handlers are optional, and
     * the wrapping lambdas turn a missing handler into a no-op.
     */
    fun loadRegisterParams(countryCode : String?, onSuccessHandler : (() -> Unit)? = null, onErrorHandler: (() -> Unit)? = null) {
        val request = GetRegisterParamsRequest(this@SplashViewModel.mode ?: AppMode.USER.modeName, this@SplashViewModel.accessToken, countryCode )
        repository.getRegisterParams(request = request, successHandler = { onSuccessHandler?.invoke() }, errorHandler = { onErrorHandler?.invoke() })
    }

    /**
     * The request is sent only after Firebase delivers a token, and only when that token is
     * non-null. No failure listener is attached, so if the fetch fails, nothing is sent.
     */
    fun updateDeviceToken(accessToken: String?, mode: String) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (it != null)  {
                val request = UpdateDeviceTokenRequest(accessToken, it, mode)
                repository.updateDeviceToken(request)
            }
        }
    }

    /**
     * Any key other than "width" or "height" returns 0. On API 30 and later, the size comes from
     * the bounds of the current window. Below API 30, it comes from the real metrics of the
     * default display, which include system decoration areas.
     */
    fun getScreenSize(context : Context, key : String) : Int{
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.getCurrentWindowMetrics()
            val bounds = metrics.getBounds()
            return if (key == "width") bounds.width()
            else if (key == "height") bounds.height() else 0
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            return if (key == "width") displayMetrics.widthPixels
            else if (key == "height") displayMetrics.heightPixels
            else 0
        }
    }

    fun getDownloadParams(context: Context) {
        val request = GetDownloadParamsRequest(getScreenSize(context, "width"), getScreenSize(context, "height"))
        repository.getDownloadParamsFromServer(request = request, successHandler = { response ->
            response?.data?.let {
                repository.setHasFetchedDownloadParams()

                val map = mutableMapOf<String, String>()
                for ((key, value) in it.entrySet()) {
                    if (value != null && !value.isJsonNull && value.isJsonPrimitive && value.asJsonPrimitive.isString) {
                        map[key] = value.asString
                    } else if (value != null && !value.isJsonNull) {
                        map[key] = value.toString()
                    }
                }
                val channel = map["channel"]
                val uid = map["uid"]
                // Nothing is saved when channel and uid are both null or empty. If only one is
                // present, the other is passed along as it is, which may be null or empty.
                if (channel.isNullOrEmpty() && uid.isNullOrEmpty()) { return@getDownloadParamsFromServer }
                repository.setExtraParameterForRegister(ChannelAndUID(channel, uid))
            }
        }, errorHandler = { })
    }

    fun shouldForceUpdateApp(): Boolean {
        val localRegisterParams = repository.getLocalRegisterParams()

        // 5065 is the version code this build is compared against
        val lastAndroidSupportVersionString = localRegisterParams?.lastAndroidSupportVersion
        // A stored value that is not numeric makes parseInt throw NumberFormatException. For
        // example, "5066" gives true, while "5065", "100" or a missing value gives false.
        val lastAndroidSupportVersionInt = if (localRegisterParams != null
            && lastAndroidSupportVersionString != null) Integer.parseInt(lastAndroidSupportVersionString)
        else { 5065 }

        return lastAndroidSupportVersionInt > 5065
    }

}
