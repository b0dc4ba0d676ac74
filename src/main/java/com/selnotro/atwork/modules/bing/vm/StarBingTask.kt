/*
 * Finishes a star or unstar of a bing by setting the flag on the cached bing and passing it
 * through the view model refresh. It then announces the change with a local broadcast and shows a
 * success toast.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.w6s.model.bing.Bing

internal class StarBingTask(
    private val cacheBing: Bing,
    private val star: Boolean,
    private val vm: BingDetailVM,
    private val progress: ProgressDialogHelper?,
    private val activity: FragmentActivity,
    private val bingId: String,
) {
    fun run() {
        cacheBing.isStar = star

        // Receives the already updated bing, so the flag has to be set before this call.
        vm.refreshBingDetail(cacheBing, progress)

        LocalBroadcastManager.getInstance(activity).run {
            val intent = Intent("ACTION_STAR_BING")
            // A null bingId given to the factory arrives here as an empty string.
            intent.putExtra("INTENT_STAR_BING_ID_KEY", bingId)
            sendBroadcast(intent)
        }

        val successTip = activity.getString(
            if (star) {
                R.string.bing_star_success
            } else {
                R.string.bing_unstar_success
            }
        )
        vm.showToastOnMain(successTip)
    }
}

/**
 * Returns a suspend lambda that ignores the emitted value and runs the task, so it can serve as a
 * flow onEach action.
 */
internal fun <T> starBingOnEach(cacheBing: Bing, star: Boolean, vm: BingDetailVM, progress: ProgressDialogHelper?, activity: FragmentActivity, bingId: String?): suspend (T) -> Unit =
    { StarBingTask(cacheBing, star, vm, progress, activity, bingId.orEmpty()).run() }
