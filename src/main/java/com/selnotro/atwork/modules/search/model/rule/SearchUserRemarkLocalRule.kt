/*
 * Fixed weights: rank 4, above the ranks 0 to 3 of the employee and friend rules, and result
 * weight 0.
 */
package com.selnotro.atwork.modules.search.model.rule

/**
 * 搜索, 在本地按照备注搜索好友
 *
 * rankWight最大(不限), resultWeight最大(0)
 */
object SearchUserRemarkLocalRule: SearchRule() {

    override fun getRankWeight(): Int {
        return 4
    }

    override fun getResultWeight(): Int {
        return 0
    }
}
