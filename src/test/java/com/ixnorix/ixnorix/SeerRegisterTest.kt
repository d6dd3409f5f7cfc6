/*
 * Runs seer sign-up end to end in Robolectric: from the splash screen through the pages of
 * SeerRegisterActivity to a first login that shows the approval notice. A second test checks the
 * field and service rules of the register pages one failure at a time. Two top-level helpers are
 * shared with other tests in the package: dialog waits for a tagged DialogFragment's view, and
 * pickPhoto answers the gallery and crop requests a screen has started. Inside the class, page and
 * onPage reach the pager's fragments, and each step fills its page and presses Next before onPage
 * waits for the pager to move on.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.ixnorix.ixnorix.login.view.seer.SeerLoginActivity
import com.ixnorix.ixnorix.register.view.seer.SeerRegisterActivity
import com.ixnorix.ixnorix.register.view.seer.SeerRegisterAdapter
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerEditProfileActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.soundcloud.android.crop.CropImageActivity
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The dialog shown under this tag, once its view is up. */
internal fun FragmentManager.dialog(tag: String): View {
    // A fragment can be found before its view is made, so the view is waited on too; a fragment
    // under this tag that is not a DialogFragment casts to null and keeps the wait going.
    waitUntil { (findFragmentByTag(tag) as? DialogFragment)?.view != null }
    return findFragmentByTag(tag)!!.requireView()
}

/**
 * The person picks a picture in the gallery (a small JPEG the test writes, served under a media content URI), and,
 * when the screen hands it on to CropImageActivity, crops it there; each result goes back to [activity] as Android
 * returns it.
 */
