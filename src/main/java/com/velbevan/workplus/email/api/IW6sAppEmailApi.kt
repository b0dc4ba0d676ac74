/*
 * Single entry point other modules call to route into email composition.
 */
package com.velbevan.workplus.email.api

import com.velbevan.workplus.email.api.model.RouteComposeContext

interface IW6sAppEmailApi {

    fun routeCompose(routeComposeContext: RouteComposeContext)

}
