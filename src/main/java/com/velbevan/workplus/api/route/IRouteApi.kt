/*
 * Routing entry points: providers are registered, URLs are checked with isLegal, and URLs or
 * widgets are routed using a Context.
 */
package com.velbevan.workplus.api.route

import android.content.Context
import com.velbevan.workplus.api.route.spi.IRouteActionProvider

interface IRouteApi {
    fun registerRouteActionProvider(provider: IRouteActionProvider)

    fun isLegal(url: String): Boolean

    fun routeUrl(context: Context, url: String)

    fun routeWidget(context: Context, realWidget: String, entry: String)
}
