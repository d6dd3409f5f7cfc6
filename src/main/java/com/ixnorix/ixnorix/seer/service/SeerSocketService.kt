/*
 * Runs as a bound service that clients reach in-process through LocalBinder, and moves itself into
 * and out of the foreground when asked. seerJoinGlobalAndSeerRoom posts an ongoing notification,
 * calls startForeground and takes a partial wake lock so the CPU keeps running with the screen
 * off. seerLeaveGlobalAndSeerRoom and onDestroy undo both steps. The wake lock is created in
 * onCreate, so these methods can only run after the system has created the service.
 */
package com.ixnorix.ixnorix.seer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.splash.view.SplashActivity

class SeerSocketService : Service() {

    /**
     * Every bind returns the same binder, which is created along with the service.
     */
    override fun onBind(intent: Intent): LocalBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        /**
         * Gives bound clients in the same process the service object itself, so they call its
         * methods directly.
         */
        fun getService(): SeerSocketService = this@SeerSocketService
    }

    companion object {
        private const val NOTIFICATION_ID = 1234
    }

    private val binder = LocalBinder()
    private lateinit var powerManager: PowerManager
    private lateinit var wakeLock: PowerManager.WakeLock

    override fun onCreate() {
        super.onCreate()
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundService()
    }

    fun seerLeaveGlobalAndSeerRoom() {
        stopForegroundService()
    }

    fun seerJoinGlobalAndSeerRoom() {
        showNotification()
    }

    private fun stopForegroundService() {
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        try {
            wakeLock.release()
        } catch (_: Throwable) {
            // Ignored: the wake lock may not be held.
        }
    }

    fun showNotification() {
        val channelId = createNotificationChannel()
        val notificationIntent = Intent(applicationContext, SplashActivity::class.java)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent,
        // refreshed with the latest intent, and FLAG_IMMUTABLE stops receivers from changing it.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(getString(R.string.app_name))
            setContentText("กำลัง Online - รอลูกค้า...")
            setSmallIcon(R.drawable.icon_notification_small)
            setContentIntent(pendingIntent)
            setChannelId(channelId)
            setOngoing(true)
            priority = NotificationCompat.PRIORITY_MAX
            this.setCategory(Notification.CATEGORY_SERVICE)
            this.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }.build()
        // From API 30 the foreground service type is passed explicitly, and older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }

        // Wake locks are reference counted by default, so this check keeps the count at one. The
        // single release in stopForegroundService then frees it even after repeated calls.
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    /**
     * Creating a channel with an id that already exists does not duplicate it, so this can run on
     * every showNotification. Later calls do not change the importance of an existing channel.
     */
    private fun createNotificationChannel(): String {
        val channelId = "seer_socket_service"
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setShowBadge(false)
        // A null sound keeps the ongoing notification silent.
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        return channelId
    }
}
