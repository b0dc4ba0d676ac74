/*
 * Media folder holding a named list of media items, with a filter that copies the bucket, keeps
 * its identifier and drops the items the caller may not select.
 */
package com.selnotro.atwork.infrastructure.model.file

import java.util.UUID

/**
 *
 * 媒体文件夹
 *
 */
class MediaBucket {
    /**
     * Random for each instance; filterMediaBucket copies it, so a filtered bucket keeps its
     * source's identifier.
     */
    private var identifier = UUID.randomUUID().toString()

    var bucketName = ""

    var mediaList: List<MediaItem> = ArrayList()
        private set

    /**
     * 创建一个级联影响的 MediaBucket
     *
     * @param mediaType 此处的 视频, 图片 仅仅代表能否选择此类文件
     */
    fun filterMediaBucket(mediaType: List<SelectMediaType>, imgMediaType: List<SelectImgMediaType>?): MediaBucket {
        val mediaBucket = MediaBucket()

        mediaBucket.identifier = identifier
        mediaBucket.bucketName = bucketName
        // The copy starts by sharing the source list; each step below assigns a new list and
        // leaves the source list as it was.
        mediaBucket.mediaList = mediaList

        // Each top-level type missing from mediaType removes that item class; for example, [VIDEO]
        // drops every ImageItem, so the GIF step below then finds no images.
        if (!mediaType.contains(SelectMediaType.IMG)) {
            mediaBucket.mediaList = mediaBucket.mediaList.filterNot { it is ImageItem }.toMutableList()
        }

        if (!mediaType.contains(SelectMediaType.VIDEO)) {
            mediaBucket.mediaList = mediaBucket.mediaList.filterNot { it is VideoItem }.toMutableList()
        }

        if (null != imgMediaType) {
            if (mediaType.contains(SelectMediaType.IMG)) {
                mediaBucket.mediaList =
                    mediaBucket.mediaList.filter {
                        // Non-images pass; an image stays only if its kind is listed, so [STATIC]
                        // drops GIFs. A null imgMediaType skips this step.
                        !(it is ImageItem && !imgMediaType.contains(if (it.isGif()) SelectImgMediaType.GIF else SelectImgMediaType.STATIC))
                    }.toMutableList()
            }
        }
        return mediaBucket
    }


}
