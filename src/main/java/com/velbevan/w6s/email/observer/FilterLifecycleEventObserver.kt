/*
 * Wraps a lifecycle observer so that it only receives events from owners whose toString() contains
 * at least one of the given name fragments. Events from any other owner are dropped.
 */
package com.velbevan.w6s.email.observer

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class FilterLifecycleEventObserver(private val legalActivityNames: List<String>, private val _lifecycleEventObserver: LifecycleEventObserver) : LifecycleEventObserver {
    /**
     * Exposes the same wrapped observer that onStateChanged forwards to.
     */
    val realLifecycleEventObserver: LifecycleEventObserver = _lifecycleEventObserver

    private fun isLegal(lifecycleOwner: LifecycleOwner): Boolean {
        // This is a plain substring test on toString(). An empty list matches nothing.
        return legalActivityNames.any { lifecycleOwner.toString().contains(it) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (isLegal(source)) {
            _lifecycleEventObserver.onStateChanged(source, event)
        }
    }

}
