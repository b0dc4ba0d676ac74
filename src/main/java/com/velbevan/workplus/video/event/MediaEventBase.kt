/*
 * Open base keeping an event's timestamp and MediaState snapshot private.
 */
package com.velbevan.workplus.video.event

import com.velbevan.workplus.video.model.MediaState

open class MediaEventBase(private val timestamp: Long, private val currentMediaState: MediaState)
