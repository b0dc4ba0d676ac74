/*
 * Kinds of user-interface events, from PLAY through CLOSE.
 */
package com.velbevan.workplus.video.model

enum class MediaUIEventType {
    PLAY,
    PAUSE,
    SEEKING,
    SEEKTO,
    FAST_FORWARD,
    REWIND,
    SPEEDCHANGE,
    CLOSE,
}
