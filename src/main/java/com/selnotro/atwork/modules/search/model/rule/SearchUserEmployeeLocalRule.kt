/*
 * Fixed weights: rank 0, the lowest here, and result weight 2.
 */
package com.selnotro.atwork.modules.search.model.rule

/**
 * 搜索, 在本地职员中搜索
 */
object SearchUserEmployeeLocalRule: SearchRule() {

    override fun getRankWeight(): Int {
        return 0
    }

    override fun getResultWeight(): Int {
        return 2
    }
}
