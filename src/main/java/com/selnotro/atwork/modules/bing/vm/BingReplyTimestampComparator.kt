/*
 * Sorts bing replies newest first by comparing timestamps with the arguments swapped.
 */
package com.selnotro.atwork.modules.bing.vm

import com.w6s.model.bing.BingReply

internal class BingReplyTimestampComparator : Comparator<BingReply> {
    override fun compare(o1: BingReply, o2: BingReply): Int  = compareValues(o2.timestamp, o1.timestamp)
}
