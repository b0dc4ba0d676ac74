@file:JvmName("MediaEventKt")

package com.velbevan.workplus.video.event

/**
 * Action for one play only, e.g. "MediaEvent.abc" for playId "abc".
 */
fun getMediaEventAction(playId: String) = "MediaEvent.${playId}"
