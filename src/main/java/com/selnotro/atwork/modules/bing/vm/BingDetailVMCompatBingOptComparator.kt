/*
 * Puts bing replies in descending timestamp order, because compareValuesBy receives bing2 before
 * bing1.
 */
package com.selnotro.atwork.modules.bing.vm

import com.w6s.model.bing.BingReply

class BingDetailVMCompatBingOptComparator : Comparator<BingReply> {
    override fun compare(bing1: BingReply, bing2: BingReply): Int {
        return compareValuesBy(bing2, bing1) { it.timestamp }
    }

}
