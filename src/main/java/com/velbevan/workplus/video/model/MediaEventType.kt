/*
 * Kinds of playback events, from START through END, including ERROR.
 */
package com.velbevan.workplus.video.model

enum class MediaEventType {
    START,
    PLAYING,
    SEEKTO,
    RESUME,
    PAUSE,
    WAITING,
    ERROR,
    SPEEDCHANGE,
    END
}