internal fun pickPhoto(activity: Activity, crop: Boolean) {
    val file = File(activity.cacheDir, "picked.jpg")
    // The JPEG goes in the activity's cache dir and is rewritten on each call: a 120 by 90 RGB
    // image with one filled oval.
    ImageIO.write(BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB).apply { createGraphics().fillOval(10, 10, 60, 60) }, "jpg", file)
    // The media id is the file's byte length, so the URI can only be built after the write; the
    // shadow resolver then opens the file for any reader of this URI.
    val uri = Uri.parse("content://media/external/images/media/${file.length()}")
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    // Started activities are recorded app-wide: pass over others started before.
    val gallery = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_PICK }
    shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(uri))
    // Without crop, the caller gets only the gallery result.
    if (!crop) return
    // Each nextStartedActivityForResult removes one recorded start. When none matches, the
    // sequence ends at null and first throws NoSuchElementException, so a screen that never starts
    // the cropper fails here.
    val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .first { it.intent.component?.className == CropImageActivity::class.java.name }
    // The cropper runs as a real activity, built from the very intent the screen started.
    val cropper = Robolectric.buildActivity(CropImageActivity::class.java, started.intent).setup().get()
    // Done is clicked again on each check until the click is handled and the cropper is finishing.
    waitUntil { cropper.findViewById<View>(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropper.isFinishing }
    // Whatever result the cropper set is handed back to the screen under the intent that started
    // it.
    shadowOf(activity).receiveResult(started.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
}

class SeerRegisterTest : SeerAppTest() {
    /**
     * Fragments come from the pager's adapter by position, not from the fragment manager.
     */
    private fun SeerRegisterActivity.page(i: Int): Fragment =
        (findViewById<ViewPager>(R.id.seerRegisterViewPager).adapter as SeerRegisterAdapter).getItem(i)

    private fun SeerRegisterActivity.onPage(i: Int): View {
        // The page's view is read only after the previous step's Next has moved the pager to page
        // i.
        waitUntil { findViewById<ViewPager>(R.id.seerRegisterViewPager).currentItem == i }
        return page(i).requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The phone login page of the seer login screen, with the number entered. */
    private fun SeerLoginActivity.enterPhone(phone: String) {
        // The screen may open on a chooser with phoneLoginButton or straight on the phone page.
        // This wait clicks the button while there is one, and stops once a click is handled or the
        // phone field exists.
        waitUntil { findViewById<View>(R.id.phoneLoginButton)?.performClick() == true || findViewById<View>(R.id.phoneNumberEditText) != null }
        // After the click the phone page may still be on its way, so the field is waited for
        // again.
        waitUntil { findViewById<View>(R.id.phoneNumberEditText) != null }
        findViewById<EditText>(R.id.phoneNumberEditText).setText(phone)
        findViewById<View>(R.id.loginButton).performClick()
    }

    @Test
    fun seerRegistersEveryStepAndWaitsForApproval() {
        // The number ends in the clock's last seven digits, so each run is likely to sign up a
        // number with no account yet. For example, a remainder of 42 pads to "0000042" and gives
        // "+66820000042".
        val phone = "+6682" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        val select = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java)
        select.binding.seerButton.performClick()
        val login = next(select, SeerLoginActivity::class.java)
        login.enterPhone(phone)
        val register = next(login, SeerRegisterActivity::class.java)

        val personal = register.onPage(0)
        personal.findViewById<View>(R.id.boxPhoto).performClick()
        // The photo box opens a storage dialog in page 0's child fragments; its button starts the
        // gallery pick that pickPhoto answers.
        register.page(0).childFragmentManager.dialog("imageStorage").findViewById<View>(R.id.dialogStorageButton).performClick()
        pickPhoto(register, crop = true)
        // The fields are filled only after the activity-scoped RegisterViewModel holds the cropped
        // photo's encoding.
        waitUntil { ViewModelProvider(register)[RegisterViewModel::class.java].photoEncode != null }
        personal.type(R.id.etSeerName, "Malee Dara")
        // Display name, e-mail and LINE id reuse the phone's digits, so they change from run to
        // run along with the number.
        personal.type(R.id.etSeerDisplayName, "Seer ${phone.takeLast(7)}")
        personal.type(R.id.etSeerEmail, "seer${phone.takeLast(7)}@example.com")
        personal.type(R.id.etSeerLineId, "malee${phone.takeLast(4)}")
        personal.findViewById<View>(R.id.buttonNext).performClick()

        val avatar = register.onPage(1)
        // The avatar list may still be empty, so the second item is clicked again until it exists
        // and takes the click.
        waitUntil { avatar.findViewById<RecyclerView>(R.id.recyclerViewAvatar).getChildAt(1)?.performClick() == true }
        avatar.findViewById<View>(R.id.buttonNext).performClick()

        val horo = register.onPage(2)
        horo.findViewById<FlexboxLayout>(R.id.flexSkills).getChildAt(0).performClick()
        horo.type(R.id.etRegisterIntroduce, "Tarot and palm reading for twenty years.")
        horo.type(R.id.etQuestionRule, "One topic per question.")
        val services = horo.findViewById<ViewGroup>(R.id.boxServices).let { box -> (0 until box.childCount).map { box.getChildAt(it) } }
        // Each pair is a service row's tag and the index of its price chip: the row tagged 1 gets
        // the second chip, and the row tagged 3 gets the first.
        for ((id, price) in listOf(1 to 1, 3 to 0)) {
            val item = services.first { it.tag == id }
            item.findViewById<View>(R.id.ivChoice).performClick()
            item.findViewById<FlexboxLayout>(R.id.flexServices).getChildAt(price).performClick()
        }
        services.first { it.tag == 1 }.findViewById<Spinner>(R.id.spinCallDuration).setSelection(1)
        horo.findViewById<View>(R.id.ivTermChoice).performClick()
        horo.findViewById<View>(R.id.buttonNext).performClick()

        val otp = register.onPage(3)
        // The OTP is read from the test server once it has issued one for this number; entering it
        // moves the pager on to the password page.
        waitUntil { TestServer.lastOtp(phone) != null }
        otp.findViewById<OtpTextView>(R.id.otpView).setOTP(TestServer.lastOtp(phone)!!)
        val password = register.onPage(4)
        password.type(R.id.passwordEditText, "newseer123")
        password.type(R.id.confirmPasswordEditText, "newseer123")
        password.findViewById<View>(R.id.confirmPasswordButton).performClick()
        // The register screen finishes once OK is pressed in its success dialog.
        register.supportFragmentManager.dialog("register_success").findViewById<View>(R.id.okButton).performClick()
        assertEquals(true, register.isFinishing)

        // Registered seers sign in and wait for approval: the server reports the account as waiting.
        login.enterPhone(phone)
        // The same login screen now asks for a password, since the number has an account.
        waitUntil { login.findViewById<View>(R.id.passwordEditText) != null }
        login.findViewById<EditText>(R.id.passwordEditText).setText("newseer123")
        login.findViewById<View>(R.id.loginButton).performClick()
        // Login leads to the main screen, which opens the profile editor, and the approval notice
        // shows there.
        val edit = next(next(login, SeerMainActivity::class.java), SeerEditProfileActivity::class.java)
        val alert = edit.supportFragmentManager.dialog("dialog_upload_doc")
        assertEquals("Waiting for approval", alert.findViewById<TextView>(R.id.tvTitleDialog).text.toString())
    }

    /** The personal and the services steps go on only when every field holds; else the first failing one says why. */
    @Test
    fun registerPersonalAndServicesSteps() {
        next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java) // register params loaded
        val register = Robolectric.buildActivity(SeerRegisterActivity::class.java,
            SeerRegisterActivity.newIntent(RuntimeEnvironment.getApplication(), "P", null, null, null, "+66812345678")).setup().get()
        val personal = register.onPage(0)
        // Presses Next and returns the error text on the given field, or null if it has none.
        val error = { id: Int -> personal.findViewById<View>(R.id.buttonNext).performClick(); personal.findViewById<EditText>(id).error?.toString() }
        personal.type(R.id.etSeerName, "Al"); personal.type(R.id.etSeerDisplayName, "Seer Al")
        personal.type(R.id.etSeerEmail, "al@"); personal.type(R.id.etSeerLineId, "al@line")
        // The checks fail in field order: "Al" is too short for a real name, then "al@" is no
        // e-mail, then a LINE id holding @ is refused.
        assertEquals(register.getString(R.string.error_real_name_length_short), error(R.id.etSeerName))
        personal.type(R.id.etSeerName, "Alan")
        assertEquals(register.getString(R.string.error_email_wrong), error(R.id.etSeerEmail))
        personal.type(R.id.etSeerEmail, "al@example.com")
        assertEquals(register.getString(R.string.error_line_id_have_at_sign), error(R.id.etSeerLineId))
        personal.type(R.id.etSeerLineId, "alline")
        // With all four fields valid, Next stops on the missing photo instead, shown as a toast
        // rather than a field error.
        error(R.id.etSeerLineId)
        assertEquals(register.getString(R.string.error_photo_empty), ShadowToast.getTextOfLatestToast())

        // The pager jumps straight to page 2, past the avatar step.
        val pager = register.findViewById<ViewPager>(R.id.seerRegisterViewPager).apply { currentItem = 2 }
        val horo = register.page(2).requireView()
        val toast = { horo.findViewById<View>(R.id.buttonNext).performClick(); ShadowToast.getTextOfLatestToast() }
        // Works like toast, but for the step's checks that answer with a dialog in page 2's child
        // fragments.
        val dialog = { tag: String -> horo.findViewById<View>(R.id.buttonNext).performClick(); register.page(2).childFragmentManager.dialog(tag) }
        val item = { id: Int -> horo.findViewById<ViewGroup>(R.id.boxServices).findViewWithTag<View>(id) }
        val price = { id: Int -> item(id).findViewById<FlexboxLayout>(R.id.flexServices).getChildAt(0).performClick() }
        assertEquals(register.getString(R.string.error_skill_empty), toast())
        horo.findViewById<FlexboxLayout>(R.id.flexSkills).getChildAt(0).performClick()
        horo.type(R.id.etRegisterIntroduce, "Twenty characters ok")
        // An introduction of exactly 20 characters is still refused; the longer one below passes.
        assertEquals(register.getString(R.string.error_introduce_empty), toast())
        horo.type(R.id.etRegisterIntroduce, "Tarot readings for twenty years.")
        assertEquals(register.getString(R.string.error_service_empty), toast())
        item(3).findViewById<View>(R.id.ivChoice).performClick()
        // The price error names the service; row 3 is "One question".
        assertEquals(register.getString(R.string.error_service_price_empty, "One question"), toast())
        price(3)
        item(2).findViewById<View>(R.id.ivChoice).performClick()
        price(2)
        // With rows 3 and 2 priced but not row 1, Next raises alertTrialRequireLive.
        dialog("alertTrialRequireLive")
        item(1).findViewById<View>(R.id.ivChoice).performClick()
        price(1)
        // With row 1 priced as well, the unticked terms are what holds the step back.
        dialog("termsDialog")
        horo.findViewById<View>(R.id.ivTermChoice).performClick()
        horo.findViewById<View>(R.id.buttonNext).performClick()
        // Once every check holds, the pager moves on to the OTP page.
        waitUntil { pager.currentItem == 3 }
    }
}
