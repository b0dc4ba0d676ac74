/*
 * Declares hooks through which an implementation adds entries to the message list menu, handles
 * clicks there and in a single message's menu, adjusts the header overflow menu and can hide
 * sharing.
 */
package com.melletix.k9.spi

import android.content.Context
import android.view.Menu
import com.melletix.k9.Account

/**
 * 定义菜单的注入
 */
interface IMessageMenuProvider {

    fun onCreateMessageListMenuContext(menu: Menu): Boolean

    /**
     * Each selected entry pairs an account with a string that may be null.
     */
    fun onMessageListMenuItemClick(context: Context, itemId: Int, selected: List<Pair<Account, String?>>): Boolean?

    fun onMessageMenuItemClick(context: Context, itemId: Int, account: Account, messageReference: String): Boolean

    /**
     * 菜单显示前的回调
     */
    fun onPreMessageHeaderOverflowMenuShow(menu: Menu): Boolean

    /**
     * 是否隐藏 邮件共享
     */
    val muteShare: Boolean
}
