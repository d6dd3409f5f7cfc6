// Stand-in for the app's backend: the in-memory state (accounts, sessions, seers, questions,
// calls, ...), the catalog the register params are built from, and the JSON shapes of the app's
// model classes (model/*.kt, by their @SerializedName names).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.imageio.ImageIO

internal class Photo(val id: Int, var position: Int, var url: String)

internal class Member(val id: Int) {
    var displayName = ""
    var phone: String? = null
    var password: String? = null
    var fbId: String? = null
    var fbName: String? = null
    var email: String? = null
    var birthDate: String? = null
    var genderId: Int? = null
    var coins = 0
    val photos = mutableListOf<Photo>()
    var notiMessage = 1
    var notiOnline = 1
    var notiDailyArticle = 1
    var referralCode = ""
    var referredBy: Int? = null
    var referralRewarded = 0
    var hasPurchased = 0
    var votedApp = 0
    var deviceToken: String? = null
    var channel: String? = null
    var uid: String? = null
    var deleted = false
    var blocked = false
    var nameChangedAt = 0L
    val favorites = mutableSetOf<Int>()
    val notiSeers = mutableSetOf<Int>()
    val credits = HashMap<Int, Int>()
    val redeemed = mutableSetOf<String>()
    var incompleteCallId: Int? = null
    var incompleteExpires = 0L
    val agreements = mutableSetOf<Int>()
    /** Alert notices (AlertNotice JSON) the back office set for this member, sent beside every answer to it. */
    val notices = mutableListOf<JsonObject>()
}

internal class SeerService(val id: Int, val optionId: Int, var price: Int, var status: Int, var liveType: Int?, var limit: Int?, var acceptExtension: Int?) {
    val option get() = Store.SERVICES.first { it.id == optionId }
}

internal class SeerAcc(val id: Int) {
    var name = ""
    var displayName = ""
    var phone: String? = null
    var password: String? = null
    var fbId: String? = null
    var email = ""
    var emailConfirmed = 0
    var emailCode: String? = null
    var lineId: String? = null
    var description = ""
    var avatarId = 1
    val photos = mutableListOf<Photo>()
    var skillIds = listOf<Int>()
    var mainSkillId: Int? = null
    val services = mutableListOf<SeerService>()
    var questionRule = ""
    var occasionRule = ""
    var onlineSchedule = JsonArray()
    var status = 0
    var active = 1
    var onlineStatus = 0
    var connected = false
    var lastOnline: Long? = null
    var coin = 0
    var notiMessage = 1
    var acceptAppointment = 1
    var acceptTip = 1
    var supportVoice = 1
    var idCardUrl: String? = null
    var bankAccountUrl: String? = null
    val additionalDocs = LinkedHashMap<Int, String>()
    /** When each photo change was made: the change quota counts those within its days. */
    val photoChanges = mutableListOf<Long>()
    val blocked = LinkedHashMap<Int, String?>()
    var deviceToken: String? = null
    var deleted = false
    var levelId = 1
    val agreements = mutableSetOf<Int>()
}

internal class Question(val id: Int, val memberId: Int, val seerId: Int, val text: String, val serviceId: Int?, val coinAmount: Int, val type: String, val occasionTitle: String?) {
    val created = now()
    var active = 0
    var refunded = 0
    var voted = 0
    var seerRead = false
    var firstReplyAt: Long? = null
    var closedAt: Long? = null
    var lastActionAt = created
    var refundableAt = created + Store.REFUND_AFTER_MS
}

internal class Msg(val id: Int, val questionId: Int, val fromMember: Boolean, val type: String, val text: String?, val photoUrl: String? = null, val audioUrl: String? = null, val audioDuration: String? = null) {
    val created = now()
    var read = false
}

internal class Comment(val id: Int, val seerId: Int, val memberId: Int, var rating: Int, var text: String?, val type: String, val liveType: String, var badReason: String?, var tagIds: List<Int>) {
    val created = now()
    var seerReply: String? = null
    var logs = 0
}

internal class Tip(val id: Int, val seerId: Int, val memberId: Int, val coins: Int) { val created = now() }

