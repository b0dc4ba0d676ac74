/*
 * Lets other modules forward or favorite recognized text, with the implementation resolved from
 * the component ServiceManager by getInstance.
 */
package com.velbevan.workplus.textrecognize.api

import android.app.Activity
import android.content.Context
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 *  针对外面使用的 api
 */
interface ITextRecognizeOutSideApi {

    /**
     * 文本转发
     */
    fun transferText(context: Context, text: String)

    /**
     * 文本添加收藏
     */
    fun addFavorite(activity: Activity, text: String)


    companion object {
        // Not @JvmStatic, so Java callers must go through Companion.
        fun getInstance(): ITextRecognizeOutSideApi = ServiceManager.get(ITextRecognizeOutSideApi::class.java)
    }

}
