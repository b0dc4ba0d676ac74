/*
 * Fixed weights: rank 2 and result weight 0, the same result weight as the local remark rule.
 */
package com.selnotro.atwork.modules.search.model.rule

/**
 * 搜索, 本地好友
 */
object SearchUserFriendLocalRule: SearchRule() {

    override fun getRankWeight(): Int {
        return 2
    }

    override fun getResultWeight(): Int {
        return 0
    }
}
