/*
 * Runs the app's registration, login, register-params and socket code against the stub server,
 * with objects injected from the application's component instead of built through screens. A
 * single test goes step by step. A user gets an OTP, verifies it, registers and logs in. A seer
 * then does the same with more fields, logs in and is approved, and finally the seer socket
 * connects and joins its room. Each asynchronous call sets a local flag or value in its success
 * callback, and waitUntil polls it; every failure callback is fail.
 */
package com.ixnorix.ixnorix

import android.graphics.Bitmap
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's own IxnoRixService, OTPService and SocketIOManager, as the Dagger graph builds them, against the stub server. */
class ServerTest : AppTest() {
    /**
     * Shared failure callback: any error throws and stops the test, with the error in the message.
     */
    private val fail = { error: Any? -> throw AssertionError("request failed: $error") }

    /**
     * Builds a fresh number from the clock, padded to seven digits: a remainder of 42 gives
     * +66810000042, so repeated runs rarely meet an account already on the server.
     */
    private fun phone() = "+6681" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')

    @Test
    fun appRegistersAndLogsInAUserAndASeerLoadsParamsAndConnectsTheSocket() {
        // A user: OTP from the server, verified, then register.php and a phone login.
        val otp = PhoneLoginViewModel().also { IxnoRixApplication.component.inject(it) }
        val userPhone = phone()
        otp.phoneNumber = userPhone
        var sent = false
        otp.requestOTP({ sent = true }, fail)
        waitUntil { sent }
        // The OTP the stub generated is read back by phone number, standing in for the SMS.
        otp.verifyOTP(TestServer.lastOtp(userPhone)!!, fail)
        // Verification yields the phone-number token that registration needs below.
        waitUntil { otp.phoneNumberToken != null }
        val user = RegisterViewModel().also { IxnoRixApplication.component.inject(it) }
        user.registerType = "P"
        user.password = "pass1234"
        user.userPhoneNumberToken = otp.phoneNumberToken
        user.displayName = "Server User"
        user.encodeBitmapPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        var registered = false
        user.userRegister("TH", { registered = true }, fail)
        waitUntil { registered }
        var userName: String? = null
        // Logs in with the password just registered; getting back the registered display name
        // shows the account was stored.
        otp.loginRepository.userLogin(LoginRequest("P", null, userPhone, "pass1234"), { userName = it.data?.displayName }, fail)
        waitUntil { userName != null }
        assertEquals("Server User", userName)

        // A seer: the seer sign-up's OTP and seer_register.php, then approval and a seer login.
        val seer = RegisterViewModel().also { IxnoRixApplication.component.inject(it) }
        val seerPhone = phone()
        seer.seerPhoneNumber = seerPhone
        // sent is reused with the opposite target: the seer's callback sets it back to false, so
        // this wait detects the seer's step and not the user's earlier one.
        seer.requestOTP({ sent = false }, fail)
        waitUntil { !sent }
        var verified = false
        seer.verifyOTP(TestServer.lastOtp(seerPhone)!!, { verified = true }, fail)
        waitUntil { verified }
        seer.registerType = "P"
        seer.password = "seer5678"
        seer.name = "Server Seer"
        seer.displayName = "Seer " + seerPhone.takeLast(7)
        seer.email = "seer${seerPhone.takeLast(7)}@example.com"
        seer.lineId = "line"
        seer.skillIds = listOf(1)
        seer.setAvatarSelected(1)
        seer.encodeBitmapPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        var seerId = 0
        // registered is likewise flipped back to false by the seer's callback.
        seer.seerRegister({ registered = false }, fail)
        waitUntil { !registered }
        var seerToken: String? = null
        otp.loginRepository.seerLogin(LoginRequest("P", null, seerPhone, "seer5678"), {
            seerId = it.data!!.id
            seerToken = it.data!!.accessToken
        }, fail)
        waitUntil { seerToken != null }
        // Approval uses the id that only the login returned, so it has to come after the login.
        TestServer.approveSeer(seerId)

        // The register params, as the app loads them at its start.
        var genders = 0
        // genders stays 0 until the callback runs; a missing answer becomes -1, so the wait still
        // ends and the assertion then fails.
        user.loadRegisterParams("TH") { genders = it?.data?.genders?.size ?: -1 }
        waitUntil { genders != 0 }
        assertTrue(genders > 0)

        // The seer's socket: connect, join the seer room (acknowledged by the server), close.
        var connected = false
        var joined = false
        SocketIOManager.seerOpenSocket({ connected = true }, null)
        waitUntil { connected }
        // Joining uses the token from the seer login and needs the socket opened above; the
        // callback is the server's acknowledgement.
        SocketIOManager.seerJoinGlobalAndSeerRoom(seerToken!!, 1) { joined = true }
        waitUntil { joined }
        SocketIOManager.seerCloseSocket()
    }
}
