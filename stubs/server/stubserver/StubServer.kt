// Stand-in for the app's backend (the REST API of IxnoRixService and OTPService, and the
// Socket.IO server of SocketIOManager): entry points, HTTP plumbing and JSON helpers.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The running server: its ports and the three base URLs the app is pointed at. */
class StubHandle(val httpPort: Int, val socketPort: Int) {
    val apiUrl = "http://127.0.0.1:$httpPort/api/v1/"
    val otpUrl = "http://127.0.0.1:$httpPort/otp/"
    val socketUrl = "http://127.0.0.1:$socketPort"
}

object StubServer {
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private var socket: SocketRelay? = null
    var handle: StubHandle? = null
        private set

    /** Starts both servers on 127.0.0.1 (port 0 picks a free port) with fresh state. */
    @Synchronized
    fun start(httpPort: Int = 0, socketPort: Int = 0): StubHandle {
        stop()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 0)
        val sp = if (socketPort != 0) socketPort else ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val h = StubHandle(server.address.port, sp)
        Store.reset("http://127.0.0.1:${h.httpPort}")
        server.createContext("/") { ex -> Http.serve(ex) }
        pool = Executors.newCachedThreadPool().also { server.executor = it }
        server.start()
        http = server
        socket = SocketRelay(sp).also { it.start() }
        handle = h
        return h
    }

    @Synchronized
    fun stop() {
        socket?.stop(); socket = null
        http?.stop(0); http = null
        pool?.shutdownNow(); pool = null
        handle = null
    }

    /** The last OTP code issued for this phone number (as sent in request_otp.php), or null. */
    fun lastOtp(phone: String): String? = synchronized(Store) { Store.issuedOtps[phone] }

    /** Approves a registered seer, as the back office would; the seer then shows in the lists. */
    fun approveSeer(seerId: Int) = synchronized(Store) { Store.seers[seerId]?.status = 1 }

    /** Approves a member's pending bank-transfer slips, as the back office would; returns how many. */
    fun approveBankTransfer(memberId: Int): Int = synchronized(Store) { Store.slips.filter { it.memberId == memberId && !it.approved }.onEach { Coins.approve(it) }.size }

    /** Turns a seer's documents down, as the back office would; the seer may then ask for re-approval. */
    fun rejectSeer(seerId: Int) = synchronized(Store) { Store.seers[seerId]?.status = 2 }

    /** Whether the back office has calls recorded (the call tokens then answer record 1), and the recordings a call holds. */
    fun recordCalls(on: Boolean) = synchronized(Store) { Store.recordCalls = on }
    fun callRecords(callId: Int): List<String> = synchronized(Store) { Store.calls[callId]?.records?.toList() ?: emptyList() }

    /** Suspends a member account: its calls are then answered with res_code 3. */
    fun suspendMember(memberId: Int) = synchronized(Store) { Store.members[memberId]?.blocked = true }

    /** The id of the member with this phone number, or null. */
    fun memberId(phone: String): Int? = synchronized(Store) { Store.members.values.firstOrNull { it.phone == phone }?.id }

    /** Sets an alert notice for a member, shown by the app at most once every showEverySeconds; returns its id. */
    fun addAlertNotice(memberId: Int, showEverySeconds: Int): Int = synchronized(Store) {
        val id = Store.nid()
        Store.members[memberId]?.notices?.add(obj("id" to id, "link" to "ixnorix://?action=show_purchase", "image_url" to Store.image("notice$id", 0x4FC3F7),
            "show_close_button" to 1, "show_every_seconds" to showEverySeconds))
        id
    }

    /** Ends a member's sessions, as a log-in on another device would: its calls are then answered with res_code 5. */
    fun endSessions(memberId: Int) = synchronized(Store) { Store.sessions.values.removeIf { it.kind == "user" && it.id == memberId } }

    /** Ends a question's reply window now, as a day passing would: the member may then reclaim the coins. */
    fun endReplyWindow(questionId: Int) = synchronized(Store) { Store.questions[questionId]?.refundableAt = now() - 1000 }

    /** The reasons members gave with their low ratings of a seer, as the back office reads them (the app shows them nowhere). */
    fun badReviewReasons(seerId: Int): List<String> = synchronized(Store) { Store.comments.values.filter { it.seerId == seerId }.mapNotNull { it.badReason } }

    /** Makes every access token issued so far expired, so the next call answers res_code 2. */
    fun expireTokens() = synchronized(Store) { Store.sessions.values.forEach { it.expiresAt = 0 } }

    @JvmStatic
    fun main(args: Array<String>) {
        val h = start(args.getOrNull(0)?.toInt() ?: 8089, args.getOrNull(1)?.toInt() ?: 8090)
        println("API:    ${h.apiUrl}")
        println("OTP:    ${h.otpUrl}")
        println("Socket: ${h.socketUrl}")
        Store.seers.values.forEach { println("Seeded seer ${it.id}: ${it.phone} / ${Store.SEED_PASSWORD}") }
    }
}

/** An API failure answered as ApiResponse with this res_code and res_desc. */
internal class ApiError(val code: Int, message: String) : Exception(message)

internal fun fail(message: String, code: Int = 4): Nothing = throw ApiError(code, message)

internal class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

