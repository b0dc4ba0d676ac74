/*
 * Cursor readers that look up a column by name and return null instead of failing. Each getter
 * gets the index from getColumnIndexSafely. It returns null when the column is absent or the
 * current row holds SQL NULL. The cursor must already be positioned on a row.
 */
@file:JvmName("CursorExtensionKt")

package com.velbevan.db.service.extension

import android.database.Cursor

/**
 * 安全获取索引,如果没找到目标索引范围为-1
 */
fun Cursor.getColumnIndexSafely(columnName: String): Int = runCatching {
    // Any exception from the lookup is caught by runCatching and also becomes -1.
    getColumnIndex(columnName)
}.getOrDefault(-1)

fun Cursor.getStringOrNull(columnName: String): String? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) {
        null
    } else {
        getString(columnIndex)
    }
}

fun Cursor.getIntOrNull(columnName: String): Int? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) {
        null
    } else {
        getInt(columnIndex)
    }
}

fun Cursor.getLongOrNull(columnName: String): Long? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) {
        null
    } else {
        getLong(columnIndex)
    }
}

fun Cursor.getBlobOrNull(columnName: String): ByteArray? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) {
        null
    } else {
        getBlob(columnIndex)
    }
}
