/*
 * Lists the four SDK choices that VoipConfig.sdkType can hold; the first constant is that field's
 * default.
 */
package com.selnotro.atwork.infrastructure.support

/**
 * 音视频会议所用的 sdk
 */
enum class VoipSdkType {
    WORKPLUS_MEET, AGORA, ZOOM, QSY
}