/** A request body: the JSON body, or the text parts and files of a multipart form. */
internal class Req(val body: JsonObject, val files: Map<String, Upload> = emptyMap()) {
    private fun el(k: String): JsonElement? = body.get(k)?.takeUnless { it.isJsonNull }
    fun str(k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(k: String): Int? = str(k)?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
    fun bool(k: String): Boolean? = el(k)?.let { if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString == "1" || it.asString == "true" }
    fun ints(k: String): List<Int> = (el(k) as? JsonArray)?.mapNotNull { it.asString.toIntOrNull() } ?: emptyList()
    fun arr(k: String): JsonArray? = el(k) as? JsonArray
    fun need(k: String): String = str(k)?.takeIf { it.isNotBlank() } ?: fail("Missing $k")
    fun needInt(k: String): Int = int(k) ?: fail("Missing $k")
}

internal typealias Handler = (Req) -> Any?

/** Routes: "api/<name>.php" and "otp/<name>.php". A handler returns the ApiResponse data, or a Reply. */
internal object Routes {
    val map = HashMap<String, Handler>()
    fun api(name: String, h: Handler) { map["api/$name"] = h }
    fun otp(name: String, h: Handler) { map["otp/$name"] = h }
}

/** A reply with extra ApiResponse fields beside data (coin_alert, level_up_alert, ...). */
internal class Reply(val data: Any?, val extra: Map<String, Any?> = emptyMap())

internal object Http {
    val gson = GsonBuilder().disableHtmlEscaping().create()

    init {
        Accounts.routes(); Seers.routes(); Questions.routes(); Coins.routes(); Calls.routes()
    }

    fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            when {
                ex.requestMethod == "GET" && path.startsWith("files/") -> {
                    val f = synchronized(Store) { Store.files[path.removePrefix("files/")] }
                    if (f == null) send(ex, 404, "text/plain", "Not found".toByteArray())
                    else send(ex, 200, f.contentType, f.bytes)
                }
                ex.requestMethod == "GET" && path.startsWith("confirm_email/") -> {
                    val ok = synchronized(Store) { Accounts.confirmEmail(path.removePrefix("confirm_email/")) }
                    send(ex, if (ok) 200 else 404, "text/plain", (if (ok) "Email confirmed" else "Unknown link").toByteArray())
                }
                ex.requestMethod == "POST" -> api(ex, path)
                else -> error(ex, 404, "Not found")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error(ex, 500, e.toString())
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, path: String) {
        val key = when {
            path.startsWith("api/v1/") -> "api/" + path.removePrefix("api/v1/")
            path.startsWith("otp/") -> path
            else -> ""
        }
        val handler = Routes.map[key] ?: return error(ex, 404, "Unknown endpoint $path")
        val raw = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val req = try {
            if (type.startsWith("multipart/form-data")) multipart(raw, type)
            else Req(if (raw.isEmpty()) JsonObject() else JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            return error(ex, 400, "Bad request body: ${e.message}")
        }
        val out = JsonObject()
        synchronized(Store) {
            try {
                val r = handler(req)
                out.addProperty("res_code", 1)
                out.addProperty("res_desc", "Success")
                val reply = r as? Reply ?: Reply(r)
                if (reply.data != null && reply.data != Unit) out.add("data", json(reply.data))
                reply.extra.forEach { (k, v) -> if (v != null) out.add(k, json(v)) }
                Store.notices(req)?.let { out.add("alert_notices", json(it)) }
            } catch (e: ApiError) {
                out.addProperty("res_code", e.code)
                out.addProperty("res_desc", e.message)
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).toByteArray())
    }

    private fun error(ex: HttpExchange, status: Int, message: String) =
        send(ex, status, "application/json", gson.toJson(obj("code" to status, "message" to message)).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    /** multipart/form-data: text parts become body fields (a JSON part is merged in), files are kept. */
    private fun multipart(raw: ByteArray, type: String): Req {
        val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val body = JsonObject()
        val files = HashMap<String, Upload>()
        var pos = indexOf(raw, boundary, 0)
        while (pos >= 0) {
            val start = pos + boundary.size
            if (start + 2 <= raw.size && raw[start] == '-'.code.toByte() && raw[start + 1] == '-'.code.toByte()) break
            val headEnd = indexOf(raw, "\r\n\r\n".toByteArray(), start)
            val next = indexOf(raw, boundary, headEnd)
            if (headEnd < 0 || next < 0) break
            val headers = String(raw, start, headEnd - start, Charsets.UTF_8).lines()
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            val partType = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim() ?: ""
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val content = raw.copyOfRange(headEnd + 4, next - 2)
            if (fileName != null) files[name] = Upload(fileName, partType.ifEmpty { "application/octet-stream" }, content)
            else {
                val text = String(content, Charsets.UTF_8)
                val parsed = if (text.trimStart().startsWith("{")) runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() else null
                if (parsed != null) parsed.entrySet().forEach { body.add(it.key, it.value) } else body.addProperty(name, text)
            }
            pos = next
        }
        return Req(body, files)
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..a.size - b.size) {
            for (j in b.indices) if (a[i + j] != b[j]) continue@outer
            return i
        }
        return -1
    }
}

/** Builds a JsonObject from pairs; null values are left out of the JSON. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> if (v != null) o.add(k, json(v)) } }

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is IntArray -> JsonArray().also { a -> v.forEach { a.add(it) } }
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x != null) o.add(k.toString(), json(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
    else -> Http.gson.toJsonTree(v)
}
