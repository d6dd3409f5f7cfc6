/*
 * Parses a Retrofit error body into ErrorResponse with Gson; an absent or empty body, or any read
 * or parse exception, gives null.
 */
package com.ixnorix.ixnorix.core.extension

import android.text.TextUtils

import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.google.gson.Gson

import retrofit2.Response

fun <T> Response<T>.getError() : ErrorResponse?{
    return try {
        val errorBody = errorBody()?.string()
        if (!TextUtils.isEmpty(errorBody)){
            Gson().fromJson(errorBody, ErrorResponse::class.java)
        }else{
            null
        }
    }catch (e: Exception){
        e.printStackTrace()
        null
    }

}
