// Stand-in for the app's backend: questions and their messages (text, photo, audio), closing,
// refunds, the member's history and pending list, the seer's tasks, and appointments with chat.
package stubserver

import com.google.gson.JsonObject

internal object Questions {
    private val s = Store

    fun unread(q: Question, forMember: Boolean): Int =
        s.messages.values.count { it.questionId == q.id && !it.read && it.fromMember != forMember } + if (!forMember && !q.seerRead) 1 else 0

    private fun lastText(m: Msg?) = when (m?.type) { null -> null; "P" -> "[Photo]"; "A" -> "[Voice message]"; else -> m.text }

    fun questionJson(q: Question, forMember: Boolean): JsonObject {
        val last = s.messages.values.lastOrNull { it.questionId == q.id }
        val member = s.members[q.memberId]!!
        return obj("id" to q.id, "question" to q.text, "last_message" to lastText(last), "active" to q.active,
            "last_message_date" to fmt(last?.created ?: q.created), "unread" to unread(q, forMember), "created_date" to fmt(q.created),
            "seer" to s.seerJson(s.seers[q.seerId]!!, member), "member" to s.memberJson(member), "voted" to q.voted,
            "refundable_date" to fmt(q.refundableAt), "refunded" to q.refunded, "coin_amount" to q.coinAmount, "occasion_title" to q.occasionTitle)
    }

    private fun msgJson(m: Msg, q: Question) = obj("id" to m.id, "message" to m.text, "audio_duration" to m.audioDuration, "audio_message" to m.audioUrl,
        "photo_url" to m.photoUrl, "is_read" to m.read.int(), "created_date" to fmt(m.created), "question_active" to q.active,
        "member_id" to if (m.fromMember) q.memberId else null, "type" to m.type, "seer_id" to if (m.fromMember) null else q.seerId)

    /** The question named by question_id (or id) and the caller, who must be its member or its seer. */
    private fun access(r: Req): Pair<Question, Boolean> {
        val sess = s.session(r) ?: fail("Please log in first")
        val q = s.questions[r.int("question_id") ?: r.needInt("id")] ?: fail("Question not found")
        val mine = if (sess.kind == "user") s.member(r).id == q.memberId else s.seer(r).id == q.seerId
        if (!mine) fail("Question not found")
        return q to (sess.kind == "user")
    }

    private fun addMessage(q: Question, byMember: Boolean, msg: Msg): JsonObject {
        if (byMember && q.active != 0) fail("This question is closed")
        if (!byMember && q.active == 1) fail("This question is closed")
        s.messages[msg.id] = msg
        q.lastActionAt = msg.created
        if (!byMember && q.firstReplyAt == null) { q.firstReplyAt = msg.created; s.updateLevel(s.seers[q.seerId]!!) }
        return msgJson(msg, q)
    }

    private fun close(q: Question) {
        q.active = 1; q.closedAt = now(); q.lastActionAt = now()
        if (q.firstReplyAt != null) s.seers[q.seerId]!!.coin += q.coinAmount
    }

    private fun room(memberId: Int, seerId: Int) = s.rooms.values.firstOrNull { it.memberId == memberId && it.seerId == seerId }
        ?: Room(s.nid(), memberId, seerId).also { s.rooms[it.id] = it }

    private fun apptJson(a: Appt?) = a?.let { obj("id" to it.id, "appointment_time" to it.time, "created_date" to fmt(it.created), "status" to it.status) }

    private fun aMsgJson(m: AMsg, room: Room) = obj("id" to m.id, "message" to m.text, "created_date" to fmt(m.created), "is_read" to m.read.int(),
        "member_id" to if (m.fromMember) room.memberId else null, "seer_id" to if (m.fromMember) null else room.seerId)

    /** The room between the caller and receiver_id (a seer for members, a member for seers). */
    private fun roomOf(r: Req, receiverKey: String = "receiver_id"): Pair<Room, Boolean> {
        val sess = s.session(r) ?: fail("Please log in first")
        return if (sess.kind == "user") {
            val m = s.member(r)
            val seer = s.seers[r.needInt(if (receiverKey == "receiver_id") "receiver_id" else "seer_id")]?.takeIf { Seers.visible(it) } ?: fail("Seer not found")
            if (m.id in seer.blocked) fail("You cannot contact this seer")
            room(m.id, seer.id) to true
        } else {
            val seer = s.seer(r)
            val m = s.members[r.needInt(if (receiverKey == "receiver_id") "receiver_id" else "member_id")] ?: fail("Member not found")
            room(m.id, seer.id) to false
        }
    }

    private fun apptFor(r: Req): Pair<Appt, Boolean> {
        val sess = s.session(r) ?: fail("Please log in first")
        val id = r.needInt("appointment_id")
        val room = s.rooms.values.firstOrNull { it.appt?.id == id } ?: fail("Appointment not found")
        val byMember = sess.kind == "user"
        if (if (byMember) s.member(r).id != room.memberId else s.seer(r).id != room.seerId) fail("Appointment not found")
        return room.appt!! to byMember
    }

