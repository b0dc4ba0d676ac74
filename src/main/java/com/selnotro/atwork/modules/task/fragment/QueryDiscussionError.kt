/*
 * Leaves the discussion flow without emitting anything when the query throws.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Discussion>.queryDiscussionError(e: Throwable) {
    //请求报错或失败时忽略异常
}
