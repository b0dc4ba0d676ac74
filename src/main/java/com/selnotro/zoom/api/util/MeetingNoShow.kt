@file:JvmName("MeetingNoShow")

package com.selnotro.zoom.api.util

/**
 * Groups the meeting number in threes, separated by spaces, for display.
 */
fun String.getMeetingNoShow(): String = chunked(3).joinToString(" ")
