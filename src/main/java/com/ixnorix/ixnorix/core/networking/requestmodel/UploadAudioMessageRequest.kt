/*
 * Describes an audio message upload tied to a question, with each field mapped to a snake_case
 * JSON key through Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

class UploadAudioMessageRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("question_id")
    val questionId: Int,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("duration")
    val duration: String?
)
