/*
 * The status events a file view can report: download start, success and failure, local preview
 * result, and the view closing.
 */
package com.selnotro.atwork.modules.file

enum class CommonFileStatus {

    /**
     * 下载开始
     * */
    DOWNLOAD_START,

    /**
     * 下载成功
     * */
    DOWNLOAD_SUCCESS,

    /**
     * 下载失败
     * */
    DOWNLOAD_FAIL,

    /**
     * 预览本地操作成功、如打开第三方三方应用
     * */
    PREVIEW_LOCAL_SUCCESS,

    /**
     * 预览本地操作失败、如无第三方App可以打开
     * */
    PREVIEW_LOCAL_FAIL,

    /**
     * 关闭view
     * */
    VIEW_CLOSE
}
