/*
 * Builds the broadcast action that scopes control events to one playId.
 */
@file:JvmName("MediaControlEventKt")

package com.velbevan.workplus.video.event

fun getMediaControlEventAction(playId: String) = "MediaControlEvent.${playId}"
