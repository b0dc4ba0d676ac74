/*
 * Image media item carrying width and height, each -1 until set, plus a GIF check.
 */
package com.selnotro.atwork.infrastructure.model.file

/**
 *
 * 媒体文件 - 图片
 *
 */
class ImageItem : MediaItem() {
    /**
     * 图片宽度
     */
    var width = -1

    /**
     * 图片高度
     */
    var height = -1


    /**
     * True when type contains lowercase "gif" or the path ends in ".gif" in any case; a null type
     * or path is skipped.
     */
    fun isGif(): Boolean {
        var isGif = false
        type?.let {
            if (it.contains("gif")) {
                return true
            }
        }

        filePath?.let {
            if (it.endsWith(".gif", ignoreCase = true)) {
                return true
            }
        }
        return isGif
    }
}
