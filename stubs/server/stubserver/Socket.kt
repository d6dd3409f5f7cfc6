// Stand-in for the app's backend: the Socket.IO server SocketIOManager talks to (netty-socketio,
// Engine.IO 3). It knows which socket is which member or seer and relays the call events.
package stubserver

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

internal class SocketRelay(port: Int) {
    private val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; this.port = port })
    /** Socket session -> ("user" | "seer", account id). */
    private val who = HashMap<UUID, Pair<String, Int>>()
    private val s = Store

    fun start() {
        server.addConnectListener { c ->
            val h = c.handshakeData.httpHeaders
            System.err.println("Socket connected: ${c.sessionId} platform=${h.get("platform")} app_version=${h.get("app_version")}")
        }
        server.addDisconnectListener { c -> locked { disconnected(c) } }
        on("ce_user_join_global") { c, d, _ ->
            c.joinRoom(GLOBAL)
            str(d, "accessToken")?.let { t -> member(t)?.let { who[c.sessionId] = "user" to it.id } }
        }
        on("ce_seer_join") { c, d, ack ->
            val seer = str(d, "accessToken")?.let { seer(it) } ?: return@on System.err.println("ce_seer_join refused: invalid token")
            if (seer.status != 1) return@on System.err.println("ce_seer_join refused: seer ${seer.id} is not approved")
            who[c.sessionId] = "seer" to seer.id
            seer.connected = true
            // The app joins with 2 while its call screen is in front: the seer is busy only while one of its calls runs.
            seer.onlineStatus = if (s.calls.values.any { it.seerId == seer.id && it.status == "started" }) 2 else 1
            seer.lastOnline = now()
            server.getRoomOperations(GLOBAL).sendEvent("se_seer_join", plain(obj("seerId" to seer.id, "onlineStatus" to seer.onlineStatus)))
            ack.sendAckData()
        }
        on("ce_seer_leave") { c, _, ack ->
            seerOf(c)?.let { seerOffline(it) }
            who.remove(c.sessionId)
            ack.sendAckData()
        }
        on("ce_user_call_request") { c, d, ack ->
            val m = str(d, "accessToken")?.let { member(it) } ?: return@on ack.sendAckData(plain(Calls.failedTransactionJson("Please log in again")))
            who[c.sessionId] = "user" to m.id
            val tx = try {
                Calls.transactionJson(Calls.request(m, num(d, "seerId") ?: 0, str(d, "liveType") ?: "live", num(d, "isTrial") ?: 0,
                    num(d, "coinAmount"), num(d, "pendingMemberSeerLiveId"), num(d, "originalCallTransactionId")))
            } catch (e: ApiError) {
                return@on ack.sendAckData(plain(Calls.failedTransactionJson(e.message ?: "")))
            }
            ack.sendAckData(plain(tx))
            send("seer", tx.get("seer_id").asInt, "se_user_call_request", tx)
        }
        on("ce_user_call_cancel") { c, _, _ ->
            val call = callOf(c, "user", "requested") ?: return@on
            Calls.drop(call, "cancelled")
            send("seer", call.seerId, "se_user_call_cancel", obj("callTransactionId" to call.id.toString()))
        }
        on("ce_seer_call_accept") { c, d, _ ->
            val call = seerCall(c, d, "requested") ?: return@on
            Calls.accept(call)
            val start = obj("callTransactionId" to call.id.toString(), "roomName" to call.room, "liveType" to call.liveType)
            send("user", call.memberId, "se_start_call", start)
            send("seer", call.seerId, "se_start_call", start)
            server.getRoomOperations(GLOBAL).sendEvent("se_seer_on_call", plain(obj("seerId" to call.seerId)))
        }
        on("ce_seer_call_reject") { c, d, _ ->
            val call = seerCall(c, d, "requested") ?: return@on
            Calls.drop(call, "rejected")
            send("user", call.memberId, "se_seer_call_reject", obj("callTransactionId" to call.id.toString()))
        }
        on("ce_user_call_end") { c, d, _ ->
            // A call the member's confirm_call_transaction.php already ended is still reported to the seer once.
            val call = callOf(c, "user", "started") ?: callOf(c, "user", "requested") ?: callOf(c, "user", "ended")?.takeIf { !it.endTold } ?: return@on
            val complete = d?.get("isCompleteTimeOut") == true
            val wasStarted = call.status != "requested"
            Calls.end(call, false, complete)
            call.endTold = true
            if (wasStarted) send("seer", call.seerId, "se_user_call_end", obj("is_complete_time_out" to complete))
            else send("seer", call.seerId, "se_user_call_cancel", obj("callTransactionId" to call.id.toString()))
        }
        on("ce_seer_call_end") { c, _, _ ->
            val call = callOf(c, "seer", "started") ?: callOf(c, "seer", "ended")?.takeIf { !it.endTold } ?: return@on
            Calls.end(call, true, false)
            call.endTold = true
            send("user", call.memberId, "se_seer_call_end", obj("callTransactionId" to call.id.toString()))
        }
        on("ce_user_touch_like") { c, _, _ ->
            callOf(c, "user", "started")?.let { send("seer", it.seerId, "se_user_touch_like", obj("callTransactionId" to it.id.toString())) }
        }
        on("ce_user_extend_call_duration") { c, d, _ ->
            val call = callOf(c, "user", "started") ?: return@on
            send("seer", call.seerId, "se_user_extend_call_duration", obj("duration" to (num(d, "duration") ?: 0),
                "coin_amount" to ((d?.get("coinAmount") as? Number)?.toFloat() ?: 0f)))
        }
        on("ce_user_rejoin_call") { c, d, _ -> rejoin(c, d, "user") }
        on("ce_seer_rejoin_call") { c, d, _ -> rejoin(c, d, "seer") }
        server.start()
    }

    fun stop() = server.stop()

    private fun on(event: String, body: (SocketIOClient, Map<*, *>?, AckRequest) -> Unit) =
        server.addEventListener(event, Map::class.java) { c, d, ack -> locked { body(c, d, ack) } }

    private fun locked(body: () -> Unit) = synchronized(Store) {
        try { body() } catch (e: ApiError) { System.err.println("Socket event refused: ${e.message}") }
    }

    private fun str(d: Map<*, *>?, k: String) = d?.get(k)?.toString()?.takeIf { it.isNotBlank() }
    private fun num(d: Map<*, *>?, k: String) = d?.get(k)?.let { (it as? Number)?.toInt() ?: it.toString().toIntOrNull() }

    private fun member(token: String): Member? = s.sessions[token]?.takeIf { it.kind == "user" && it.expiresAt > now() }
        ?.let { s.members[it.id] }?.takeIf { !it.deleted && !it.blocked }

    private fun seer(token: String): SeerAcc? = s.sessions[token]?.takeIf { it.kind == "seer" && it.expiresAt > now() }
        ?.let { s.seers[it.id] }?.takeIf { !it.deleted }

    private fun seerOf(c: SocketIOClient) = who[c.sessionId]?.takeIf { it.first == "seer" }?.let { s.seers[it.second] }

    /** The latest call in this state of the member or seer behind the socket. */
    private fun callOf(c: SocketIOClient, kind: String, status: String): Call? {
        val (k, id) = who[c.sessionId] ?: return null
        if (k != kind) return null
        return s.calls.values.lastOrNull { (if (kind == "user") it.memberId else it.seerId) == id && it.status == status }
    }

    private fun seerCall(c: SocketIOClient, d: Map<*, *>?, status: String): Call? {
        val seer = seerOf(c) ?: return null
        return s.calls[num(d, "callTransactionId") ?: return null]?.takeIf { it.seerId == seer.id && it.status == status }
    }

    private fun send(kind: String, id: Int, event: String, data: JsonObject) {
        val payload = plain(data)
        server.allClients.filter { who[it.sessionId] == kind to id }.forEach { it.sendEvent(event, payload) }
    }

    private fun seerOffline(seer: SeerAcc) {
        seer.connected = false
        if (seer.onlineStatus != 2) seer.onlineStatus = 0
        seer.lastOnline = now()
        s.calls.values.filter { it.seerId == seer.id && it.status == "requested" }.forEach { call ->
            Calls.drop(call, "rejected")
            send("user", call.memberId, "se_seer_call_reject", obj("callTransactionId" to call.id.toString()))
        }
        server.getRoomOperations(GLOBAL).sendEvent("se_seer_leave", plain(obj("seerId" to seer.id)))
    }

    private fun disconnected(c: SocketIOClient) {
        val (kind, id) = who.remove(c.sessionId) ?: return
        if (who.values.any { it == kind to id }) return
        if (kind == "seer") s.seers[id]?.let { seerOffline(it) }
        else s.calls.values.lastOrNull { it.memberId == id && it.status == "requested" }?.let { call ->
            Calls.drop(call, "cancelled")
            send("seer", call.seerId, "se_user_call_cancel", obj("callTransactionId" to call.id.toString()))
        }
    }

    /** After a reconnect the socket is bound to its call again; a call that ended meanwhile is reported. */
    private fun rejoin(c: SocketIOClient, d: Map<*, *>?, kind: String) {
        val token = str(d, "accessToken") ?: return
        val id = (if (kind == "user") member(token)?.id else seer(token)?.id) ?: return
        val call = s.calls[num(d, "callTransactionId") ?: return]?.takeIf { (if (kind == "user") it.memberId else it.seerId) == id } ?: return
        who[c.sessionId] = kind to id
        if (kind == "seer") s.seers[id]?.let { it.connected = true; if (call.status == "started") it.onlineStatus = 2 }
        if (call.status != "started") {
            if (kind == "user") c.sendEvent("se_seer_call_end", plain(obj("callTransactionId" to call.id.toString())))
            else c.sendEvent("se_user_call_end", plain(obj("is_complete_time_out" to call.completeTimeOut)))
        }
    }

    /** Gson JSON as plain maps, lists and numbers, which netty-socketio sends as JSON. */
    private fun plain(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.map { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asNumber.let { n -> if (n.toDouble() == n.toLong().toDouble()) n.toLong() else n.toDouble() }
        else -> e.asString
    }

    companion object { const val GLOBAL = "global" }
}
