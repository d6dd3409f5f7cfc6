/*
 * Drives the app end to end under Robolectric: each job test starts from SplashActivity, clicks
 * through real screens and dialogs, and then checks the outcome against the test server through
 * the app's own LoginRepository. Every helper rests on until, which advances the main looper in 50
 * ms steps for up to ten seconds of wall time until a condition holds. dialog and page build on it
 * to find fragments by tag once their views exist. Accounts and TestServer create members, read
 * the sent OTP and expire tokens, while the rule tests at the end call PhoneLoginViewModel,
 * SmsBroadcastReceiver and the repository directly. The device setup fixes the Bangkok time zone
 * and a Thai SIM, which the birth-date and phone assertions depend on.
 */
package com.ixnorix.ixnorix

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.dialog.BirthDatePickerDialog
import com.ixnorix.ixnorix.dialog.BirthTimePickerDialog
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.level.view.LevelActivity
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.register.view.user.UserRegisterActivity
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.termandprivacy.view.TermAndPrivacyActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.profile.view.UserEditProfileActivity
import com.ixnorix.ixnorix.user.profile.view.UserSettingActivity
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.After
import org.junit.Before
import com.ixnorix.ixnorix.seer.service.SeerSocketService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.ixnorix.ixnorix.core.injection.LocalDataModule
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.util.AlertStringData
import com.ixnorix.ixnorix.util.PhoneUtil
import java.util.concurrent.Executors
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import java.time.Duration

class AccountTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads preferences through PreferencesModule's providers. Tests inspect accessToken and
     * getMode on it after app actions.
     */
    private val preferences = PreferencesModule(app).let { it.providePreferencesManager(it.provideSharedPreferences()) }

    /** A Thai SIM (the phone screen starts from its country) and time zone; notifications allowed. */
    @Before
    fun device() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("th")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun noFacebookAccount() {
        // Job 3 sets this property, so it is cleared after every test to keep it out of the next
        // one.
        System.clearProperty("facebook.account")
    }

    /** Runs the main looper, its clock moving on (fragment animations, delayed posts), until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // The deadline is wall-clock time, not looper time. idleFor moves the fake clock 50 ms per
        // round, and the short sleep lets background threads, such as network calls, make
        // progress.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * requireView throws if the fragment has no view yet, so callers reach fragments through
     * dialog or page, which wait for one.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun FragmentActivity.dialog(tag: String): Fragment {
        // Waits for the view and not just the fragment, because a fragment can be found by tag
        // before onCreateView has run.
        until { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** The page the phone login dialog shows now (its UserPhoneLoginFragment's current child), once it is the given type. */
    private inline fun <reified T : Fragment> page(dialog: Fragment): T {
        var page: Fragment? = null
        // Looks two managers deep each round, because the dialog replaces the child of
        // fragmentContainer at each step and an earlier page object becomes stale.
        until {
            page = dialog.childFragmentManager.findFragmentByTag("UserPhoneLoginFragment")
                ?.childFragmentManager?.findFragmentById(R.id.fragmentContainer)
            page is T && page!!.view != null
        }
        return page as T
    }

    /**
     * Keeps the last seven digits of nanoTime, padded with zeros: 123456789012 gives 6789012 and
     * so 0816789012, a new local number on most runs.
     */
    private fun phone() = "081" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')

    /**
     * Drops the leading 0 of the local form: 0816789012 becomes +66816789012.
     */
    private fun e164(local: String) = "+66" + local.drop(1)

    /** The app from its start: splash, then the main screen (through mode selection for a new install). */
    private fun main(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A saved mode skips mode selection. A fresh install goes through SelectModeActivity and
        // picks the user button.
        if (preferences.getMode() != null) return next(splash, MainActivity::class.java)
        val select = next(splash, SelectModeActivity::class.java)
        select.binding.userButton.performClick()
        return next(select, MainActivity::class.java)
    }

    /** A guest taps the profile tab: the force-login dialog, then the login choice. */
    private fun loginChoice(main: MainActivity): Fragment {
        // Setting selectedItemId runs the navigation's selection handling as a tap would.
        main.v<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_user_profile
        main.dialog("forceLogin").v<View>(R.id.confirmButton).performClick()
        return main.dialog("LOGIN")
    }

    private fun phoneDialog(main: MainActivity, local: String): Fragment {
        loginChoice(main).v<View>(R.id.phoneLoginButton).performClick()
        val dialog = main.dialog("PhoneLoginDialogFragment")
        val phonePage = page<com.ixnorix.ixnorix.register.view.user.UserPhoneFragment>(dialog)
        phonePage.v<EditText>(R.id.phoneNumberEditText).setText(local)
        phonePage.v<View>(R.id.nextButton).performClick()
        return dialog
    }

    /** Types the OTP the server sent (read from its log) and confirms it. */
    private fun typeOtp(dialog: Fragment, phone: String) {
        val otpPage = page<com.ixnorix.ixnorix.register.view.user.UserOtpFragment>(dialog)
        // Polled because the server sends the OTP asynchronously after the next-button click.
        until { TestServer.lastOtp(phone) != null }
        otpPage.v<OtpTextView>(R.id.otpView).setOTP(TestServer.lastOtp(phone)!!)
        otpPage.v<View>(R.id.confirmOtpButton).performClick()
    }

    /** The member's profile as the server has it (a phone login through the app's LoginRepository), or null. */
    private fun login(phone: String, password: String): UserProfile? {
        // Holds either the success data or the error object, and as? turns anything other than a
        // UserProfile into null.
        var result: Any? = null
        // Injects a BaseAlertNoticeManagerClass only to use its repository, so the call goes
        // through the app's own networking setup.
        val repository = BaseAlertNoticeManagerClass().also { IxnoRixApplication.component.inject(it) }.repository
        repository.userLogin(LoginRequest("P", null, phone, password), { result = it.data }, { result = it })
        until { result != null }
        return result as? UserProfile
    }

    /** Feeds the Facebook stand-in's sign-in screen result back to the activity that started it. */
    private fun answerFacebook(from: Activity) {
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Keeps the activity's next start-for-result. The assertion then requires that it targets
        // the Facebook SDK's FacebookActivity.
        until { shadowOf(from).nextStartedActivityForResult?.also { started = it } != null }
        assertEquals(FacebookActivity::class.java.name, started!!.intent.component!!.className)
        // FacebookActivity actually runs, and its result code and data are handed back to the
        // activity that started it.
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, started!!.intent).setup().get()
        shadowOf(from).receiveResult(started!!.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
    }

    private fun userMain(): Pair<MainActivity, String> {
        // Each call creates a new member named Profile Person and logs them in before main starts
        // the app.
        val phone = Accounts.newUser("Profile Person")
        Accounts.logInUser(phone)
        return main() to phone
    }

    private fun profileTab(main: MainActivity): Fragment {
        main.v<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_user_profile
        return main.dialog("UserProfileFragment")
    }

    // Job 1: sign-up by phone from a guest's login, OTP, password, then the register form with the horoscope.
    @Test
    fun job1_guestSignsUpByPhoneWithOtpPasswordAndRegisterForm() {
        val main = main()
        val local = phone()
        val dialog = phoneDialog(main, local)
        typeOtp(dialog, e164(local))
        val password = page<com.ixnorix.ixnorix.register.view.user.UserSignUpPasswordFragment>(dialog)
        password.v<EditText>(R.id.passwordEditText).setText("newpass99")
        password.v<EditText>(R.id.confirmPasswordEditText).setText("newpass99")
        password.v<View>(R.id.signupButton).performClick()

        // A password sign-up moves on to the register activity.
        val register = next(main, UserRegisterActivity::class.java)
        val form = register.dialog("UserRegisterFragment")
        form.v<EditText>(R.id.etUserDisplayName).setText("Somchai")
        form.v<View>(R.id.etUserBirthDate).performClick()
        // onDateSet takes a 1-based month: (1990, 4, 20) is 20 April 1990, matching
        // Calendar.set(1990, 3, 20) with its 0-based month below.
        until { form.childFragmentManager.findFragmentByTag("birthDatePickerDialog") != null }
        (form.childFragmentManager.findFragmentByTag("birthDatePickerDialog") as BirthDatePickerDialog).onDateSet!!(1990, 4, 20)
        until { form.v<TextView>(R.id.tvZodiac).text.isNotEmpty() }
        // 20 April 1990 was a Friday, and the form shows it under Taurus. These two resources
        // become the expected texts.
        val signAndDay = listOf(R.string.zodiac_taurus, R.string.day_friday)
        assertEquals(signAndDay.map(app::getString), listOf(R.id.tvZodiac, R.id.tvDay).map { form.v<TextView>(it).text.toString() })
        form.v<View>(R.id.etUserBirthTime).performClick()
        until { form.childFragmentManager.findFragmentByTag("birthTimePickerDialog") != null }
        // 03:30 in Bangkok is the evening before in UTC, as the app sends it: the server's sign and day are the form's.
        (form.childFragmentManager.findFragmentByTag("birthTimePickerDialog") as BirthTimePickerDialog).onTimeSet!!(3, 30)
        // A photo from the gallery, through the crop screen (its output file stands for its work).
        form.v<View>(R.id.buttonUserUploadPhoto).performClick()
        until { form.childFragmentManager.findFragmentByTag("photoPickerDialog")?.view != null }
        form.childFragmentManager.findFragmentByTag("photoPickerDialog")!!.v<View>(R.id.dialogStorageButton).performClick()
        // A 20x20 JPEG in the cache gives the gallery result a real file to read.
        val picked = File(app.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Robolectric does not run the gallery, so its result is fed back with the file's Uri,
        // after which the register screen starts the crop screen.
        val gallery = shadowOf(register).nextStartedActivityForResult
        shadowOf(register).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(register).nextStartedActivityForResult
        assertEquals(6709, crop.requestCode)
        picked.copyTo(File(register.filesDir, "thumb.jpg"), overwrite = true)
        shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // Gender choices appear once they have loaded. The first one is picked before ivChoice and
        // submit are clicked.
        until { form.v<ViewGroup>(R.id.boxGenders).childCount > 0 }
        form.v<ViewGroup>(R.id.boxGenders).getChildAt(0).performClick()
        form.v<View>(R.id.ivChoice).performClick()
        form.v<View>(R.id.buttonUserSubmit).performClick()

        until { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertNotNull(preferences.accessToken)
        val saved = login(e164(local), "newpass99")!!
        assertEquals("Somchai", saved.displayName)
        // Both sides are cut to 16 characters, because the Calendar keeps the current seconds and
        // milliseconds while only date, hour and minute were set.
        assertEquals(Calendar.getInstance().apply { set(1990, 3, 20, 3, 30) }.serverDateTimeString().take(16), saved.birthDate!!.take(16))
        // The horoscope is rebuilt from the server's stored fields, to check the server ends up
        // with the same sign and day the form showed.
        val horo = BirthDateHoro(saved.chineseZodiac!!, saved.dayOfWeek!!, saved.zodiac!!)
        assertEquals(signAndDay, listOf(horo.getZodiacTitleResource(), horo.getDayTitleResource()))
    }

    // Job 2: an existing member forgets the password (OTP, new password), then logs in with the new one.
    @Test
    fun job2_memberResetsPasswordWithOtpThenLogsInByPhone() {
        // Turns the E.164 number from newUser into the local form typed in the app: +66812345678
        // becomes 0812345678.
        val local = "0" + Accounts.newUser().drop(3)
        val main = main()
        var dialog = phoneDialog(main, local)
        // An existing number leads to the password page, and its reset button starts the OTP path
        // instead of a login.
        page<com.ixnorix.ixnorix.register.view.user.UserPasswordFragment>(dialog).v<View>(R.id.resetPasswordButton).performClick()
        typeOtp(dialog, e164(local))
        val reset = page<com.ixnorix.ixnorix.register.view.user.UserResetPasswordFragment>(dialog)
        reset.v<EditText>(R.id.passwordEditText).setText("changed77")
        reset.v<EditText>(R.id.confirmPasswordEditText).setText("changed77")
        reset.v<View>(R.id.resetPasswordButton).performClick()
        // After the reset the dialog is back on the phone page, so the number is entered again.
        val phonePage = page<com.ixnorix.ixnorix.register.view.user.UserPhoneFragment>(dialog)
        phonePage.v<EditText>(R.id.phoneNumberEditText).setText(local)
        phonePage.v<View>(R.id.nextButton).performClick()
        val login = page<com.ixnorix.ixnorix.register.view.user.UserPasswordFragment>(dialog)
        login.v<EditText>(R.id.passwordEditText).setText("changed77")
        login.v<View>(R.id.loginButton).performClick()

        until { preferences.accessToken != null && main.supportFragmentManager.findFragmentByTag("PhoneLoginDialogFragment") == null }
        // A member created by newUser without a name is expected to show as Tester.
        assertEquals("Tester", profileTab(main).v<TextView>(R.id.tvName).text.toString())
    }

    // Job 3: a member connects Facebook from the edit profile screen, then logs in with Facebook from the login choice.
    @Test
    fun job3_memberConnectsFacebookThenLogsInWithIt() {
        // The part after the colon is the account name checked below. The nanoTime id makes the
        // Facebook account new on each run.
        System.setProperty("facebook.account", "fb${System.nanoTime()}:Somsri Facebook")
        val (main, _) = userMain()
        profileTab(main).v<View>(R.id.editProfileButton).performClick()
        val edit = next(main, UserEditProfileActivity::class.java)
        val form = edit.dialog("UserEditProfileFragment")
        // Waits until the button has a click listener, because a click before that would do
        // nothing.
        until { form.v<View>(R.id.connectFacebookButton).hasOnClickListeners() }
        form.v<View>(R.id.connectFacebookButton).performClick()
        answerFacebook(edit)
        until { form.childFragmentManager.findFragmentByTag("ConnectLoginSuccessDialogFragment")?.view != null }
        assertEquals(app.getString(R.string.connect_facebook_success_title),
            form.childFragmentManager.findFragmentByTag("ConnectLoginSuccessDialogFragment")!!.v<TextView>(R.id.titleTextView).text.toString())
        until { form.v<TextView>(R.id.facebookNameTextView).text.toString() == "Somsri Facebook" } // the Facebook row names the account

        // A guest again: no session in the preferences, nor a stored profile that the profile tab would show.
        preferences.clearData()
        val dao = LocalDataModule(app).let { it.provideParamsDao(it.provideAppDatabase()) }
        // Room calls run on a background executor, and get() blocks until both deletes have
        // finished.
        Executors.newSingleThreadExecutor().submit { dao.deleteUserProfile(); dao.deleteLogin() }.get()
        val guest = main()
        loginChoice(guest).v<View>(R.id.buttonFacebookLogin).performClick()
        answerFacebook(guest)
        // The profile tab shows the account once its profile has loaded after the login.
        until { preferences.accessToken != null && profileTab(guest).v<TextView>(R.id.tvName).text.toString() == "Profile Person" }
    }

    // Job 4: a guest's tap on the coins (the shop) asks for login first; after login the same tap opens the shop.
    @Test
    fun job4_guestPaidActionAsksForLoginAndGoesOnAfterIt() {
        val local = "0" + Accounts.newUser().drop(3)
        val main = main()
        // The same feed fragment is kept across the login, so its coin view can be clicked again
        // afterwards.
        val feed = main.dialog("SearchSeerFragment")
        feed.v<View>(R.id.userCoinTextView).performClick()
        // The guest's first tap ends at the force-login dialog rather than the shop.
        main.dialog("forceLogin").v<View>(R.id.confirmButton).performClick()
        main.dialog("LOGIN").v<View>(R.id.phoneLoginButton).performClick()
        val dialog = main.dialog("PhoneLoginDialogFragment")
        val phonePage = page<com.ixnorix.ixnorix.register.view.user.UserPhoneFragment>(dialog)
        phonePage.v<EditText>(R.id.phoneNumberEditText).setText(local)
        phonePage.v<View>(R.id.nextButton).performClick()
        val login = page<com.ixnorix.ixnorix.register.view.user.UserPasswordFragment>(dialog)
        login.v<EditText>(R.id.passwordEditText).setText(Accounts.PASSWORD)
        login.v<View>(R.id.loginButton).performClick()
        until { preferences.accessToken != null }

        feed.v<View>(R.id.userCoinTextView).performClick()
        assertNotNull(next(main, ShopActivity::class.java))
    }

    // Job 5: the profile tab shows the member; edit profile saves name, birth date and gender on the server.
    @Test
    fun job5_profileTabAndEditProfileSavedOnServer() {
        val (main, phone) = userMain()
        val profile = profileTab(main)
        until { profile.v<TextView>(R.id.tvName).text.toString() == "Profile Person" }
        // A new member starts with 0 coins.
        assertEquals("0", profile.v<TextView>(R.id.remainingCoinTextView).text.toString())
        profile.v<View>(R.id.editProfileButton).performClick()
        val edit = next(main, UserEditProfileActivity::class.java)
        val form = edit.dialog("UserEditProfileFragment")
        until { form.v<EditText>(R.id.etUserDisplayName).text.isNotEmpty() }
        form.v<EditText>(R.id.etUserDisplayName).setText("Renamed Person")
        form.v<View>(R.id.etUserBirthDate).performClick()
        // onDateSet(1985, 7, 23) is 23 July 1985, shown below as 23/07/1985 with Leo.
        until { form.childFragmentManager.findFragmentByTag("birthDatePickerDialog") != null }
        (form.childFragmentManager.findFragmentByTag("birthDatePickerDialog") as BirthDatePickerDialog).onDateSet!!(1985, 7, 23)
        val leo = app.getString(R.string.zodiac_leo)
        until { form.v<TextView>(R.id.tvZodiac).text.toString() == leo }
        form.v<View>(R.id.etUserBirthTime).performClick()
        until { form.childFragmentManager.findFragmentByTag("birthTimePickerDialog") != null }
        (form.childFragmentManager.findFragmentByTag("birthTimePickerDialog") as BirthTimePickerDialog).onTimeSet!!(5, 0)
        // Needs at least two choices because the second is picked, and the server then reports
        // genderId 2.
        until { form.v<ViewGroup>(R.id.boxGenders).childCount > 1 }
        form.v<ViewGroup>(R.id.boxGenders).getChildAt(1).performClick()
        form.v<View>(R.id.buttonUserSubmit).performClick()
        until { edit.isFinishing }
        until { profile.v<TextView>(R.id.tvName).text.toString() == "Renamed Person" }

        // Born at 05:00 in Bangkok (the evening before in UTC): the profile tab shows the form's sign.
        until { profile.v<TextView>(R.id.textBirthDate).text.toString() == "${app.getString(R.string.birth)} 23/07/1985 $leo" }
        val saved = login(phone, Accounts.PASSWORD)!!
        assertEquals("Renamed Person", saved.displayName)
        // Stored as 22 July: 05:00 on 23 July in Bangkok, at UTC+7, is 22:00 on 22 July in UTC.
        assertTrue(saved.birthDate!!.startsWith("1985-07-22"))
        assertEquals(2, saved.genderId)
    }

    // Job 6: settings: a notification toggle saved on leaving, the terms page, and log out back to mode selection.
    @Test
    fun job6_settingsToggleTermsAndLogout() {
        val (main, phone) = userMain()
        val profile = profileTab(main)
        profile.v<View>(R.id.userSettingButton).performClick()
        val settings = next(main, UserSettingActivity::class.java)
        val switch = settings.v<CompoundButton>(R.id.switchMessageNoti)
        // The switch loads checked, and one click turns it off.
        until { switch.isChecked }
        switch.performClick()
        until { !switch.isChecked }
        settings.v<View>(R.id.tvTermOfUse).performClick()
        val terms = next(settings, TermAndPrivacyActivity::class.java)
        assertTrue(shadowOf(terms.v<WebView>(R.id.wvTermAndPrivacy)).lastLoadedUrl.contains("terms"))
        // Leaving settings is the step that saves the toggle, so the server's notiMessage reaches
        // 0 only after this.
        settings.finish()
        until { login(phone, Accounts.PASSWORD)!!.notiMessage == 0 }

        profile.v<View>(R.id.userSettingButton).performClick()
        val again = next(main, UserSettingActivity::class.java)
        again.v<View>(R.id.logoutButton).performClick()
        // The logout confirmation is a child of the settings fragment, not of the activity.
        val fragment = again.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        until { fragment.childFragmentManager.findFragmentByTag("LOGOUT")?.view != null }
        fragment.childFragmentManager.findFragmentByTag("LOGOUT")!!.v<View>(R.id.confirmButton).performClick()
        assertNotNull(next(again, SelectModeActivity::class.java))
        until { preferences.accessToken == null }
    }

    // Job 7: the level screen, from the seer's profile tab.
    @Test
    fun job7_levelScreenFromSeerProfile() {
        Accounts.logInSeer()
        // The seer screen binds to SeerSocketService. Robolectric answers that bind with this
        // created service's binder rather than starting one.
        val service = Robolectric.buildService(SeerSocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SeerSocketService::class.java), service.onBind(Intent()))
        val seerMain = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SeerMainActivity::class.java)
        seerMain.v<BottomNavigationView>(R.id.seerBottomNavigationView).selectedItemId = R.id.menu_seer_profile
        val profile = seerMain.dialog("SeerProfileFragment")
        profile.v<View>(R.id.boxLevel).performClick()
        val level = next(seerMain, LevelActivity::class.java)
        // The level list counts as shown once its adapter has items.
        until { (level.v<RecyclerView>(R.id.recyclerLevel).adapter?.itemCount ?: 0) > 0 }
    }

    // Job 8: after a phone sign-up through the app, an expired session (resCode 2) logs in again silently
    // with the stored login, and the call is sent again.
    @Test
    fun job8_expiredTokenLogsInAgainSilentlyAndRetries() {
        val main = main()
        val phone = e164(phone())
        // Sign-up here goes through the view models, not the screens. Any error callback fails the
        // test by throwing.
        val otp = PhoneLoginViewModel().also { IxnoRixApplication.component.inject(it) }
        otp.phoneNumber = phone
        otp.requestOTP({ }, { throw AssertionError(it.message) })
        until { TestServer.lastOtp(phone) != null }
        otp.verifyOTP(TestServer.lastOtp(phone)!!) { throw AssertionError(it.message) }
        until { otp.phoneNumberToken != null }
        val register = RegisterViewModel().also { IxnoRixApplication.component.inject(it) }
        register.registerType = "P"
        register.password = "expiry123"
        register.userPhoneNumberToken = otp.phoneNumberToken
        register.displayName = "Before Expiry"
        // An 8x8 bitmap fills the photo field before registering.
        register.encodeBitmapPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        var registered = false
        register.userRegister(null, { registered = true }, { throw AssertionError(it.message) })
        until { registered }

        profileTab(main).v<View>(R.id.editProfileButton).performClick()
        val edit = next(main, UserEditProfileActivity::class.java)
        val form = edit.dialog("UserEditProfileFragment")
        until { form.v<EditText>(R.id.etUserDisplayName).text.isNotEmpty() }
        // Tokens expire only after the form has loaded, so the save call is the one that meets the
        // expired session.
        TestServer.expireTokens()
        form.v<EditText>(R.id.etUserDisplayName).setText("After Expiry")
        form.v<View>(R.id.buttonUserSubmit).performClick()
        until { edit.isFinishing }
        assertEquals("After Expiry", login(phone, "expiry123")!!.displayName)
    }

    // Rules: phone numbers go through libphonenumber (E.164 out), Thai numbers only, and the existence check picks the page.
    @Test
    fun phoneNumbersAreCheckedAndTheExistenceCheckPicksPasswordOrOtp() {
        val vm = PhoneLoginViewModel().also { IxnoRixApplication.component.inject(it) }
        val pages = mutableListOf<PhoneLoginViewModel.PhoneLoginPageState>()
        vm.pageStateLiveData.observeForever { it.getContentIfNotHandled()?.let(pages::add) }
        // "12345" is too short and "not a number" is not a number, so both give false. The last
        // failure leaves an Error alert.
        assertFalse(vm.checkPhoneNumberValid("12345", "TH"))
        assertFalse(vm.checkPhoneNumberValid("not a number", "TH"))
        assertEquals(AlertStringData.State.Error, (vm.alertStringResourceLiveData.value!!.peekContent() as AlertStringData.StringValue).state)
        // Only Thai numbers are supported, so the US code is refused.
        assertFalse(PhoneUtil().isSupportCountryCode("US"))

        val member = Accounts.newUser()
        // A valid number also sets phoneNumber to the E.164 form and starts the existence check,
        // whose page arrives asynchronously.
        assertTrue(vm.checkPhoneNumberValid("0" + member.drop(3), "TH"))
        assertEquals(member, vm.phoneNumber)
        until { pages.isNotEmpty() }
        val local = phone()
        assertTrue(vm.checkPhoneNumberValid(local, "TH"))
        until { pages.size == 2 }
        // The registered number leads to PASSWORD and the new one to OTP, in that order.
        assertEquals(listOf(PhoneLoginViewModel.PhoneLoginPageState.PASSWORD, PhoneLoginViewModel.PhoneLoginPageState.OTP), pages)
    }

    // Rules: a wrong OTP keeps no token; the right one leads to reset (once) or sign-up; the SMS receiver takes the code.
    @Test
    fun otpStatesAndTheSmsCode() {
        val vm = PhoneLoginViewModel().also { IxnoRixApplication.component.inject(it) }
        val pages = mutableListOf<PhoneLoginViewModel.PhoneLoginPageState>()
        vm.pageStateLiveData.observeForever { it.getContentIfNotHandled()?.let(pages::add) }
        vm.phoneNumber = e164(phone())
        // Two rounds: the first, with isResetPassword true, ends on RESET_PASSWORD, and the
        // second, with it false, ends on SIGNUP_PASSWORD.
        repeat(2) {
            var sent = false
            vm.requestOTP({ sent = true }, { throw AssertionError(it.message) })
            until { sent }
            var rejected = false
            vm.verifyOTP("000000") { rejected = true }
            until { rejected }
            // A rejected code leaves no phone-number token behind.
            assertNull(vm.phoneNumberToken)
            vm.isResetPassword = it == 0
            vm.verifyOTP(TestServer.lastOtp(vm.phoneNumber!!)!!) { throw AssertionError(it.message) }
            until { vm.phoneNumberToken != null && pages.size == it + 1 }
        }
        assertEquals(listOf(PhoneLoginViewModel.PhoneLoginPageState.RESET_PASSWORD, PhoneLoginViewModel.PhoneLoginPageState.SIGNUP_PASSWORD), pages)
        assertFalse(vm.isResetPassword)

        val codes = mutableListOf<String>()
        var timedOut = false
        val receiver = SmsBroadcastReceiver(object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSMSReceived(otp: String) { codes += otp }
            override fun onTimeOut() { timedOut = true }
        })
        val sms = { status: Int, text: String? -> Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(status)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text) }
        // Expected outcomes: 345678 for the first text, an empty code for the text without a
        // newline, and a timeout callback instead of a code for TIMEOUT.
        receiver.onReceive(app, sms(CommonStatusCodes.SUCCESS, "Your code 12345678 ok\nAbCdEfGh"))
        receiver.onReceive(app, sms(CommonStatusCodes.SUCCESS, "no newline 654321"))
        receiver.onReceive(app, sms(CommonStatusCodes.TIMEOUT, null))
        assertEquals(listOf("345678", ""), codes)
        assertTrue(timedOut)
    }

    // Rules of the silent re-login (BaseRepository, here through a Call of LoginRepository): with the stored
    // login the call is sent again and answers; with none, or one the server refuses, the session is cleared
    // (forceLogout) and the caller hears nothing.
    @Test
    fun silentReLoginRetriesWithTheStoredLoginAndLogsOutWithoutAUsableOne() {
        val phone = Accounts.newUser()
        val dao = LocalDataModule(app).let { it.provideParamsDao(it.provideAppDatabase()) }
        val repository = BaseAlertNoticeManagerClass().also { IxnoRixApplication.component.inject(it) }.repository
        // Three stored logins: the right password, none, and a wrong password. Only the first
        // should let the retried call answer.
        for (stored in listOf(LoginRequest("P", null, phone, Accounts.PASSWORD), null, LoginRequest("P", null, phone, "wrong-password"))) {
            Accounts.logInUser(phone)
            // Each round logs in again and then swaps the stored login off the main thread before
            // the tokens expire.
            Executors.newSingleThreadExecutor().submit { if (stored == null) dao.deleteLogin() else dao.insertOrUpdateLogin(stored) }.get()
            TestServer.expireTokens()
            var heard = false
            // The nanoTime in fbToken makes each round connect a different Facebook token.
            repository.connectOtherLoginType(ConnectOtherLoginTypeRequest(preferences.accessToken!!, "F", fbToken = "facebook:${System.nanoTime()}:x"),
                { heard = true }, { throw AssertionError(it.message) })
            if (stored?.password == Accounts.PASSWORD) {
                until { heard }
                assertEquals("user", preferences.getMode())
            } else {
                // With no usable stored login the session is cleared, so mode and token become
                // null and the success callback never runs.
                until { preferences.getMode() == null }
                assertNull(preferences.accessToken)
                assertFalse(heard)
            }
        }
    }
}
