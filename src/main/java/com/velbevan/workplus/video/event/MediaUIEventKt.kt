/*
 * Builds a per-play action name, so play "42" gives "MediaUIEvent.42".
 */
@file:JvmName("MediaUIEventKt")

package com.velbevan.workplus.video.event

fun getMediaUIEventAction(playId: String): String {
    return "MediaUIEvent.$playId"
}
