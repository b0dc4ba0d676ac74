/*
 * Each contact search rule supplies a rank weight and a result weight.
 */
package com.selnotro.atwork.modules.search.model.rule

/**
 * 通讯录的搜索规则
 *
 */
sealed class SearchRule {

    abstract fun getRankWeight(): Int

    abstract fun getResultWeight(): Int
}
