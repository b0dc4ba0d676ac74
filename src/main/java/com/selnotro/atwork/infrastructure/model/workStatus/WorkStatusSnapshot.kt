package com.selnotro.atwork.infrastructure.model.workStatus

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo

/**
 * 基于 user 与 agents, statusTime 整理出的快照
 */
class WorkStatusSnapshot(

    val userId: String,

    val icon: String,
    val title: String,

    val statusTime: Long,

    val agents: List<UserHandleInfo>?

)
