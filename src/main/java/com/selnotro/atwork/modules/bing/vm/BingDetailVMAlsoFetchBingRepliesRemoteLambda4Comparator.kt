/*
 * Sorts bing replies by timestamp, descending; swapping the arguments to compareValuesBy puts a
 * reply at 300 before one at 120.
 */
package com.selnotro.atwork.modules.bing.vm

import com.w6s.model.bing.BingReply

class BingDetailVMAlsoFetchBingRepliesRemoteLambda4Comparator : Comparator<BingReply> {
    override fun compare(bingReply1: BingReply, bingReply2: BingReply): Int {
        return compareValuesBy(bingReply2, bingReply1) { it.timestamp }
    }

}
