/*
 * Registers activity-result launchers straight on an activity's ActivityResultRegistry instead of
 * through registerForActivityResult. The generic caller picks the activity or fragment variant.
 * The fragment variant hands off to its host activity, and the activity variant removes the
 * launcher when that activity is destroyed.
 */
package com.velbevan.ktx.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.UUID

fun <I, O> ActivityResultCaller.registerActivityResultDirectly(
    key: String = UUID.randomUUID().toString(),
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    // Smart casts choose the ComponentActivity or Fragment overload, and any other caller throws
    // IllegalStateException.
    return when (this) {
        is ComponentActivity -> {
            registerActivityResultDirectly(key, contract, callback)
        }
        is Fragment -> {
            registerActivityResultDirectly(key, contract, callback)
        }
        else -> {
            throw IllegalStateException("not support")
        }
    }
}

fun <I, O> ComponentActivity.registerActivityResultDirectly(
    key: String,
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    val activityResultLauncher = this.activityResultRegistry.register(key, contract, callback)

    // Ties the launcher to the activity lifecycle so the registry drops its entry and callback on
    // ON_DESTROY.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                activityResultLauncher.unregister()
            }
        }
    })

    return activityResultLauncher
}

fun <I, O> Fragment.registerActivityResultDirectly(
    key: String = UUID.randomUUID().toString(),
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    // Registers on the host activity, so the launcher lasts until the activity is destroyed, not
    // the fragment. requireActivity throws if the fragment is not attached.
    return requireActivity().registerActivityResultDirectly(key, contract, callback)
}
