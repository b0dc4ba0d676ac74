/*
 * Recognises GIF files by the first six bytes of their content and reads a chat message's GIF from
 * local storage.
 */
package com.selnotro.atwork.utils

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * gif 图片的识别与读取
 */
object GifChatHelper {

    /**
     * 按文件头判断: gif 文件以 "GIF87a" 或 "GIF89a" 开头
     */
    @JvmStatic
    fun isGif(filePath: String?): Boolean {
        // Missing paths and directories are rejected before any file is opened.
        if (filePath.isNullOrEmpty() || !File(filePath).isFile) {
            return false
        }
        val header = ByteArray(6)
        return try {
            // A single read must fill all six bytes; a shorter file, or a read that returns fewer
            // bytes, counts as not a GIF. use closes the stream.
            FileInputStream(filePath).use { it.read(header) } == 6 &&
                    String(header, Charsets.US_ASCII).let { "GIF87a" == it || "GIF89a" == it }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 消息的 gif 图在本地的字节, 未下载时为 null
     */
    @JvmStatic
    fun getChatMsgGifByte(context: Context, message: ChatPostMessage): ByteArray? =
        FileStreamHelper.readFile(ImageShowHelper.getChatMsgGifPath(context, message))
}
