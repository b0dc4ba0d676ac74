/*
 * Fetches the widget list with an HTTP GET. When the network call succeeds, the body is parsed
 * into WidgetsResponse and stored back on the same HttpResult. The result is returned either way.
 */
package com.selnotro.atwork.api.sdk.widget

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.widget.model.WidgetsResponse
import com.selnotro.atwork.infrastructure.support.AtworkConfig

object WidgetSyncNetService {


    @JvmStatic
    fun queryWidgetDataSync(context: Context): HttpResult {
        // AtworkConfig.DOMAIN_ID fills the first two format slots and -1 fills the third, so the
        // widgetsList template must hold three placeholders in that order.
        val url = String.format(UrlConstantManager.getInstance().widgetsList, AtworkConfig.DOMAIN_ID, AtworkConfig.DOMAIN_ID, -1)

        val result = HttpURLConnectionComponent.getInstance().getHttp(url)

        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, WidgetsResponse::class.java))
        }

        return result
    }

}
