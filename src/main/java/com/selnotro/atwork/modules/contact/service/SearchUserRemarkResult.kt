package com.selnotro.atwork.modules.contact.service

import com.selnotro.atwork.infrastructure.model.contact.UserRemark

/**
 * @description 搜索用户的结果
 */
data class SearchUserRemarkResult(
    val matchKeys: List<String>,
    val userRemark: UserRemark
)
