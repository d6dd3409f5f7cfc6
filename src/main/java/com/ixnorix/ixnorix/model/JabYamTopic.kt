/*
 * Gson-mapped topic with a numeric id and a name.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class JabYamTopic(
        @SerializedName("id")
        var id: Int,
        @SerializedName("topic_name")
        var topicName: String
)
