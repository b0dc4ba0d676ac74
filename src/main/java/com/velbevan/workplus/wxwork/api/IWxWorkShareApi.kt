/*
 * Contract for sharing an article with a title, description, link, thumbnail bytes and message.
 * getInstance looks the implementation up through ServiceManager and may return null, so callers
 * must check.
 */
package com.velbevan.workplus.wxwork.api

import android.content.Context
import com.xiaojinzi.component.impl.service.ServiceManager

interface IWxWorkShareApi {
    fun shareArticle(
        context: Context,
        title: String,
        desc: String,
        url: String,
        thumb: ByteArray,
        message: String
    )

    companion object {
        @JvmStatic
        fun getInstance(): IWxWorkShareApi? {
            return ServiceManager.get(IWxWorkShareApi::class.java)
        }
    }
}
