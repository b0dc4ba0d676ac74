/*
 * Converts between the stored WorkStatusSnapshotData form and the WorkStatusSnapshot model. User
 * id, icon, title and status time are copied unchanged, and each agent goes through the agent
 * converters. The two extension functions only delegate, so either call style gives the same
 * result.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot
import com.selnotro.atwork.infrastructure.model.workStatus.data.serialization.toUserHandleInfo
import com.selnotro.atwork.infrastructure.model.workStatus.data.serialization.toWorkStatusAgentData

fun deserializeWorkStatusSnapshot(workStatusSnapshotData: WorkStatusSnapshotData): WorkStatusSnapshot {
    val userId = workStatusSnapshotData.userId

    val icon = workStatusSnapshotData.icon
    val title = workStatusSnapshotData.title

    val statusTime = workStatusSnapshotData.statusTime

    // A null agents list stays null rather than becoming empty; otherwise each entry becomes a
    // UserHandleInfo, keeping list order.
    val agents = workStatusSnapshotData.agents?.map { it.toUserHandleInfo() }

    return WorkStatusSnapshot(userId, icon, title, statusTime, agents)
}


fun serializeWorkStatusSnapshot(workStatusSnapshot: WorkStatusSnapshot): WorkStatusSnapshotData {
    val userId = workStatusSnapshot.userId

    val icon = workStatusSnapshot.icon
    val title = workStatusSnapshot.title

    val statusTime = workStatusSnapshot.statusTime

    // Mirrors the read side: null agents stays null, and each UserHandleInfo is mapped back to
    // WorkStatusAgentData in order.
    val agents = workStatusSnapshot.agents?.map { it.toWorkStatusAgentData() }

    return WorkStatusSnapshotData(userId, icon, title, statusTime, agents)
}


fun WorkStatusSnapshotData.toWorkStatusSnapshot(): WorkStatusSnapshot = deserializeWorkStatusSnapshot(this)
fun WorkStatusSnapshot.toWorkStatusSnapshotData(): WorkStatusSnapshotData = serializeWorkStatusSnapshot(this)
