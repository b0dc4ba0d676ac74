/*
 * Gson entity holding a playback snapshot, written under the JSON keys progress, duration and
 * speed.
 */
package com.velbevan.workplus.video.event.data

import com.google.gson.annotations.SerializedName

data class MediaStateResult(@SerializedName("progress") private val progress: Long,
                            @SerializedName("duration") private val duration: Long,
                            @SerializedName("speed") private val speed: Float)
