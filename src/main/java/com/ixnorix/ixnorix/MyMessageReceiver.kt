/*
 * Broadcast receiver that refreshes what is on screen based on a Notification extra. Question and
 * message types reload data on the current activity when it is one of three known screens.
 * Appointment types notify the appointment dialog observers. Seer-online and any other types do
 * nothing.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixnorix.ixnorix.model.Notification
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.ixnorix.ixnorix.seer.main.view.SeerMainActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable

object MyMessageReceiver : BroadcastReceiver() {

    private const val KEY_NOTIFICATION = "notification"

    private const val TYPE_SEER_ONLINE = 1
    private const val TYPE_QUESTION = 2
    private const val TYPE_MESSAGE = 3
    private const val TYPE_APPOINTMENT = 5

    override fun onReceive(context: Context?, intent: Intent?) {

        // This is null when the context's application is not IxnoRixApplication or no activity is
        // set.
        val currentActivity = (context?.applicationContext as? IxnoRixApplication)?.currentActivity

        intent?.extras?.get(MyMessageReceiver.KEY_NOTIFICATION)?.let { notification ->
            when ((notification as Notification).type) {
                TYPE_SEER_ONLINE -> {

                }
                TYPE_QUESTION -> {
                    reloadTask(currentActivity)
                }
                TYPE_MESSAGE -> {
                    reloadTask(currentActivity)
                }
                TYPE_APPOINTMENT -> {
                    reloadAppointment()
                }
            }
        }
    }

    private fun reloadAppointment() {
        AppointmentDialogObservable.instance.triggerObservers()
    }

    private fun reloadTask(currentActivity: Activity?) {
        currentActivity?.let {
            // Any other activity type, or a null activity, is left untouched.
            when (it) {
                is SeerMainActivity -> it.reloadTask()
                is MainActivity -> it.reloadQuestion()
                is QuestionMessageActivity -> it.reloadMessages(true)
            }
        }
    }
}
