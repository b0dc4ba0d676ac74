/*
 * Keeps search results in a map keyed by search content and then by rule, and merges one content's
 * lists on demand. addResultsAndProcess adds the results first and then processes them. The map
 * grows until clear is called.
 */
package com.selnotro.atwork.modules.search

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.modules.search.model.rule.SearchRule

class SearchResultProcessor {

    /**
     * Each rule keeps its own list, so removing one rule drops only that rule's results.
     */
    private val resultMap = HashMap<SearchContent, HashMap<SearchRule, ArrayList<ShowListItem>>>()

    fun addResults(searchContent: SearchContent, searchRule: SearchRule, results: List<ShowListItem>) {
        val listMap = resultMap.getOrPut(searchContent) { HashMap() }
        val list = listMap.getOrPut(searchRule) { arrayListOf() }
        // Repeated calls append, so an item can recur across calls; process removes those repeats.
        list += results.distinct()
    }

    fun removeResults(searchContent: SearchContent, searchRule: SearchRule) {
        resultMap[searchContent]?.remove(searchRule)
    }

    fun addResultsAndProcess(
        searchContent: SearchContent,
        searchRule: SearchRule,
        results: List<ShowListItem>
    ): List<ShowListItem> {
        addResults(searchContent, searchRule, results)

        return process(searchContent)
    }

    fun clear() {
        resultMap.clear()
    }

    // 待优化
    fun process(searchContent: SearchContent): List<ShowListItem> {
        val allResults = resultMap[searchContent] ?: return emptyList()

        val resultRules = allResults.keys

        // The order comes from the rules sorted by rank weight, and only the first of any equal
        // items is kept.
        val resultList = resultRules.sortedByDescending {
            it.getRankWeight()
        }.mapNotNull { allResults[it] }.flatten().distinct()

        val resultWeightList = resultRules.sortedByDescending {
            it.getResultWeight()
        }.mapNotNull { allResults[it] }.flatten().distinct()

        val mutableResultList = resultList.toMutableList()

        // For example, rule A (rank 2, result 1) holds x1 and rule B (rank 1, result 2) holds an
        // equal x2; the slot keeps x1's position but holds x2.
        resultList.forEachIndexed { index, showListItem ->
            // 顺序按 rankWeight, 元素取 resultWeight 优先的相等项
            resultWeightList.firstOrNull {
                it == showListItem
            }?.let {
                mutableResultList[index] = it
            }
        }

        return mutableResultList
    }


}
