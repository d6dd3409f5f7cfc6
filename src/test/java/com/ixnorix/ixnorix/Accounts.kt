package com.ixnorix.ixnorix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.model.AppMode
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Accounts for the tests of a job: made on the stub server, logged in through the app's own LoginRepository. */
object Accounts {
    const val PASSWORD = "pass1234"
    const val SEER_PHONE = "+66800000001"
    const val SEER_PASSWORD = "seer1234"
    private var next = 0

    fun post(base: String, path: String, body: JsonObject): JsonObject {
        val connection = URL(System.getProperty(base) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** A new member signed up by phone as the app's sign-up does: OTP, then register.php. Returns the phone. */
    fun newUser(name: String = "Tester"): String {
        val phone = "+6681" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0') + (next++ % 10)
        post("ixnorix.otp.url", "request_otp.php", JsonObject().apply { addProperty("phone_number", phone) })
        val verify = post("ixnorix.otp.url", "verify_otp.php", JsonObject().apply {
            addProperty("phone_number", phone)
            addProperty("otp", TestServer.lastOtp(phone))
        })
        post("ixnorix.api.url", "register.php", JsonObject().apply {
            addProperty("register_type", "P")
            addProperty("phone_number_token", verify["data"].asJsonObject["token"].asString)
            addProperty("password", PASSWORD)
            addProperty("display_name", name)
        })
        return phone
    }

    private fun login(mode: AppMode, request: LoginRequest) {
        val repository = BaseAlertNoticeManagerClass().also { IxnoRixApplication.component.inject(it) }.repository
        var done = false
        val fail = { error: Any? -> throw AssertionError("login failed: $error") }
        if (mode == AppMode.USER) repository.userLogin(request, { done = true }, fail)
        else repository.seerLogin(request, { done = true }, fail)
        waitUntil { done }
        val app = RuntimeEnvironment.getApplication()
        PreferencesModule(app).let { it.providePreferencesManager(it.provideSharedPreferences()) }.setMode(mode)
    }

    /** Logs a member in as the phone login screen does, and leaves the app in user mode. */
    fun logInUser(phone: String) = login(AppMode.USER, LoginRequest("P", null, phone, PASSWORD))

    /** Logs a seer in (a seeded, approved seer by default) and leaves the app in seer mode. */
    fun logInSeer(phone: String = SEER_PHONE, password: String = SEER_PASSWORD) =
        login(AppMode.SEER, LoginRequest("P", null, phone, password))
}
