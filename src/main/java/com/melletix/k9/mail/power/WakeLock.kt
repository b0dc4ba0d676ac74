package com.melletix.k9.mail.power

import android.content.Context
import android.os.PowerManager

/** Keeps the CPU awake while mail work runs (a partial wake lock of the system, not counted). */
class WakeLock(context: Context, tag: String) {
    private val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
        .apply { setReferenceCounted(false) }

    /** Held until [release] or until [timeout] milliseconds have passed. */
    fun acquire(timeout: Long) {
        wakeLock.acquire(timeout)
    }

    fun release() {
        if (wakeLock.isHeld) wakeLock.release()
    }
}
