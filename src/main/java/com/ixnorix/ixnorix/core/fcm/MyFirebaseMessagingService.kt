/*
 * Turns each incoming FCM data message into a system notification and a local event.
 * onMessageReceived first updates the launcher badge when a badge value is present. It then builds
 * a tap action that opens the named article or the splash screen, makes sure a high-importance
 * channel named after the app exists, and posts the notification. Finally it hands type and badge
 * to MyMessageReceiver and wakes the screen for up to 15 seconds. setBadgeIcon depends on
 * getLauncherClassName and sends nothing when that returns null.
 */
package com.ixnorix.ixnorix.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.ixnorix.ixnorix.MyMessageReceiver
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.model.Notification
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.article.SingleArticleActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Rolling ID for ordinary notifications; held in the companion so it survives across
         * messages for the life of the process.
         */
        private var normalNotificationID = 0
        private val KEY_TYPE = "type"
        private val KEY_BADGE = "badge"
        private val ARTICLE_ID = "article_id"
        private val KEY_NOTIFICATION = "notification"
        /**
         * Fixed ID, outside the 0..999 range of the rolling counter, so a call notification never
         * collides with an ordinary one and a newer one replaces the older.
         */
        const val CALL_NOTIFICATION_ID = 9999
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Advances before use and wraps after 999, e.g. (999 + 1) rem 1000 = 0. The first message
        // of a process therefore gets 1, and the 1001st ordinary notification replaces the first.
        normalNotificationID = (normalNotificationID.plus(1)).rem(1000)

        remoteMessage.data[KEY_BADGE]?.apply {
            setBadgeIcon(this.toInt())
        }

        val icon = BitmapFactory.decodeResource(
            this.resources,
            R.mipmap.ic_launcher
        )
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val pendingIntent: PendingIntent?
        val articleId = remoteMessage.data[ARTICLE_ID]?.toIntOrNull()

        // With a numeric article_id, the article opens with its parent stack, so Back leads to the
        // parent. Without one, the splash screen opens as a launcher start.
        if (articleId != null) {
            val intent = SingleArticleActivity.newIntent(applicationContext, articleId)
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)
            // The article ID doubles as the request code, so each article gets its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes it when the same article arrives again.
            pendingIntent = stackBuilder.getPendingIntent(articleId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            val mainIntent = Intent(applicationContext, SplashActivity::class.java)
            mainIntent.action = Intent.ACTION_MAIN
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Request code 0 is shared by all non-article notifications, so they all resolve to
            // the same PendingIntent.
            pendingIntent = PendingIntent.getActivity(this, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val message = remoteMessage.data["alert"]
        val builder = NotificationCompat.Builder(
            this,
            getString(R.string.app_name)
        ).apply {
            setSmallIcon(R.drawable.icon_notification_small)
            setContentTitle(applicationContext.getString(R.string.app_name))
            setContentText(message)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_MAX)
            // Must equal the ID of the channel created below, or the notification is posted to a
            // channel that does not exist.
            setChannelId(getString(R.string.app_name))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setLargeIcon(icon)
            setSound(soundUri)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every message; Android keeps an existing channel with the same ID unchanged, so
        // later edits to name or importance here do not reach devices that already have it.
        val channel = NotificationChannel(
            getString(R.string.app_name),
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)

        // Only text containing this exact, case-sensitive phrase takes the fixed call ID; all
        // other messages, including those with no alert, take the rolling ID.
        val notificationID = if (message != null && message.contains("ต้องการดูดวงสด", ignoreCase = false)) {
            CALL_NOTIFICATION_ID
        } else {
            normalNotificationID
        }
        notificationManager.notify(notificationID, builder.build())

        val type = remoteMessage.data[KEY_TYPE]?.toInt()
        val badge = remoteMessage.data[KEY_BADGE]?.toInt()
        val notification = Notification(
            type, badge
        )
        // Carries only the Notification extra and is passed straight to
        // MyMessageReceiver.onReceive, not broadcast.
        val intent = Intent()
        intent.putExtra(KEY_NOTIFICATION, notification)
        MyMessageReceiver.onReceive(applicationContext, intent)

        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK
                or PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG")
        // The 15-second timeout is what ends this lock; nothing here releases it.
        wakeLock.acquire(15000L)
    }

    private fun setBadgeIcon(badge: Int) {
        val className: String = getLauncherClassName() ?: return
        // The broadcast carries the count together with this app's package and launcher class, so
        // a launcher that listens for it can find the right icon.
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", badge)
            putExtra("badge_count_package_name", packageName)
            putExtra("badge_count_class_name", className)
        }
        sendBroadcast(intent)
    }

    /**
     * Asks the package manager for every launcher activity on the device and returns the name of
     * the first one in this package, or null if none is found.
     */
    private fun getLauncherClassName(): String? {
        val pm = packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos = pm.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            val pkgName = resolveInfo.activityInfo.applicationInfo.packageName
            if (pkgName == packageName) {
                return resolveInfo.activityInfo.name
            }
        }
        return null
    }
}
