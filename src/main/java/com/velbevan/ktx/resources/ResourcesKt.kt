/*
 * Looks up resource entry names without throwing, returning null or an empty string instead.
 */
package com.velbevan.ktx.resources

import android.content.res.Resources

fun Resources.getResourceEntryNameSafely(id: Int): String {
    return getResourceEntryNameOrNull(id) ?: ""
}

fun Resources.getResourceEntryNameOrNull(id: Int): String? {
    // runCatching turns the not-found exception for an unknown id into null.
    return runCatching {
        getResourceEntryName(id)
    }.getOrNull()
}
