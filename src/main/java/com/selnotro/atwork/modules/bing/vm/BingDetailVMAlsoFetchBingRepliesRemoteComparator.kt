/*
 * Orders bing replies newest first: the arguments are swapped, so timestamps 200 and 100 sort as
 * 200, 100.
 */
package com.selnotro.atwork.modules.bing.vm

import com.w6s.model.bing.BingReply

class BingDetailVMAlsoFetchBingRepliesRemoteComparator : Comparator<BingReply> {
    override fun compare(bingReply1: BingReply, bingReply2: BingReply): Int {
        return compareValuesBy(bingReply2, bingReply1) { it.timestamp }
    }
}
