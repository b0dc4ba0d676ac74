/*
 * Keeps one append-mode PrintWriter and MediaEventRecord per playId. prepare opens them, writeSync
 * appends each event as a JSON line ending in a comma, and release closes and drops them.
 */
package com.velbevan.workplus.video.event

import com.velbevan.db.service.dbHelper.media.MediaEventRecord
import com.velbevan.workplus.video.event.data.serialization.serialize
import com.selnotro.atwork.infrastructure.utils.JsonUtil

import java.io.FileWriter
import java.io.PrintWriter
import java.util.concurrent.Executors

object MediaEventLocalWorker {
    private val pwMap = HashMap<String, PrintWriter>()
    private val recordMap = HashMap<String, MediaEventRecord>()
    private val executorService = Executors.newSingleThreadExecutor()

    fun prepare(playId: String, mediaEventRecord: MediaEventRecord) {
        release(playId)
        pwMap[playId] = PrintWriter(FileWriter(mediaEventRecord.logFilePath, true))
        recordMap[playId] = mediaEventRecord
    }

    fun writeSync(playId: String, mediaEvent: MediaEvent) {
        pwMap[playId]?.apply {
            // Writes nothing unless prepare has run for this playId and release has not.
            recordMap[playId]?.apply {
                // Locks on the playId's record so concurrent writes for one play do not
                // interleave, and flushes per event so the file stays current.
                synchronized(this) {
                    println(JsonUtil.toJson(mediaEvent.serialize()) + ",")
                    flush()
                }
            }
        }
    }

    fun release(playId: String) {
        pwMap[playId]?.close()
        pwMap.remove(playId)
        recordMap.remove(playId)
    }
}
