package com.ixnorix.ixnorix

/**
 * The stub server (stubs/server) for every test of a JVM: started once, outside Robolectric's sandbox (by the
 * system class loader, so each test class's sandbox sees the same server), and the app pointed at it through the
 * settings it reads (ixnorix.api.url, ixnorix.otp.url, ixnorix.socket.url).
 */
object TestServer {
    private val server: Any by lazy {
        val cls = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer")
        val instance = cls.getField("INSTANCE").get(null)
        val handle = cls.getMethod("start", Int::class.java, Int::class.java).invoke(instance, 0, 0)
        for ((key, getter) in listOf("api" to "getApiUrl", "otp" to "getOtpUrl", "socket" to "getSocketUrl")) {
            System.setProperty("ixnorix.$key.url", handle.javaClass.getMethod(getter).invoke(handle) as String)
        }
        instance
    }

    fun start() {
        server
    }

    private fun call(name: String, vararg args: Any): Any? =
        server.javaClass.methods.first { it.name == name }.invoke(server, *args)

    /** The OTP code the server issued to this phone number. */
    fun lastOtp(phone: String): String? = call("lastOtp", phone) as String?

    fun approveSeer(seerId: Int) {
        call("approveSeer", seerId)
    }

    /** Approves the member's pending bank-transfer slips; returns how many. */
    fun approveBankTransfer(memberId: Int): Int = call("approveBankTransfer", memberId) as Int

    fun recordCalls(on: Boolean) {
        call("recordCalls", on)
    }

    @Suppress("UNCHECKED_CAST")
    fun callRecords(callId: Int): List<String> = call("callRecords", callId) as List<String>

    fun endReplyWindow(questionId: Int) { call("endReplyWindow", questionId) }

    @Suppress("UNCHECKED_CAST")
    fun badReviewReasons(seerId: Int): List<String> = call("badReviewReasons", seerId) as List<String>

    fun rejectSeer(seerId: Int) = call("rejectSeer", seerId)

    fun expireTokens() {
        call("expireTokens")
    }

    fun memberId(phone: String): Int = call("memberId", phone) as Int

    fun suspendMember(memberId: Int) = call("suspendMember", memberId)

    fun endSessions(memberId: Int) = call("endSessions", memberId)

    /** An alert notice for the member, shown at most once every showEverySeconds; returns its id. */
    fun addAlertNotice(memberId: Int, showEverySeconds: Int): Int = call("addAlertNotice", memberId, showEverySeconds) as Int
}
