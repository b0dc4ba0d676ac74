package com.selnotro.atwork.infrastructure.model.contact

/**
 * The remark name the logged-in user gave another user, with its pinyin and pinyin initials.
 */
data class UserRemark(
    val userId: String,
    val nameRemarked: String,
    val userPinyin: String? = null,
    val userPinyinFirst: String? = null
) {

    val pinyin: String?
        get() = userPinyin

    val initial: String?
        get() = userPinyinFirst

    /**
     * What a search of remarks matches against: the name, its pinyin and its initials.
     */
    val searchable: String
        get() = listOfNotNull(nameRemarked, userPinyin, userPinyinFirst).joinToString(",")
}
