// Stand-in for Room of the Twilio Video SDK (com.twilio.video): one participant's view of an
// in-process room. Joining tells the listener onConnected with the participants already there and
// tells them onParticipantConnected; disconnect tells the others onParticipantDisconnected and
// this listener onDisconnected. Listeners are told on the main thread.
package com.twilio.video

import android.os.Handler
import android.os.Looper

class Room internal constructor(
    private val name: String,
    private val participant: LocalParticipant,
    private val listener: Listener
) {

    private var left = false
    private val remotes = mutableListOf<RemoteParticipant>()

    var localParticipant: LocalParticipant? = null
        private set

    val remoteParticipants: List<RemoteParticipant>
        get() = remotes.toList()

    internal fun join() {
        if (left) return
        val others = rooms.getOrPut(name) { mutableListOf() }
        localParticipant = participant
        others.forEach { remotes.add(RemoteParticipant(it.participant, this)) }
        others.forEach { it.participantConnected(participant) }
        others.add(this)
        listener.onConnected(this)
    }

    private fun participantConnected(other: LocalParticipant) {
        val remote = RemoteParticipant(other, this)
        remotes.add(remote)
        post { listener.onParticipantConnected(this, remote) }
    }

    internal fun participantDisconnected(remote: RemoteParticipant) {
        remotes.remove(remote)
        post { listener.onParticipantDisconnected(this, remote) }
    }

    internal fun post(call: () -> Unit) {
        Handler(Looper.getMainLooper()).post(call)
    }

    fun disconnect() {
        if (left) return
        left = true
        rooms[name]?.remove(this)
        remotes.forEach { it.detach() }
        remotes.clear()
        participant.left()
        localParticipant = null
        post { listener.onDisconnected(this, null) }
    }

    interface Listener {
        fun onConnected(room: Room)

        fun onConnectFailure(room: Room, twilioException: TwilioException)

        fun onReconnecting(room: Room, twilioException: TwilioException)

        fun onReconnected(room: Room)

        fun onDisconnected(room: Room, twilioException: TwilioException?)

        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)

        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)

        fun onRecordingStarted(room: Room)

        fun onRecordingStopped(room: Room)
    }

    private companion object {
        val rooms = mutableMapOf<String, MutableList<Room>>()
    }
}
