/*
 * Immutable media_event_record row in which every column is non-null.
 */
package com.velbevan.db.service.dbHelper.media

data class MediaEventRecord(
    val playId: String,
    val playUrl: String,
    val playTime: Long,
    val logFilePath: String
)
