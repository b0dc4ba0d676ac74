/*
 * Image kinds a picker may allow; MediaBucket maps GIFs to GIF and all other images to STATIC.
 */
package com.selnotro.atwork.infrastructure.model.file

enum class SelectImgMediaType {
    /**
     * 静图
     */
    STATIC,

    /**
     * 动图
     */
    GIF
}
