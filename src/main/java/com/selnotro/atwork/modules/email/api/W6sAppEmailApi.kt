/*
 * Implements the IW6sAppEmailApi service and forwards each compose request unchanged to
 * W6sAppEmail.routeCompose.
 */
package com.selnotro.atwork.modules.email.api

import com.velbevan.workplus.email.api.IW6sAppEmailApi
import com.velbevan.workplus.email.api.model.RouteComposeContext
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IW6sAppEmailApi::class)
class W6sAppEmailApi : IW6sAppEmailApi {
    override fun routeCompose(routeComposeContext: RouteComposeContext) {
        W6sAppEmail.routeCompose(routeComposeContext)
    }
}
