/*
 * Drives the member's appointment dialog against the backend. A new member opens seeded seer 1's
 * detail and reaches the appointment dialog through the service dialog. One test picks a day and
 * time, has the seer confirm it through the seer API, feeds a type "5" push to the messaging
 * service and then cancels the time. The other writes the stored quota directly to check that the
 * dialog refuses, and that the quota starts again the next day. The `dialog` field is set by
 * openAppointment, which must run before any step that reads it.
 */
package com.ixnorix.ixnorix

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.core.fcm.MyFirebaseMessagingService
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.dialog.AppointmentSeerDialogFragment
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class AppointmentTest : AppTest() {
    /**
     * The name is unique per run, so seerConfirms can pick this member's chat room out of all of
     * the seer's rooms by display name.
     */
    private val name = "Appt" + System.nanoTime()

    private fun shown(fm: FragmentManager, tag: String): Fragment {
        // Waits for the view and not just the fragment, because a fragment can be found by its tag
        // before its view is created.
        waitUntil { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!
    }

    /** A new member at seeded seer 1's detail, with the appointment dialog opened from its service dialog. */
    private fun openAppointment(): View {
        Accounts.logInUser(Accounts.newUser(name))
        val intent = SeerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), null, 1)
        val detail = Robolectric.buildActivity(SeerDetailActivity::class.java, intent).setup().get()
        // The click is repeated inside the wait in case the button does nothing until the detail
        // has loaded. executePendingTransactions lets the tagged service dialog be found in the
        // same pass.
        waitUntil {
            detail.findViewById<View>(R.id.buttonSeerService).performClick()
            detail.supportFragmentManager.executePendingTransactions()
            detail.supportFragmentManager.findFragmentByTag("service") != null
        }
        val service = shown(detail.supportFragmentManager, "service")
        service.requireView().findViewById<View>(R.id.appointmentButton).performClick()
        dialog = shown(service.childFragmentManager, "appointmentDialogFragment")
        // The member's profile says whether they ever bought coins (buyers skip the quota).
        waitUntil { (dialog as AppointmentSeerDialogFragment).viewModel.getLocalUserProfile()?.value != null }
        return dialog.requireView()
    }

    /**
     * Reading this before openAppointment assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Fragment

    private fun send(view: View, text: String) {
        view.findViewById<EditText>(R.id.editText).setText(text)
        view.findViewById<View>(R.id.sendButton).performClick()
    }

    /** Seer 1 confirms this member's pending time from the seer's side of the backend. */
    private fun seerConfirms() {
        // Each call returns only the response's "data" element.
        val api = { path: String, body: JsonObject -> Accounts.post("ixnorix.api.url", path, body)["data"] }
        val token = api("seer_login.php", JsonObject().apply {
            addProperty("mode", "P"); addProperty("phone_number", Accounts.SEER_PHONE); addProperty("password", Accounts.SEER_PASSWORD)
        }).asJsonObject["access_token"].asString
        val room = api("get_appointment_chat_room.php", JsonObject().apply { addProperty("access_token", token) }).asJsonArray
            .map { it.asJsonObject }.single { it["member"].asJsonObject["display_name"].asString == name }
        api("confirm_appointment.php", JsonObject().apply {
            addProperty("access_token", token); addProperty("is_confirm", true)
            // The room's last appointment is taken to be the time the member just asked for.
            addProperty("appointment_id", room["last_appointment"].asJsonObject["id"].asInt)
        })
    }

    @Test
    fun userAsksATimeSeerConfirmsAPushRefreshesTheDialogUserCancels() {
        val view = openAppointment()
        send(view, "Can we talk tomorrow?")
        val chat = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { chat.adapter!!.itemCount >= 2 }
        view.findViewById<View>(R.id.datePickerButton).performClick()
        val picker = shown(dialog.childFragmentManager, "dialogFragment")
        val days = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The wait gives the day list time to lay out position 1, its second entry, before it is
        // clicked.
        waitUntil { days.findViewHolderForAdapterPosition(1) != null }
        days.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dayTextView).performClick()
        picker.requireView().findViewById<View>(R.id.timePickButton).performClick()
        waitUntil { (picker.childFragmentManager.findFragmentByTag("dialogFragment") as DialogFragment?)?.dialog != null }
        ((picker.childFragmentManager.findFragmentByTag("dialogFragment") as DialogFragment).dialog as android.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time button's label contains a colon only once the positive button has set a time.
        waitUntil { picker.requireView().findViewById<TextView>(R.id.timePickButton).text.contains(":") }
        picker.requireView().findViewById<View>(R.id.confirmButton).performClick()
        val status = view.findViewById<TextView>(R.id.confirmTextView)
        waitUntil { status.text.toString() == dialog.getString(R.string.wait_seer_confirm_text) }

        seerConfirms()
        val push = Bundle().apply { putString("type", "5"); putString("alert", "Your appointment was confirmed") }
        // The RemoteMessage is built from the Bundle, so "type" and "alert" reach
        // onMessageReceived as its data.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(push))
        waitUntil { status.text.toString() == dialog.getString(R.string.time_appointment_confirmed_text) }

        view.findViewById<View>(R.id.cancelTimeButton).performClick()
        shown(dialog.childFragmentManager, "dialogFragment").requireView().findViewById<View>(R.id.confirmButton).performClick()
        // After the cancel is confirmed, the status line is hidden rather than showing a new text.
        waitUntil { status.visibility == View.GONE }
    }

    @Test
    fun aMemberWhoNeverBoughtCoinsMayWriteToTenSeersADay() {
        // Builds its own preferences manager over the app's shared preferences, so the test can
        // set the quota fields before it sends.
        val preferences = PreferencesModule(RuntimeEnvironment.getApplication()).let { it.providePreferencesManager(it.provideSharedPreferences()) }
        val view = openAppointment()
        // Ten other seers were written to today: seer 1 is refused, and offered the shop.
        preferences.setLastUpdateQuotaTimeMillis(System.currentTimeMillis())
        // The ten ids 101 to 110 exclude seer 1 and fill the daily quota of ten.
        preferences.setAppointmentQuotaSeerIds((101..110).toList())
        send(view, "Hello")
        val refused = shown(dialog.childFragmentManager, "AlertDialog").requireView().findViewById<TextView>(R.id.tvMessageDialog)
        // The refusal text has the quota count "10" formatted into it.
        assertEquals(dialog.getString(R.string.dialog_no_quota_appointment_description_text, "10"), refused.text.toString())
        // The quota counted yesterday: it starts again with seer 1.
        preferences.setLastUpdateQuotaTimeMillis(System.currentTimeMillis() - 24 * 3600_000L)
        send(view, "Hello again")
        // Once the quota has started again, it holds only seer 1's id.
        waitUntil { preferences.getAppointmentQuotaSeerIds() == listOf(1) }
        val chat = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { chat.adapter!!.itemCount >= 2 }
    }
}
