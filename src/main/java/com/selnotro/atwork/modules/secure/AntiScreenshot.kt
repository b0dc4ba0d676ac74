/*
 * Sets FLAG_SECURE on an activity's window when canScreenCapture says capture is not allowed. On
 * create, the flag is checked once more after a one-second delay in the activity's coroutine
 * scope, and again on ON_CREATE and ON_START lifecycle events. On a configuration change, the flag
 * is added or cleared to match the current setting.
 */
@file:JvmName("AntiScreenshot")

package com.selnotro.atwork.modules.secure

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.utils.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun checkAntiScreenshotOnCreate(activity: Activity) {
    // When capture is allowed, nothing is scheduled or observed here, so the create path never
    // clears the flag.
    if (!canScreenCapture()) {
        LogUtil.d("[screenshot] activity add FLAG_SECURE : $activity")

        // re-check the flag after a short delay
        activity.getCoroutineScope().launch {
            delay(1000)

            checkSecureFlag(activity)
        }

        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            LogUtil.d("[screenshot] activity add FLAG_SECURE onStateChanged event: $event")
            when (event) {
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_CREATE ->
                    checkSecureFlag(activity)

                else -> {}
            }
        })
    }
}

private fun checkSecureFlag(activity: Activity) {
    // The flag is added only when it is missing, so repeated checks leave an already-secure window
    // unchanged.
    if (!doContainsSecureFlag(activity)) {
        doAddSecureFlag(activity)
    }
}

/**
 * Unlike the create path, this can also clear the flag, so a setting that now allows capture takes
 * effect here.
 */
fun checkAntiScreenshotOnConfigChanged(activity: Activity) {
    if (canScreenCapture()) {
        doRemoveSecureFlag(activity)
    } else {
        doAddSecureFlag(activity)
    }
}

private fun doContainsSecureFlag(activity: Activity): Boolean {
    // Masks the window's flag bits; a non-zero result means FLAG_SECURE is set.
    return activity.window.attributes.flags.and(WindowManager.LayoutParams.FLAG_SECURE) != 0
}

private fun doAddSecureFlag(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

private fun doRemoveSecureFlag(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
