package com.velbevan.db.service.repository;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of the stored discussions: a member is kept inside its discussion
 * ({@link DiscussionRepository}), found by the member's discussion id and user id.
 */
public class DiscussionMemberRepository extends W6sBaseRepository {

    private static final DiscussionMemberRepository sInstance = new DiscussionMemberRepository();

    public static DiscussionMemberRepository getInstance() {
        return sInstance;
    }

    /** Writes the members into their discussions: a stored member of the same user is replaced, a new one added. */
    public boolean batchInsertDiscussionMembers(List<DiscussionMember> members) {
        Map<String, List<DiscussionMember>> byDiscussion = new LinkedHashMap<>();
        for (DiscussionMember member : members) {
            byDiscussion.computeIfAbsent(member.discussionId, key -> new ArrayList<>()).add(member);
        }
        boolean written = true;
        for (Map.Entry<String, List<DiscussionMember>> entry : byDiscussion.entrySet()) {
            Discussion discussion = DiscussionRepository.getInstance().queryDiscussionDetailInfo(entry.getKey());
            if (null == discussion) {
                written = false;
                continue;
            }
            for (DiscussionMember member : entry.getValue()) {
                int index = indexOfUser(discussion.mMemberList, member.userId);
                if (-1 == index) {
                    discussion.mMemberList.add(member);
                } else {
                    discussion.mMemberList.set(index, member);
                }
            }
            written &= DiscussionRepository.getInstance().insertDiscussion(discussion);
        }
        return written;
    }

    private static int indexOfUser(List<DiscussionMember> members, String userId) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).userId.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /** Keeps the members' new mute times. */
    public boolean batchUpdateDiscussionMembersMuteUntil(List<DiscussionMember> members) {
        return batchInsertDiscussionMembers(members);
    }

    /** Keeps the members' new roles. */
    public boolean batchUpdateDiscussionMembersRole(List<DiscussionMember> members) {
        return batchInsertDiscussionMembers(members);
    }
}
