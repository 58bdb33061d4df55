/*
 * Turns a started service into a foreground service: onStartCommand creates a low-importance
 * notification channel, builds a notification with the app name and icon, and calls
 * startForeground with it. That path runs only on API 26 and above, where notification channels
 * exist; on older versions the service just starts.
 */
package com.evlevex.files.utilz.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.evlevex.files.R
import com.evlevex.files.data.constant.AppConstant

/**
 * The app's background service; started with startForegroundService, it runs in the foreground
 * and cannot be bound.
 */
class RecoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                AppConstant.Notification_CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            val notification = Notification.Builder(this, AppConstant.Notification_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build()
            startForeground(AppConstant.Notification_ID, notification)
        }
        // The return value is Service's default start mode, which decides whether the system
        // restarts the service after killing it.
        return super.onStartCommand(intent, flags, startId)
    }
}
