/*
 * Supplies the catch action for the remote bing fetch, closing the activity with an error toast
 * when the first load fails.
 */
package com.selnotro.atwork.modules.bing.vm

import android.app.Activity

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.w6s.model.bing.Bing

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Bing?>.fetchBingRemoteError(isFirstInit: Boolean, e: Throwable, activity: Activity) {
    // Otherwise the error is dropped without emitting anything.
    if (isFirstInit) {
        AtworkToast.showResToast(R.string.bing_detail_fail)
        activity.finish()
    }
}

internal fun fetchBingRemoteCatch(isFirstInit: Boolean, activity: Activity): suspend FlowCollector<Bing?>.(Throwable) -> Unit = { fetchBingRemoteError(isFirstInit, it, activity) }
