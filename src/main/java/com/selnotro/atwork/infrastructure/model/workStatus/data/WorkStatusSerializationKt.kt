/*
 * Converts parsed work status data into the SystemWorkStatus and UserWorkStatus models, copying
 * fields across and splitting each nested id pair into separate id and domain values. Reply
 * objects go through toWorkStatusReply and agents through toUserHandleInfo. The two extension
 * functions at the end only forward to the deserialize functions. The JvmName annotation fixes the
 * name of the generated class that Java callers use for these top-level functions.
 */
@file:JvmName("WorkStatusSerializationKt")

package com.selnotro.atwork.infrastructure.model.workStatus.data

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.data.serialization.toUserHandleInfo
import com.selnotro.atwork.infrastructure.model.workStatus.data.serialization.toWorkStatusReply

fun deserializeSystemWorkStatus(workStatusData: SystemWorkStatusData): SystemWorkStatus {
    // When statusReplay is null, statusReply stays null and toWorkStatusReply is not called.
    val statusReplay = workStatusData.statusReplay
    return SystemWorkStatus(
        // 状态 id
        statusId = workStatusData.statusId.id,

        // 状态所属 domain id
        domainId = workStatusData.statusId.domainId,

        // 图标
        icon = workStatusData.icon,

        // 中文名称
        title = workStatusData.title,

        // en 名称
        enTitle = workStatusData.enTitle,

        // zh-TW 名称
        twTitle = workStatusData.twTitle,

        // 自动回复内容
        statusReply = statusReplay?.let {
            it.toWorkStatusReply()
        },

        // 是否建议状态
        suggestion = workStatusData.suggestion,

        // 该状态是否禁用
        disabled = workStatusData.disabled,

        sortOrder = workStatusData.sortOrder
    )
}

/**
 * The source status pair is optional: when sourceStatusId is null, both sourceStatusId and
 * sourceDomainId passed to UserWorkStatus are null.
 */
fun deserializeUserWorkStatus(workStatusData: UserWorkStatusData): UserWorkStatus {
    // 状态 id
    val statusId = workStatusData.statusId.id
    // 状态所属 domain id
    val statusDomainId = workStatusData.statusId.domainId
    // 原始 status id
    val sourceStatusIdData = workStatusData.sourceStatusId
    // 原始 status domain id
    val sourceStatusDomainId = sourceStatusIdData?.domainId
    // 原始 status id
    val sourceStatusId = sourceStatusIdData?.id
    // 图标
    val icon = workStatusData.icon
    // 中文名称
    val statusTitle = workStatusData.title
    // en 名称
    val enStatusTitle = workStatusData.enTitle
    // zh-TW 名称
    val twStatusTitle = workStatusData.twTitle
    val statusReplay = workStatusData.statusReplay
    // 自动回复内容
    val statusReply = statusReplay?.let {
        it.toWorkStatusReply()
    }
    // 是否建议状态
    val suggestion = workStatusData.suggestion
    // 该状态是否禁用
    val disabled = workStatusData.disabled
    // 目标用户
    val userId = UserHandleBasic()
    // 用户 Id
    val userIdValue = workStatusData.userId.id
    // UserHandleBasic is created empty and then filled property by property with the user id and
    // domain from the data's userId pair.
    userId.userId = userIdValue

    // domain id
    userId.domainId = workStatusData.userId.domainId

    // 授权的 agent 代理人
    val agents = workStatusData.agents.map { it.toUserHandleInfo() }

    // 多回复实例, 不存在则为空
    val statusReplies = workStatusData.statusReplies?.map { it.toWorkStatusReply() }

    // 回复模式
    val replyMode = workStatusData.replyMode

    // 创建时间
    val createTime = workStatusData.createTime

    // 时间戳
    val statusTime = workStatusData.statusTime

    // status 是否系统默认
    val system = workStatusData.system

    // 系统状态回复内容
    val systemStatusReplayData = workStatusData.systemStatusReplay
    // The system reply is converted the same way as the status reply, and stays null when absent.
    val systemStatusReply = systemStatusReplayData?.let {
        it.toWorkStatusReply()
    }

    // Every value is passed by name. agents is mapped with no null check, while statusReplies uses
    // ?.map, so a missing statusReplies list arrives as null, not as an empty list.
    return UserWorkStatus(
        statusId = statusId,
        domainId = statusDomainId,
        icon = icon,
        title = statusTitle,
        enTitle = enStatusTitle,
        twTitle = twStatusTitle,
        statusReply = statusReply,
        suggestion = suggestion,
        disabled = disabled,
        sourceStatusId = sourceStatusId,
        sourceDomainId = sourceStatusDomainId,
        user = userId,
        agents = agents,
        statusReplies = statusReplies,
        systemStatusReply = systemStatusReply,
        replyMode = replyMode,
        createTime = createTime,
        statusTime = statusTime,
        system = system
    )
}

/**
 * Extension form of deserializeSystemWorkStatus, so call sites can write
 * data.toSystemWorkStatus().
 */
fun SystemWorkStatusData.toSystemWorkStatus(): SystemWorkStatus {
    return deserializeSystemWorkStatus(this)
}

fun UserWorkStatusData.toUserWorkStatus(): UserWorkStatus {
    return deserializeUserWorkStatus(this)
}
