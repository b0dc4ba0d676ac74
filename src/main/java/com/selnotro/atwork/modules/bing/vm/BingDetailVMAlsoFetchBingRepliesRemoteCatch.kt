/*
 * Supplies the error handler for the remote reply fetch flow; it ignores the throwable and emits
 * nothing, so collection simply ends.
 */
package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.api.sdk.bing.responseJson.BingReplyData

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ArrayList<BingReplyData>>.alsoFetchBingRepliesRemoteCatch(e: Throwable) {
    //do nothing
}

internal fun alsoFetchBingRepliesRemoteCatch(): suspend FlowCollector<ArrayList<BingReplyData>>.(Throwable) -> Unit = { alsoFetchBingRepliesRemoteCatch(it) }
