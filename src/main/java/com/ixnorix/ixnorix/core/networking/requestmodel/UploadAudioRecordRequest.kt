/*
 * Links an audio recording to a call; the Kotlin field callTransactionId is sent under the JSON
 * key transaction_id.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UploadAudioRecordRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("transaction_id")
    val callTransactionId: String,
    @SerializedName("mode")
    val mode: String
)
