/*
 * Produces a cover bitmap for a short-video chat message and copies a video into the logged-in
 * user's gallery folder. The cover comes from the first of three sources that yields a bitmap.
 * Saving either writes raw bytes or copies an existing file, then tells the media scanner about
 * the new file. The two methods share no state.
 */
package com.selnotro.atwork.infrastructure.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper
import java.io.File

/**
 * 小视频消息: 封面图与保存到相册
 */
object MicroVideoHelper {

    /**
     * 封面: 消息带的缩略图, 否则本地存的缩略图, 否则本地视频文件的首帧; 都没有时为 null
     */
    @JvmStatic
    fun getVideoBitmap(context: Context, message: MicroVideoChatMessage): Bitmap? {
        // An empty thumbnail array counts as missing, so the stored thumbnail for the delivery id
        // is looked up instead.
        val thumbnails = message.thumbnails?.takeIf { it.isNotEmpty() }
            ?: ImageShowHelper.getThumbnailImage(context, message.deliveryId)
        // Returns as soon as the bytes decode to a bitmap; otherwise it falls through to the local
        // video file.
        BitmapUtil.Bytes2Bitmap(thumbnails)?.let { return it }

        val filePath = message.filePath
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            // A file the retriever cannot read throws RuntimeException, which is mapped to a null
            // cover.
            retriever.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            // Release runs in finally, so the retriever is freed on both success and failure.
            retriever.release()
        }
    }

    /**
     * 把视频 (content 字节, 或 path 处的文件) 存到当前用户的相册目录并通知媒体库
     *
     * @return 保存后的路径, 失败时为 null
     */
    @JvmStatic
    fun saveVideoToGalleryAndGetPath(context: Context, content: ByteArray?, path: String?): String? {
        val galleryDir = AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(context))
        File(galleryDir).mkdirs()
        // The file is named from the current time in milliseconds with an .mp4 suffix.
        val filePath = "$galleryDir/${System.currentTimeMillis()}.mp4"
        // Bytes take priority: path is used only when content is null.
        val saved = if (null != content) {
            FileStreamHelper.saveFile(false, filePath, content)
        } else {
            FileUtil.copyFile(path, filePath)
        }
        if (!saved) {
            return null
        }
        // The scanner broadcast is sent only after a successful write, so the gallery can index
        // the new file.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(filePath))))
        return filePath
    }
}
