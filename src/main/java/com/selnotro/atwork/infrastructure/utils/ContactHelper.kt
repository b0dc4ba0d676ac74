/*
 * Converts contact list items of several types into names, ids, UserHandleInfo objects and Bing
 * members. It does this by checking the item's runtime type, and null values become empty strings
 * or empty lists.
 */
package com.selnotro.atwork.infrastructure.utils

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId

/**
 * 联系人 (ShowListItem: 用户/雇员/群成员...) 与 id、名字、UserHandleInfo、Bing 成员之间的转换
 */
object ContactHelper {

    /**
     * 显示用的名字: 用户与雇员取显示名, 其余取标题
     */
    @JvmStatic
    fun getContactName(contact: ShowListItem): String {
        // DiscussionMember also uses its showName, and a null result from any branch becomes "".
        return when (contact) {
            is User -> contact.showName
            is Employee -> contact.showName
            is DiscussionMember -> contact.showName
            else -> contact.title
        } ?: ""
    }

    /**
     * 登录用户名; 没有用户名的联系人为空串
     */
    @JvmStatic
    fun getUserName(contact: ShowListItem): String {
        // Items of other types, and items with a null user name, give "".
        return when (contact) {
            is User -> contact.mUsername
            is Employee -> contact.username
            is UserHandleInfo -> contact.mUsername
            else -> null
        } ?: ""
    }

    /**
     * 按读取(操作)时间排序, 最近的在前; 没有时间的排在最后
     */
    @JvmStatic
    fun sortContactWithReadTime(contacts: MutableList<ShowListItem>) {
        // Other types sort with -1, so they come after items with a larger time. The sort is
        // stable, so items with equal times keep their original order.
        contacts.sortByDescending {
            when (it) {
                is User -> it.readTime
                is Employee -> it.mReadTime
                else -> -1L
            }
        }
    }

    @JvmStatic
    fun toIdList(contacts: List<ShowListItem>?): List<String> = contacts?.mapNotNull { it.id } ?: emptyList()

    @JvmStatic
    fun toUserHandleInfo(contact: ShowListItem): UserHandleInfo {
        return UserHandleInfo().apply {
            // A null id or domain becomes "", and the name and user name come from the two lookups
            // above.
            userId = contact.id ?: ""
            domainId = contact.domainId ?: ""
            mShowName = getContactName(contact)
            mUsername = getUserName(contact)
            mAvatar = contact.avatar
        }
    }

    @JvmStatic
    fun transferContactList(contacts: List<ShowListItem>?): List<UserHandleInfo> =
        contacts?.map { toUserHandleInfo(it) } ?: emptyList()

    /**
     * 选中的联系人转成 Bing 的接收成员
     */
    @JvmStatic
    fun transferBingMemberList(contacts: List<ShowListItem>?): List<BingMember> =
        contacts?.map { contact ->
            BingMember(memberId = BingMemberId(contact.domainId ?: "", contact.id ?: "")).apply {
                // The same domain and id go into both memberId and these fields; no user name is
                // set, unlike in toUserHandleInfo.
                userId = contact.id ?: ""
                domainId = contact.domainId ?: ""
                mShowName = getContactName(contact)
                mAvatar = contact.avatar
            }
        } ?: emptyList()

    /** The contacts tab that shows each organisation's department and employee tree. */
    const val CONTACT_VIEW_MODE_ORG_TREE = 1

    /**
     * How the contacts tab shows contacts: this app's tab (ContactFragment) has the organisation
     * tree only.
     */
    @JvmStatic
    fun getContactViewMode(context: Context): Int = CONTACT_VIEW_MODE_ORG_TREE
}
