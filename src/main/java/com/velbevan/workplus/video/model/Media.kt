/*
 * Kind of media a route action carries: video or audio.
 */
package com.velbevan.workplus.video.model

enum class Media {

    VIDEO,
    AUDIO
}
