package com.selnotro.atwork.modules.search.model.rule

/**
 * Fixed weights: rank 1 and result weight 3.
 */
object SearchUserEmployeeRemoteRule: SearchRule() {

    override fun getRankWeight(): Int {
        return 1
    }

    override fun getResultWeight(): Int {
        return 3
    }
}
