/*
 * Converts in-app event and state models into the Gson entities used for JSON output, copying each
 * field one-to-one.
 */
@file:JvmName("MediaEventSeerializationKt")

package com.velbevan.workplus.video.event.data.serialization

import com.velbevan.workplus.video.event.MediaEvent
import com.velbevan.workplus.video.event.MediaUIEvent
import com.velbevan.workplus.video.event.data.MediaEventCustomData
import com.velbevan.workplus.video.event.data.MediaEventData
import com.velbevan.workplus.video.event.data.MediaStateResult
import com.velbevan.workplus.video.model.MediaState
import com.velbevan.workplus.video.model.MediaUIEventData
import java.util.Locale

/**
 * Lowercasing with Locale.ROOT keeps the event string the same under any device locale; a constant
 * named PLAY would become "play". Null data stays null.
 */
fun MediaUIEvent.serialize(): MediaEventData {
    return MediaEventData(
        this.event.name.lowercase(Locale.ROOT),
        this.data?.serialize(),
        this.timestamp,
        this.isFullScreen,
        this.currentMediaState.serialize()
    )
}

/**
 * MediaEvent has no custom data here, so the data field is always null.
 */
fun MediaEvent.serialize(): MediaEventData {
    return MediaEventData(
        this.event.name.lowercase(Locale.ROOT),
        null,
        this.timestamp,
        this.isFullScreen,
        this.currentMediaState.serialize()
    )
}

fun MediaState.serialize(): MediaStateResult {
    return MediaStateResult(this.progress, this.duration, this.speed)
}

fun MediaUIEventData.serialize(): MediaEventCustomData {
    return MediaEventCustomData(this.value)
}
