/*
 * Fetches a user's personal QR code and yields it as a bitmap paired with its lifetime in seconds,
 * on the IO dispatcher. The callback variant collects that flow in the context's coroutine scope
 * and reports the result or the error to a listener.
 */
@file:JvmName("PersonalQrcodeService")

package com.selnotro.atwork.modules.aboutme.service

import android.content.Context
import android.graphics.Bitmap
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.qrcode.QrcodeAsyncNetService
import com.selnotro.atwork.api.sdk.qrcode.QrcodeSyncNetService
import com.selnotro.atwork.api.sdk.qrcode.responseModel.PersonalQrcodeResponseJson
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 获取个人二维码
 */
fun fetchPersonalQrcodeFlow(
    context: Context,
    userId: String
): Flow<Pair<Bitmap, Long>> = flow {
    val qrcodeCore =
        QrcodeSyncNetService.getInstance().getPersonalQrcode(context, userId)

    // Only a successful request is kept, so a failed one makes each later step yield null.
    val qrcodeResponse = qrcodeCore
        .takeIf { it.isRequestSuccess }

    val response = qrcodeResponse
        ?.resultResponse
        ?.run { this as? PersonalQrcodeResponseJson }

    val bitmap = response
        ?.run { BitmapUtil.strToBitmap(mResult.mContent) }

    // A failed request, a result of another type or content that won't decode all become one
    // exception built from the raw result, and nothing is emitted.
    if (response == null || bitmap == null) {
        throw NetworkHttpResultErrorHandler.toException(qrcodeCore)
    }

    response.let {
        emit(bitmap to it.mResult.survivalSeconds)
    }
}.flowOn(Dispatchers.IO)

fun fetchPersonalQrcodeCallback(
    context: Context,
    userId: String,
    listener: QrcodeAsyncNetService.OnGetQrcodeListener
) {
    // launchIn returns without waiting. The flow emits at most one pair, and catch hands anything
    // thrown upstream to the listener.
    fetchPersonalQrcodeFlow(context, userId).onEach { (bitmap, ttl) ->
        listener.success(bitmap, ttl)
    }.catch { throwable ->
        NetworkHttpResultErrorHandler.handleHttpError(throwable, listener)
    }.launchIn(context.getCoroutineScope())
}