internal class Call(val id: Int, val memberId: Int, val seerId: Int, val liveType: String, val isTrial: Int, val service: SeerService?, var coinAmount: Int, var limit: Int, val pendingId: Int?, val originalId: Int?, val remaining: Int?) {
    var status = "requested"
    val created = now()
    var startedAt: Long? = null
    var endedAt: Long? = null
    var charged = false
    var completeTimeOut = false
    /** Whether the other side was told of the end over the socket. */
    var endTold = false
    var voted = 0
    val extensions = mutableListOf<Pair<Int, Int>>()
    val records = mutableListOf<String>()
    val room get() = "call-$id"
    val total get() = coinAmount + extensions.sumOf { it.second }
}

internal class PendingLive(val id: Int, val memberId: Int, val seerId: Int, val liveType: String, val isTrial: Int, val serviceId: Int?)
internal class MissedCall(val callId: Int, val memberId: Int, val seerId: Int, var handled: Boolean = false)
internal class CoinAlertRec(val id: Int, val memberId: Int, val title: String, val description: String) { var read = false }
internal class LevelAlert(val id: Int, val seerId: Int, val level: Int) { var read = false }
internal class Appt(val id: Int, var time: String, var status: Int, var byMember: Boolean) { val created = now() }
internal class AMsg(val id: Int, val fromMember: Boolean, val text: String) { val created = now(); var read = false }
internal class Room(val id: Int, val memberId: Int, val seerId: Int) { val msgs = mutableListOf<AMsg>(); var appt: Appt? = null }
internal class Session(val token: String, val kind: String, val id: Int, var expiresAt: Long)
internal class StoredFile(val contentType: String, val bytes: ByteArray)
internal class ServiceOption(val id: Int, val title: String, val description: String, val type: String, val prices: List<Int>, val questionNum: Int)

