/*
 * Wraps a Discussion flow so that each collection runs the upstream through
 * QueryMemberStatusMapCollector, emitting a member/admin contact pair per Discussion.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryMemberStatusMapFlow(private val flow: Flow<Discussion>) : Flow<Pair<List<ShowListItem>, List<ShowListItem>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<ShowListItem>, List<ShowListItem>>>) {
        // Each collect call collects the upstream flow again.
        flow.collect(QueryMemberStatusMapCollector<Discussion>(collector))
    }
}
