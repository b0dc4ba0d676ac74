package com.selnotro.atwork.modules.friend.utils

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.FirstLetterUtil

/** The index letters of a contact list, for its side bar. */
object FriendLetterListHelper {

    /** The first letter of each item's pinyin in upper case ("#" when it is not a letter), once each, in list order. */
    fun getFirstLetterLinkedSet(items: List<ShowListItem>): Set<String> {
        val letters = LinkedHashSet<String>()
        for (item in items) {
            val pinyin = item.titlePinyin.takeUnless { it.isNullOrEmpty() } ?: FirstLetterUtil.getFullLetter(item.title)
            val first = pinyin.firstOrNull()?.uppercaseChar()
            letters.add(if (first != null && first in 'A'..'Z') first.toString() else "#")
        }
        return letters
    }
}
