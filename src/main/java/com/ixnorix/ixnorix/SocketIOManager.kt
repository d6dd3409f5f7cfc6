/*
 * Shares one Socket.IO client between two roles, a calling user and a seer: it sends call events
 * to the server and passes server events to callback fields. The socket is built once, when the
 * object is first used. userOpenSocket or seerOpenSocket must run before anything is emitted. Each
 * one clears every listener, registers its own role's handlers and then connects, so the role
 * opened last decides which callbacks get events. Callbacks are mutable fields that are read when
 * an event arrives, so they can be set before or after opening.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.core.extension.SocketHeaderInterceptor
import com.ixnorix.ixnorix.model.CallEndResult
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.Transaction
import com.google.gson.Gson
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

object SocketIOManager {
    /**
     * Both factories use the same OkHttpClient, so the network interceptor covers the WebSocket
     * and HTTP polling transports. Reconnect attempts wait 2,000 ms.
     */
    private val socket: Socket = run {
        val client: OkHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(SocketHeaderInterceptor())
            .build()

        val options = IO.Options().apply {
            webSocketFactory = client
            callFactory = client
            reconnectionDelay = 2_000
        }

        try {
            // The system property "ixnorix.socket.url" overrides the fallback URL. A malformed URL
            // is rethrown unchecked, which makes the object's initialization fail on first access.
            IO.socket(System.getProperty("ixnorix.socket.url", "https://chat.videocall.example:2053"), options)
        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        }
    }

    // User event
    var onStartCall: (() -> Unit)? = null

    var onSeerCallRejected: (() -> Unit)? = null

    /**
     * This is set only through setOnSeerCallEnded and runs on "se_seer_call_end" while the user
     * role is open.
     */
    private var onSeerCallEnded: (() -> Unit)? = null

    fun setOnSeerCallEnded(onSeerCallEnded: (() -> Unit)?) { this.onSeerCallEnded = onSeerCallEnded }

    // User reconnect

    var onUserReconnectSuccess: (() -> Unit)? = null

    fun userOpenSocket(
        onConnectSuccessHandler: () -> Unit,
        onConnectErrorHandler: () -> Unit
    ) {
        // If the socket is already connected, this returns at once, so the handlers passed in are
        // ignored and the listeners from the earlier open stay active.
        if (socket.connected()) return
        // Listeners from an earlier call are removed before a fresh set is added.
        socket.run {
            // This also removes any seer-role listeners, so only one role's handlers are ever
            // registered at a time.
            off() // Remove all socket listener
            on("connect") { onConnectSuccessHandler() }
            on("connect_error") { onConnectErrorHandler() }
            on("connect_timeout") {}
            on("disconnect") {}
            on("error") {}
            // "reconnect" fires after an automatic reconnection succeeds; "connect" handles the
            // first connection.
            on("reconnect") { onUserReconnectSuccess?.invoke() }

            // The payloads of these three seer status events are ignored; only the matching
            // field's callback runs.
            on("se_seer_join") { args ->
                onSeerJoin?.invoke()
            }
            on("se_seer_leave") { args ->
                onSeerLeave?.invoke()
            }
            on("se_seer_on_call") { args ->
                onSeerOnCall?.invoke()
            }

            // "se_start_call" goes to onStartCall here, but to onUserStartCall under
            // seerOpenSocket.
            on("se_start_call") { onStartCall?.invoke() }
            on("se_seer_call_reject") { onSeerCallRejected?.invoke() }
            on("se_seer_call_end") { onSeerCallEnded?.invoke() }

            connect()
        }
    }

    /**
     * Listeners are removed before disconnecting, so the resulting "disconnect" event reaches no
     * handler.
     */
    fun userCloseSocket() {
        socket.run {
            off() // Remove all socket listener
            disconnect()
        }
    }

    fun joinGlobal(accessToken: String?) {
        val params = JSONObject()
        // With a null token, an empty JSON object is emitted.
        if (accessToken != null) {
            params.put("accessToken", accessToken)
        }

        socket.emit("ce_user_join_global", params)
    }

    fun requestCall(
        accessToken: String,
        seerId: Int,
        pendingMemberSeerLiveId: Int?,
        originalCallTransactionId: Int?,
        receiverAckHandler: (Transaction) -> Unit,
        liveType: String,
        coinAmount: Int?,
        isTrial: Int?,
        limitCallDuration: Int?
    ) {
        // The request is emitted only while connected. Otherwise the else branch only starts
        // connecting, and the caller must call again after "connect" fires.
        if (socket.connected()) {
            val params = JSONObject()
            try {
                params.apply {
                    put("accessToken", accessToken)
                    put("seerId", seerId)
                    put("liveType", liveType)
                    put("isSupportConfirmCall", 1)
                    // In org.json, putting a null value removes the key, so a null coinAmount or
                    // isTrial is left out of the payload.
                    put("coinAmount", coinAmount)
                    put("isTrial", isTrial)
                    if (pendingMemberSeerLiveId != null) {
                        put("pendingMemberSeerLiveId", pendingMemberSeerLiveId)
                    }
                    if (originalCallTransactionId != null) {
                        put("originalCallTransactionId", originalCallTransactionId)
                    }
                    if (limitCallDuration != null){
                        put("limitCallDuration", limitCallDuration)
                    }
                }
            } catch (e: JSONException) {
                // A JSONException is only logged, and the partly filled params are still emitted.
                e.printStackTrace()
            }
            // The server's acknowledgement must carry a JSON object as its first argument. Gson
            // maps it to a Transaction, which is handed to receiverAckHandler on the socket's
            // callback thread.
            socket.emit("ce_user_call_request", params, Ack {
                val transaction = Gson().fromJson(
                    (it[0] as JSONObject).toString(),
                    Transaction::class.java
                )
                receiverAckHandler(transaction)
            })
        } else {
            // Only starts connecting; the request itself is not sent
            socket.connect()
        }
    }

    fun userCancelCall() {
        socket.emit("ce_user_call_cancel")
    }

    fun userEndCall(callEndResult: CallEndResult?) {
        // A null callEndResult emits the event with a null payload. Otherwise only
        // isCompleteTimeOut is sent.
        val jData = callEndResult?.let {
            JSONObject().apply {
                put("isCompleteTimeOut", it.isCompleteTimeOut)
            }
        }
        socket.emit("ce_user_call_end", jData)
    }

    fun userTouchLike() {
        socket.emit("ce_user_touch_like")
    }

    fun userExtendCallDuration(callExtension: CallExtension) {
        // Only the duration and coinAmount of the extension are sent.
        socket.emit("ce_user_extend_call_duration", JSONObject().apply {
            put("duration", callExtension.duration)
            put("coinAmount", callExtension.coinAmount)
        })
    }

    fun userRejoinCall(accessToken: String, transactionId: String) {
        // The string transactionId is sent under the key "callTransactionId", the same key
        // seerRejoinCall uses.
        socket.emit("ce_user_rejoin_call", JSONObject().apply {
            put("accessToken", accessToken)
            put("callTransactionId", transactionId)
        })
    }

    // Seer event

    private var onSeerReconnectSuccess: (() -> Unit)? = null

    fun setOnSeerReconnectSuccess(onSeerReconnectSuccess: (() -> Unit)?) { this.onSeerReconnectSuccess = onSeerReconnectSuccess }

    private var onSeerReconnectError: (() -> Unit)? = null

    fun setOnSeerReconnectError(onSeerReconnectError: (() -> Unit)?) { this.onSeerReconnectError = onSeerReconnectError }

    var onSeerReconnectFailed: (() -> Unit)? = null

    private var onSeerJoin: (() -> Unit)? = null

    private var onSeerLeave: (() -> Unit)? = null

    private var onSeerOnCall: (() -> Unit)? = null

    private var onUserStartCall: (() -> Unit)? = null

    fun setOnUserStartCall(onUserStartCall: (() -> Unit)?) { this.onUserStartCall = onUserStartCall }

    private var onUserEndCall: ((CallEndResult) -> Unit)? = null

    fun setOnUserEndCall(onUserEndCall: ((CallEndResult) -> Unit)?) { this.onUserEndCall = onUserEndCall }

    private var onUserRequestCall: ((Transaction) -> Unit)? = null

    fun setOnUserRequestCall(onUserRequestCall: ((Transaction) -> Unit)?) { this.onUserRequestCall = onUserRequestCall }

    private var onUserCancelCall: (() -> Unit)? = null

    fun setOnUserCancelCall(onUserCancelCall: (() -> Unit)?) { this.onUserCancelCall = onUserCancelCall }

    private var onUserTouchLike: (() -> Unit)? = null

    fun setOnUserTouchLike(onUserTouchLike: (() -> Unit)?) { this.onUserTouchLike = onUserTouchLike }

    private var onUserExtendCall: ((CallExtension) -> Unit)? = null

    fun setOnUserExtendCall(onUserExtendCall: ((CallExtension) -> Unit)?) { this.onUserExtendCall = onUserExtendCall }

    fun seerOpenSocket(
        onConnectSuccessHandler: (() -> Unit)?,
        onConnectErrorHandler: (() -> Unit)?
    ) {
        // The same early return as in userOpenSocket applies: an already connected socket keeps
        // its current listeners.
        if (socket.connected()) return

        socket.run {
            off() // Remove all socket listener
            on("connect") { onConnectSuccessHandler?.invoke() }
            on("connect_error") { onConnectErrorHandler?.invoke() }
            on("connect_timeout") {}
            on("disconnect") {}
            on("error") {}
            // Each reconnect outcome is passed to its own optional seer callback.
            // "reconnect_attempt" is registered with an empty handler.
            on("reconnect") { onSeerReconnectSuccess?.invoke() }
            on("reconnect_attempt") {}
            on("reconnect_error") { onSeerReconnectError?.invoke() }
            on("reconnect_failed") { onSeerReconnectFailed?.invoke() }

            // The first event argument is expected to be a JSON object. It is parsed into a
            // Transaction before onUserRequestCall runs.
            on("se_user_call_request") { args ->
                val transaction = Gson().fromJson(
                    (args[0] as JSONObject).toString(),
                    Transaction::class.java
                )
                onUserRequestCall?.invoke(transaction)
            }

            on("se_start_call") { onUserStartCall?.invoke() }

            on("se_user_call_cancel") { onUserCancelCall?.invoke() }

            // The user's end-of-call payload is parsed into a CallEndResult, the same type
            // userEndCall builds from.
            on("se_user_call_end") { args ->
                val callEndResult = Gson().fromJson(
                    (args[0] as JSONObject).toString(),
                    CallEndResult::class.java
                )
                onUserEndCall?.invoke(callEndResult)
            }
            on("se_user_touch_like") { onUserTouchLike?.invoke() }
            // The extension payload is parsed into a CallExtension with the duration and
            // coinAmount fields that userExtendCall sends.
            on("se_user_extend_call_duration") { args ->
                val callExtension = Gson().fromJson(
                    (args[0] as JSONObject).toString(),
                    CallExtension::class.java
                )
                onUserExtendCall?.invoke(callExtension)
            }
            connect()
        }
    }

    fun seerCloseSocket() {
        socket.run {
            off() // Remove all socket listener
            disconnect()
        }
    }

    fun seerJoinGlobalAndSeerRoom(
        accessToken: String,
        onlineStatus: Int,
        completionHandler: () -> Unit
    ) {
        // completionHandler runs only when the server acknowledges the event, so it never runs if
        // no acknowledgement arrives.
        socket.emit("ce_seer_join",
            JSONObject().apply {
                put("accessToken", accessToken)
                put("onlineStatus", onlineStatus)
            },
            Ack { completionHandler() }
        )
    }

    fun seerLeaveGlobalAndSeerRoom(completionHandler: () -> Unit) {
        // An empty JSON object is sent so that the acknowledgement callback can follow the
        // payload.
        socket.emit("ce_seer_leave", JSONObject(), Ack { completionHandler() })
    }

    /**
     * This emits without checking the connection. The transaction id goes under
     * "callTransactionId", as in seerRejectCall.
     */
    fun seerAcceptCall(transactionId: String) {
        socket.emit("ce_seer_call_accept", JSONObject().apply {
            put("callTransactionId", transactionId)
        })
    }

    fun seerRejectCall(transactionId: String) {
        socket.emit("ce_seer_call_reject", JSONObject().apply {
            put("callTransactionId", transactionId)
        })
    }

    fun seerEndCall() {
        // This is sent without a payload. The server identifies the call from the socket's own
        // session, not from an id here.
        socket.emit("ce_seer_call_end")
    }

    /**
     * This reports the live state of the single shared socket, whichever role opened it.
     */
    fun isConnected(): Boolean {
        return socket.connected()
    }

    fun seerRejoinCall(accessToken: String, transactionId: String) {
        socket.emit("ce_seer_rejoin_call", JSONObject().apply {
            put("accessToken", accessToken)
            put("callTransactionId", transactionId)
        })
    }
}
