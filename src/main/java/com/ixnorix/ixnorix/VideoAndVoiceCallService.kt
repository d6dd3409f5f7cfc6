/*
 * Keeps the app running as a foreground service during a live video or voice session by showing an
 * ongoing, silent notification. Each start command creates the channel, builds the notification
 * and promotes the service to the foreground. The service is not recreated after the system kills
 * it. Tapping the notification reopens the app through SplashActivity.
 */
package com.ixnorix.ixnorix

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.ixnorix.ixnorix.splash.view.SplashActivity

class VideoAndVoiceCallService : Service() {
    /**
     * A fixed ID means repeated start commands replace one notification instead of stacking new
     * ones.
     */
    private val NOTIFICATION_ID = 5678

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started as a foreground service must call startForeground promptly, so this
        // runs on every start command.
        showNotification()

        // Return START_NOT_STICKY to avoid recreation after kill
        return START_NOT_STICKY
    }

    fun showNotification() {
        val CHANNEL_ID = createNotificationChannel()
        val notificationIntent = Intent(applicationContext, SplashActivity::class.java)
        notificationIntent.setAction(Intent.ACTION_MAIN)
        // MAIN plus LAUNCHER makes a tap behave like opening the app from the launcher.
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT updates an existing intent with request code 0 instead of creating a
        // second one.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notifyBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("อยู่ในระหว่างการดูดวงสด...")
            .setSmallIcon(R.drawable.icon_notification_small)
            .setContentIntent(pendingIntent)
            .setChannelId(CHANNEL_ID)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH) // High priority
            .setCategory(NotificationCompat.CATEGORY_SERVICE) // Service category
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Public visibility

        val notification = notifyBuilder.build()

        // The microphone foreground service type is passed only on API 30 and later, where
        // background microphone access depends on that declared type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+)
            startForeground(
                NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            // Below Android 11 (API 29 and below)
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun createNotificationChannel(): String {
        val channelId = "video_voice_call_service"
        // Re-creating a channel with an existing ID does not change its importance, so calling
        // this on every start is allowed, but later edits here won't reach channels that already
        // exist.
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel =
            NotificationChannel(channelId, getString(R.string.app_name), importance)
        notificationChannel.setShowBadge(false)
        // A null sound keeps the ongoing notification silent.
        notificationChannel.setSound(null, null)

        notificationManager.createNotificationChannel(notificationChannel)

        return channelId
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
    }
}
