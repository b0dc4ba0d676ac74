@file:JvmName("ChatServiceJavaExtension")

package com.selnotro.atwork.modules.chat.service

import android.content.Context
import com.velbevan.ktx.coroutine.coroutineScope
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Undoes the message over HTTP on the IO dispatcher and reports the outcome to [listener].
 */
fun undoMessageWithHttp(context: Context, chatPostMessage: ChatPostMessage, listener: BaseCallBackNetWorkListener) {
    { undoMessageWithHttpSync(context, chatPostMessage) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach { listener.onSuccess() }
        .catch { th -> NetworkHttpResultErrorHandler.handleHttpError(th, listener) }
        .launchIn(context.coroutineScope)
}
