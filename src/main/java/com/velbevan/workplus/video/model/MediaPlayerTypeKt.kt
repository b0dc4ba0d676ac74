/*
 * Maps text to a player type, ignoring case; null or unrecognised text gives CONCISE.
 */
@file:JvmName("MediaPlayerTypeKt")

package com.velbevan.workplus.video.model

fun String?.valueOfMediaPlayerType(): MediaPlayerType =
    when (this?.lowercase() ?: "") {
        "plentiful" -> { MediaPlayerType.PLENTIFUL }
        "background" -> { MediaPlayerType.BACKGROUND }
        else -> MediaPlayerType.CONCISE
    }
