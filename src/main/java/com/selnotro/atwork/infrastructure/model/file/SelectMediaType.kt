package com.selnotro.atwork.infrastructure.model.file

/**
 * 可选择的 媒体文件 的类型
 *
 * IMG 可以配合 [SelectImgMediaType] 进行具体过滤
 */
enum class SelectMediaType {
    /**
     * 含动图
     */
    IMG,

    /**
     * 视频
     */
    VIDEO
}