    fun routes() {
        Routes.api("submit_question.php") { r ->
            val m = s.member(r)
            val seer = s.seers[r.needInt("seer_id")]?.takeIf { Seers.visible(it) } ?: fail("Seer not found")
            if (m.id in seer.blocked) fail("You cannot use this seer's services")
            if (seer.active != 1) fail("This seer is not taking questions now")
            val text = r.need("question").trim()
            // The service dialog's new-question button sends 0: a question left from an earlier purchase.
            val id = r.int("seer_service_id")?.takeIf { it != 0 }
            val svc = seer.services.filter { (if (id != null) it.id == id else it.option.type == "question") && (it.option.type == "question" || it.option.type == "occasion") }
                .let { l -> l.firstOrNull { (m.credits[it.id] ?: 0) > 0 } ?: l.firstOrNull() } ?: fail("Service not found")
            val each = svc.price / svc.option.questionNum.coerceAtLeast(1)
            val left = m.credits[svc.id] ?: 0
            if (left > 0) m.credits[svc.id] = left - 1
            else {
                if (svc.status != 1) fail("This service is not open now")
                if (m.coins < svc.price) fail("Not enough coins")
                m.coins -= svc.price
                m.credits[svc.id] = svc.option.questionNum - 1
            }
            val q = Question(s.nid(), m.id, seer.id, text, svc.id, each, svc.option.type, if (svc.option.type == "occasion") svc.option.title else null)
            s.questions[q.id] = q
            obj("id" to q.id, "refundable_date" to fmt(q.refundableAt), "coin_amount" to q.coinAmount)
        }
        Routes.api("get_question_messages.php") { r ->
            val (q, _) = access(r)
            val min = r.int("min_message_id") ?: Int.MAX_VALUE
            s.messages.values.filter { it.questionId == q.id && it.id < min }.sortedByDescending { it.id }.take(30).map { msgJson(it, q) }
        }
        Routes.api("sent_question_message.php") { r ->
            val (q, byMember) = access(r)
            val photo = r.str("photo")?.takeIf { it.isNotBlank() }
            val text = r.str("message")?.takeIf { it.isNotBlank() }
            if (photo == null && text == null) fail("Please write a message")
            addMessage(q, byMember, if (photo != null) Msg(s.nid(), q.id, byMember, "P", text, photoUrl = s.savePhoto(photo, "message"))
                else Msg(s.nid(), q.id, byMember, "T", text))
        }
        Routes.api("send_audio_message.php") { r ->
            val (q, byMember) = access(r)
            val f = r.files["audio"] ?: r.files.values.firstOrNull() ?: fail("Missing audio")
            val url = s.saveFile("audio", f.fileName.substringAfterLast('.', "aac"), f.contentType, f.bytes)
            addMessage(q, byMember, Msg(s.nid(), q.id, byMember, "A", null, audioUrl = url, audioDuration = r.str("duration")))
        }
        Routes.api("read_messages.php") { r ->
            val (q, byMember) = access(r)
            s.messages.values.filter { it.questionId == q.id && it.fromMember != byMember }.forEach { it.read = true }
            if (!byMember) q.seerRead = true
            null
        }
        Routes.api("close_question.php") { r ->
            val (q, byMember) = access(r)
            if (q.active == 1) fail("This question is already closed")
            when {
                byMember -> close(q)
                q.firstReplyAt == null -> fail("Please answer the question first")
                r.int("need_confirmation") == 0 -> close(q)
                else -> q.active = 2
            }
            obj("active" to q.active)
        }
        Routes.api("cancel_close_question.php") { r ->
            val (q, byMember) = access(r)
            if (byMember || q.active != 2) fail("There is no close request to cancel")
            q.active = 0
            obj("active" to q.active)
        }
        Routes.api("response_close_question_request.php") { r ->
            val (q, byMember) = access(r)
            if (!byMember || q.active != 2) fail("There is no close request")
            if (r.int("accept") == 1) close(q) else q.active = 0
            obj("active" to q.active)
        }
        Routes.api("cancel_and_refund_question.php") { r ->
            val (q, byMember) = access(r)
            if (!byMember) fail("Only the member can reclaim coins")
            if (q.refunded == 1) fail("The coins were already returned")
            if (q.firstReplyAt != null) fail("The seer has already answered")
            if (now() < q.refundableAt) fail("You can reclaim your coins after ${fmt(q.refundableAt)}")
            val m = s.members[q.memberId]!!
            m.coins += q.coinAmount
            q.refunded = 1; close(q)
            Coins.alert(m, "Coins returned", "${q.coinAmount} coins were returned for your unanswered question")
            null
        }

        Routes.api("get_question_and_live_history.php") { r ->
            val m = s.member(r)
            val open = r.int("is_opened") == 1
            val max = parseDate(r.str("max_date")) ?: Long.MAX_VALUE
            val qs = s.questions.values.filter { it.memberId == m.id && (it.active != 1) == open }.map { q ->
                q.lastActionAt to obj("type" to q.type, "last_action_date" to fmt(q.lastActionAt), "coin_amount" to q.coinAmount, "voted" to q.voted,
                    "seer" to s.seerJson(s.seers[q.seerId]!!, m), "question" to questionJson(q, true))
            }
            val cs = if (open) emptyList() else s.calls.values.filter { it.memberId == m.id && it.startedAt != null && it.endedAt != null }.map { c ->
                c.endedAt!! to obj("type" to if (c.isTrial == 1) "trial" else "live", "live_type" to c.liveType, "call_transaction_id" to c.id,
                    "last_action_date" to fmt(c.endedAt), "coin_amount" to if (c.charged) c.total else 0, "voted" to c.voted,
                    "seer" to s.seerJson(s.seers[c.seerId]!!, m), "duration" to ((c.endedAt!! - c.startedAt!!) / 1000).toInt())
            }
            (qs + cs).filter { it.first / 1000 < max / 1000 }.sortedByDescending { it.first }.take(20).map { it.second }
        }
        Routes.api("get_pending_seers.php") { r ->
            val m = s.member(r)
            val credits = m.credits.filter { it.value > 0 }.mapNotNull { (svcId, _) ->
                val seer = s.seers.values.firstOrNull { se -> se.services.any { it.id == svcId } } ?: return@mapNotNull null
                val svc = seer.services.first { it.id == svcId }
                obj("type" to svc.option.type, "seer" to s.seerJson(seer, m), "is_trial" to 0, "seer_service_id" to svc.id,
                    "occasion_title" to if (svc.option.type == "occasion") svc.option.title else null)
            }
            credits + s.pendingLives.values.filter { it.memberId == m.id }.map { p ->
                obj("type" to "live", "live_type" to p.liveType, "seer" to s.seerJson(s.seers[p.seerId]!!, m), "pending_member_seer_live_id" to p.id,
                    "is_trial" to p.isTrial, "seer_service_id" to p.serviceId)
            }
        }
        Routes.api("get_seer_tasks.php") { r ->
            val seer = s.seer(r)
            val list = s.questions.values.filter { it.seerId == seer.id && it.refunded == 0 }
                .sortedWith(compareBy<Question> { it.active == 1 }.thenByDescending { it.lastActionAt })
            Reply(list.page(r.ints("loaded_ids"), { it.id }).map { questionJson(it, false) }, mapOf("level_up_alert" to Seers.levelAlert(seer)))
        }

        Routes.api("get_appointment_chat_room.php") { r ->
            val sess = s.session(r) ?: fail("Please log in first")
            val byMember = sess.kind == "user"
            val id = if (byMember) s.member(r).id else s.seer(r).id
            s.rooms.values.filter { if (byMember) it.memberId == id else it.seerId == id }
                .sortedByDescending { it.msgs.lastOrNull()?.created ?: it.appt?.created ?: 0 }.map { room ->
                    val m = s.members[room.memberId]!!
                    obj("id" to room.id, "seer" to s.seerJson(s.seers[room.seerId]!!, m), "member" to s.memberJson(m),
                        "last_message" to room.msgs.lastOrNull()?.text, "last_message_date" to fmt(room.msgs.lastOrNull()?.created),
                        "unread" to room.msgs.count { !it.read && it.fromMember != byMember }, "last_appointment" to apptJson(room.appt))
                }
        }
        Routes.api("send_appointment_message.php") { r ->
            val (room, byMember) = roomOf(r)
            if (byMember && s.seers[room.seerId]!!.acceptAppointment != 1 && room.msgs.isEmpty()) fail("This seer does not take appointments")
            val msg = AMsg(s.nid(), byMember, r.need("message"))
            room.msgs += msg
            aMsgJson(msg, room)
        }
        Routes.api("get_appointment_message.php") { r ->
            val (room, byMember) = roomOf(r)
            room.msgs.filter { it.fromMember != byMember }.forEach { it.read = true }
            val min = r.int("min_message_id") ?: Int.MAX_VALUE
            obj("appointment" to apptJson(room.appt), "messages" to room.msgs.filter { it.id < min }.sortedByDescending { it.id }.take(30).map { aMsgJson(it, room) })
        }
        Routes.api("update_appointment_time.php") { r ->
            val (room, byMember) = roomOf(r, "other")
            val time = r.need("appointment_time")
            val at = parseDate(time) ?: fail("Invalid appointment time")
            if (at < now()) fail("Please choose a time in the future")
            if (byMember && s.seers[room.seerId]!!.acceptAppointment != 1) fail("This seer does not take appointments")
            room.appt = Appt(s.nid(), fmt(at)!!, 2, byMember)
            apptJson(room.appt)
        }
        Routes.api("confirm_appointment.php") { r ->
            val (a, byMember) = apptFor(r)
            if (a.status != 2) fail("This appointment is not waiting for an answer")
            if (a.byMember == byMember) fail("The other side must answer this appointment")
            a.status = if (r.bool("is_confirm") == true) 1 else 0
            null
        }
        Routes.api("cancel_appointment.php") { r ->
            val (a, _) = apptFor(r)
            if (a.status == 3) fail("This appointment is already cancelled")
            a.status = 3
            null
        }
    }
}
