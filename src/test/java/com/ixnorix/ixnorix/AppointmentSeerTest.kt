/*
 * Runs one appointment round between a new member and seer 1. The member side goes only through
 * direct calls to the stub server with an access token from login.php. The seer side goes through
 * the app's screens. The server holds the shared state: the member's time request must exist
 * before the seer opens the dialog, and must be sent again before the type 5 push arrives, or the
 * dialog has nothing new to show.
 */
package com.ixnorix.ixnorix

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixnorix.ixnorix.core.fcm.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AppointmentSeerTest : SeerAppTest() {
    @Test
    fun seerAsksForAnotherTimeThenConfirmsAndBothChat() {
        // The nanoTime suffix makes the display name unique, so the row search below can only
        // match this member.
        val name = "Appt" + System.nanoTime()
        val member = api("login.php", "mode" to "P", "phone_number" to Accounts.newUser(name), "password" to Accounts.PASSWORD)["data"]
            .asJsonObject["access_token"].asString
        // The member writes to seer 1 and asks for a time (as the member's appointment dialog does).
        api("send_appointment_message.php", "access_token" to member, "receiver_id" to 1, "message" to "Can we talk tomorrow?")
        // Kept as a lambda because the same request is sent twice, before the seer opens the
        // dialog and after the seer asks for another time.
        val ask = { api("update_appointment_time.php", "access_token" to member, "seer_id" to 1, "appointment_time" to "2030-01-15 10:00:00", "mode" to "user") }
        ask()

        val tasks = seerMain().supportFragmentManager.findFragmentByTag("TaskFragment")!!
        waitUntil { tasks.view?.findViewWithTag<View>("appointmentButton") != null }
        // The floating button takes a finger's tap, not a click.
        val now = SystemClock.uptimeMillis()
        tasks.requireView().findViewWithTag<View>("appointmentButton").run {
            // A down and an up with one down time, 50 ms apart, at the point (1, 1) form a single
            // tap.
            dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }
        // Moves the main looper's clock on by 400 ms, so work the tap posts with a delay has run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val rooms = tasks.requireView().findViewById<RecyclerView>(R.id.appointmentRecyclerView)
        var row: View? = null
        // Only rows the RecyclerView has attached are scanned, and the wait ends with row set to
        // the one showing the member's name.
        waitUntil { (0 until rooms.childCount).map { rooms.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.nameTextView).text.toString() == name }?.also { row = it } != null }
        row!!.performClick()
        waitUntil { tasks.childFragmentManager.findFragmentByTag("appointmentDialogFragment")?.view != null }
        val view = tasks.childFragmentManager.findFragmentByTag("appointmentDialogFragment")!!.requireView()
        val status = view.findViewById<TextView>(R.id.confirmTextView)
        waitUntil { status.text.toString() == view.context.getString(R.string.seer_have_appointment_text) }

        // The seer asks for another time; the member picks again, and a push (type 5) refreshes the open dialog.
        view.findViewById<View>(R.id.cancelAppointmentButton).performClick()
        val time = view.findViewById<TextView>(R.id.datePickerTextView)
        waitUntil { time.text.toString() == view.context.getString(R.string.re_pick_seer_appointment_text) }
        ask()
        val push = Bundle().apply { putString("type", "5"); putString("alert", "$name asked for a new time") }
        // The service is created as Android would, and the push is passed straight to
        // onMessageReceived as a RemoteMessage built from the bundle.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(push))
        waitUntil { status.visibility == View.VISIBLE && status.text.toString() == view.context.getString(R.string.seer_have_appointment_text) }
        view.findViewById<View>(R.id.confirmAppointmentButton).performClick()
        waitUntil { status.text.toString() == view.context.getString(R.string.time_appointment_confirmed_text) }

        // The seer writes back; the member reads it, and the seer's chat shows both.
        view.findViewById<EditText>(R.id.editText).setText("See you then.")
        view.findViewById<View>(R.id.sendButton).performClick()
        val chat = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { chat.adapter!!.itemCount >= 3 }
        val read = api("get_appointment_message.php", "access_token" to member, "receiver_id" to 1)["data"].asJsonObject["messages"].asJsonArray
        // The reply is expected first in the member's list, so index 0 must be the message the
        // seer has just sent.
        assertEquals("See you then.", read[0].asJsonObject["message"].asString)
    }
}
