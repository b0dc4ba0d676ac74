/*
 * Formats file sizes, maps file extensions to MIME types and finds micro-video files on disk. For
 * a video, the sender's own file path wins over the downloaded copy, which is named after the
 * message's delivery id.
 */
package com.selnotro.atwork.utils

import android.content.Context
import android.webkit.MimeTypeMap
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import java.io.File

/**
 * 文件的显示大小、类型, 以及小视频在本地的存放位置
 */
object FileHelper {

    /**
     * 如 "1.5KB", "1MB"
     */
    @JvmStatic
    fun getFileSizeStr(size: Long): String = FileUtil.formatFromSize(size)

    /**
     * 按扩展名得到 MIME 类型, 不认识时为任意类型
     */
    @JvmStatic
    fun getMimeTypeForExtension(path: String?): String {
        val extension = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }

    /**
     * 下载的小视频存放的位置: 聊天文件目录下, 以消息 id 命名
     */
    @JvmStatic
    fun getMicroNewFilePath(context: Context, message: MicroVideoChatMessage): String {
        // Adds a trailing separator only when it is missing: "/x/chat" with id "d1" gives
        // "/x/chat/d1.mp4".
        val dir = AtWorkDirUtils.getInstance().getChatFiles(context).let { if (it.endsWith(File.separator)) it else it + File.separator }
        return "$dir${message.deliveryId}.mp4"
    }

    /**
     * 本地已有的小视频文件: 发送方自己的原文件, 否则已下载的文件; 都没有时为空串
     */
    @JvmStatic
    fun getMicroExistVideoFilePath(context: Context, message: MicroVideoChatMessage): String {
        message.filePath?.takeIf { File(it).exists() }?.let { return it }
        return getMicroNewFilePath(context, message).takeIf { File(it).exists() } ?: ""
    }
}
