// Stand-in for the app's backend: call transactions (request, accept, reject, cancel, end as the
// socket relay drives them), video/voice room tokens, charging, extensions, confirmation,
// recordings, missed calls and the seer's call-back offers.
package stubserver

import com.google.gson.JsonObject

internal object Calls {
    private val s = Store

    fun transactionJson(c: Call): JsonObject {
        val m = s.members[c.memberId]!!
        return obj("id" to c.id.toString(), "user_id" to m.id.toString(), "user_display_name" to m.displayName,
            "user_photo_url" to (m.photos.firstOrNull()?.url ?: ""), "seer_id" to c.seerId.toString(), "success" to true, "error_message" to "",
            "pending_member_seer_live_id" to c.pendingId, "original_call_transaction_id" to c.originalId, "live_type" to c.liveType,
            "coinAmount" to c.coinAmount, "is_trial" to c.isTrial, "remaining_time_second" to c.remaining, "call_library_type" to "twilio",
            "limit_call_duration" to c.limit)
    }

    fun failedTransactionJson(message: String) = obj("id" to "", "user_id" to "", "user_display_name" to "", "user_photo_url" to "", "seer_id" to "",
        "success" to false, "error_message" to message, "live_type" to "", "is_trial" to 0)

    /** A member asks an online seer for a call; the price is the seer's live (or trial) service. */
    fun request(m: Member, seerId: Int, liveType: String, isTrial: Int, coinAmount: Int?, pendingId: Int?, originalId: Int?): Call {
        val seer = s.seers[seerId]?.takeIf { Seers.visible(it) } ?: fail("Seer not found")
        if (m.id in seer.blocked) fail("You cannot use this seer's services")
        if (seer.onlineStatus == 2 || s.calls.values.any { it.seerId == seer.id && (it.status == "requested" || it.status == "started") }) fail("The seer is on another call")
        if (seer.onlineStatus != 1) fail("The seer is offline")
        if (liveType != "live" && liveType != "voice") fail("Unknown call type")
        val svc = seer.services.firstOrNull { it.option.type == (if (isTrial == 1) "trial" else "live") }
        val pending = pendingId?.let { id -> s.pendingLives[id]?.takeIf { it.memberId == m.id && it.seerId == seer.id } ?: fail("This call-back is no longer available") }
        val original = originalId?.let { id ->
            s.calls[id]?.takeIf { m.incompleteCallId == id && m.incompleteExpires > now() && it.seerId == seer.id } ?: fail("This free call has expired")
        }
        val call = when {
            original != null -> {
                val left = original.limit - ((original.endedAt!! - original.startedAt!!) / 1000).toInt()
                Call(s.nid(), m.id, seer.id, liveType, original.isTrial, original.service, 0, left, null, original.id, left)
            }
            pending != null -> Call(s.nid(), m.id, seer.id, liveType, pending.isTrial, svc, 0, svc?.limit ?: 600, pending.id, null, null)
            else -> {
                if (svc == null || svc.status != 1) fail("This seer is not taking calls now")
                if ((liveType == "voice" && svc.liveType == 0) || (liveType == "live" && svc.liveType == 1)) fail("This seer does not take this kind of call")
                if (coinAmount != null && coinAmount != svc.price) fail("The price has changed to ${svc.price} coins. Please try again")
                if (m.coins < svc.price) fail("Not enough coins. This call needs ${svc.price} coins")
                Call(s.nid(), m.id, seer.id, liveType, isTrial, svc, svc.price, svc.limit ?: 600, null, null, if (isTrial == 1) svc.limit else null)
            }
        }
        s.calls[call.id] = call
        return call
    }

    fun accept(call: Call) {
        if (call.status != "requested") fail("This call is no longer waiting")
        call.status = "started"; call.startedAt = now()
        s.seers[call.seerId]!!.onlineStatus = 2
        call.pendingId?.let { s.pendingLives.remove(it) }
        if (call.originalId != null) s.members[call.memberId]!!.incompleteCallId = null
    }

    /** A request that never started (rejected or cancelled) is kept as a missed call for the seer. */
    fun drop(call: Call, status: String) {
        if (call.status != "requested") return
        call.status = status; call.endedAt = now()
        s.missedCalls += MissedCall(call.id, call.memberId, call.seerId)
    }

    fun end(call: Call, bySeer: Boolean, completeTimeOut: Boolean) {
        if (call.status == "requested") return drop(call, "cancelled")
        if (call.status != "started") return
        call.status = "ended"; call.endedAt = now(); call.completeTimeOut = completeTimeOut
        val seer = s.seers[call.seerId]!!
        if (seer.onlineStatus == 2) seer.onlineStatus = if (seer.connected) 1 else 0
        if (bySeer) offerFreeCall(call)
        s.updateLevel(seer)
    }

    /** A charged call (so one that started) that ended early, with more than 30 s left, may be called again free. */
    private fun offerFreeCall(call: Call) {
        if (!call.charged || call.completeTimeOut) return
        val left = call.limit - ((call.endedAt!! - call.startedAt!!) / 1000).toInt()
        if (left > 30) {
            s.members[call.memberId]!!.let { it.incompleteCallId = call.id; it.incompleteExpires = now() + Store.INCOMPLETE_CALL_SECONDS * 1000L }
        }
    }

