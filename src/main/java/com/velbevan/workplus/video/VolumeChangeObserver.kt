/*
 * Reports the media-stream volume on each change while registered: registerReceiver installs one
 * broadcast receiver and unregisterReceiver removes it. The listener is looked up at delivery
 * time, so it may be set before or after registering.
 */
package com.velbevan.workplus.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Hears the system's media volume changes while registered and reports the new volume.
 */
class VolumeChangeObserver(private val context: Context?) {

    private var volumeChangeListener: ((volume: Int) -> Unit)? = null
    private var receiver: BroadcastReceiver? = null

    fun setVolumeChangeListener(listener: (volume: Int) -> Unit) {
        volumeChangeListener = listener
    }

    fun registerReceiver() {
        val context = context ?: return
        // A second call keeps the first receiver; with a null context, register and unregister
        // both do nothing.
        if (null != receiver) return
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (VOLUME_CHANGED_ACTION != intent.action) return
                // Broadcasts for other streams are ignored, and the reported value is read back
                // from AudioManager, not from the broadcast.
                if (AudioManager.STREAM_MUSIC != intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)) return
                volumeChangeListener?.invoke(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            }
        }
        context.registerReceiver(receiver, IntentFilter(VOLUME_CHANGED_ACTION))
    }

    fun unregisterReceiver() {
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
    }

    companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
