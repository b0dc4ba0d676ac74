/*
 * Each call returns a new formatter using the device's default locale.
 */
package com.melletix.k9.calendar

import java.text.SimpleDateFormat
import java.util.Locale

fun formatYyyyMMddHHmm(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
}

fun formatYyyyMMdd(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
