/*
 * Shows and removes an explanatory view while permissions are requested, using a view supplied by
 * a pluggable provider. attachIntroView first detaches any earlier view for the activity. It then
 * launches a main-thread coroutine on the activity's scope that asks the provider for a view, tags
 * it and adds it over the content. The pending attach job is kept per activity under
 * activity.toString(), so detachIntroView can cancel it before removing the tagged view from its
 * parent. If no provider has been set, nothing is shown.
 */
package com.velbevan.android.permission.intro

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.velbevan.android.permission.R
import com.velbevan.android.permission.intro.spi.AndroidPermissionRequestIntroViewProvider
import com.velbevan.ktx.coroutine.coroutineScope

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AndroidPermissionRequestIntro {

    private var androidPermissionRequestIntroViewProvider: AndroidPermissionRequestIntroViewProvider? = null

    private val attachIntroView = HashMap<String, Job>()

    @JvmStatic
    fun setAndroidPermissionRequestIntroViewProvider(androidPermissionRequestIntroViewProvider: AndroidPermissionRequestIntroViewProvider?) {
        this.androidPermissionRequestIntroViewProvider = androidPermissionRequestIntroViewProvider

        Log.d("AndroidPermissionReques", "setAndroidPermissionRequestIntroViewProvider: $androidPermissionRequestIntroViewProvider")
    }

    @JvmStatic
    fun attachIntroView(activity: Activity, permissions: List<String>) {
        // Cancels a pending attach and removes any tagged view before a new one is launched.
        detachIntroView(activity)

        doAttachIntroView(activity, permissions)
    }

    private fun doAttachIntroView(activity: Activity, permissions: List<String>) {
        val job =
            activity.coroutineScope.launch(Dispatchers.Main) {
                kotlin.run {
                    // Checked inside the coroutine because the activity may have closed between
                    // launch and dispatch.
                    if (activity.isFinishing || activity.isDestroyed) return@launch

                    Log.d("AndroidPermissionReques", "doAttachIntroView activity: $activity")

                    val provider = androidPermissionRequestIntroViewProvider ?: return@launch

                    Log.d("AndroidPermissionReques", "doAttachIntroView provider: $provider")

                    val introView = provider.introView(activity, permissions)

                    introView?.let {
                        Log.d("AndroidPermissionReques", "doAttachIntroView introView: $introView")

                        // The id itself becomes the tag value, which findViewWithTag in
                        // doDetachIntroView matches by equality.
                        introView.setTag(R.id.key_permission_intro)

                        activity.addContentView(introView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
            }

        // Keyed by activity.toString(); the job is stored even if it returns early, until the next
        // detach removes it.
        attachIntroView[activity.toString()] = job
    }

    @JvmStatic
    fun detachIntroView(activity: Activity) {
        cancelAttachIntroViewJob(activity)

        doDetachIntroView(activity)
    }

    private fun doDetachIntroView(activity: Activity): Unit {
        activity.coroutineScope.launch(Dispatchers.Main) {
            val introView =
                activity.window.decorView.findViewWithTag<View>(R.id.key_permission_intro) ?: return@launch

            Log.d("AndroidPermissionReques", "doDetachIntroView introView: $introView")

            val introViewHolder = introView.parent

            introViewHolder?.run { Log.d("AndroidPermissionReques", "doDetachIntroView introViewHolder: $this") }

            // Removal happens only when the parent is a ViewGroup.
            val rootContainer = introViewHolder as? ViewGroup ?: return@launch

            rootContainer.removeView(introView)
        }
    }

    private fun cancelAttachIntroViewJob(activity: Activity) {
        val job = attachIntroView[activity.toString()]
        job?.let {
            job.cancel()
            attachIntroView.remove(activity.toString())
        }
    }
}
