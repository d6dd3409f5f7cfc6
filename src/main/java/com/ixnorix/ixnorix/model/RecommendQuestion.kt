/*
 * Maps JSON into a tag paired with its list of suggested question strings.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class RecommendQuestion(
        @SerializedName("tag") val tag: String,
        @SerializedName("questions") val questions: List<String>) {
}
