package com.melletix.k9.api.route

import android.content.Context
import com.melletix.k9.activity.MessageCompose
import com.melletix.k9.activity.MessageList
import com.melletix.k9.route.route

/**
 * The mail module's entry points: both log in first when no account is set up, then open the
 * screen for the default account.
 */
object K9EmailRouter {

    @JvmStatic
    fun routeMain(context: Context) {
        route(context) { ctx, account -> MessageList.launch(ctx, account) }
    }

    @JvmStatic
    fun routeCompose(context: Context, to: List<String>?, subject: String?, content: String?, attachmentPath: String? = null) {
        route(context) { ctx, account -> MessageCompose.launch(ctx, account, to.orEmpty(), subject, content, attachmentPath) }
    }
}
