/*
 * Reads typed column values by name and returns null when the column is missing or the cell is SQL
 * NULL. getColumnIndexSafely turns a failed lookup into -1, so both cases take the same null path.
 */
package com.velbevan.db.service

import android.database.Cursor

fun Cursor.getStringOrNull(columnName: String): String? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) null else getString(columnIndex)
}

fun Cursor.getIntOrNull(columnName: String): Int? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) null else getInt(columnIndex)
}

fun Cursor.getLongOrNull(columnName: String): Long? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) null else getLong(columnIndex)
}

fun Cursor.getBlobOrNull(columnName: String): ByteArray? {
    val columnIndex = getColumnIndexSafely(columnName)
    return if (columnIndex == -1 || isNull(columnIndex)) null else getBlob(columnIndex)
}

/**
 * Any throwable from the lookup, not only a missing column, is reported as -1.
 */
fun Cursor.getColumnIndexSafely(columnName: String): Int {
    return runCatching {
        getColumnIndex(columnName)
    }.getOrDefault(-1)
}
