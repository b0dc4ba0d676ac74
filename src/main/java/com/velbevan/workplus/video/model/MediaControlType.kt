/*
 * Five control commands; no Parcelable model shown here stores one.
 */
package com.velbevan.workplus.video.model

enum class MediaControlType {
    DEFAULT,
    RESUME,
    PAUSE,
    STOP,
    CLOSE
}
