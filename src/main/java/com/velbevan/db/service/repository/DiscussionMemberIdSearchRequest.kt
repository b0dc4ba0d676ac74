package com.velbevan.db.service.repository

/**
 * 查询指定memberId中对应的member列表memberId
 */
data class DiscussionMemberIdSearchRequest(
    val matchKeys: List<String>,
    val memberUserId: String
)
