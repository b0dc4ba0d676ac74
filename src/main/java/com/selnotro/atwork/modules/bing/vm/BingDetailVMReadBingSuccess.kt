/*
 * Handles each successful read response by marking the cached bing read, saving it, and
 * broadcasting a refresh for that id.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper

private suspend fun readBingSuccess(bingId: String?, context: Context, json: BasicResponseJSON) {
    // also hands back the same bing, so let saves it; a cache miss skips only the save.
    BingManagerV2.INSTANCE.getBingInCache(bingId)?.also {
        it.markAsRead()
    }?.let {
        BingManagerV2.INSTANCE.saveOrUpdateBingCache(it)
    }

    BingBoradcastHelper.sendRefreshBingBroadcast(context, bingId, 1)
}

internal fun readBingOnEach(bingId: String?, context: Context): suspend (BasicResponseJSON) -> Unit = { readBingSuccess(bingId, context, it) }
