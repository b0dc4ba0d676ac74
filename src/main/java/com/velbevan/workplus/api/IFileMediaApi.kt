package com.velbevan.workplus.api

import android.content.Context
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction

/**
 * 文件 / 媒体相关接口（本地预览文件）
 */
interface IFileMediaApi {
    /**
     * 判断指定本地文件是否可以使用本地（组件内）方式预览。
     */
    fun canPreviewLocal(localPath: String): Boolean

    /**
     * 调用本地（组件内）方式预览文件
     */
    fun previewLocal(context: Context, action: OpenFileAction)

    /**
     * 调用第三方 App 预览本地文件
     */
    fun previewOtherApp(context: Context, localPath: String?, mimeType: String?)
}
