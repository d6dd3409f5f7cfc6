package com.ixnorix.ixnorix

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.seer.service.SeerSocketService
import com.ixnorix.ixnorix.splash.view.SplashActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test of the app in seer mode: SeerMainActivity's service bound, its permissions granted. */
abstract class SeerAppTest : AppTest() {
    /** The seer has allowed notifications, camera and microphone (the screens ask for them). */
    lateinit var socketService: SeerSocketService

    @Before
    fun grant() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        // Robolectric binds no service by itself: hand SeerMainActivity the service's own binder, as Android does.
        socketService = Robolectric.buildService(SeerSocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SeerSocketService::class.java), socketService.onBind(Intent()))
    }

    /** A seeded seer logged in, the app started from its launcher. */
    fun seerMain(phone: String = Accounts.SEER_PHONE): SeerMainActivity {
        Accounts.logInSeer(phone)
        return next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SeerMainActivity::class.java)
    }

    /** A new member with voucher coins asks the seer a question (as the member's app does); returns its token and the question id. */
    fun memberAsks(seerId: Int, text: String): Pair<String, Int> {
        val token = token("login.php", Accounts.newUser(), Accounts.PASSWORD)
        api("redeem_voucher.php", "access_token" to token, "voucher_code" to "WELCOME100")
        val asked = api("submit_question.php", "access_token" to token, "seer_id" to seerId, "question" to text)
        return token to asked["data"]!!.asJsonObject["id"].asInt
    }
}
