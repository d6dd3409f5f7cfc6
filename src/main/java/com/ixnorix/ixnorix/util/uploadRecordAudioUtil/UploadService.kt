/*
 * Uploads one recorded audio file to the server while running as a foreground service. Each start
 * puts the service in the foreground with an ongoing notification. It then copies the intent's
 * extras into fields and calls upload. upload wraps those fields and the file into multipart
 * bodies and passes them to the injected repository. Both the repository's success and error
 * callbacks stop the service by start ID. The fields are shared by all starts, so the latest
 * start's extras win.
 */
package com.ixnorix.ixnorix.util.uploadRecordAudioUtil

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

import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository.UploadRecordAudioServiceRepository
import com.tonyodev.fetch2core.FetchCoreUtils

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadService : Service() {
  /**
   * These fields are kept between starts: an extra missing from a later intent leaves the earlier
   * value in place, so a start carrying only filePath reuses the earlier mode, token and
   * transaction.
   */
  var mode: String? = null
  var accessToken: String? = null
  var transactionId: String? = null
  var filePath: String? = null
  /**
   * Holds the start ID of the latest start that came with an intent; upload copies it so that each
   * request stops the service for its own start.
   */
  private var lastStartId = 0

  @Inject
  lateinit var repository: UploadRecordAudioServiceRepository

  companion object {
    /**
     * One fixed ID, so each start's startForeground replaces the same notification instead of
     * adding another.
     */
    private const val NOTIFICATION_ID = 91213
  }

  /**
   * Returning null means the service can only be started, not bound.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Injection runs on every start, so repository is set before upload() uses it.
    IxnoRixApplication.component.inject(this)

    // Runs before the intent check, so a start with a null intent still enters the foreground.
    showNotification()

    // A null intent skips both the field updates and upload, so that start schedules no stopSelf.
    intent?.apply {
      if (this.hasExtra("mode")) {
        mode = this.getStringExtra("mode")
      }
      if (this.hasExtra("accessToken")) {
        accessToken = this.getStringExtra("accessToken")
      }
      if (this.hasExtra("transactionId")) {
        transactionId = this.getStringExtra("transactionId")
      }
      if (this.hasExtra("filePath")) {
        filePath = this.getStringExtra("filePath")
      }
      lastStartId = startId
      upload()
    }

    // If the process is killed, the system does not recreate the service unless start intents are
    // still pending.
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  private fun createNotificationChannel(): String {
    val notificationManager =
      this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelId = "upload_service"
    val channelName = getString(R.string.app_name)
    val importance = NotificationManager.IMPORTANCE_DEFAULT
    val notificationChannel = NotificationChannel(channelId, channelName, importance)
    notificationChannel.setShowBadge(false)
    // set sound to null for all notifications.
    notificationChannel.setSound(null, null)
    notificationManager.createNotificationChannel(notificationChannel)
    return channelId
  }

  fun showNotification() {
    val channelId = createNotificationChannel()
    val notificationIntent =
      Intent(getApplicationContext(), SplashActivity::class.java)
    // The main action plus the launcher category make a tap open SplashActivity the way a launcher
    // entry does.
    notificationIntent.action = Intent.ACTION_MAIN
    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    // UPDATE_CURRENT refreshes any existing PendingIntent for request code 0, and IMMUTABLE keeps
    // the intent from being changed by whoever fires it.
    val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags)

    val builder: NotificationCompat.Builder =
      NotificationCompat.Builder(this, channelId)
        .setContentTitle(getString(R.string.app_name))
        .setContentText("\u0e01\u0e33\u0e25\u0e31\u0e07\u0e27\u0e32\u0e07\u0e2a\u0e32\u0e22")
        .setSmallIcon(R.drawable.icon_notification_small)
        .setContentIntent(pendingIntent)
        .setChannelId(channelId)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    val notification = builder.build()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      startForeground(
        NOTIFICATION_ID, notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
      )
    } else {
      startForeground(NOTIFICATION_ID, notification)
    }
  }

  private fun upload() {
    // No request is sent, and stopSelf is not called, when filePath is null or any of mode,
    // accessToken and transactionId is null.
    filePath?.apply {
      val fileCopy = FetchCoreUtils.getFile(this)

      if (mode != null && accessToken != null && transactionId != null) {
        val refMode = MediaType.parse("mode")
        val modeBody = RequestBody.create(refMode, mode!!)

        val refAccessToken = MediaType.parse("access_token")
        val accessTokenBody = RequestBody.create(refAccessToken, accessToken!!)

        val refTransactionId = MediaType.parse("call_transaction_id")
        val transactionIdBody = RequestBody.create(refTransactionId, transactionId!!)

        val refAudioFile = MediaType.parse("audio/aac")
        val audioFile = RequestBody.create(refAudioFile, fileCopy)
        // The file is sent in the form field named audio, under the file's own name.
        val audioPart = MultipartBody.Part.createFormData("audio", fileCopy.name, audioFile)

        // Both the success and the error callback stop the service if no later start has arrived.
        val requestStartId = lastStartId
        // For example, if starts 1 and 2 both arrive, the request from start 1 finishing calls
        // stopSelf(1), which is ignored because 2 is newer, and only stopSelf(2) ends the service.
        // Both callbacks ignore the response and error payloads.
        repository.uploadAudioFile(modeBody, accessTokenBody, transactionIdBody, audioPart, {
          stopSelf(requestStartId)
        }, {
          stopSelf(requestStartId)
        })
      }
    }
  }
}