    /** The call named by call_transaction_id and whether the caller is its member (else its seer). */
    private fun callOf(r: Req): Pair<Call, Boolean> {
        val sess = s.session(r) ?: fail("Please log in first")
        val c = s.calls[r.needInt("call_transaction_id")] ?: fail("Call not found")
        val mine = if (sess.kind == "user") s.member(r).id == c.memberId else s.seer(r).id == c.seerId
        if (!mine) fail("Call not found")
        return c to (sess.kind == "user")
    }

    private fun roomToken(kind: String, c: Call, byMember: Boolean): String {
        if (c.status != "requested" && c.status != "started") fail("This call has ended")
        // A JWT as the video SDK reads it: the grants name the room and the participant.
        val b64 = { j: JsonObject -> java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(j.toString().toByteArray()) }
        val grants = obj("identity" to if (byMember) "member-${c.memberId}" else "seer-${c.seerId}", "video" to obj("room" to "$kind:${c.room}"))
        // Unlike a real Twilio access token, which is signed with HS256 using an API key secret
        // and carries the issuer, subject and expiry claims, this token has alg none, a fixed
        // signature of x, and no issuer, key or expiry. The Zoom route gets the same Twilio-shaped
        // body, while a Zoom Video SDK token is also an HS256-signed JWT with its own claims.
        // Neither SDK would accept the token as it stands.
        return "${b64(obj("alg" to "none", "typ" to "JWT"))}.${b64(obj("grants" to grants, "jti" to s.token(16)))}.x"
    }

    fun routes() {
        Routes.api("get_twilio_access_token.php") { r -> val (c, byMember) = callOf(r); obj("twilio_access_token" to roomToken("twilio", c, byMember), "record" to Store.recordCalls.int()) }
        Routes.api("get_zoom_token.php") { r -> val (c, byMember) = callOf(r); obj("zoom_token" to roomToken("zoom", c, byMember), "record" to Store.recordCalls.int()) }
        Routes.api("charge_call_transaction.php") { r ->
            val (c, byMember) = callOf(r)
            if (c.startedAt == null) fail("This call has not started")
            val m = s.members[c.memberId]!!
            val seer = s.seers[c.seerId]!!
            if (!c.charged) {
                if (m.coins < c.coinAmount) fail("Not enough coins")
                m.coins -= c.coinAmount; seer.coin += c.coinAmount
                c.charged = true
                s.updateLevel(seer)
            }
            obj("coin_amount" to if (byMember) m.coins else seer.coin)
        }
        Routes.api("confirm_call_transaction.php") { r ->
            val (c, byMember) = callOf(r)
            end(c, !byMember, r.int("is_complete_time_out") == 1)
            // The seer's answer decides, whichever side hung up: cut short (0) offers the free call back, complete (1) takes it away.
            if (!byMember) when (r.int("confirm_call")) {
                0 -> offerFreeCall(c)
                1 -> s.members[c.memberId]!!.let { if (it.incompleteCallId == c.id) it.incompleteCallId = null }
            }
            null
        }
        Routes.api("get_call_extension_info.php") { r ->
            val (c, _) = callOf(r)
            c.extensions.map { obj("duration" to it.first, "coin_amount" to it.second.toFloat()) }
        }
        Routes.api("extend_call_duration.php") { r ->
            val (c, byMember) = callOf(r)
            if (!byMember) fail("Only the member can extend the call")
            if (c.status != "started") fail("This call has ended")
            val ext = c.service?.let { s.extensionJson(it) } ?: fail("This call cannot be extended")
            val coins = ext.get("coin_amount").asFloat.toInt()
            val m = s.members[c.memberId]!!
            if (m.coins < coins) fail("Not enough coins")
            m.coins -= coins; s.seers[c.seerId]!!.coin += coins
            c.limit += Store.CALL_EXTENSION_SECONDS
            c.extensions += Store.CALL_EXTENSION_SECONDS to coins
            obj("remaining_coin" to m.coins)
        }
        Routes.api("send_audio_record.php") { r ->
            val (c, _) = callOf(r)
            val f = r.files["audio"] ?: r.files.values.firstOrNull() ?: fail("Missing audio")
            c.records += s.saveFile("record", f.fileName.substringAfterLast('.', "aac"), f.contentType, f.bytes)
            null
        }
        Routes.api("seer_ready_to_receive_call.php") { r ->
            val seer = s.seer(r)
            val memberId = r.needInt("member_id")
            val missed = s.missedCalls.lastOrNull { it.seerId == seer.id && it.memberId == memberId && !it.handled } ?: fail("There is no missed call from this member")
            val call = s.calls[missed.callId]!!
            s.missedCalls.filter { it.seerId == seer.id && it.memberId == memberId }.forEach { it.handled = true }
            val id = s.nid()
            s.pendingLives[id] = PendingLive(id, memberId, seer.id, call.liveType, call.isTrial, call.service?.id)
            null
        }
    }
}
