/*
 * Applies a fetched discussion to the task detail screen, showing its name as the group title and
 * checking whether the logged-in user is a member.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.infrastructure.model.discussion.Discussion

suspend fun TaskDetailFragment.updateDiscussionInfo(metadataSize: Int?, discussion: Discussion) {
    val mMemberList = discussion.mMemberList

    // A null metadataSize skips the title just like any non-zero count.
    if (metadataSize == 0) {
        binding.tvGroupName.text = discussion.mName
    }

    // The member list must be non-null here, or this throws.
    for (member in mMemberList!!) {
        // The flag is only ever set to true; nothing here clears it.
        if (member.userId.equals(loginUserId)) {
            this.IS_IN_DISCUSSION = true
        }
    }
}
