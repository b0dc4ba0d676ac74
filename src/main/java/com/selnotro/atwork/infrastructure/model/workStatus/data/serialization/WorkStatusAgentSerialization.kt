/*
 * Converts work-status agent records between WorkStatusAgentData and UserHandleInfo, field by
 * field: id, domain id, username and display name. The extension functions simply delegate to
 * these two.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data.serialization

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusAgentData

/**
 * Builds a fresh UserHandleInfo; fields other than these four keep their default values.
 */
fun deserializeWorkStatusAgent(agentData: WorkStatusAgentData): UserHandleInfo = UserHandleInfo().apply {
    userId = agentData.agentId
    domainId = agentData.agentDomainId

    mUsername = agentData.agentUsername
    mShowName = agentData.agentName
}


fun serializeWorkStatusAgent(agentUserHandleInfo: UserHandleInfo): WorkStatusAgentData = agentUserHandleInfo.let {
    // Arguments are positional, in the order show name, username, user id, domain id.
    WorkStatusAgentData(it.mShowName, it.mUsername, it.userId, it.domainId)
}


fun WorkStatusAgentData.toUserHandleInfo() = deserializeWorkStatusAgent(this)


fun UserHandleInfo.toWorkStatusAgentData() = serializeWorkStatusAgent(this)
