package com.velbevan.workplus.video.event.data

import com.google.gson.annotations.SerializedName

/**
 *
 * Description: JSON 序列化的数据实体类
 *
 **/

/**
 * Event	数据类型为String，UI标准交互事件的来源
 * Data	数据类型为Object类型，自定义交互事件的来源
 * Timestamp	数据类型为Number类型，时间戳，标记发生交互事件时的时间
 * is_fullscreen	数据类型为Boolean类型，标记是否为全屏播放
 * Current_media_state	数据类型为Object类型，记录发生交互事件时播放媒体资源的状态，具体为播放进度、播放速度
 */

data class MediaEventData(@SerializedName("event")  private val event: String,
                          @SerializedName("data")  private val data: MediaEventCustomData? = null,
                          @SerializedName("timestamp")  private val timestamp: Long,
                          @SerializedName("is_fullscreen")  private val isFullScreen: Boolean,
                          @SerializedName("current_media_state")  private val currentMediaState: MediaStateResult)
