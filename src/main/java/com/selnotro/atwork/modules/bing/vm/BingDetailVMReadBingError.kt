/*
 * Gives the read request's flow a catch action that swallows the error and emits no value.
 */
package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BasicResponseJSON>.readBingError(e: Throwable) {

}

internal fun readBingCatch(): suspend FlowCollector<BasicResponseJSON>.(Throwable) -> Unit = { readBingError(it) }
