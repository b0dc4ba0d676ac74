@file:JvmName("MediaLocalRecordKt")

package com.velbevan.workplus.video.event

import com.velbevan.db.service.repository.media.MediaEventRepository
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import java.nio.charset.StandardCharsets
import kotlin.text.removeSuffix
import kotlin.text.trim

fun getMediaEventRecordFilePath(playId: String): String {
    // The file name is the play ID prefixed with "mediaEvent_", so each play keeps its own record
    // file.
    return AtWorkDirUtils.getInstance().mediaRecordDataDir + "mediaEvent_$playId"
}

/**
 * Reads the recorded events of a play and wraps them as a JSON array, dropping the trailing comma
 */
fun parseMediaEventRecordFilePath(playId: String): String {
    // Returns an empty string, not "[]", when the play has no recorded events.
    val mediaEventRecord = MediaEventRepository.queryMediaEventRecord(playId) ?: return ""

    // The file holds comma-terminated objects, so "{a},{b}," becomes "[{a},{b}]".
    return FileUtil.readFile(mediaEventRecord.logFilePath).toString(StandardCharsets.UTF_8)
        .trim()
        .removeSuffix(",")
        .let {
            "[$it]"
        }

}
