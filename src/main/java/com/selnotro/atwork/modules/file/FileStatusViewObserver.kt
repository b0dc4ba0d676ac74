/*
 * Lets a FragmentActivity show a CommonFileStatusFragment when a local broadcast arrives. Once
 * added to the activity's lifecycle, it registers its receiver for
 * ACTION_SHOW_COMMON_FILE_STATUS_VIEW in onStart and unregisters it in onStop. Broadcasts sent
 * while the activity is stopped are therefore not delivered.
 */
package com.selnotro.atwork.modules.file

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.cordova.plugin.model.OpenFileDetailRequest
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment

class FileStatusViewObserver(private val activity: FragmentActivity): DefaultLifecycleObserver {

    /**
     * One receiver instance is reused across start and stop cycles, so register and unregister
     * always address the same object.
     */
    private val mOneLifeBroadcaseReceiver: BroadcastReceiver = FileStatusViewReceiver()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerOneLifeBroadcast()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterOneLifeBroadcast()
    }

    private fun registerOneLifeBroadcast() {
        val filter = IntentFilter()
        filter.addAction("ACTION_SHOW_COMMON_FILE_STATUS_VIEW")
        LocalBroadcastManager.getInstance(activity).registerReceiver(mOneLifeBroadcaseReceiver, filter)
    }

    private fun unregisterOneLifeBroadcast() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mOneLifeBroadcaseReceiver)
    }

    private inner class FileStatusViewReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {

                "ACTION_SHOW_COMMON_FILE_STATUS_VIEW" -> {
                    // The DATA_FILE_STATUS_INFO extra is read as an OpenFileDetailRequest; the
                    // fragment gets no session id and is shown on the observed activity with tag
                    // FILE_DIALOG.
                    val openFileAction = intent?.getParcelableExtra<OpenFileDetailRequest>("DATA_FILE_STATUS_INFO")
                    CommonFileStatusFragment().apply {
                        initBundle(null, openFileAction)
                        show(this@FileStatusViewObserver.activity.supportFragmentManager, "FILE_DIALOG")
                    }
                }

                else -> {}
            }
        }
    }
}
