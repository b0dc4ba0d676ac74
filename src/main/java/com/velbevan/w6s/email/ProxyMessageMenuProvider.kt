/*
 * Adapts ExposeMessageMenuProvider to the mail module's IMessageMenuProvider. Menu hooks pass
 * straight through, while the click handlers convert each k9 Account with transfer() before
 * forwarding, so the exposed provider receives converted account objects.
 */
package com.velbevan.w6s.email

import android.content.Context
import android.view.Menu
import com.velbevan.w6s.email.api.ExposeMessageMenuProvider
import com.velbevan.w6s.email.model.transfer.transfer
import com.melletix.k9.Account
import com.melletix.k9.spi.IMessageMenuProvider
import kotlin.Pair

class ProxyMessageMenuProvider(private val exposeMessageMenuProvider: ExposeMessageMenuProvider) : IMessageMenuProvider {

    /**
     * Captured at construction rather than read through a getter, so it keeps the value the
     * wrapped provider had at that time.
     */
    override val muteShare: Boolean = exposeMessageMenuProvider.muteShare

    override fun onPreMessageHeaderOverflowMenuShow(menu: Menu): Boolean
        = exposeMessageMenuProvider.onPreMessageHeaderOverflowMenuShow(menu)

    override fun onCreateMessageListMenuContext(menu: Menu): Boolean
        = exposeMessageMenuProvider.onCreateMessageListMenuContext(menu)

    override fun onMessageMenuItemClick(
        context: Context,
        itemId: Int,
        account: Account,
        msgUid: String
    ): Boolean
        = exposeMessageMenuProvider.onMessageMenuItemClick(context, itemId, account.transfer(), msgUid)

    /**
     * Converts every selected account and keeps its paired message uid, which may be null. The
     * nullable Boolean from the exposed provider is returned as is.
     */
    override fun onMessageListMenuItemClick(
        context: Context,
        itemId: Int,
        selected: List<Pair<Account, String?>>
    ): Boolean? = exposeMessageMenuProvider.onMessageListMenuItemClick(context, itemId, selected.map { it.first.transfer() to it.second })
}
