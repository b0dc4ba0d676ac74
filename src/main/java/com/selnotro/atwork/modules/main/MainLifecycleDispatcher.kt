/*
 * Fans out MainActivity lifecycle events to registered observers. bind adds this object as an
 * observer of the activity's lifecycle, and each event it then receives is forwarded to every
 * observer currently in the set.
 */
package com.selnotro.atwork.modules.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selnotro.atwork.modules.main.activity.MainActivity

object MainLifecycleDispatcher : LifecycleEventObserver {

    /**
     * Being a hash set, registering the same observer twice still delivers each event to it once.
     * Delivery order among observers is unspecified.
     */
    private val observerSet = hashSetOf<LifecycleEventObserver>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        observerSet.forEach { it.onStateChanged(source, event) }
    }

    fun bind(mainActivity: MainActivity) {
        mainActivity.lifecycle.addObserver(this)
    }

    fun registerLifecycleEventObserver(observer: LifecycleEventObserver) {
        observerSet.add(observer)
    }

    fun unregisterLifecycleEventObserver(observer: LifecycleEventObserver) {
        observerSet.remove(observer)
    }


}
