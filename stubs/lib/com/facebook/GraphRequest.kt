// Stand-in for GraphRequest of the Facebook SDK (com.facebook): the "me" request, answered (on the
// main thread) from the signed-in account: its id and name, limited to the "fields" parameter.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?
) {

    var parameters = Bundle()

    fun executeAsync() {
        val me = accessToken?.let { token ->
            val all = mapOf("id" to token.userId, "name" to token.userName)
            val fields = parameters.getString("fields")?.split(',')?.map { it.trim() } ?: all.keys
            JSONObject().apply { fields.forEach { field -> all[field]?.let { put(field, it) } } }
        }
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(me, GraphResponse(me)) }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}
