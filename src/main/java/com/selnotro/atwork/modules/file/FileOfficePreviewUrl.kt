/*
 * Builds a preview link on an externally configured preview service and routes to it. Each routing
 * entry point first turns a chat message or path into a FileStatusInfo. It then launches a
 * coroutine that resolves a download URL for the file and puts it in place of the {{url}}
 * placeholder in the configured template. The download URL is the media id itself when it is an
 * http link, the media center's URL for other ids, or the URL obtained by uploading a local file
 * first.
 */
@file:JvmName("FileOfficePreviewUrl")

package com.selnotro.atwork.modules.file

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.model.toFileStatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * True when the PREVIEW_FILE_SERVICE_URL setting is present and non-empty; callers use it to let
 * the service override local preview.
 */
fun shouldPreviewFileUsingServiceUrl(): Boolean {
    return !previewFileServiceUrl().isNullOrEmpty()
}

/**
 * Returns null when the setting is missing or no download URL can be resolved; otherwise every
 * {{url}} in the template becomes the download URL, inserted as is.
 */
suspend fun previewFileServiceUrl(context: Context?, mediaId: String?, localPath: String?) : String? {
    val formatUrl = previewFileServiceUrl() ?: return null
    val downloadUrl = getDownloadUrl(context, mediaId, localPath) ?: return null
    return formatUrl.replace("{{url}}", downloadUrl)
}

/**
 * 读取外部文件预览服务地址配置
 * */
private fun previewFileServiceUrl(): String? {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("PREVIEW_FILE_SERVICE_URL")
}

private suspend fun getDownloadUrl(context: Context?, mediaId: String?, localPath: String?): String? {
    // Checked in this order: http-prefixed ids (case-insensitive, so HTTPS too) are already URLs;
    // local- or file-prefixed ids are uploaded as paths; any other id goes to the media center;
    // localPath is used only when mediaId is null.
    if (mediaId?.startsWith("http", true) == true) {
        return mediaId
    }

    if (mediaId?.startsWith("local", true) == true || mediaId?.startsWith("file", true) == true) {
        return localPath2DownloadUrl(context, mediaId)
    }

    if (mediaId != null) {
        return MediaCenterNetManager.getDownloadUrl(context, mediaId);
    }

    if (localPath != null) {
        return localPath2DownloadUrl(context, localPath)
    }

    return null
}

/**
 * 本地路径转 文件下载地址
 * @param context: Context
 * @param localPath: 本地路径 xxx/xxx/xxx/xxx.pdf
 * @return 文件下载地址
 * */
private suspend fun localPath2DownloadUrl(context: Context?, localPath: String): String? {
    // A progress dialog stays up for the upload, which runs on the IO dispatcher; a null media id
    // from the upload gives a null URL.
    val dialogHelper = ProgressDialogHelper(context)

    dialogHelper.show()

    val mediaId = withContext(Dispatchers.IO) {
        MediaCenterHttpURLConnectionUtil.getInstance().syncUploadFileAndGetMediaIdOrNull(context, localPath, true)
    }

    val downloadUrl = mediaId?.let {
        MediaCenterNetManager.getDownloadUrl(context, it)
    }

    dialogHelper.dismiss()

    return downloadUrl
}

/**
 * 路由到使用外部服务对文件进行预览
 * @param context: Context
 * @param fileTransferChatMessage: FileTransferChatMessage
 * */
fun routePreviewFileServiceUrl(context: Context, fileTransferChatMessage: FileTransferChatMessage) {
    routePreviewFileServiceUrl(context, fileTransferChatMessage.toFileStatusInfo())
}

/**
 * 路由到使用外部服务对文件进行预览
 * @param context: Context
 * @param filePath: 本地路径 xxx/xxx/xxx/xxx.pdf
 * */
fun routePreviewFileServiceUrl(context: Context, filePath: String) {
    val fileTransferChatMessage = FileTransferChatMessage.getFileTransferChatMessageFromPath(filePath)
    return routePreviewFileServiceUrl(context, fileTransferChatMessage)
}

/**
 * 路由到使用外部服务对文件进行预览
 * @param context: Context
 * @param fileStatusInfo: FileStatusInfo
 * */
fun routePreviewFileServiceUrl(context: Context, fileStatusInfo: FileStatusInfo) {
    context.getCoroutineScope().launch {
        val url = previewFileServiceUrl(context, fileStatusInfo.mediaId, fileStatusInfo.path)?: return@launch
        UrlRouteHelper.routeUrl(context, url)
    }
}
