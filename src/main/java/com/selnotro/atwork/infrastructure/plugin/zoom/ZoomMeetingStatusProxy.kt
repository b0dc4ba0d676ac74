/*
 * Lists meeting states as an enum of eleven constants, most of them documented in Chinese.
 */
package com.selnotro.atwork.infrastructure.plugin.zoom

/**
 * zoom 会议状态
 */
enum class ZoomMeetingStatusProxy {


    /**
     * 会议空闲
     */
    MEETING_STATUS_IDLE,

    /**
     * 会议连接中
     */
    MEETING_STATUS_CONNECTING,

    /**
     * 等待主持人开始会议
     */
    MEETING_STATUS_WAITINGFORHOST,

    /**
     * 会议已经开始
     */
    MEETING_STATUS_INMEETING,

    /**
     * 会议断开
     */
    MEETING_STATUS_DISCONNECTING,
    /**
     * 会议重连中
     */
    MEETING_STATUS_RECONNECTING,

    /**
     * 会议异常
     */
    MEETING_STATUS_FAILED,

    /**
     * Ordinals follow declaration order, so inserting a constant above any existing one shifts the
     * ordinals of those below it.
     */
    MEETING_STATUS_IN_WAITING_ROOM,

    MEETING_STATUS_WEBINAR_PROMOTE,
    MEETING_STATUS_WEBINAR_DEPROMOTE,


    MEETING_STATUS_UNKNOWN
}
