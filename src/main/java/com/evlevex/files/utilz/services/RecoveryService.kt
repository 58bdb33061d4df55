package com.evlevex.files.utilz.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The app's background service; it does no work of its own and cannot be bound.
 */
class RecoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
