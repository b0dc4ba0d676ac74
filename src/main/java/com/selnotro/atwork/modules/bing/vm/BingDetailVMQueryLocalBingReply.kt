package com.selnotro.atwork.modules.bing.vm

import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingReply

private suspend fun BingDetailVM.queryLocalBingReply(bing: Bing?, list: ArrayList<BingReply>) {
    // non-unicast bings and bings created by the current user go through the compat path
    if (bing?.isUnicast() == false || bing?.isBingCreator() == true) {
        compatBingOpt(bing, list)
        return
    }
    // Each refresh receives its own ArrayList copy of the replies.
    refreshAllListOnMain(ArrayList<BingReply>().apply {
        addAll(list)
    })

    refreshOnlyReplyListOnMain(ArrayList<BingReply>().apply {
        addAll(list)
    })
    alsoFetchBingRepliesRemote(bing?.bingId, list.size)

}
