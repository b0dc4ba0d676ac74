/*
 * Fixed weights: rank 3 and result weight 3, the same result weight as the remote employee rule.
 */
package com.selnotro.atwork.modules.search.model.rule

/**
 * 远端, 以备注企业职员搜索
 *
 * rankWight最大(不限), resultWeight最大(3)
 */
object SearchUserEmployeeRemarkRemoteRule: SearchRule() {

    override fun getRankWeight(): Int {
        return 3
    }

    override fun getResultWeight(): Int {
        return 3
    }
}
