/*
 * Drives the seer side of profile work through Robolectric against the stub server: replying to
 * and editing a reply to a member's review, sharing the profile, editing services, prices,
 * introduction and photo, uploading and deleting documents after a rejection, and the photo-change
 * quota. Each test first creates a fresh seer with newSeer and approves or rejects it on
 * TestServer. It then logs the seer in through seerMain and works the profile tab, the edit screen
 * or the upload screen. Results are checked both in the views and on the server through
 * seerProfile, which logs in again each time, so it reads what the server stored rather than what
 * the app holds.
 */
package com.ixnorix.ixnorix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.core.extension.CipherExtension
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerEditProfileActivity
import com.ixnorix.ixnorix.seer.profile.view.SeerUploadFileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Native graphics: the edit screen decodes the cropped photo with ImageDecoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeerProfileTest : SeerAppTest() {
    /** A new seer signed up on the stub as the app's register does (OTP, then seer_register.php) with one question service; returns phone and id. */
    private fun newSeer(): Pair<String, Int> {
        // The phone's last seven digits come from the clock, e.g. a nanoTime ending in 0042137
        // gives "+66830042137", so each run signs up a number not used before.
        val phone = "+6683" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        Accounts.post("ixnorix.otp.url", "request_otp.php", JsonObject().apply { addProperty("phone_number", phone) })
        // TestServer.lastOtp gives the code the stub sent, and verifying it returns the token that
        // seer_register.php needs.
        val otp = Accounts.post("ixnorix.otp.url", "verify_otp.php", JsonObject().apply {
            addProperty("phone_number", phone); addProperty("otp", TestServer.lastOtp(phone))
        })["data"].asJsonObject["token"].asString
        val seer = Accounts.post("ixnorix.api.url", "seer_register.php", JsonObject().apply {
            addProperty("register_type", "P"); addProperty("phone_number_token", otp); addProperty("phone_number", phone)
            addProperty("password", Accounts.SEER_PASSWORD); addProperty("display_name", "Seer ${phone.takeLast(7)}")
            addProperty("description", "Tarot readings for love and work.")
            add("skill_ids", JsonArray().apply { add(1) })
            // The seer starts with a single service, id 3, at price 20 and status 1.
            add("service_options", JsonArray().apply { add(JsonObject().apply { addProperty("id", 3); addProperty("price", 20); addProperty("status", 1) }) })
        })
        return phone to seer["data"].asJsonObject["id"].asInt
    }

    /**
     * Logs in afresh on each call and reads the profile with the new token, so every call reflects
     * the server's current state.
     */
    private fun seerProfile(phone: String): JsonObject = api("get_seer_user_profile.php", "access_token" to
        api("seer_login.php", "mode" to "P", "phone_number" to phone, "password" to Accounts.SEER_PASSWORD)["data"].asJsonObject["access_token"].asString)["data"].asJsonObject

    private fun SeerMainActivity.profileTab(): Fragment {
        // Selecting the menu item adds the profile fragment under its tag, and the !! throws if it
        // is absent.
        findViewById<BottomNavigationView>(R.id.seerBottomNavigationView).selectedItemId = R.id.menu_seer_profile
        val profile = supportFragmentManager.findFragmentByTag("SeerProfileFragment")!!
        // The fragment's view is created asynchronously; finding views in it before then would
        // fail.
        waitUntil { profile.view != null }
        return profile
    }

    private fun Fragment.find(id: Int): View = requireView().findViewById(id)

    @Test
    fun seerRepliesToACommentEditsTheReplyAndSharesTheProfile() {
        val (phone, id) = newSeer()
        TestServer.approveSeer(id)
        val (member, question) = memberAsks(id, "Will my shop do well?")
        // The member rates the seer 5 with a comment, which becomes the first review on the seer's
        // profile.
        api("submit_vote.php", "access_token" to member, "seer_id" to id, "question_id" to question, "rating" to 5, "description" to "Very kind reading")
        // Reads the seer's reply to the first comment from the server, and gives null while the
        // reply is absent or JSON null.
        val reply = { api("get_comments.php", "seer_id" to id)["data"].asJsonArray[0].asJsonObject["seer_reply"]?.takeIf { !it.isJsonNull }?.asString }
        val profile = seerMain(phone).profileTab()
        val list = profile.find(R.id.commentRecyclerView) as RecyclerView
        // The row is looked up again each time, because the adapter may swap its view after a
        // rebind.
        val row = { list.getChildAt(0) }
        waitUntil { row()?.findViewById<TextView>(R.id.tvCommentDescription)?.text?.toString() == "Very kind reading" }
        // The seer scrolls down to the reviews, which asks for their next page (none here; its loading row goes when it
        // answers). Until then, scrolling near the end closes an open reply editor.
        (profile.find(R.id.seerProfileScrollView) as NestedScrollView).let { it.scrollTo(0, it.getChildAt(0).height) }
        // One item left means the loading row has gone and only the review remains.
        waitUntil { list.adapter!!.itemCount == 1 }
        // Replies first, then edits that reply; editing goes through the update-or-delete dialog's
        // Edit button.
        for ((button, text) in listOf(R.id.ivReplyComment to "Thank you!", R.id.ivSeerEditComment to "Thank you, good luck!")) {
            row().findViewById<View>(button).performClick()
            if (button == R.id.ivSeerEditComment) profile.childFragmentManager.dialog("AlertUpdateOrDelCommentDialog").findViewById<View>(R.id.btnEdit).performClick()
            waitUntil { row().findViewById<View>(R.id.layoutSeerEditComment).visibility == View.VISIBLE }
            row().findViewById<EditText>(R.id.edtSeerComment).setText(text)
            row().findViewById<View>(R.id.tvSubmitComment).performClick()
            // The server must hold the text before the row is checked, and the row then shows the
            // same text.
            waitUntil { reply() == text }
            waitUntil { row().findViewById<TextView>(R.id.tvSeerComment).text.toString() == text }
        }

        profile.find(R.id.ivShare).performClick()
        // Pops started activities until the chooser, skipping any launched earlier; first throws
        // if none is a chooser.
        val share = generateSequence { shadowOf(profile.requireActivity()).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val link = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link carries the encrypted seer id after "seer.php?id=", and decrypting it gives a
        // JSON object with the id as a string.
        assertEquals("{\"seer_id\":\"$id\"}", CipherExtension().aesDecrypt(profile.requireContext(), link.substringAfter("seer.php?id=")))
    }

    @Test
    fun seerEditsServicesPricesAndPhotoAndTheServerKeepsThem() {
        val (phone, id) = newSeer()
        TestServer.approveSeer(id)
        // The server's first photo is kept so the upload below can be seen as a change of URL.
        val firstPhoto = seerProfile(phone)["photos"].asJsonArray[0].asJsonObject["url_large"].asString
        val main = seerMain(phone)
        val profile = main.profileTab()
        profile.find(R.id.seerEditProfileButton).performClick()
        val edit = next(main, SeerEditProfileActivity::class.java)
        val form = edit.supportFragmentManager.findFragmentByTag("SeerEditProfileFragment")!!
        // The form is filled from the server; a non-empty name shows the load is done before any
        // field is changed.
        waitUntil { form.view?.findViewById<EditText>(R.id.etSeerDisplayName)?.text?.isNotEmpty() == true }
        form.find(R.id.seerEditPhotoButton).performClick()
        edit.supportFragmentManager.dialog("imageStorage").findViewById<View>(R.id.dialogStorageButton).performClick()
        pickPhoto(edit, crop = true)
        // The cropped photo is uploaded as soon as it is picked, before any save.
        waitUntil { seerProfile(phone)["photos"].asJsonArray[0].asJsonObject["url_large"].asString != firstPhoto }

        // Each service box is tagged with its service id, 1 for live and 3 for the question
        // service added at sign-up.
        val services = (form.find(R.id.boxServices) as ViewGroup).let { box -> (0 until box.childCount).map { box.getChildAt(it) } }
        val live = services.first { it.tag == 1 }
        // The live service starts unselected; ticking it enables it, and it is then given the
        // third price and the third call-duration entry.
        live.findViewById<View>(R.id.ivChoice).performClick()
        live.findViewById<FlexboxLayout>(R.id.flexServices).getChildAt(2).performClick()
        live.findViewById<Spinner>(R.id.spinCallDuration).setSelection(2)
        services.first { it.tag == 3 }.findViewById<FlexboxLayout>(R.id.flexServices).getChildAt(2).performClick()
        (form.find(R.id.etEditIntroduce) as EditText).setText("Tarot, palm and star readings for love and work.")
        // Saving sends the services, prices and introduction together.
        edit.findViewById<View>(R.id.toolbarSaveButton).performClick()
        form.childFragmentManager.dialog("alert_update_seer_profile_complete").findViewById<View>(R.id.okButton).performClick()
        // Checked without waiting: closing the completion alert finishes the edit screen at once.
        assertEquals(true, edit.isFinishing)

        val saved = seerProfile(phone)
        assertEquals("Tarot, palm and star readings for love and work.", saved["description"].asString)
        // The profile tab refreshes after the save, so its live price is awaited; the question
        // price is read once the live price has updated.
        waitUntil { (profile.find(R.id.tvSeerLivePrice) as TextView).text.toString() == "150" }
        assertEquals("50", (profile.find(R.id.tvSeerQuestionPrice) as TextView).text.toString())
        val liveSaved = saved["services_options"].asJsonArray.map { it.asJsonObject }.first { it["type"].asString == "live" }
        // Status 1, price 150 and a call limit of 1200 are what the third chip and third spinner
        // entry save.
        assertEquals(listOf(1, 150, 1200), listOf(liveSaved["status"].asInt, liveSaved["price"].asInt, liveSaved["limit_call_duration"].asInt))
    }

    @Test
    fun rejectedSeerUploadsAndDeletesDocumentsAndAsksForReapproval() {
        val (phone, id) = newSeer()
        TestServer.rejectSeer(id)
        // A rejected seer is sent straight from the main screen to the edit screen, which opens
        // with a notice to upload documents.
        val edit = next(seerMain(phone), SeerEditProfileActivity::class.java)
        edit.supportFragmentManager.dialog("dialog_upload_doc").findViewById<View>(R.id.okButton).performClick()
        edit.findViewById<View>(R.id.btnGotoUploadFileActivity).performClick()
        val upload = next(edit, SeerUploadFileActivity::class.java)
        val form = upload.supportFragmentManager.findFragmentByTag("SeerUploadFileFragment")!!
        waitUntil { form.view != null }
        // All three buttons use the same path: pick from storage without a crop, then close the
        // completion alert.
        for (button in listOf(R.id.btnUploadIdCardPhoto, R.id.btnUploadBookBankPhoto, R.id.btnUploadAdditionalDocImage)) {
            form.find(button).performClick()
            form.childFragmentManager.dialog("dialogFragment").findViewById<View>(R.id.dialogStorageButton).performClick()
            pickPhoto(upload, crop = false)
            form.childFragmentManager.dialog("alertUploadFileComplete").findViewById<View>(R.id.okButton).performClick()
            // The alert must be gone before the next pass, or the next lookup by the same tag
            // would find this old one.
            waitUntil { form.childFragmentManager.findFragmentByTag("alertUploadFileComplete") == null }
        }
        val docs = { seerProfile(phone)["document_approval"].asJsonObject }
        // Only the last of the three uploads counts as an additional document.
        assertEquals(1, docs()["additional_documents"].asJsonArray.size())
        val others = form.find(R.id.llItemOtherDocContainer) as ViewGroup
        waitUntil { others.childCount == 1 }
        others.getChildAt(0).findViewById<View>(R.id.ivDel).performClick()
        // The delete confirmation is shown under the same tag as the completion alert.
        form.childFragmentManager.dialog("alertUploadFileComplete").findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { docs()["additional_documents"].asJsonArray.size() == 0 }

        upload.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not deliver results by itself, so the upload screen's result is handed
        // back to the edit screen, which then shows the save button.
        shadowOf(edit).receiveResult(upload.intent, shadowOf(upload).resultCode, shadowOf(upload).resultIntent)
        waitUntil { edit.findViewById<View>(R.id.btnSaveAndUploadNewFile).visibility == View.VISIBLE }
        edit.findViewById<View>(R.id.btnSaveAndUploadNewFile).performClick()
        // The approval notice and the confirmation share a tag: take the dialog that asks to confirm.
        val dialogs = { edit.supportFragmentManager.fragments.filterIsInstance<AlertDialog>().mapNotNull { it.view } }
        // Two alert dialogs may be present at once, so the one showing a confirm button is found
        // by looking through all of them.
        waitUntil { dialogs().any { it.findViewById<View>(R.id.confirmButton).visibility == View.VISIBLE } }
        dialogs().first { it.findViewById<View>(R.id.confirmButton).visibility == View.VISIBLE }.findViewById<View>(R.id.confirmButton).performClick()
        // Confirming sends the profile for approval, and the server's status for the seer becomes
        // 0.
        waitUntil { seerProfile(phone)["status"].asInt == 0 }
        waitUntil { dialogs().any { it.findViewById<TextView>(R.id.tvTitleDialog).text.toString() == "Waiting for approval" } }
    }

    /** The photo-change quota: the server takes 3 changes every 7 days and then refuses; the edit screen then says so instead of offering a picture. */
    @Test
    fun photoChangeQuota() {
        val (phone, id) = newSeer()
        TestServer.approveSeer(id)
        val token = api("seer_login.php", "mode" to "P", "phone_number" to phone, "password" to Accounts.SEER_PASSWORD)["data"].asJsonObject["access_token"].asString
        // Three arbitrary bytes are enough for the stub to count an upload.
        val photo = java.util.Base64.getEncoder().encodeToString(byteArrayOf(1, 2, 3))
        // The first three changes succeed with res_code 1; the fourth is refused with the quota
        // message.
        repeat(3) { assertEquals(1, api("upload_seer_photo.php", "access_token" to token, "photo" to photo)["res_code"].asInt) }
        val refused = api("upload_seer_photo.php", "access_token" to token, "photo" to photo)
        assertEquals("You can change 3 photos every 7 days", refused["res_desc"].asString)
        // The profile then reports that no further photo upload is allowed.
        assertEquals(0, seerProfile(phone)["can_upload_seer_photo"].asInt)

        val main = seerMain(phone)
        main.profileTab().find(R.id.seerEditProfileButton).performClick()
        val edit = next(main, SeerEditProfileActivity::class.java)
        val form = edit.supportFragmentManager.findFragmentByTag("SeerEditProfileFragment")!!
        waitUntil { form.view != null }
        form.find(R.id.seerEditPhotoButton).performClick()
        // With the quota used, the photo button shows this alert, whose text ends with a full stop
        // unlike the server's message.
        val alert = edit.supportFragmentManager.dialog("alert_cant_change_photo")
        assertEquals("You can change 3 photos every 7 days.", alert.findViewById<TextView>(R.id.tvMessageDialog).text.toString())
        // No picture source dialog was opened.
        assertEquals(null, edit.supportFragmentManager.findFragmentByTag("imageStorage"))
    }
}
