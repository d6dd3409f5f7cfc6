/*
 * Application entry point that sets up process-wide state. It builds the Dagger component stored
 * in the companion, creates a notification channel, starts the tracking SDK and hands itself to
 * BlockAlertManager. It also observes the process lifecycle and sets reOpenApp when the app comes
 * to the foreground, and nothing here resets that flag. currentActivity is exposed for other
 * objects that need the activity on screen.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.ixnorix.ixnorix.core.injection.AppComponent
import com.ixnorix.ixnorix.core.injection.DaggerAppComponent
import com.ixnorix.ixnorix.core.injection.LocalDataModule
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.core.injection.RemoteDataModule

class IxnoRixApplication : Application(), LifecycleObserver {

    var currentActivity: Activity? = null

    var reOpenApp: Boolean = false

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Must run before anything injects, since component is lateinit and reading it earlier
        // throws. AlertNoticeManager's init injects from it.
        buildDependencyGraph()
        createNotificationChannel()
        TrackingManager.initTikTokSDK(this)
        BlockAlertManager.application = this
    }

    private fun buildDependencyGraph() {
        component = DaggerAppComponent.builder()
            .localDataModule(LocalDataModule(applicationContext))
            .remoteDataModule(RemoteDataModule(System.getProperty("ixnorix.api.url", "https://service.example/api/v1/")))
            .preferencesModule(PreferencesModule(applicationContext))
            .build()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs when the base context is attached, which is before onCreate builds anything.
        MultiDex.install(this)
    }

    /**
     * ProcessLifecycleOwner sends ON_START on the first launch and on every later return to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        reOpenApp = true
    }

    override fun onTerminate() {
        super.onTerminate()
        currentActivity = null
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            getString(R.string.audio_record_notification_channel_id),
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_NONE
        )
        // The channel is created on each start, and the channel id comes from a string resource.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    companion object {
        lateinit var component: AppComponent
    }
}
