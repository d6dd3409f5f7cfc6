// Stand-in for Video of the Twilio Video SDK (com.twilio.video): connect joins an in-process room.
// The room name and identity come from the access token's grants (a JWT whose payload holds
// grants.identity and grants.video.room); any other token is itself the room name, with a made-up
// identity. Participants of one process that join the same room name see each other.
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

object Video {

    private var unnamed = 0

    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room {
        val (name, identity) = grants(connectOptions.accessToken)
        val participant = LocalParticipant(identity, connectOptions.audioTracks, connectOptions.videoTracks)
        val room = Room(name, participant, roomListener)
        Handler(Looper.getMainLooper()).post { room.join() }
        return room
    }

    private fun grants(token: String): Pair<String, String> {
        val parts = token.split('.')
        if (parts.size == 3) {
            try {
                val payload = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)))
                val grants = payload.getJSONObject("grants")
                return grants.getJSONObject("video").getString("room") to grants.getString("identity")
            } catch (e: JSONException) {
            } catch (e: IllegalArgumentException) {
            }
        }
        return token to "participant-${++unnamed}"
    }
}
