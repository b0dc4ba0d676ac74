/*
 * Handles each successful confirm response by marking the cached bing confirmed, saving it back,
 * and broadcasting a refresh.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper

private suspend fun confirmBingSuccess(bingId: String?, context: Context, json: BasicResponseJSON) {
    BingManagerV2.INSTANCE.getBingInCache(bingId)?.apply {
        this.markAsConfirm()

    }?.let {
        BingManagerV2.INSTANCE.saveOrUpdateBingCache(it)
    }

    BingBoradcastHelper.sendRefreshBingBroadcast(context, bingId, 1)
}

internal fun confirmBingOnEach(bingId: String?, context: Context): suspend (BasicResponseJSON) -> Unit = { confirmBingSuccess(bingId, context, it) }
