/*
 * Bridges work status snapshots to the local repository, converting between the domain type and
 * its data form on the way in and out. Both functions run synchronously on the calling thread.
 */
package com.selnotro.atwork.modules.workStatus.data.local.db

import com.velbevan.db.service.repository.UserWorkStatusRepository
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot
import com.selnotro.atwork.infrastructure.model.workStatus.data.toWorkStatusSnapshot
import com.selnotro.atwork.infrastructure.model.workStatus.data.toWorkStatusSnapshotData

fun localBatchPutUserWorkStatusSnapshotListAndCleanSync(
    workStatusSnapshotList: List<WorkStatusSnapshot>,
    cleanUserIds: List<String>
) {

    // The converted snapshots and the cleanUserIds are handed over together in a single repository
    // call, which stores the snapshots and cleans the given ids.
    UserWorkStatusRepository.batchInsertUserWorkStatusSnapshotListAndClean(
        workStatusSnapshotList.map {
            it.toWorkStatusSnapshotData()
        },
        cleanUserIds
    )
}

/**
 * Which ids come back, and in what order, is decided by the repository. This function only maps
 * each row to a WorkStatusSnapshot.
 */
fun localGetUserWorkStatusSnapshotListSync(userIds: List<String>): List<WorkStatusSnapshot> {

    return UserWorkStatusRepository.queryUserWorkStatusSnapshotList(userIds)
        .map {
            it.toWorkStatusSnapshot()
        }
}
