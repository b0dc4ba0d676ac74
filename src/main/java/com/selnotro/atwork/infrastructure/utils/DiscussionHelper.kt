/*
 * Builds display names for discussions and orders discussion members. A blank name is replaced by
 * up to three member titles joined by commas and cut to 15 characters. Member comparison falls
 * back from role to join time to case-insensitive pinyin, and each step runs only when the
 * previous one ties.
 */
@file:JvmName("DiscussionHelper")

package com.selnotro.atwork.infrastructure.utils

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.commonDisplayTitle
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember

fun processDiscussionName(name: String? = null, discussionMembers: List<ShowListItem>): String {
    var result: String

    if (StringUtils.isEmpty(name)) {
        val titleSB = StringBuilder()
        for ((index, item) in discussionMembers.withIndex()) {
            if (index != 0) {
                titleSB.append(",")
            }
            titleSB.append(item.commonDisplayTitle)
            // Stops after the third member, so members A, B, C and D give "A,B,C".
            if (3 == index + 1) {
                break
            }
        }

        result = titleSB.toString()
        val maxSize = 15
        // Text longer than 15 characters keeps its first 15 and gains "...", so the result is at
        // most 18 characters.
        if (maxSize < result.length) {
            result = result.substring(0, maxSize) + "..."
        }
    } else {
        result = name!!
    }


    return result
}


fun sortWithRoleAndJoinTime(contactList: List<DiscussionMember>) {
    ListUtil.sort(contactList) { lhs: DiscussionMember, rhs: DiscussionMember ->
        compareWithRoleAndJoinTime(lhs, rhs)
    }
}

/**
 * 群成员按照: 群身份 -> 加入时间 -> 名字排序
 */
fun compareWithRoleAndJoinTime(lhs: DiscussionMember, rhs: DiscussionMember): Int {

    var compare = compareWithRole(lhs, rhs)
    if (compare == 0) {
        compare = compareWithJoinTime(lhs, rhs)
    }


    if (compare == 0) {
        compare = compareWithTitlePinyin(lhs, rhs)
    }

    return compare

}

/**
 * 群员按照: 群身份排序
 */
fun compareWithRole(lhs: DiscussionMember, rhs: DiscussionMember): Int {

    // Members with a role sort before members without one; when both have roles, the lower level
    // comes first.
    if (lhs.role != null && rhs.role == null) {
        return -1
    } else if (lhs.role == null && rhs.role != null) {
        return 1
    }

    return (lhs.role?.level() ?: 0).compareTo(rhs.role?.level() ?: 0)
}


/**
 * 群员按照: 加入时间排序
 */
fun compareWithJoinTime(lhs: DiscussionMember, rhs: DiscussionMember): Int {

    // A non-empty join time sorts before an empty one; otherwise the times are compared as
    // strings, so their text format decides the order.
    if (!StringUtils.isEmpty(lhs.joinTime) && StringUtils.isEmpty(rhs.joinTime)) {
        return -1
    } else if (StringUtils.isEmpty(lhs.joinTime) && !StringUtils.isEmpty(rhs.joinTime)) {
        return 1
    }
    return lhs.joinTime.toString().compareTo(rhs.joinTime.toString())
}

/**
 * 群员按照: 名字拼音排序(不分大小写)
 */
fun compareWithTitlePinyin(lhs: DiscussionMember, rhs: DiscussionMember): Int {
    return (lhs.titlePinyin ?: "").compareTo(rhs.titlePinyin ?: "", true)
}
