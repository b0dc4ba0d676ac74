/*
 * Keeps one work status snapshot per user id in a process-wide in-memory map. Updates overwrite
 * any earlier entry for the same user, removals drop entries by id, and list lookups return only
 * the ids that have an entry.
 */
package com.selnotro.atwork.modules.workStatus.data.local.cache

import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot

object WorkStatusCache {

    private val workStatusMap: HashMap<String, WorkStatusSnapshot> = HashMap()

    fun getWorkStatus(userId: String): WorkStatusSnapshot? {
        return workStatusMap[userId]
    }

    /**
     * The result follows the order of userIds. Ids with no entry are dropped, so the result can be
     * shorter than the input, and a repeated id yields its snapshot once per occurrence.
     */
    fun getWorkStatusList(userIds: List<String>): List<WorkStatusSnapshot> {
        return userIds
            .mapNotNull {
                getWorkStatus(it)
            }
    }

    fun updateWorkStatusList(workStatusSnapshotList: List<WorkStatusSnapshot>) {
        for (workStatusSnapshot in workStatusSnapshotList) {
            val userId = workStatusSnapshot.userId
            // When the input list holds two snapshots for the same userId, the later one stays in
            // the map.
            workStatusMap[userId] = workStatusSnapshot
        }
    }

    fun removeWorkStatusList(userIds: List<String>) {
        for (userId in userIds) {
            workStatusMap.remove(userId)
        }
    }

    fun clear() {
        workStatusMap.clear()
    }
}
