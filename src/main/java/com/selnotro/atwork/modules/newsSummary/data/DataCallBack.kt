/*
 * NewsSummaryActivity passes one in to record a tapped row.
 */
package com.selnotro.atwork.modules.newsSummary.data

/** 列表条目点击等: 把条目数据交回给调用方 */
interface DataCallBack<T> {
    fun onResult(data: T)
}
