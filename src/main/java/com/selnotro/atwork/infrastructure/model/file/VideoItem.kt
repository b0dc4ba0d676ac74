/*
 * Video media item with a duration, -1 until set, and an mp4 check.
 */
package com.selnotro.atwork.infrastructure.model.file

/**
 *
 *
 * 媒体文件-视频
 *
 */
class VideoItem() : MediaItem(){
    /**
     * 视频时长
     */
    var duration = -1L

    fun isLegalInChat(): Boolean {
        return type.contains("mp4")
    }
}
