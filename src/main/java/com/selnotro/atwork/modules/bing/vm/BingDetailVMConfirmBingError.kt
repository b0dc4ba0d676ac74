/*
 * Builds the action handed to a flow's catch step for the confirm request; the error is dropped
 * and nothing is emitted.
 */
package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BasicResponseJSON>.confirmBingError(e: Throwable) {
    // do nothing
}

internal fun confirmBingCatch(): suspend FlowCollector<BasicResponseJSON>.(Throwable) -> Unit = { confirmBingError(it) }
