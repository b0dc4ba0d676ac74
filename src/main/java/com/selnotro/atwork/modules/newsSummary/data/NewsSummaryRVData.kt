/*
 * Null until NewsSummaryActivity sets it; its holders read it with !!.
 */
package com.selnotro.atwork.modules.newsSummary.data

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/**
 * 资讯汇总列表的一行: 一条服务号消息
 */
class NewsSummaryRVData {

    var chatPostMessage: ChatPostMessage? = null
}