internal fun now() = System.currentTimeMillis()
internal fun fmt(ms: Long?): String? = ms?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(it)) }
internal fun parseDate(s: String?): Long? = s?.trim()?.takeIf { it.length >= 10 }?.let {
    val p = if (it.length >= 19) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
    runCatching { SimpleDateFormat(p, Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(it.take(p.length)).time }.getOrNull()
}
internal fun Boolean.int() = if (this) 1 else 0

/** Items after those already loaded (loaded_ids), a page at a time. */
internal fun <T> List<T>.page(loaded: List<Int>, id: (T) -> Int, size: Int = 20) = filter { id(it) !in loaded }.take(size)

internal object Store {
    const val SEED_PASSWORD = "seer1234"
    const val TOKEN_LIFETIME_MS = 24 * 3600_000L
    const val REFUND_AFTER_MS = 24 * 3600_000L
    const val LIVE_MIN_CHARGE_SECONDS = 60
    const val CALL_EXTENSION_SECONDS = 300
    const val TRIAL_SECONDS = 180
    const val INCOMPLETE_CALL_SECONDS = 600
    /** A seer may change this many photos every SEER_PHOTO_DAYS days. */
    const val SEER_PHOTO_QUOTA = 3
    const val SEER_PHOTO_DAYS = 7
    const val FEE_PERCENT = 30
    /** Set by the back office: calls are recorded and their recordings uploaded after the call. */
    var recordCalls = false

    val random = SecureRandom()
    var baseUrl = ""
    private var seq = 0
    fun nid() = ++seq
    fun token(n: Int = 32): String = (1..n).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")

    val members = LinkedHashMap<Int, Member>()
    val seers = LinkedHashMap<Int, SeerAcc>()
    val sessions = HashMap<String, Session>()
    val otps = HashMap<String, Accounts.Otp>()
    val issuedOtps = HashMap<String, String>()
    val phoneTokens = HashMap<String, Accounts.PhoneToken>()
    val questions = LinkedHashMap<Int, Question>()
    val messages = LinkedHashMap<Int, Msg>()
    val comments = LinkedHashMap<Int, Comment>()
    val tips = mutableListOf<Tip>()
    val calls = LinkedHashMap<Int, Call>()
    val pendingLives = LinkedHashMap<Int, PendingLive>()
    val missedCalls = mutableListOf<MissedCall>()
    val coinAlerts = LinkedHashMap<Int, CoinAlertRec>()
    val levelAlerts = LinkedHashMap<Int, LevelAlert>()
    val rooms = LinkedHashMap<Int, Room>()
    val reports = mutableListOf<Triple<Int, Int, String>>()
    val slips = mutableListOf<Coins.Slip>()
    val files = HashMap<String, StoredFile>()

    /** Fresh state for a new server run, with the seeded seers. */
    fun reset(base: String) = synchronized(this) {
        baseUrl = base
        seq = 0
        listOf(members, seers, questions, messages, comments, calls, pendingLives, coinAlerts, levelAlerts, rooms).forEach { it.clear() }
        listOf(sessions, otps, issuedOtps, phoneTokens, files).forEach { it.clear() }
        tips.clear(); missedCalls.clear(); reports.clear(); slips.clear()
        recordCalls = false
        seed()
    }

    // ---- catalog: the register params are built from these ----
    val GENDERS = listOf(1 to "Male", 2 to "Female", 3 to "Other")
    val SKILLS = listOf(1 to "Tarot", 2 to "Astrology", 3 to "Palmistry", 4 to "Numerology", 5 to "Feng shui")
    val SERVICES = listOf(
        ServiceOption(1, "Live call", "Talk with the seer by video or voice", "live", listOf(50, 100, 150, 200), 0),
        ServiceOption(2, "Trial call", "A short first call at a low price", "trial", listOf(10, 20), 0),
        ServiceOption(3, "One question", "Ask one question by chat", "question", listOf(20, 30, 50), 1),
        ServiceOption(5, "Auspicious date", "Find a good date for a special occasion", "occasion", listOf(100, 200), 1),
    )
    val LEVELS = listOf(1 to 0, 2 to 5, 3 to 20, 4 to 50, 5 to 100)
    val TAGS = listOf(1 to "Accurate", 2 to "Kind", 3 to "Clear advice", 4 to "Too short", 5 to "Unclear")
    val VOUCHERS = mapOf("WELCOME100" to 100, "LUCKY50" to 50)
    val BANKS = listOf(Triple(1, "Sample Bank", "001-2-34567-8"), Triple(2, "Example Savings Bank", "987-6-54321-0"))
    val COIN_TYPES = listOf(
        Triple(1, 100, 100f), Triple(2, 300, 290f), Triple(3, 500, 470f),
    )
    val PLAY_COIN_TYPES = listOf(Triple(11, 100, 109f), Triple(12, 300, 319f))
    /** Paid on the card payment page (the app's web payment screen). */
    val CARD_COIN_TYPES = listOf(Triple(21, 100, 100f))
    val AGREEMENTS = listOf(Triple(1, "user", "terms"), Triple(2, "user", "privacy"), Triple(3, "seer", "seer_rules"))

    fun level(seer: SeerAcc): Int {
        val done = questions.values.count { it.seerId == seer.id && it.firstReplyAt != null } + calls.values.count { it.seerId == seer.id && it.charged }
        return LEVELS.last { done >= it.second }.first
    }

    /** Recomputes the seer's level; a new level leaves an unread level-up alert. */
    fun updateLevel(seer: SeerAcc) {
        val l = level(seer)
        if (l > seer.levelId) {
            seer.levelId = l
            nid().let { levelAlerts[it] = LevelAlert(it, seer.id, l) }
        }
    }

    // ---- sessions ----
    /** The caller's session: null without a token; res_code 5 for an unknown token, 2 for an expired one. */
    fun session(req: Req, kind: String? = null): Session? {
        val t = req.str("access_token")?.takeIf { it.isNotBlank() } ?: return null
        val s = sessions[t] ?: fail("Your session has ended. Please log in again.", 5)
        if (s.expiresAt < now()) fail("Your session has expired.", 2)
        if (kind != null && s.kind != kind) fail(if (kind == "seer") "This is for seer accounts only" else "This is for member accounts only")
        return s
    }

    fun optMember(req: Req): Member? = session(req)?.takeIf { it.kind == "user" }?.let { s ->
        val m = members[s.id] ?: fail("Account not found", 5)
        if (m.deleted) fail("This account has been deleted", 5)
        if (m.blocked) fail("This account has been suspended", 3)
        m
    }

    /** The alert notices of the member whose token the request carries, or null when there are none. */
    fun notices(req: Req) = req.str("access_token")?.let { sessions[it] }?.takeIf { it.kind == "user" }
        ?.let { members[it.id]?.notices }?.takeIf { it.isNotEmpty() }

    fun member(req: Req): Member = optMember(req) ?: if (session(req) == null) fail("Please log in first") else fail("This is for member accounts only")

    fun seer(req: Req): SeerAcc {
        val s = session(req, "seer") ?: fail("Please log in first")
        val seer = seers[s.id] ?: fail("Account not found", 5)
        if (seer.deleted) fail("This account has been deleted", 5)
        return seer
    }

    /** Login: the account's session is renewed (an expired token becomes valid again) or a new one made. */
    fun login(kind: String, id: Int): String {
        val s = sessions.values.firstOrNull { it.kind == kind && it.id == id }
            ?: Session(token(), kind, id, 0).also { sessions[it.token] = it }
        s.expiresAt = now() + TOKEN_LIFETIME_MS
        return s.token
    }

    /** A comment tag as the app reads it: the first three are good-rating tags (type 1), the others bad-rating (type 2). */
    fun tagJson(t: Pair<Int, String>) = obj("id" to t.first, "title" to t.second, "type" to if (t.first <= 3) 1 else 2)

    fun canChangePhoto(s: SeerAcc) = s.photoChanges.count { it > now() - SEER_PHOTO_DAYS * 24 * 3600_000L } < SEER_PHOTO_QUOTA

    fun tokenOf(kind: String, id: Int) = sessions.values.firstOrNull { it.kind == kind && it.id == id }?.token ?: ""

    fun logoutAll(kind: String, id: Int) = sessions.values.removeIf { it.kind == kind && it.id == id }

    // ---- files ----
    fun saveFile(prefix: String, ext: String, type: String, bytes: ByteArray): String {
        val name = "$prefix-${nid()}-${token(8)}.$ext"
        files[name] = StoredFile(type, bytes)
        return "$baseUrl/files/$name"
    }

    /** A photo sent as base64 text (Android's Base64.DEFAULT, with line breaks) kept as a file. */
    fun savePhoto(b64: String?, prefix: String): String {
        if (b64.isNullOrBlank()) return image(prefix, 0x9E9E9E)
        if (b64.startsWith("http")) return b64
        val bytes = runCatching { Base64.getMimeDecoder().decode(b64.substringAfter("base64,")) }.getOrNull() ?: fail("The photo could not be read")
        val png = bytes.size > 4 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()
        return saveFile(prefix, if (png) "png" else "jpg", if (png) "image/png" else "image/jpeg", bytes)
    }

    /** A plain square picture of one colour, for seeded photos, badges and banners. */
    fun image(name: String, rgb: Int): String {
        val file = "$name.png"
        if (file !in files) {
            val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(rgb); g.fillRect(0, 0, 96, 96)
            g.color = Color(rgb).darker(); g.fillOval(24, 24, 48, 48)
            g.dispose()
            files[file] = StoredFile("image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
        }
        return "$baseUrl/files/$file"
    }

    /** The jab yam shake clip the app downloads once and plays before each prediction (a bare MP4 header as placeholder). */
    fun jabYamVideo(): String {
        files.getOrPut("jab-yam.mp4") {
            StoredFile("video/mp4", byteArrayOf(0, 0, 0, 16) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0))
        }
        return "$baseUrl/files/jab-yam.mp4"
    }

    // ---- seed ----
    private fun seed() {
        val seeds = listOf(
            Triple("Madam Rose", "Tarot reader of twenty years. Love, work and money.", listOf(1, 4)),
            Triple("Master Chai", "Thai astrology and auspicious dates.", listOf(2, 5)),
            Triple("Luna", "Palm and number readings, calm and clear.", listOf(3, 4)),
            Triple("Uncle Somchai", "Feng shui for homes and shops.", listOf(5, 2)),
        )
        val colors = listOf(0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D)
        seeds.forEachIndexed { i, (name, desc, skills) ->
            val s = SeerAcc(nid())
            s.name = name; s.displayName = name; s.description = desc
            s.phone = "+6680000000${i + 1}"; s.password = SEED_PASSWORD
            s.email = "seer${i + 1}@example.com"; s.emailConfirmed = 1
            s.skillIds = skills; s.mainSkillId = skills.first(); s.avatarId = i % 3 + 1
            s.photos += Photo(nid(), 0, image("seer${i + 1}", colors[i]))
            s.questionRule = "Please tell me your birth date and your question."
            s.occasionRule = "Please tell me the occasion and the months you have in mind."
            s.status = 1
            s.idCardUrl = image("doc", 0xBDBDBD); s.bankAccountUrl = s.idCardUrl
            s.services += SeerService(nid(), 1, 100 + 50 * i, 1, 2, 600, 1)
            s.services += SeerService(nid(), 2, 10, (i % 2 == 0).int(), 0, TRIAL_SECONDS, 0)
            s.services += SeerService(nid(), 3, 30, 1, null, null, null)
            s.services += SeerService(nid(), 5, 200, (i == 1).int(), null, null, null)
            s.onlineSchedule = obj("start_time" to "09:00:00", "end_time" to "21:00:00", "days_of_week" to listOf(1, 2, 3, 4, 5)).let { JsonArray().apply { add(it) } }
            AGREEMENTS.filter { it.second == "seer" }.forEach { s.agreements += it.first }
            seers[s.id] = s
        }
    }

    // ---- JSON shapes of the app's models ----
    fun photoJson(p: Photo) = obj("id" to p.id, "position" to p.position, "url_large" to p.url, "url_small" to p.url, "url_crop" to p.url)

    fun memberJson(m: Member) = obj("id" to m.id, "display_name" to m.displayName, "photos" to m.photos.map(::photoJson))

    fun ratingJson(seerId: Int): JsonObject {
        val cs = comments.values.filter { it.seerId == seerId }
        return obj("summary_rating" to (5 downTo 1).map { star -> obj("star" to star, "vote" to cs.count { it.rating == star }) },
            "total_vote" to cs.size, "total_rating" to if (cs.isEmpty()) 0.0 else cs.map { it.rating }.average())
    }

    fun extensionJson(svc: SeerService): JsonObject? {
        val limit = svc.limit ?: return null
        if (svc.acceptExtension != 1 || svc.option.type != "live") return null
        return obj("duration" to CALL_EXTENSION_SECONDS, "coin_amount" to Math.ceil(svc.price * CALL_EXTENSION_SECONDS.toDouble() / limit).toFloat())
    }

    /** A seer's services as the user sees them (Service): a live option appears per call kind it takes, each with its own title. */
    fun servicesJson(s: SeerAcc): List<JsonObject> = s.services.flatMap { svc ->
        val o = svc.option
        val kinds = when (o.type) {
            "live", "trial" -> listOfNotNull("live".takeIf { svc.liveType != 1 }, "voice".takeIf { svc.liveType != 0 && s.supportVoice == 1 })
            else -> listOf(o.type)
        }
        kinds.map { k ->
            obj("id" to svc.id, "service_type" to k, "main_title" to o.title, "title" to o.title.replace("call", if (k == "voice") "voice call" else "video call"), "price" to svc.price, "question_num" to o.questionNum,
                "status" to svc.status, "trial" to (o.type == "trial").int(), "limit_call_duration" to svc.limit, "call_extension" to extensionJson(svc))
        }
    }

    fun credits(m: Member?, s: SeerAcc, type: String) = m?.let { mm -> s.services.filter { it.option.type == type }.sumOf { mm.credits[it.id] ?: 0 } } ?: 0

    fun avgReply(seerId: Int): Int = questions.values.filter { it.seerId == seerId && it.firstReplyAt != null }
        .map { ((it.firstReplyAt!! - it.created) / 1000).toInt() }.let { if (it.isEmpty()) 0 else it.average().toInt() }

    fun replyLevel(sec: Int) = when { sec == 0 -> null; sec < 600 -> 0; sec < 3600 -> 1; sec < 6 * 3600 -> 2; sec < 24 * 3600 -> 3; else -> 4 }

    fun seerJson(s: SeerAcc, m: Member?, index: Int = 0): JsonObject {
        val room = m?.let { mm -> rooms.values.firstOrNull { it.memberId == mm.id && it.seerId == s.id } }
        val avg = avgReply(s.id)
        val doneCalls = calls.values.filter { it.seerId == s.id && it.charged }
        return obj(
            "id" to s.id, "active" to s.active, "photos" to s.photos.map(::photoJson),
            "favorite" to (m?.favorites?.contains(s.id) == true).int(), "noti_online" to (m?.notiSeers?.contains(s.id) == true).int(),
            "remaining_question" to credits(m, s, "question"), "remaining_special_occasion" to credits(m, s, "occasion"),
            "live_count" to doneCalls.count { it.isTrial == 0 }, "trial_count" to doneCalls.count { it.isTrial == 1 },
            "question_count" to questions.values.count { it.seerId == s.id && it.type == "question" && it.firstReplyAt != null },
            "occasion_count" to questions.values.count { it.seerId == s.id && it.type == "occasion" && it.firstReplyAt != null },
            "display_name" to s.displayName, "description" to s.description, "online_status" to s.onlineStatus,
            "coin" to (s.services.filter { it.status == 1 }.minOfOrNull { it.price } ?: 0),
            "popular" to (comments.values.count { it.seerId == s.id && it.rating >= 4 } >= 3).int(),
            "avatar_url" to image("avatar${s.avatarId}", 0x7E57C2 + s.avatarId * 0x1000), "skills" to s.skillIds.toIntArray(),
            "rating" to ratingJson(s.id), "services" to servicesJson(s),
            "playground_id" to PLAYGROUNDS[(index / SLOTS) % PLAYGROUNDS.size], "playground_slot_id" to index % SLOTS + 1,
            "playground_iteration" to index / (SLOTS * PLAYGROUNDS.size),
            "question_rule" to s.questionRule, "special_occasion_question_rule" to s.occasionRule, "online_schedule" to s.onlineSchedule,
            "level_id" to s.levelId, "average_reply_time_second" to avg, "average_reply_time_level" to replyLevel(avg),
            "last_online_date" to fmt(s.lastOnline), "appointment_time" to room?.appt?.time,
            "last_message" to room?.msgs?.lastOrNull()?.text, "last_message_date" to fmt(room?.msgs?.lastOrNull()?.created),
            "accept_appointment" to s.acceptAppointment, "main_skill_id" to (s.mainSkillId ?: 0), "accept_tip" to s.acceptTip,
            "is_block" to (m != null && m.id in s.blocked).int(), "show_playground" to 1, "show_list_feed" to 1, "reply_enable" to 1,
        )
    }

    val PLAYGROUNDS = listOf(1, 2)
    const val SLOTS = 6

    fun agreementsJson(kind: String, accepted: Set<Int>) = AGREEMENTS.filter { it.second == kind && it.first !in accepted }.map {
        obj("id" to it.first, "type" to it.third, "version" to 1, "created_date" to "2024-01-01 00:00:00", "html_content" to "<p>${it.third.replace('_', ' ')}</p>")
    }

    fun incompleteCallJson(m: Member): JsonObject? {
        val c = m.incompleteCallId?.let { calls[it] } ?: return null
        if (m.incompleteExpires < now()) { m.incompleteCallId = null; return null }
        return obj("type" to if (c.isTrial == 1) "trial" else "live", "live_type" to c.liveType, "seer" to seerJson(seers[c.seerId]!!, m),
            "call_transaction_id" to c.id, "is_trial" to c.isTrial, "expire_date" to fmt(m.incompleteExpires),
            "call_extension" to c.service?.let { extensionJson(it) })
    }

    fun userProfileJson(m: Member): JsonObject {
        val cal = m.birthDate?.let { parseDate(it) }?.let { java.util.Calendar.getInstance(Seers.HOME_ZONE).apply { timeInMillis = it } }
        val horo = m.birthDate?.let { Seers.horo(it) }
        return obj(
            "id" to m.id, "fb_id" to m.fbId, "fb_name" to m.fbName, "phone_number" to m.phone, "access_token" to tokenOf("user", m.id),
            "display_name" to m.displayName, "remaining_coin" to m.coins, "email" to m.email, "noti_message" to m.notiMessage,
            "noti_online" to m.notiOnline, "new_message" to questions.values.filter { it.memberId == m.id }.sumOf { Questions.unread(it, true) },
            "photos" to m.photos.map(::photoJson), "birthdate" to m.birthDate, "day_of_week" to horo?.get("day_of_week"),
            "zodiac" to horo?.get("zodiac"), "chinese_zodiac" to horo?.get("chinese_zodiac"), "gender_id" to m.genderId,
            "age" to cal?.let { java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - it.get(java.util.Calendar.YEAR) },
            "incomplete_call" to incompleteCallJson(m), "has_purchased" to m.hasPurchased, "voted_app" to m.votedApp,
            "env_vote_app_back_elapse_seconds" to 30, "new_agreements" to agreementsJson("user", m.agreements),
            "noti_daily_article" to m.notiDailyArticle, "referral_code" to m.referralCode, "restrict_appointment" to 0,
            "can_update_display_name" to (now() - m.nameChangedAt > 30L * 24 * 3600_000).int(),
        )
    }

    fun serviceOptionJson(svc: SeerService) = obj("id" to svc.id, "service_option_id" to svc.optionId, "type" to svc.option.type, "price" to svc.price,
        "question_num" to svc.option.questionNum, "status" to svc.status, "live_type" to svc.liveType, "limit_call_duration" to svc.limit,
        "accept_call_extension" to svc.acceptExtension)

    fun seerProfileJson(s: SeerAcc): JsonObject {
        val nextLevel = LEVELS.firstOrNull { it.first == s.levelId + 1 }
        val done = questions.values.count { it.seerId == s.id && it.firstReplyAt != null } + calls.values.count { it.seerId == s.id && it.charged }
        val avg = avgReply(s.id)
        val docsIn = s.idCardUrl != null && s.bankAccountUrl != null
        return obj(
            "id" to s.id, "display_name" to s.displayName, "email" to s.email, "fb_id" to s.fbId, "access_token" to tokenOf("seer", s.id),
            "description" to s.description, "coin" to s.coin, "skill_ids" to s.skillIds, "phone_number" to (s.phone ?: ""),
            "noti_message" to s.notiMessage, "new_message" to questions.values.filter { it.seerId == s.id }.sumOf { Questions.unread(it, false) },
            "live_count" to calls.values.count { it.seerId == s.id && it.charged && it.isTrial == 0 },
            "question_count" to questions.values.count { it.seerId == s.id && it.type == "question" },
            "occasion_count" to questions.values.count { it.seerId == s.id && it.type == "occasion" },
            "trial_count" to calls.values.count { it.seerId == s.id && it.charged && it.isTrial == 1 },
            "services_options" to s.services.map(::serviceOptionJson),
            "avatar" to obj("id" to s.avatarId, "name" to "Avatar ${s.avatarId}", "url" to image("avatar${s.avatarId}", 0x7E57C2 + s.avatarId * 0x1000)),
            "photos" to s.photos.map(::photoJson), "rating" to ratingJson(s.id), "status" to s.status, "active" to s.active,
            "inactive_title" to (if (s.active == 0) "You are not taking questions" else null),
            "inactive_description" to (if (s.active == 0) "Turn questions on in your profile to take new questions." else null),
            "question_rule" to s.questionRule, "level_id" to s.levelId,
            "next_level_percent" to (nextLevel?.let { 100f * done / it.second } ?: 100f).coerceAtMost(100f),
            "online_schedule" to s.onlineSchedule, "average_reply_time_second" to avg, "average_reply_time_level" to replyLevel(avg),
            "new_agreements" to agreementsJson("seer", s.agreements), "accept_appointment" to s.acceptAppointment,
            "special_occasion_question_rule" to s.occasionRule, "main_skill_id" to s.mainSkillId, "accept_tip" to s.acceptTip,
            "reply_enable" to 1, "popular" to (comments.values.count { it.seerId == s.id && it.rating >= 4 } >= 3).int(),
            "can_upload_seer_photo" to canChangePhoto(s).int(), "email_confirmed" to s.emailConfirmed, "line_id" to s.lineId,
            "document_approval" to obj(
                "id_card_url" to s.idCardUrl, "bank_account_url" to s.bankAccountUrl,
                "additional_documents" to s.additionalDocs.map { obj("id" to it.key, "url" to it.value) },
                "approval_status_message" to when (s.status) {
                    1 -> "Approved"; 2 -> "Your documents were not approved. Please send them again."
                    else -> if (docsIn && s.emailConfirmed == 1) "Your documents are being checked" else "Please send your ID card, bank book and confirm your email"
                },
                "approval_alert_title" to when (s.status) { 1 -> "Approved"; 2 -> "Not approved"; else -> "Waiting for approval" },
                "approval_alert_desc" to when (s.status) {
                    1 -> "Your account is ready."; 2 -> "Please check your documents and send them again."
                    else -> "We will check your documents and let you know."
                },
                "allow_resubmit" to (s.status == 2).int(),
            ),
        )
    }
}
