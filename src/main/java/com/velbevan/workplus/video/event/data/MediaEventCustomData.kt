package com.velbevan.workplus.video.event.data

import com.google.gson.annotations.SerializedName

/**
 * The custom value of a UI event as the page receives it.
 */
data class MediaEventCustomData(@SerializedName("value") private val value: String?)
