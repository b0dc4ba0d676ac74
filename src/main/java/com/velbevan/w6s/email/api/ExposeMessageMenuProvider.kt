/*
 * Contract for host hooks into message menus, covering clicks on one message or a selection, plus
 * callbacks to prepare menus.
 */
package com.velbevan.w6s.email.api

import android.content.Context
import android.view.Menu
import com.velbevan.w6s.email.api.model.ExposeAccount

interface ExposeMessageMenuProvider {
    val muteShare: Boolean

    fun onMessageMenuItemClick(
        context: Context,
        itemId: Int,
        account: ExposeAccount,
        uid: String
    ): Boolean


    /**
     * Unlike the single-message hook, this returns a nullable Boolean, and each item pairs an
     * account with a uid that may be null.
     */
    fun onMessageListMenuItemClick(
        context: Context,
        itemId: Int,
        items: List<Pair<ExposeAccount, String?>>
    ): Boolean?

    fun onCreateMessageListMenuContext(menu: Menu): Boolean

    fun onPreMessageHeaderOverflowMenuShow(menu: Menu): Boolean
}
