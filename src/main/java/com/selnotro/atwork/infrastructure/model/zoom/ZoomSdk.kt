package com.selnotro.atwork.infrastructure.model.zoom

/**
 * 视频会议第三方 sdk. ZOOM  or BIZCONF
 * */
enum class ZoomSdk {

    BIZCONF,


    /**
     * zoom 第三方视频会议原生 sdk
     * */
    ZOOM
}
