/*
 * Implements IW6sEmailRouter, registered through @ServiceAnno, by handing each route straight to
 * K9EmailRouter.
 */
package com.velbevan.w6s.email.route

import android.content.Context
import com.velbevan.w6s.email.api.route.IW6sEmailRouter
import com.melletix.k9.api.route.K9EmailRouter
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IW6sEmailRouter::class)
class W6sEmailRouter: IW6sEmailRouter {

    override fun routeMain(context: Context) {
        K9EmailRouter.routeMain(context)
    }

    override fun routeCompose(context: Context, to: List<String>?, subject: String?, content: String?) {
        K9EmailRouter.routeCompose(context, to, subject, content)
    }

    override fun routeComposeWithAttachment(context: Context, filePath: String) {
        // Reuses routeCompose with no recipients, subject or body, passing only the file path.
        K9EmailRouter.routeCompose(context, null, null, null, filePath)
    }

}
