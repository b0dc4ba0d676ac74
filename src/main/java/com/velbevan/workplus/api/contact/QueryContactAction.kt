package com.velbevan.workplus.api.contact

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig

/**
 * 封装查询联系人请求参数
 *
 * @param context 上下文
 * @param participantType 联系人类型
 * @param userId 用户 ID，默认为当前登录用户
 * @param domainId 域 ID
 * @param contextDiscussionId 群语境 ID
 * @param contextOrgCode 组织语境 code
 */
data class QueryContactAction(
    val context: Context,
    val participantType: ParticipantType = ParticipantType.User,
    val userId: String = LoginUserInfo.getInstance().getLoginUserId(context),
    val domainId: String = AtworkConfig.DOMAIN_ID,
    val contextDiscussionId: String? = null,
    val contextOrgCode: String? = null
)
